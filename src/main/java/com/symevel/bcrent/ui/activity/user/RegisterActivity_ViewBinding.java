/*
 * Connects RegisterActivity to its registration layout. The two-argument constructor looks up each
 * required view under a root view and stores it in the activity's fields. It also routes clicks on
 * four views to the activity's operate(View) or back() through debounced listeners. The four
 * clickable views are kept here as well, so that unbind() can detach their listeners. Binding must
 * happen after the layout is in place, since every lookup is required, and unbind() may run only
 * once because a second call throws.
 */
package com.symevel.bcrent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets this to null and uses that as its
   * already-unbound marker.
   */
  private RegisterActivity target;

  /**
   * Held only so unbind() can clear the click listeners set below. The views for tv_back,
   * tv_register and tv_register_rule are not stored in the activity at all.
   */
  private View viewTvRegisterVerify;
  private View viewTvBack;
  private View viewTvRegister;
  private View viewTvRegisterRule;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_register = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'activity_register'", LinearLayout.class);
    // This view is looked up once and used twice: it is cast into the activity field and also
    // given a click listener. The description string names both uses for the error raised if the
    // ID is missing.
    View view = Utils.findRequiredView(source, R.id.tv_register_verify, "field 'tv_register_verify' and method 'operate'");
    target.tv_register_verify = Utils.castView(view, R.id.tv_register_verify, "field 'tv_register_verify'", TextView.class);
    viewTvRegisterVerify = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
    // handled the first one, so a quick double tap calls operate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    target.edt_register_phone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'edt_register_phone'", EditText.class);
    target.edt_register_verify = Utils.findRequiredViewAsType(source, R.id.edt_register_verify, "field 'edt_register_verify'", EditText.class);
    target.edt_register_name = Utils.findRequiredViewAsType(source, R.id.edt_register_name, "field 'edt_register_name'", EditText.class);
    target.edt_register_referer = Utils.findRequiredViewAsType(source, R.id.edt_register_referer, "field 'edt_register_referer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Three views share operate(View), so the view argument is the only thing that tells them
    // apart.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'operate'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_rule, "method 'operate'");
    viewTvRegisterRule = view;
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
    RegisterActivity target = this.target;
    // Copying to a local and nulling the field first makes any second unbind() fail with
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_register = null;
    target.tv_register_verify = null;
    target.edt_register_phone = null;
    target.edt_register_verify = null;
    target.edt_register_name = null;
    target.edt_register_referer = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewTvRegisterVerify.setOnClickListener(null);
    viewTvRegisterVerify = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvRegisterRule.setOnClickListener(null);
    viewTvRegisterRule = null;
  }
}
