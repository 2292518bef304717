/*
 * Connects MineBeanActivity's annotated fields and click handlers to the views in its layout. The
 * constructors look up every required view by id and store it in the activity's fields. They also
 * attach debouncing click listeners that call back or tab, and keep the three clickable views so
 * unbind can detach them. unbind may run only once: it clears the activity's view fields and
 * listeners, and it throws on a second call.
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

public class MineBeanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MineBeanActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131230874;

  private View view2131230920;

  private View view2131230919;

  @UiThread
  public MineBeanActivity_ViewBinding(MineBeanActivity target) {
    // The activity form binds against the window's decor view, so any id in the content layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBeanActivity_ViewBinding(final MineBeanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from source or the view has the
    // wrong type, so a layout mismatch fails as soon as the screen binds.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_mine_bean = Utils.findRequiredViewAsType(source, R.id.activity_mine_bean, "field 'activity_mine_bean'", LinearLayout.class);
    target.tv_beans_topup_history = Utils.findRequiredViewAsType(source, R.id.tv_beans_topup_history, "field 'tv_beans_topup_history'", TextView.class);
    target.v_beans_topup_history = Utils.findRequiredView(source, R.id.v_beans_topup_history, "field 'v_beans_topup_history'");
    target.tv_beans_consume_history = Utils.findRequiredViewAsType(source, R.id.tv_beans_consume_history, "field 'tv_beans_consume_history'", TextView.class);
    target.v_beans_consume_history = Utils.findRequiredView(source, R.id.v_beans_consume_history, "field 'v_beans_consume_history'");
    target.rv_topup_history = Utils.findRequiredViewAsType(source, R.id.rv_topup_history, "field 'rv_topup_history'", RecyclerView.class);
    target.srl_topup_history = Utils.findRequiredViewAsType(source, R.id.srl_topup_history, "field 'srl_topup_history'", SwipeRefreshLayout.class);
    target.tv_beans_gold_use = Utils.findRequiredViewAsType(source, R.id.tv_beans_gold_use, "field 'tv_beans_gold_use'", TextView.class);
    target.tv_beans_gold_trace = Utils.findRequiredViewAsType(source, R.id.tv_beans_gold_trace, "field 'tv_beans_gold_trace'", TextView.class);
    target.tv_beans_silver_use = Utils.findRequiredViewAsType(source, R.id.tv_beans_silver_use, "field 'tv_beans_silver_use'", TextView.class);
    target.tv_beans_silver_trace = Utils.findRequiredViewAsType(source, R.id.tv_beans_silver_trace, "field 'tv_beans_silver_trace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap on back finishes the
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beans_topup_history, "method 'tab'");
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to tab's LinearLayout parameter, and tab then switches
        // on its id; both tabs share this path.
        target.tab(Utils.castParam(p0, "doClick", 0, "tab", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beans_consume_history, "method 'tab'");
    view2131230919 = view;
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
    MineBeanActivity target = this.target;
    // A second unbind finds target null and throws instead of releasing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tv_title = null;
    target.activity_mine_bean = null;
    target.tv_beans_topup_history = null;
    target.v_beans_topup_history = null;
    target.tv_beans_consume_history = null;
    target.v_beans_consume_history = null;
    target.rv_topup_history = null;
    target.srl_topup_history = null;
    target.tv_beans_gold_use = null;
    target.tv_beans_gold_trace = null;
    target.tv_beans_silver_use = null;
    target.tv_beans_silver_trace = null;

    // Removing the listeners means the views no longer hold callbacks that reference the activity.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
  }
}
