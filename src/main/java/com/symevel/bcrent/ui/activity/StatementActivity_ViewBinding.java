/*
 * Connects StatementActivity's views to its fields and click methods. The constructor finds the
 * title and root layout by id and stores them into the activity. It then attaches Butter Knife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks, to the back button, which calls
 * back(), and to the eight statement rows, which call operate with the clicked view. Each
 * clickable view is kept so unbind can detach its listener and drop the references; unbind works
 * once and throws if called again.
 */
package com.symevel.bcrent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

public class StatementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared for any later unbind call.
   */
  private StatementActivity target;

  /**
   * Kept only so unbind can remove the listeners it attached.
   */
  private View backView;
  private View serviceView;
  private View hutkView;
  private View hyrzView;
  private View cdznView;
  private View xgclView;
  private View wzclView;
  private View cjwtView;
  private View jyznView;

  @UiThread
  public StatementActivity_ViewBinding(StatementActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementActivity_ViewBinding(final StatementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted description goes into that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_statement = Utils.findRequiredViewAsType(source, R.id.activity_statement, "field 'activity_statement'", LinearLayout.class);
    // The single local is reused for each clickable view, and each one is also stored in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement_service, "method 'operate'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so operate can switch on its id to choose the page.
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement_hutk, "method 'operate'");
    hutkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement_hyrz, "method 'operate'");
    hyrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement_cdzn, "method 'operate'");
    cdznView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement_xgcl, "method 'operate'");
    xgclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement_wzcl, "method 'operate'");
    wzclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement_cjwt, "method 'operate'");
    cjwtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statement_jyzn, "method 'operate'");
    jyznView = view;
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
    StatementActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops use of views that are no longer bound.
    target.tv_title = null;
    target.activity_statement = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    backView.setOnClickListener(null);
    backView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    hutkView.setOnClickListener(null);
    hutkView = null;
    hyrzView.setOnClickListener(null);
    hyrzView = null;
    cdznView.setOnClickListener(null);
    cdznView = null;
    xgclView.setOnClickListener(null);
    xgclView = null;
    wzclView.setOnClickListener(null);
    wzclView = null;
    cjwtView.setOnClickListener(null);
    cjwtView = null;
    jyznView.setOnClickListener(null);
    jyznView = null;
  }
}
