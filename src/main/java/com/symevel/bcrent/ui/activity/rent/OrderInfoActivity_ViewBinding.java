/*
 * Wires the order-detail screen's views into an OrderInfoActivity and sends clicks back to it. The
 * constructor looks up each required view by id under the source view: eight go into the
 * activity's fields, and five others get debounced click listeners. One of those listeners calls
 * back(); the other four share operate(View), so the activity must branch on the clicked view.
 * unbind() reverses this by clearing the fields, removing the listeners and dropping its own
 * references, and it can succeed only once.
 */
package com.symevel.bcrent.ui.activity.rent;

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
import com.symevel.bcrent.utils.CountdownTextView;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); once null, the bindings are gone and another unbind() throws.
   */
  private OrderInfoActivity target;

  /**
   * This and the other View fields are kept only so unbind() can detach the listener set on that
   * view.
   */
  private View view2131230874;

  private View view2131231212;

  private View view2131231218;

  private View view2131231216;

  private View view2131230944;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Searches from the window's decor view, so every bound id must exist in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_order_info = Utils.findRequiredViewAsType(source, R.id.activity_order_info, "field 'activity_order_info'", LinearLayout.class);
    target.cdtv_order_time = Utils.findRequiredViewAsType(source, R.id.cdtv_order_time, "field 'cdtv_order_time'", CountdownTextView.class);
    target.tv_order_info_no = Utils.findRequiredViewAsType(source, R.id.tv_order_info_no, "field 'tv_order_info_no'", TextView.class);
    target.tv_order_info_time = Utils.findRequiredViewAsType(source, R.id.tv_order_info_time, "field 'tv_order_info_time'", TextView.class);
    target.tv_order_info_park = Utils.findRequiredViewAsType(source, R.id.tv_order_info_park, "field 'tv_order_info_park'", TextView.class);
    target.tv_order_info_plate = Utils.findRequiredViewAsType(source, R.id.tv_order_info_plate, "field 'tv_order_info_plate'", TextView.class);
    target.iv_order_info_panorama = Utils.findRequiredViewAsType(source, R.id.iv_order_info_panorama, "field 'iv_order_info_panorama'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Four views share operate, and p0 is the clicked view, so the activity tells them apart by
    // its id rather than by which listener fired.
    view = Utils.findRequiredView(source, R.id.tv_order_info_cancel, "method 'operate'");
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_info_use, "method 'operate'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_info_server, "method 'operate'");
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_info_search, "method 'operate'");
    view2131230944 = view;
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
    OrderInfoActivity target = this.target;
    // A second unbind() lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clearing below, so a concurrent or repeated call cannot reach the activity
    // again.
    this.target = null;

    target.tv_title = null;
    target.activity_order_info = null;
    target.cdtv_order_time = null;
    target.tv_order_info_no = null;
    target.tv_order_info_time = null;
    target.tv_order_info_park = null;
    target.tv_order_info_plate = null;
    target.iv_order_info_panorama = null;

    // Removing the listeners matters because each anonymous listener captures target; leaving them
    // on the views would keep the activity reachable.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231216.setOnClickListener(null);
    view2131231216 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}
