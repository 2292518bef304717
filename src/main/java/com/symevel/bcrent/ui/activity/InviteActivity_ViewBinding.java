package com.symevel.bcrent.ui.activity;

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
 * Binds InviteActivity's title, record link, root layout and QR code image, and routes the back,
 * share and record clicks to the activity. unbind() clears them again.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View viewTvRightText;

  private View viewIvBack;

  private View viewTvInviteShare;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_right_text is both a field and a click source, so it is kept for unbind() to clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'tv_right_text' and method 'operate'");
    target.tv_right_text = Utils.castView(view, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    viewTvRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    target.activity_invite = Utils.findRequiredViewAsType(source, R.id.activity_invite, "field 'activity_invite'", LinearLayout.class);
    target.iv_invite_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_invite_qrcode, "field 'iv_invite_qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Shares operate(View) with tv_right_text; the method switches on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_invite_share, "method 'operate'");
    viewTvInviteShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_text = null;
    target.activity_invite = null;
    target.iv_invite_qrcode = null;

    viewTvRightText.setOnClickListener(null);
    viewTvRightText = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvInviteShare.setOnClickListener(null);
    viewTvInviteShare = null;
  }
}
