/*
 * Wires an EmergencyActivity's layout into that activity with ButterKnife: the constructor looks
 * up each required view by id, stores it in the activity's fields, and attaches click listeners
 * that forward to the activity's operate, type, upload and back methods. Views that have a
 * listener are also kept in this binding's own fields, so unbind can later detach them. unbind
 * reverses the work in two passes, first nulling the activity's view fields and then removing
 * every listener. It is meant to run once per construction, and a second call throws.
 */
package com.symevel.bcrent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

/**
 * Holds the bound activity and the clickable views; views bound only as fields need no reference
 * here, because the activity's own field already points at them.
 */
public class EmergencyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private EmergencyActivity target;

  /**
   * One field per view that received a listener, sixteen in all, each kept only so unbind can call
   * setOnClickListener(null) on it.
   */
  private View tvEmergencyHandleSingleView;

  private View tvEmergencyHandleDoubleView;

  private View tbrEmergencyCarTypeView;

  private View ivEmergencyCarOtherView;

  private View ivEmergencySingle1View;

  private View ivEmergencySingle2View;

  private View ivEmergencySingle3View;

  private View ivEmergencyDouble1View;

  private View ivEmergencyDouble2View;

  private View ivEmergencyDouble3View;

  private View ivEmergencyDouble4View;

  private View ivBackView;

  private View llEmergencyHandleView;

  private View llEmergencyCarView;

  private View llEmergencyOtherView;

  private View tvEmergencySubmitView;

  /**
   * Convenience entry for an activity: it binds against the window's decor view, so every id is
   * searched across the whole window.
   */
  @UiThread
  public EmergencyActivity_ViewBinding(EmergencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyActivity_ViewBinding(EmergencyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted description goes into that error, so the layout must contain every id listed here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_emergency = Utils.findRequiredViewAsType(source, R.id.activity_emergency, "field 'activity_emergency'", LinearLayout.class);
    target.edt_emergency_des = Utils.findRequiredViewAsType(source, R.id.edt_emergency_des, "field 'edt_emergency_des'", EditText.class);
    target.edt_emergency_name = Utils.findRequiredViewAsType(source, R.id.edt_emergency_name, "field 'edt_emergency_name'", EditText.class);
    target.edt_emergency_phone = Utils.findRequiredViewAsType(source, R.id.edt_emergency_phone, "field 'edt_emergency_phone'", EditText.class);
    target.tv_emergency_handle = Utils.findRequiredViewAsType(source, R.id.tv_emergency_handle, "field 'tv_emergency_handle'", TextView.class);
    // The v_ views are looked up without a type check and stored as plain View, so any widget
    // class with these ids is accepted.
    target.v_emergency_handle = Utils.findRequiredView(source, R.id.v_emergency_handle, "field 'v_emergency_handle'");
    target.tv_emergency_car = Utils.findRequiredViewAsType(source, R.id.tv_emergency_car, "field 'tv_emergency_car'", TextView.class);
    target.v_emergency_car = Utils.findRequiredView(source, R.id.v_emergency_car, "field 'v_emergency_car'");
    target.tv_emergency_other = Utils.findRequiredViewAsType(source, R.id.tv_emergency_other, "field 'tv_emergency_other'", TextView.class);
    target.v_emergency_other = Utils.findRequiredView(source, R.id.v_emergency_other, "field 'v_emergency_other'");
    target.tbr_emergency_handle = Utils.findRequiredViewAsType(source, R.id.tbr_emergency_handle, "field 'tbr_emergency_handle'", TableRow.class);
    // For views that carry both a field and a click handler, the view is found once, cast to the
    // field type, remembered in a binding field and only then given its listener; the description
    // names both the field and the method, so a missing-view error points at both.
    View view = Utils.findRequiredView(source, R.id.tv_emergency_handle_single, "field 'tv_emergency_handle_single' and method 'operate'");
    target.tv_emergency_handle_single = Utils.castView(view, R.id.tv_emergency_handle_single, "field 'tv_emergency_handle_single'", TextView.class);
    tvEmergencyHandleSingleView = view;
    // ButterKnife's debouncing listener swallows a second click that arrives before its posted
    // re-enable has run, so a fast double tap calls operate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because six different views share operate; for example, a
        // tap on tv_emergency_handle_double reaches operate with that view, and the activity must
        // tell the cases apart from the argument.
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emergency_handle_double, "field 'tv_emergency_handle_double' and method 'operate'");
    target.tv_emergency_handle_double = Utils.castView(view, R.id.tv_emergency_handle_double, "field 'tv_emergency_handle_double'", TextView.class);
    tvEmergencyHandleDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_emergency_car_type, "field 'tbr_emergency_car_type' and method 'type'");
    target.tbr_emergency_car_type = Utils.castView(view, R.id.tbr_emergency_car_type, "field 'tbr_emergency_car_type'", TableRow.class);
    tbrEmergencyCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // type takes no argument, so the clicked row is not forwarded; only this one view is bound
        // to it.
        target.type();
      }
    });
    target.ll_emergency_car_other = Utils.findRequiredViewAsType(source, R.id.ll_emergency_car_other, "field 'll_emergency_car_other'", LinearLayout.class);
    target.ll_emergency_handle_single = Utils.findRequiredViewAsType(source, R.id.ll_emergency_handle_single, "field 'll_emergency_handle_single'", LinearLayout.class);
    target.ll_emergency_handle_double = Utils.findRequiredViewAsType(source, R.id.ll_emergency_handle_double, "field 'll_emergency_handle_double'", LinearLayout.class);
    target.sv_emergency = Utils.findRequiredViewAsType(source, R.id.sv_emergency, "field 'sv_emergency'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_emergency_car_other, "field 'iv_emergency_car_other' and method 'upload'");
    target.iv_emergency_car_other = Utils.castView(view, R.id.iv_emergency_car_other, "field 'iv_emergency_car_other'", ImageView.class);
    ivEmergencyCarOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to ImageView before calling upload, and its string and
        // index arguments only describe the call in the error raised if that cast fails.
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    // The same upload handler is shared by eight image views (one "other", three single, four
    // double), so upload must work out which slot was tapped from the ImageView it receives.
    view = Utils.findRequiredView(source, R.id.iv_emergency_single_1, "field 'iv_emergency_single_1' and method 'upload'");
    target.iv_emergency_single_1 = Utils.castView(view, R.id.iv_emergency_single_1, "field 'iv_emergency_single_1'", ImageView.class);
    ivEmergencySingle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emergency_single_2, "field 'iv_emergency_single_2' and method 'upload'");
    target.iv_emergency_single_2 = Utils.castView(view, R.id.iv_emergency_single_2, "field 'iv_emergency_single_2'", ImageView.class);
    ivEmergencySingle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emergency_single_3, "field 'iv_emergency_single_3' and method 'upload'");
    target.iv_emergency_single_3 = Utils.castView(view, R.id.iv_emergency_single_3, "field 'iv_emergency_single_3'", ImageView.class);
    ivEmergencySingle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emergency_double_1, "field 'iv_emergency_double_1' and method 'upload'");
    target.iv_emergency_double_1 = Utils.castView(view, R.id.iv_emergency_double_1, "field 'iv_emergency_double_1'", ImageView.class);
    ivEmergencyDouble1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emergency_double_2, "field 'iv_emergency_double_2' and method 'upload'");
    target.iv_emergency_double_2 = Utils.castView(view, R.id.iv_emergency_double_2, "field 'iv_emergency_double_2'", ImageView.class);
    ivEmergencyDouble2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emergency_double_3, "field 'iv_emergency_double_3' and method 'upload'");
    target.iv_emergency_double_3 = Utils.castView(view, R.id.iv_emergency_double_3, "field 'iv_emergency_double_3'", ImageView.class);
    ivEmergencyDouble3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_emergency_double_4, "field 'iv_emergency_double_4' and method 'upload'");
    target.iv_emergency_double_4 = Utils.castView(view, R.id.iv_emergency_double_4, "field 'iv_emergency_double_4'", ImageView.class);
    ivEmergencyDouble4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(Utils.<ImageView>castParam(p0, "doClick", 0, "upload", 0));
      }
    });
    // iv_back is bound only for its click, so nothing is written into the activity; the
    // description omits "field" for the same reason.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The three tab-like containers and the submit button below also route to operate, on top of
    // the two handle text views above.
    view = Utils.findRequiredView(source, R.id.ll_emergency_handle, "method 'operate'");
    llEmergencyHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_emergency_car, "method 'operate'");
    llEmergencyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_emergency_other, "method 'operate'");
    llEmergencyOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emergency_submit, "method 'operate'");
    tvEmergencySubmitView = view;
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
    // Reading into a local and clearing this.target before the rest means a second call fails fast
    // with IllegalStateException instead of nulling fields twice.
    EmergencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field the constructor assigned is nulled here, so if a field is added to the
    // constructor it must also be added to this list.
    target.tv_title = null;
    target.activity_emergency = null;
    target.edt_emergency_des = null;
    target.edt_emergency_name = null;
    target.edt_emergency_phone = null;
    target.tv_emergency_handle = null;
    target.v_emergency_handle = null;
    target.tv_emergency_car = null;
    target.v_emergency_car = null;
    target.tv_emergency_other = null;
    target.v_emergency_other = null;
    target.tbr_emergency_handle = null;
    target.tv_emergency_handle_single = null;
    target.tv_emergency_handle_double = null;
    target.tbr_emergency_car_type = null;
    target.ll_emergency_car_other = null;
    target.ll_emergency_handle_single = null;
    target.ll_emergency_handle_double = null;
    target.sv_emergency = null;
    target.iv_emergency_car_other = null;
    target.iv_emergency_single_1 = null;
    target.iv_emergency_single_2 = null;
    target.iv_emergency_single_3 = null;
    target.iv_emergency_double_1 = null;
    target.iv_emergency_double_2 = null;
    target.iv_emergency_double_3 = null;
    target.iv_emergency_double_4 = null;

    // The anonymous listeners capture the activity, so each one is removed before the binding
    // field is dropped, because that field is the only reference left to the view. Without this
    // step the views would keep calling into the activity and holding it in memory.
    tvEmergencyHandleSingleView.setOnClickListener(null);
    tvEmergencyHandleSingleView = null;
    tvEmergencyHandleDoubleView.setOnClickListener(null);
    tvEmergencyHandleDoubleView = null;
    tbrEmergencyCarTypeView.setOnClickListener(null);
    tbrEmergencyCarTypeView = null;
    ivEmergencyCarOtherView.setOnClickListener(null);
    ivEmergencyCarOtherView = null;
    ivEmergencySingle1View.setOnClickListener(null);
    ivEmergencySingle1View = null;
    ivEmergencySingle2View.setOnClickListener(null);
    ivEmergencySingle2View = null;
    ivEmergencySingle3View.setOnClickListener(null);
    ivEmergencySingle3View = null;
    ivEmergencyDouble1View.setOnClickListener(null);
    ivEmergencyDouble1View = null;
    ivEmergencyDouble2View.setOnClickListener(null);
    ivEmergencyDouble2View = null;
    ivEmergencyDouble3View.setOnClickListener(null);
    ivEmergencyDouble3View = null;
    ivEmergencyDouble4View.setOnClickListener(null);
    ivEmergencyDouble4View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llEmergencyHandleView.setOnClickListener(null);
    llEmergencyHandleView = null;
    llEmergencyCarView.setOnClickListener(null);
    llEmergencyCarView = null;
    llEmergencyOtherView.setOnClickListener(null);
    llEmergencyOtherView = null;
    tvEmergencySubmitView.setOnClickListener(null);
    tvEmergencySubmitView = null;
  }
}
