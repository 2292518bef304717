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

/**
 * Binds LoginActivity's inputs, root layout, title and verify-code button, and routes the back,
 * login, register and verify-code clicks to the activity. unbind() may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewTvLoginVerify;

  private View viewIvTitleBackMain;

  private View viewTvLogin;

  private View viewTvRegister;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edt_login_phone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edt_login_phone'", EditText.class);
    target.edt_login_verify = Utils.findRequiredViewAsType(source, R.id.edt_login_verify, "field 'edt_login_verify'", EditText.class);
    target.activity_login = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activity_login'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_login_verify is both a field and a click source, so it is kept for unbind() to clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_login_verify, "field 'tv_login_verify' and method 'register'");
    target.tv_login_verify = Utils.castView(view, R.id.tv_login_verify, "field 'tv_login_verify'", TextView.class);
    viewTvLoginVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    // The back button of this screen has the id iv_title_back_main.
    view = Utils.findRequiredView(source, R.id.iv_title_back_main, "method 'back'");
    viewIvTitleBackMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Login and register share register(View) with the verify-code button; each passes the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'register'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_login_phone = null;
    target.edt_login_verify = null;
    target.activity_login = null;
    target.tv_title = null;
    target.tv_login_verify = null;

    viewTvLoginVerify.setOnClickListener(null);
    viewTvLoginVerify = null;
    viewIvTitleBackMain.setOnClickListener(null);
    viewIvTitleBackMain = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}
