/*
 * Connects InviteRecordActivity's annotated fields and click handlers to the views of its layout
 * through ButterKnife. The constructor looks up each required view and assigns it, then installs
 * debouncing click listeners that call back into the activity. The two tab containers are both
 * routed to operate, which switches on the view id. The clicked views are kept in fields so unbind
 * can detach their listeners, and unbind clears every reference it set and can run only once.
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

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  private View view2131230874;

  private View view2131230943;

  private View view2131230942;

  @UiThread
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    // In the activity form, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has another type, so a layout change shows up at binding time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.activity_invite_record = Utils.findRequiredViewAsType(source, R.id.activity_invite_record, "field 'activity_invite_record'", LinearLayout.class);
    target.tv_invite_register = Utils.findRequiredViewAsType(source, R.id.tv_invite_register, "field 'tv_invite_register'", TextView.class);
    // A plain View needs no cast, so only its presence is checked.
    target.v_invite_register = Utils.findRequiredView(source, R.id.v_invite_register, "field 'v_invite_register'");
    target.tv_invite_auth = Utils.findRequiredViewAsType(source, R.id.tv_invite_auth, "field 'tv_invite_auth'", TextView.class);
    target.v_invite_auth = Utils.findRequiredView(source, R.id.v_invite_auth, "field 'v_invite_auth'");
    target.tv_invite_bean = Utils.findRequiredViewAsType(source, R.id.tv_invite_bean, "field 'tv_invite_bean'", TextView.class);
    target.srl_invite_list = Utils.findRequiredViewAsType(source, R.id.srl_invite_list, "field 'srl_invite_list'", SwipeRefreshLayout.class);
    target.rv_invite_list = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rv_invite_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230874 = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap on back calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_register, "method 'operate'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so operate can tell the register and auth tabs apart by
        // id.
        target.operate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_auth, "method 'operate'");
    view2131230942 = view;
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
    InviteRecordActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.activity_invite_record = null;
    target.tv_invite_register = null;
    target.v_invite_register = null;
    target.tv_invite_auth = null;
    target.v_invite_auth = null;
    target.tv_invite_bean = null;
    target.srl_invite_list = null;
    target.rv_invite_list = null;

    // Each listener refers to the former target, so it is detached before the view reference is
    // dropped.
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
  }
}
