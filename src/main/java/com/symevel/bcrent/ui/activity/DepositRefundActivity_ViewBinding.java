/*
 * Connects DepositRefundActivity's annotated view fields and click handlers to the views under a
 * root view, and undoes this in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. The two-argument constructor looks up each field's view by id and sets
 * listeners on the back button and on the three tab layouts. Views that carry listeners are kept
 * in fields so unbind can detach them; unbind also nulls the activity's view fields and may run
 * only once per instance.
 */
package com.symevel.bcrent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

public class DepositRefundActivity_ViewBinding implements Unbinder {
  private DepositRefundActivity target;

  private View view2131230874;

  private View view2131230952;

  private View view2131230954;

  private View view2131230953;

  @UiThread
  public DepositRefundActivity_ViewBinding(DepositRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositRefundActivity_ViewBinding(final DepositRefundActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_deposit_refund = Utils.findRequiredViewAsType(source, R.id.activity_deposit_refund, "field 'activity_deposit_refund'", LinearLayout.class);
    target.srl_deposit_refund = Utils.findRequiredViewAsType(source, R.id.srl_deposit_refund, "field 'srl_deposit_refund'", SwipeRefreshLayout.class);
    target.rv_deposit_refund = Utils.findRequiredViewAsType(source, R.id.rv_deposit_refund, "field 'rv_deposit_refund'", RecyclerView.class);
    target.tv_refund_2use = Utils.findRequiredViewAsType(source, R.id.tv_refund_2use, "field 'tv_refund_2use'", TextView.class);
    target.v_refund_2use = Utils.findRequiredView(source, R.id.v_refund_2use, "field 'v_refund_2use'");
    target.tv_refund_ing = Utils.findRequiredViewAsType(source, R.id.tv_refund_ing, "field 'tv_refund_ing'", TextView.class);
    target.v_refund_ing = Utils.findRequiredView(source, R.id.v_refund_ing, "field 'v_refund_ing'");
    target.tv_refund_done = Utils.findRequiredViewAsType(source, R.id.tv_refund_done, "field 'tv_refund_done'", TextView.class);
    target.v_refund_done = Utils.findRequiredView(source, R.id.v_refund_done, "field 'v_refund_done'");
    // The local view is reused for each clickable view, so its value is copied into a field before
    // the next lookup replaces it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    // A debouncing listener drops a click that comes too soon after a previous one, so a quick
    // double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_2use, "method 'tab'");
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the LinearLayout that tab expects and throws on any
        // other type; all three tabs share this one handler.
        target.tab(Utils.castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_ing, "method 'tab'");
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(Utils.castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund_done, "method 'tab'");
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(Utils.castParam(p0, "doClick", 0, "tab", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositRefundActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code sees null views, which is why hideLoading checks
    // srl_deposit_refund.
    target.tv_title = null;
    target.activity_deposit_refund = null;
    target.srl_deposit_refund = null;
    target.rv_deposit_refund = null;
    target.tv_refund_2use = null;
    target.v_refund_2use = null;
    target.tv_refund_ing = null;
    target.v_refund_ing = null;
    target.tv_refund_done = null;
    target.v_refund_done = null;

    // Removing the listeners stops clicks on these views from reaching the activity once unbound.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}
