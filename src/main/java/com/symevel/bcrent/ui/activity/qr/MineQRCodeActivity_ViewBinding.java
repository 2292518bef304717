/*
 * Connects MineQRCodeActivity to its layout. The constructor looks up the root, title and QR image
 * under source, stores them in the activity and wires the back view to back(). unbind() reverses
 * this and leaves the activity without view references.
 */
package com.symevel.bcrent.ui.activity.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

/**
 * Binds MineQRCodeActivity's root layout, title and QR code image, and the back click. unbind()
 * may run only once.
 */
public class MineQRCodeActivity_ViewBinding implements Unbinder {
  private MineQRCodeActivity target;

  private View viewIvBack;

  @UiThread
  public MineQRCodeActivity_ViewBinding(MineQRCodeActivity target) {
    // Searching from the decor view needs the content view to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineQRCodeActivity_ViewBinding(final MineQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.activity_mine_qrcode = Utils.findRequiredViewAsType(source, R.id.activity_mine_qrcode, "field 'activity_mine_qrcode'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_mine_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_mine_qr_code, "field 'iv_mine_qr_code'", ImageView.class);
    // iv_back has no activity field, so its view is kept here only to clear the listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back() takes no argument, so the clicked view is not passed on; debouncing drops a
        // repeat tap that arrives before this one is handled.
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_mine_qrcode = null;
    target.tv_title = null;
    target.iv_mine_qr_code = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
