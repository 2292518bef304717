/*
 * Connects WipeOutActivity's annotated fields and click methods to views found under a root view,
 * and undoes that link in unbind. The constructor looks up each id with a required lookup that
 * fails when the view is absent, then fills the ten view fields. It wires five clickable views
 * through DebouncingOnClickListener so that iv_back calls back, while the request button and the
 * three tab containers call operate with the clicked view. Those clickable views are kept in
 * fields so unbind can detach their listeners.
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

public class WipeOutActivity_ViewBinding implements Unbinder {
  private WipeOutActivity target;

  private View view2131230874;

  private View view2131231317;

  private View view2131230956;

  private View view2131230957;

  private View view2131230958;

  @UiThread
  public WipeOutActivity_ViewBinding(WipeOutActivity target) {
    // The one-argument form binds against the window's decor view, so lookups search the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WipeOutActivity_ViewBinding(final WipeOutActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_wipe_out = Utils.findRequiredViewAsType(source, R.id.activity_wipe_out, "field 'activity_wipe_out'", LinearLayout.class);
    target.srl_wipe_out_list = Utils.findRequiredViewAsType(source, R.id.srl_wipe_out_list, "field 'srl_wipe_out_list'", SwipeRefreshLayout.class);
    target.rv_wipe_out_list = Utils.findRequiredViewAsType(source, R.id.rv_wipe_out_list, "field 'rv_wipe_out_list'", RecyclerView.class);
    target.tv_wipe_out_appling = Utils.findRequiredViewAsType(source, R.id.tv_wipe_out_appling, "field 'tv_wipe_out_appling'", TextView.class);
    target.tv_wipe_out_applyed = Utils.findRequiredViewAsType(source, R.id.tv_wipe_out_applyed, "field 'tv_wipe_out_applyed'", TextView.class);
    target.tv_wipe_out_deny = Utils.findRequiredViewAsType(source, R.id.tv_wipe_out_deny, "field 'tv_wipe_out_deny'", TextView.class);
    target.v_wipe_out_appling = Utils.findRequiredView(source, R.id.v_wipe_out_appling, "field 'v_wipe_out_appling'");
    target.v_wipe_out_applyed = Utils.findRequiredView(source, R.id.v_wipe_out_applyed, "field 'v_wipe_out_applyed'");
    target.v_wipe_out_deny = Utils.findRequiredView(source, R.id.v_wipe_out_deny, "field 'v_wipe_out_deny'");
    // The local view is reused for each clickable id, and it is copied straight into its own field
    // so unbind can reach it later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wipe_out_request, "method 'operate'");
    view2131231317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // operate receives the clicked view p0, whose id selects the branch to run.
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wipe_out_appling, "method 'operate'");
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wipe_out_applyed, "method 'operate'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wipe_out_deny, "method 'operate'");
    view2131230958 = view;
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
    WipeOutActivity target = this.target;
    // A null target means unbind already ran, so a second call fails with an exception instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, which is why hideLoading
    // checks srl_wipe_out_list for null.
    target.tv_title = null;
    target.activity_wipe_out = null;
    target.srl_wipe_out_list = null;
    target.rv_wipe_out_list = null;
    target.tv_wipe_out_appling = null;
    target.tv_wipe_out_applyed = null;
    target.tv_wipe_out_deny = null;
    target.v_wipe_out_appling = null;
    target.v_wipe_out_applyed = null;
    target.v_wipe_out_deny = null;

    // Removing each listener cuts the path from the views back to target through the anonymous
    // listener objects.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131231317.setOnClickListener(null);
    view2131231317 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
  }
}
