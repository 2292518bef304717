/*
 * Connects ScanQRCodeActivity to its layout. The constructor finds the root, title and scanner
 * view under source, stores them in the activity and makes the back view call back(). unbind()
 * nulls them and detaches the listener.
 */
package com.symevel.bcrent.ui.activity.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;
import com.symevel.bcrent.utils.qrcode.ZXingView;

/**
 * Binds ScanQRCodeActivity's root layout, title and scanner view, and the back click. unbind()
 * may run only once.
 */
public class ScanQRCodeActivity_ViewBinding implements Unbinder {
  private ScanQRCodeActivity target;

  private View viewIvBack;

  @UiThread
  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRCodeActivity_ViewBinding(final ScanQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.activity_scan_qrcode = Utils.findRequiredViewAsType(source, R.id.activity_scan_qrcode, "field 'activity_scan_qrcode'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The scanner view in the layout must be a ZXingView, or this cast throws an exception that
    // names the field.
    target.zxv_scan_qrcode = Utils.findRequiredViewAsType(source, R.id.zxv_scan_qrcode, "field 'zxv_scan_qrcode'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind() throws rather than running twice.
    this.target = null;

    target.activity_scan_qrcode = null;
    target.tv_title = null;
    target.zxv_scan_qrcode = null;

    // The anonymous listener holds the activity, so removing it leaves the back view with no
    // reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
