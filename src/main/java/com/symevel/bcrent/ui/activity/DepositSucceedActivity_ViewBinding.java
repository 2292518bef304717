/*
 * Connects DepositSucceedActivity's title and root fields and its click handlers to views under a
 * root view, and detaches them in unbind. The one-argument constructor uses the activity's decor
 * view as the root. The back button calls back, and both action buttons share operate, which tells
 * them apart by id. Views with listeners are held in fields so unbind can clear those listeners; a
 * second unbind throws.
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

public class DepositSucceedActivity_ViewBinding implements Unbinder {
  private DepositSucceedActivity target;

  private View view2131230874;

  private View view2131231142;

  private View view2131231144;

  @UiThread
  public DepositSucceedActivity_ViewBinding(DepositSucceedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositSucceedActivity_ViewBinding(final DepositSucceedActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not the requested type, naming the field in the
    // message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_deposit_succeed = Utils.findRequiredViewAsType(source, R.id.activity_deposit_succeed, "field 'activity_deposit_succeed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit_free_home, "method 'operate'");
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the TextView that operate expects and throws on any
        // other type.
        target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deposit_free_pc, "method 'operate'");
    view2131231144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.castParam(p0, "doClick", 0, "operate", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositSucceedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above fails on any later call.
    this.target = null;

    target.tv_title = null;
    target.activity_deposit_succeed = null;

    // Removing the listeners keeps clicks on these views from reaching the activity after
    // unbinding.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
  }
}
