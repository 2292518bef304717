/*
 * Binds a HomeActivity's layout to its fields and click handlers with ButterKnife. The constructor
 * finds each required view by id; display-only views go straight into the activity's fields, while
 * clickable ones are also kept here with a debouncing listener that calls methods such as site,
 * personal, map, rent or timePrice. unbind nulls the activity's fields and removes those
 * listeners, and a second call throws.
 */
package com.symevel.bcrent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;
import com.symevel.bcrent.utils.viewpager.CycleView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Seven views with click listeners are kept so unbind can detach them; tv_title is the only one
   * also stored in an activity field.
   */
  private View tvTitleView;

  private View llPersonalCenterView;

  private View tvHomeServiceRuleView;

  private View llPartMapView;

  private View tvHomeRuleView;

  private View tvRentCarView;

  private View tvTimePriceView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the ids may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    View view;
    // tv_title is both a field and a click target for site; its description names both, so the
    // error raised when it is missing mentions each.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'site'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.site();
      }
    });
    // These views only fill activity fields and get no listener, so no binding field is kept for
    // them; a missing id or wrong type throws during construction.
    target.activity_home = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'activity_home'", LinearLayout.class);
    target.cv_home_cars = Utils.findRequiredViewAsType(source, R.id.cv_home_cars, "field 'cv_home_cars'", CycleView.class);
    target.iv_arrow_left = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'iv_arrow_left'", ImageView.class);
    target.iv_arrow_right = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'iv_arrow_right'", ImageView.class);
    target.rl_home_show_car = Utils.findRequiredViewAsType(source, R.id.rl_home_show_car, "field 'rl_home_show_car'", RelativeLayout.class);
    target.iv_home_no_car = Utils.findRequiredViewAsType(source, R.id.iv_home_no_car, "field 'iv_home_no_car'", ImageView.class);
    // Views from here on are bound only for clicks, so the activity gets no field for them; each
    // handler ignores the clicked view and takes no argument.
    view = Utils.findRequiredView(source, R.id.ll_personal_center, "method 'personal'");
    llPersonalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_service_rule, "method 'serviceRule'");
    tvHomeServiceRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_part_map, "method 'map'");
    llPartMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_rule, "method 'rule'");
    tvHomeRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rent_car, "method 'rent'");
    tvRentCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_price, "method 'timePrice'");
    tvTimePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timePrice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first lets a repeated call throw IllegalStateException instead of
    // touching fields that are already null.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_home = null;
    target.cv_home_cars = null;
    target.iv_arrow_left = null;
    target.iv_arrow_right = null;
    target.rl_home_show_car = null;
    target.iv_home_no_car = null;

    // Each listener holds the activity through the captured target, so it is removed before the
    // view reference is dropped; otherwise taps on a live view would still reach the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    llPersonalCenterView.setOnClickListener(null);
    llPersonalCenterView = null;
    tvHomeServiceRuleView.setOnClickListener(null);
    tvHomeServiceRuleView = null;
    llPartMapView.setOnClickListener(null);
    llPartMapView = null;
    tvHomeRuleView.setOnClickListener(null);
    tvHomeRuleView = null;
    tvRentCarView.setOnClickListener(null);
    tvRentCarView = null;
    tvTimePriceView.setOnClickListener(null);
    tvTimePriceView = null;
  }
}
