/*
 * Connects PayResultActivity's annotated fields and click methods to the views found under a root
 * view, and disconnects them again. The one-argument constructor uses the window's decor view as
 * that root. The two-argument constructor assigns the three view fields and attaches debouncing
 * listeners: iv_back calls back(), and the other three buttons all call operate with the clicked
 * view. Each clicked view is kept in a field so unbind can remove its listener. unbind may run
 * only once, because it nulls target and a second call then throws.
 */
package com.symevel.bcrent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private PayResultActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can detach those listeners.
   */
  private View view2131230874;

  private View view2131231101;

  private View view2131231100;

  private View view2131231099;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // The decor view is the root in which every id below is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type; the quoted text
    // names the member in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_pay_result = Utils.findRequiredViewAsType(source, R.id.activity_pay_result, "field 'activity_pay_result'", LinearLayout.class);
    target.tv_balance_pay_beans_amount = Utils.findRequiredViewAsType(source, R.id.tv_balance_pay_beans_amount, "field 'tv_balance_pay_beans_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a double tap does not start IndexActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_pay_beans, "method 'operate'");
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so operate can choose its action by the view's id.
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_comment, "method 'operate'");
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_back_to_home, "method 'operate'");
    view2131231099 = view;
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
    PayResultActivity target = this.target;
    // target is nulled on the next line, so a second unbind fails here instead of acting on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_pay_result = null;
    target.tv_balance_pay_beans_amount = null;

    // Each listener is removed before its reference is dropped, so the view can no longer call
    // into the activity.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
  }
}
