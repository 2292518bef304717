/*
 * Wires the personal-center screen's views to its activity: each view is looked up by id in a root
 * view, stored in an activity field where one exists, and given a click listener. Every listener
 * forwards to one of four activity methods. The avatar calls avatar(), the route view calls
 * route(), three text views call navi() and eighteen table rows call operate(); the two
 * dispatchers receive the clicked view so they can branch on it. References to the listened views
 * are kept so that unbind() can detach their listeners and drop the activity fields, and it must
 * run at most once per binding.
 */
package com.symevel.bcrent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.bcrent.R;
import com.symevel.bcrent.utils.CircleImageView;

/**
 * Holds the activity and the twenty-three clickable views for the lifetime of one binding. The
 * binding is live from construction until unbind() clears target.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  /**
   * Only views with a click handler are kept here, since unbind() needs them to remove listeners.
   * Views that are bound purely as fields, such as the name text, have no entry.
   */
  private View civMineAvatarView;
  private View tvPersonalCertificationView;
  private View tvPersonalDepositView;
  private View tbrPersonalDepositFreeView;
  private View tvHomeView;
  private View tbrPersonalInfoView;
  private View tbrPersonalAboutView;
  private View tbrPersonalOrdersView;
  private View tbrPersonalPeccancyView;
  private View tbrUserRegisterView;
  private View tbrPersonalMineCapitalView;
  private View tbrMineBeansView;
  private View tbrPersonalWipeOutView;
  private View tbrPersonalTrainView;
  private View tbrPersonalStatementView;
  private View tbrPersonalInviteView;
  private View tbrPersonalLogOutView;
  private View tbrPersonalMineQrcodeView;
  private View tbrPersonalScanQrcodeView;
  private View tbrMineDepositRefundView;
  private View tbrPersonalSetipView;
  private View tbrMineUserRuleView;
  private View tvRouteView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's current content. It has to be called after the layout is set.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread because it touches views and installs listeners. Each required lookup
   * throws IllegalStateException if the id is missing from source, and the quoted description
   * string names the field or method in that message. A failure part way leaves earlier fields
   * assigned and earlier listeners attached.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // The root layout is bound as a field only and gets no listener.
    target.activity_personal_center = Utils.findRequiredViewAsType(source, R.id.activity_personal_center, "field 'activity_personal_center'", LinearLayout.class);
    // The avatar is both a field and a click target, so the view is fetched once untyped. castView
    // then checks it is a CircleImageView and throws if the layout declares a different class.
    view = Utils.findRequiredView(source, R.id.civ_mine_avatar, "field 'civ_mine_avatar' and method 'avatar'");
    target.civ_mine_avatar = Utils.castView(view, R.id.civ_mine_avatar, "field 'civ_mine_avatar'", CircleImageView.class);
    // The untyped reference is kept separately from the typed activity field so that unbind() can
    // clear its listener after the field is nulled.
    civMineAvatarView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still being handled. A double tap therefore triggers avatar() once, not
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatar();
      }
    });
    // The user-name text is bound as a field without a click handler.
    target.tv_mine_user_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_user_name, "field 'tv_mine_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_certification, "field 'tv_personal_certification' and method 'navi'");
    target.tv_personal_certification = Utils.castView(view, R.id.tv_personal_certification, "field 'tv_personal_certification'", TextView.class);
    tvPersonalCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView for navi's first parameter and throws with
        // the method name if it is not one. navi can then tell certification, deposit and home
        // apart by the view passed in.
        target.navi(Utils.<TextView>castParam(p0, "doClick", 0, "navi", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_deposit, "field 'tv_personal_deposit' and method 'navi'");
    target.tv_personal_deposit = Utils.castView(view, R.id.tv_personal_deposit, "field 'tv_personal_deposit'", TextView.class);
    tvPersonalDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navi(Utils.<TextView>castParam(p0, "doClick", 0, "navi", 0));
      }
    });
    // The deposit-free row is the only operate() target that is also stored as an activity field.
    // The remaining seventeen rows below are listened to but not exposed to the activity.
    view = Utils.findRequiredView(source, R.id.tbr_personal_deposit_free, "field 'tbr_personal_deposit_free' and method 'operate'");
    target.tbr_personal_deposit_free = Utils.castView(view, R.id.tbr_personal_deposit_free, "field 'tbr_personal_deposit_free'", TableRow.class);
    tbrPersonalDepositFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // operate() expects a TableRow, so each row's id in the layout must really be a TableRow
        // or the click throws inside castParam.
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    // From here on, views are looked up only as click sources ("method" in the description), so no
    // activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'navi'");
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navi(Utils.<TextView>castParam(p0, "doClick", 0, "navi", 0));
      }
    });
    // Each of the rows from here through the user-rule row funnels into the same operate(TableRow)
    // call. Adding a new row therefore needs only another lookup and listener plus a matching
    // branch inside operate.
    view = Utils.findRequiredView(source, R.id.tbr_personal_info, "method 'operate'");
    tbrPersonalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_about, "method 'operate'");
    tbrPersonalAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_orders, "method 'operate'");
    tbrPersonalOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_peccancy, "method 'operate'");
    tbrPersonalPeccancyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_user_register, "method 'operate'");
    tbrUserRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_mine_capital, "method 'operate'");
    tbrPersonalMineCapitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_beans, "method 'operate'");
    tbrMineBeansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_wipe_out, "method 'operate'");
    tbrPersonalWipeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_train, "method 'operate'");
    tbrPersonalTrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_statement, "method 'operate'");
    tbrPersonalStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_invite, "method 'operate'");
    tbrPersonalInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_log_out, "method 'operate'");
    tbrPersonalLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_mine_qrcode, "method 'operate'");
    tbrPersonalMineQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_scan_qrcode, "method 'operate'");
    tbrPersonalScanQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_deposit_refund, "method 'operate'");
    tbrMineDepositRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_personal_setip, "method 'operate'");
    tbrPersonalSetipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.tbr_mine_user_rule, "method 'operate'");
    tbrMineUserRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operate(Utils.<TableRow>castParam(p0, "doClick", 0, "operate", 0));
      }
    });
    // The route view calls route() with no argument, so the clicked view is not cast or passed on.
    view = Utils.findRequiredView(source, R.id.tv_route, "method 'route'");
    tvRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.route();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A null target means unbind already ran. The second call throws instead of silently doing
    // nothing, so a double unbind surfaces as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so even if a later step threw, a repeat call would still be
    // rejected rather than run the clearing again.
    this.target = null;

    // Only the six activity fields assigned in the constructor are nulled. The other views were
    // never stored on the activity.
    target.activity_personal_center = null;
    target.civ_mine_avatar = null;
    target.tv_mine_user_name = null;
    target.tv_personal_certification = null;
    target.tv_personal_deposit = null;
    target.tbr_personal_deposit_free = null;

    // Removing each listener releases the anonymous instance that captured the activity, so a view
    // that outlives the binding cannot keep the activity reachable. Nulling the reference then
    // drops the binding's own hold on the view.
    civMineAvatarView.setOnClickListener(null);
    civMineAvatarView = null;
    tvPersonalCertificationView.setOnClickListener(null);
    tvPersonalCertificationView = null;
    tvPersonalDepositView.setOnClickListener(null);
    tvPersonalDepositView = null;
    tbrPersonalDepositFreeView.setOnClickListener(null);
    tbrPersonalDepositFreeView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tbrPersonalInfoView.setOnClickListener(null);
    tbrPersonalInfoView = null;
    tbrPersonalAboutView.setOnClickListener(null);
    tbrPersonalAboutView = null;
    tbrPersonalOrdersView.setOnClickListener(null);
    tbrPersonalOrdersView = null;
    tbrPersonalPeccancyView.setOnClickListener(null);
    tbrPersonalPeccancyView = null;
    tbrUserRegisterView.setOnClickListener(null);
    tbrUserRegisterView = null;
    tbrPersonalMineCapitalView.setOnClickListener(null);
    tbrPersonalMineCapitalView = null;
    tbrMineBeansView.setOnClickListener(null);
    tbrMineBeansView = null;
    tbrPersonalWipeOutView.setOnClickListener(null);
    tbrPersonalWipeOutView = null;
    tbrPersonalTrainView.setOnClickListener(null);
    tbrPersonalTrainView = null;
    tbrPersonalStatementView.setOnClickListener(null);
    tbrPersonalStatementView = null;
    tbrPersonalInviteView.setOnClickListener(null);
    tbrPersonalInviteView = null;
    tbrPersonalLogOutView.setOnClickListener(null);
    tbrPersonalLogOutView = null;
    tbrPersonalMineQrcodeView.setOnClickListener(null);
    tbrPersonalMineQrcodeView = null;
    tbrPersonalScanQrcodeView.setOnClickListener(null);
    tbrPersonalScanQrcodeView = null;
    tbrMineDepositRefundView.setOnClickListener(null);
    tbrMineDepositRefundView = null;
    tbrPersonalSetipView.setOnClickListener(null);
    tbrPersonalSetipView = null;
    tbrMineUserRuleView.setOnClickListener(null);
    tbrMineUserRuleView = null;
    // This is the last of the twenty-three listener removals, matching one for one the views given
    // listeners in the constructor.
    tvRouteView.setOnClickListener(null);
    tvRouteView = null;
  }
}
