/*
 * Binds the order-list screen's views into an OrdersActivity and forwards clicks to it. The
 * constructor finds ten views by id under the source view and assigns them to the activity's
 * fields. It then hooks the back button to back() and the three tab containers to
 * tab(LinearLayout). unbind() clears those fields and listeners, and it throws if called a second
 * time.
 */
package com.symevel.bcrent.ui.activity.rent;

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

public class OrdersActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here marks the bindings as already released.
   */
  private OrdersActivity target;

  /**
   * The View fields exist only so unbind() can later remove the listeners attached in the
   * constructor.
   */
  private View view2131230874;

  private View view2131230945;

  private View view2131230947;

  private View view2131230946;

  @UiThread
  public OrdersActivity_ViewBinding(OrdersActivity target) {
    // Uses the decor view as the lookup root, so every bound id must be present in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_orders = Utils.findRequiredViewAsType(source, R.id.activity_orders, "field 'activity_orders'", LinearLayout.class);
    target.tv_orders_2use = Utils.findRequiredViewAsType(source, R.id.tv_orders_2use, "field 'tv_orders_2use'", TextView.class);
    // The underline views are bound as plain View, so the only check is that the id exists.
    target.v_orders_2use = Utils.findRequiredView(source, R.id.v_orders_2use, "field 'v_orders_2use'");
    target.tv_orders_ing = Utils.findRequiredViewAsType(source, R.id.tv_orders_ing, "field 'tv_orders_ing'", TextView.class);
    target.v_orders_ing = Utils.findRequiredView(source, R.id.v_orders_ing, "field 'v_orders_ing'");
    target.tv_orders_done = Utils.findRequiredViewAsType(source, R.id.tv_orders_done, "field 'tv_orders_done'", TextView.class);
    target.v_orders_done = Utils.findRequiredView(source, R.id.v_orders_done, "field 'v_orders_done'");
    target.srl_order_list = Utils.findRequiredViewAsType(source, R.id.srl_order_list, "field 'srl_order_list'", SwipeRefreshLayout.class);
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // All three tab containers call the same tab method, which switches on the clicked view's id
    // to choose the order status.
    view = Utils.findRequiredView(source, R.id.ll_orders_2use, "method 'tab'");
    view2131230945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked View to the LinearLayout that tab expects, and fails with
        // an error naming doClick and tab if the view is some other type.
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orders_ing, "method 'tab'");
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orders_done, "method 'tab'");
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersActivity target = this.target;
    // Reached on a second unbind(), because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_orders = null;
    target.tv_orders_2use = null;
    target.v_orders_2use = null;
    target.tv_orders_ing = null;
    target.v_orders_ing = null;
    target.tv_orders_done = null;
    target.v_orders_done = null;
    target.srl_order_list = null;
    target.rv_order_list = null;

    // Detaches each listener before dropping the reference, because the listeners capture target
    // and would otherwise keep the activity reachable from its views.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
  }
}
