/*
 * Connects PeccancyActivity's annotated fields and click methods to the views found under a root
 * view, and disconnects them again. The one-argument constructor uses the window's decor view as
 * that root. The two-argument constructor assigns the eight view fields, wires iv_back to back(),
 * and wires both tab layouts to tab(), casting the clicked view to LinearLayout. The clicked views
 * are kept in fields so unbind can remove their listeners. unbind nulls target first, so it may
 * run only once.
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

public class PeccancyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private PeccancyActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can detach those listeners.
   */
  private View view2131230874;

  private View view2131230949;

  private View view2131230950;

  @UiThread
  public PeccancyActivity_ViewBinding(PeccancyActivity target) {
    // The decor view is the root in which every id below is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeccancyActivity_ViewBinding(final PeccancyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_peccancy = Utils.findRequiredViewAsType(source, R.id.activity_peccancy, "field 'activity_peccancy'", LinearLayout.class);
    target.srl_peccancy_list = Utils.findRequiredViewAsType(source, R.id.srl_peccancy_list, "field 'srl_peccancy_list'", SwipeRefreshLayout.class);
    target.rv_peccancy_list = Utils.findRequiredViewAsType(source, R.id.rv_peccancy_list, "field 'rv_peccancy_list'", RecyclerView.class);
    target.tv_peccancy_current = Utils.findRequiredViewAsType(source, R.id.tv_peccancy_current, "field 'tv_peccancy_current'", TextView.class);
    // The underline views are bound as plain View, because the activity only toggles their
    // visibility.
    target.v_peccancy_current = Utils.findRequiredView(source, R.id.v_peccancy_current, "field 'v_peccancy_current'");
    target.tv_peccancy_history = Utils.findRequiredViewAsType(source, R.id.tv_peccancy_history, "field 'tv_peccancy_history'", TextView.class);
    target.v_peccancy_history = Utils.findRequiredView(source, R.id.v_peccancy_history, "field 'v_peccancy_history'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    // Debouncing ignores further clicks until the current one has been handled, so a quick double
    // tap on a tab does not reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peccancy_current, "method 'tab'");
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the LinearLayout that tab expects; the names and
        // indexes only describe the call in an error if the cast fails.
        target.tab(Utils.<LinearLayout>castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peccancy_history, "method 'tab'");
    view2131230950 = view;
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
    PeccancyActivity target = this.target;
    // target is nulled on the next line, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; hideLoading checks srl_peccancy_list for
    // that case.
    target.tv_title = null;
    target.activity_peccancy = null;
    target.srl_peccancy_list = null;
    target.rv_peccancy_list = null;
    target.tv_peccancy_current = null;
    target.v_peccancy_current = null;
    target.tv_peccancy_history = null;
    target.v_peccancy_history = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
