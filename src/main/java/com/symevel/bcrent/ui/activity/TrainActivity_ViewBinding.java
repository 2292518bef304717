/*
 * Wires TrainActivity's title and root layout fields and routes its back and sign-up clicks
 * through debouncing listeners to back() and signUp(). The constructor runs on the UI thread once
 * the layout is set. unbind() reverses it, nulling the activity's fields and detaching both
 * listeners from the views this class keeps.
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

/**
 * Binds TrainActivity's title and root layout, and routes the back and sign-up clicks to the
 * activity. unbind() may run only once.
 */
public class TrainActivity_ViewBinding implements Unbinder {
  private TrainActivity target;

  private View viewIvBack;

  private View viewTvTrainSignUp;

  @UiThread
  public TrainActivity_ViewBinding(TrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainActivity_ViewBinding(final TrainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_train = Utils.findRequiredViewAsType(source, R.id.activity_train, "field 'activity_train'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The sign-up view is found but not stored on the activity; only this binding keeps it, so its
    // listener can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_train_sign_up, "method 'signUp'");
    viewTvTrainSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before this.target is cleared, so the activity's fields can still be
    // nulled below.
    TrainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_train = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    // Both click views are detached, not just dropped, since the views can outlive this binding
    // while their listeners still point at the activity.
    viewTvTrainSignUp.setOnClickListener(null);
    viewTvTrainSignUp = null;
  }
}
