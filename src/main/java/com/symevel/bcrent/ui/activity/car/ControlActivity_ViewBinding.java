/*
 * Connects a ControlActivity's layout to its fields and click handlers through ButterKnife's
 * helpers, and undoes that in unbind. The constructor looks up thirteen views by id and stores
 * them straight into the activity's fields. It then finds ten clickable views, keeps each one in a
 * field of this object and gives it a DebouncingOnClickListener that calls back() or operate(view)
 * on the activity. unbind may run once per binding: it clears the target, nulls every activity
 * field it filled and detaches every listener it attached, which is why the clickable views are
 * kept here.
 */
package com.symevel.bcrent.ui.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

public class ControlActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; it is non-null from construction until unbind,
   * and null afterwards marks the bindings as cleared.
   */
  private ControlActivity target;

  /**
   * Each of the ten View fields holds one clickable view found in the constructor, kept only so
   * that unbind can remove its listener.
   */
  private View view2131230874;

  private View view2131230931;

  private View view2131230955;

  private View view2131230928;

  private View view2131230930;

  private View view2131230929;

  private View view2131231051;

  private View view2131231052;

  private View view2131231139;

  private View view2131231140;

  @UiThread
  public ControlActivity_ViewBinding(ControlActivity target) {
    // Uses the window's decor view as the search root, so the whole activity content is searched;
    // the content view must already be set, since each required lookup below fails when its id is
    // absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_control = Utils.findRequiredViewAsType(source, R.id.activity_control, "field 'activity_control'", LinearLayout.class);
    target.ct_control_time = Utils.findRequiredViewAsType(source, R.id.ct_control_time, "field 'ct_control_time'", Chronometer.class);
    target.tv_control_online = Utils.findRequiredViewAsType(source, R.id.tv_control_online, "field 'tv_control_online'", TextView.class);
    target.iv_control_online = Utils.findRequiredViewAsType(source, R.id.iv_control_online, "field 'iv_control_online'", ImageView.class);
    target.tv_control_plate = Utils.findRequiredViewAsType(source, R.id.tv_control_plate, "field 'tv_control_plate'", TextView.class);
    target.tv_control_engine = Utils.findRequiredViewAsType(source, R.id.tv_control_engine, "field 'tv_control_engine'", TextView.class);
    target.tv_control_door = Utils.findRequiredViewAsType(source, R.id.tv_control_door, "field 'tv_control_door'", TextView.class);
    target.iv_control_door = Utils.findRequiredViewAsType(source, R.id.iv_control_door, "field 'iv_control_door'", ImageView.class);
    target.tv_control_defend = Utils.findRequiredViewAsType(source, R.id.tv_control_defend, "field 'tv_control_defend'", TextView.class);
    target.tv_control_mileage = Utils.findRequiredViewAsType(source, R.id.tv_control_mileage, "field 'tv_control_mileage'", TextView.class);
    target.tv_control_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_control_total_amount, "field 'tv_control_total_amount'", TextView.class);
    target.tv_control_inside = Utils.findRequiredViewAsType(source, R.id.tv_control_inside, "field 'tv_control_inside'", TextView.class);
    // Click targets are found as plain Views, since only a listener is attached; the shared local
    // is reassigned for each one and copied into its own field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    // The debouncing listener lets one click through and ignores repeats that land before the main
    // thread has handled it, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // All nine remaining controls route to the same operate method and pass the tapped view, so
    // operate has to tell them apart from that argument.
    view = Utils.findRequiredView(source, R.id.ll_control_unlock, "method 'operate'");
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_return_car, "method 'operate'");
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_control_emergency, "method 'operate'");
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_control_lock, "method 'operate'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_control_find, "method 'operate'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_control_park_nav, "method 'operate'");
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_control_refresh, "method 'operate'");
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_service, "method 'operate'");
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_control_statement, "method 'operate'");
    view2131231140 = view;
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
    ControlActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so any later call to unbind hits the check above.
    this.target = null;

    target.tv_title = null;
    target.activity_control = null;
    target.ct_control_time = null;
    target.tv_control_online = null;
    target.iv_control_online = null;
    target.tv_control_plate = null;
    target.tv_control_engine = null;
    target.tv_control_door = null;
    target.iv_control_door = null;
    target.tv_control_defend = null;
    target.tv_control_mileage = null;
    target.tv_control_total_amount = null;
    target.tv_control_inside = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the activity would otherwise keep it reachable.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
  }
}
