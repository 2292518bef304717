/*
 * Connects WXPayEntryActivity to its layout: the constructor finds each required view under a root
 * view, assigns it to the matching activity field, and attaches click listeners that call the
 * activity's back, rePay, comment, go2Home and beans methods. Every view that gets a listener is
 * also kept in a field of its own, so unbind can later detach it. unbind clears the activity's
 * view fields and these listeners, and it may run only once for each instance.
 */
package com.symevel.bcrent.wxapi;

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

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  /**
   * view2131230874 to view2131231320 hold the views for back, repay, comment, home and beans, in
   * that order, so unbind can remove their listeners.
   */
  private View view2131230874;

  private View view2131231310;

  private View view2131231309;

  private View view2131231308;

  private View view2131231320;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131230874 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_wxpay_entry = Utils.findRequiredViewAsType(source, R.id.activity_wxpay_entry, "field 'activity_wxpay_entry'", LinearLayout.class);
    target.iv_pay_succeed = Utils.findRequiredViewAsType(source, R.id.iv_pay_succeed, "field 'iv_pay_succeed'", ImageView.class);
    target.iv_pay_faile = Utils.findRequiredViewAsType(source, R.id.iv_pay_faile, "field 'iv_pay_faile'", ImageView.class);
    target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wc_repay, "field 'tv_wc_repay' and method 'rePay'");
    target.tv_wc_repay = Utils.castView(view, R.id.tv_wc_repay, "field 'tv_wc_repay'", TextView.class);
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rePay();
      }
    });
    target.ll_wx_pay_succeed = Utils.findRequiredViewAsType(source, R.id.ll_wx_pay_succeed, "field 'll_wx_pay_succeed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wc_comment, "field 'tv_wc_comment' and method 'comment'");
    target.tv_wc_comment = Utils.castView(view, R.id.tv_wc_comment, "field 'tv_wc_comment'", TextView.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.tv_wx_pay_beans_amount = Utils.findRequiredViewAsType(source, R.id.tv_wx_pay_beans_amount, "field 'tv_wx_pay_beans_amount'", TextView.class);
    // go2Home and beans have no field, so only the view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_wc_back_to_home, "method 'go2Home'");
    view2131231308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go2Home();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_pay_beans, "method 'beans'");
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beans();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // A second call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer references the activity.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.activity_wxpay_entry = null;
    target.iv_pay_succeed = null;
    target.iv_pay_faile = null;
    target.tv_pay_result = null;
    target.tv_wc_repay = null;
    target.ll_wx_pay_succeed = null;
    target.tv_wc_comment = null;
    target.tv_wx_pay_beans_amount = null;

    // Removing listeners stops the views from calling back into a released activity.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131231308.setOnClickListener(null);
    view2131231308 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
  }
}
