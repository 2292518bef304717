/*
 * Connects CarListActivity to its layout. The constructor finds each required view under source
 * and stores three of them in the activity's fields. It also gives the back view a debounced click
 * that calls operate. unbind() nulls those fields and removes the listener, so the views are no
 * longer held.
 */
package com.symevel.bcrent.ui.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

/**
 * Binds CarListActivity's title, root layout and car list, and routes the back click to
 * operate(View). unbind() may run only once.
 */
public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  private View viewIvBack;

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target) {
    // The decor view is the root that gets searched, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, with the field named in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_car_list = Utils.findRequiredViewAsType(source, R.id.activity_car_list, "field 'activity_car_list'", LinearLayout.class);
    target.rv_car_list = Utils.findRequiredViewAsType(source, R.id.rv_car_list, "field 'rv_car_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'operate'");
    // Kept only so unbind() can remove its listener.
    viewIvBack = view;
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
    CarListActivity target = this.target;
    // A second call fails here instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_car_list = null;
    target.rv_car_list = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
