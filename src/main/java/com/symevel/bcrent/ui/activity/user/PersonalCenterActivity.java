/*
 * Shows the user's personal centre: avatar, name, certification and deposit labels, and rows that
 * open other screens through the presenter. On start and on every restart it reads a token from
 * the "TKRent" shared preferences. An empty token means signed out, so a placeholder name and the
 * default avatar are shown and most actions answer with a login prompt. With a token it asks the
 * presenter for the profile and the current trip, which return through showProfile and showTrip
 * and are stored for the click handlers. Status strings in the profile and the trip decide labels,
 * prompt dialogs and where each tap leads.
 */
package com.symevel.bcrent.ui.activity.user;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.dist.DistrictDtlVo;
import com.symevel.bcrent.model.user.identity.IdentityDtlVo;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.presenter.PersonalPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.iView.IPersonalView;
import com.symevel.bcrent.utils.CircleImageView;
import com.symevel.bcrent.utils.DialogUtils;
import com.symevel.bcrent.utils.GlideUtils;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.List;

public class PersonalCenterActivity extends BaseActivity<PersonalPresenter> implements IPersonalView {
    @BindView(R.id.activity_personal_center)
    LinearLayout activity_personal_center;

    @BindView(R.id.civ_mine_avatar)
    CircleImageView civ_mine_avatar;

    @BindView(R.id.tv_mine_user_name)
    TextView tv_mine_user_name;
    @BindView(R.id.tv_personal_deposit)
    TextView tv_personal_deposit;
    @BindView(R.id.tv_personal_certification)
    TextView tv_personal_certification;
    @BindView(R.id.tbr_personal_deposit_free)
    TableRow tbr_personal_deposit_free;

    /**
     * Created on first need and then reused by showLoading and showUploadLoading; the message
     * resource is passed only at creation, so a reused dialog is shown again without a new
     * message.
     */
    private LoadingDialog mLoading;
    /**
     * Last profile passed to showProfile; null until the first one arrives, which the click
     * handlers check before reading it.
     */
    private ProfileDtlVo myProfileDtlVo;
    /**
     * Last trip passed to showTrip; while null, route reports that no trip is in progress.
     */
    private RentResultDataVo myRentResultDataVo;
    /**
     * Token from shared preferences; empty means signed out and is checked before most actions.
     */
    private String AppToken;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity both as its context and as the view it reports to; init
        // runs right after construction.
        presenter = new PersonalPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int tips) {
        Snackbar.make(activity_personal_center, tips, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String tips) {
        Snackbar.make(activity_personal_center, tips, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // LENGTH_INDEFINITE keeps the bar until the user acts; its action sends the user to login.
        Snackbar.make(activity_personal_center, R.string.login_first, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.go2Login();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showUploadLoading() {
        // A hidden existing dialog is shown again, an already showing one is left alone, and a new
        // one is created only when none exists.
        if (null != mLoading && !mLoading.isShowing()) mLoading.show();
        else if (mLoading == null) mLoading = LoadingDialog.show(this, R.string.uploading, false, null);
    }

    @Override
    public void showUpdateSucceed() {

    }

    @Override
    public void showReLoginTips() {
        Snackbar.make(activity_personal_center, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.go2Login();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showUploadResult(String face) {

    }

    @Override
    public void showLoading() {
        if (null != mLoading && !mLoading.isShowing()) mLoading.show();
        else if (mLoading == null) mLoading = LoadingDialog.show(this, R.string.loading, false, null);
    }

    @Override
    public void hideLoading() {
        // Only dismisses; the instance is kept for the next show.
        if (null != mLoading && mLoading.isShowing()) mLoading.dismiss();
    }

    @Override
    public void clearData() {
        // commit writes synchronously and returns whether the write succeeded, so the screen is
        // reset only once the empty token is stored.
        boolean saved = getSharedPreferences("TKRent", MODE_PRIVATE)
                .edit().putString("App-Token", "").commit();
        if (saved) {
            showTips(R.string.logout_succeed);
            // Clearing the field as well makes later taps on this screen behave as signed out
            // without rereading preferences.
            AppToken = "";
            tv_mine_user_name.setText("请登录");
            civ_mine_avatar.setImageResource(R.mipmap.ic_default);
        } else clearData();
    }

    @Override
    public void showTrip(RentResultDataVo myRentResultDataVo) {
        this.myRentResultDataVo = myRentResultDataVo;
    }

    @Override
    public void showProfile(ProfileDtlVo myProfileDtlVo) {
        this.myProfileDtlVo = myProfileDtlVo;
        GlideUtils.commonImageLoding(this, myProfileDtlVo.getFace(), civ_mine_avatar);
        tv_mine_user_name.setText(myProfileDtlVo.getUserName());
        // Certification status is examined only when non-empty: "9" offers to resubmit in "update"
        // mode, "1" or "2" show the certified label, "3" the pending label, and any other value
        // leaves the label as it was.
        if (!TextUtils.isEmpty(myProfileDtlVo.getStatus())) {
            if (myProfileDtlVo.getStatus().equals("9")) {
                DialogUtils.commonDialog(this, R.string.warm_tips, R.string.certification_failed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.go2Certification("update");
                    }
                });
            } else if (myProfileDtlVo.getStatus().equals("2") || myProfileDtlVo.getStatus().equals("1")) {
                tv_personal_certification.setText("已实名认证");
                // The label stops taking clicks once certified or pending, so navi's certification
                // case can no longer be reached from it.
                tv_personal_certification.setClickable(false);
                tv_personal_certification.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_color));
            } else if (myProfileDtlVo.getStatus().equals("3")) {
                tv_personal_certification.setText("实名认证中");
                tv_personal_certification.setClickable(false);
                tv_personal_certification.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_color));
            }
        }

        // Free-deposit status follows the same pattern: "9" offers to resubmit with the profile's
        // identity id, "1" marks the deposit as waived, "3" as pending.
        if (!TextUtils.isEmpty(myProfileDtlVo.getFreeDepositStatus())) {
            if (myProfileDtlVo.getFreeDepositStatus().equals("9")) {
                DialogUtils.commonDialog(this, R.string.warm_tips, R.string.deposit_free_failed, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.go2DepositFree("update", PersonalCenterActivity.this.myProfileDtlVo.getIdentityId());
                    }
                });
            } else if (myProfileDtlVo.getFreeDepositStatus().equals("1")) {
                tv_personal_deposit.setText("免押金");
                tv_personal_deposit.setClickable(false);
                tv_personal_deposit.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_color));
            } else if (myProfileDtlVo.getFreeDepositStatus().equals("3")) {
                tv_personal_deposit.setText("免押认证中");
                tv_personal_deposit.setClickable(false);
                tv_personal_deposit.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_color));
            }
        }

        // Runs after the free-deposit block, so a paid pledge "1" overwrites whatever deposit
        // label that block set; this label is disabled rather than made unclickable.
        if (!TextUtils.isEmpty(myProfileDtlVo.getCashPledgeStatus()) && myProfileDtlVo.getCashPledgeStatus().equals("1")) {
            tv_personal_deposit.setText("已缴纳押金");
            tv_personal_deposit.setEnabled(false);
            tv_personal_deposit.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_color));
        }

        // Picks at most one follow-up prompt. Example: free-deposit "0" and pledge "0" give the
        // deposit prompt; free-deposit "0", pledge "1" and status "4" give the certification
        // prompt; free-deposit "1" with status "2" gives none. Calling equals on the literal lets
        // null statuses fall through. Status "9" with free-deposit "1" shows the failure dialog
        // above and then this certification prompt.
        if ("0".equals(myProfileDtlVo.getFreeDepositStatus()) || "9".equals(myProfileDtlVo.getFreeDepositStatus())) {
            if (!"1".equals(myProfileDtlVo.getCashPledgeStatus()))
                showYajinDialog();
            else if (!"1".equals(myProfileDtlVo.getStatus()) && !"2".equals(myProfileDtlVo.getStatus())) showAuthDialog();
        } else if (!"1".equals(myProfileDtlVo.getStatus()) && !"2".equals(myProfileDtlVo.getStatus())) {
            showAuthDialog();
        }
    }

    private void showYajinDialog() {
        // Confirming opens the capital screen in "deposit" mode.
        DialogUtils.commonDialog(this, R.string.warm_tips, R.string.go_2_yajin, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.go2Capital("deposit");
            }
        });
    }

    private void showAuthDialog() {
        DialogUtils.commonDialog(this, R.string.warm_tips, R.string.go_2_auth, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the stored profile when the button is pressed; only status "0" or "4" lead
                // anywhere, to the first or second certification step, so other statuses make the
                // button do nothing further.
                if ("0".equals(myProfileDtlVo.getStatus())) presenter.go2CertifiOne();
                else if ("4".equals(myProfileDtlVo.getStatus())) presenter.go2Certifitwo();
            }
        });
    }

    @Override
    public void showIdentity(List<IdentityDtlVo> myIdentityDtlVoList) {

    }

    @Override
    public void showDistrict(List<DistrictDtlVo> myDistrictDtlVos) {

    }

    @Override
    public void initView() {
        // Profile and trip are requested only with a non-empty token; their results arrive later
        // through showProfile and showTrip.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            tv_mine_user_name.setText("请登录");
            civ_mine_avatar.setImageResource(R.mipmap.ic_default);
        } else {
            presenter.getProfile(AppToken);
            presenter.getTrip(AppToken);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rereading the token here picks up a login or logout made on another screen while this
        // one was stopped, then refreshes profile and trip.
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            tv_mine_user_name.setText("请登录");
            civ_mine_avatar.setImageResource(R.mipmap.ic_default);
        } else {
            presenter.getProfile(AppToken);
            presenter.getTrip(AppToken);
        }
    }

    @OnClick({R.id.tv_home, R.id.tv_personal_deposit, R.id.tv_personal_certification})
    void navi(TextView tv) {
        switch (tv.getId()) {
            case R.id.tv_home:
                // Home closes this screen instead of opening another.
                finish();
                break;
            case R.id.tv_personal_certification:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else if (myProfileDtlVo != null && !TextUtils.isEmpty(myProfileDtlVo.getStatus())) {
                    if ("0".equals(myProfileDtlVo.getFreeDepositStatus()) || "9".equals(myProfileDtlVo.getFreeDepositStatus())) {
                        if (!"1".equals(myProfileDtlVo.getCashPledgeStatus()))
                            showYajinDialog();
                        else if (!"1".equals(myProfileDtlVo.getStatus()) && !"2".equals(myProfileDtlVo.getStatus())) showAuthDialog();
                    } else if (!"1".equals(myProfileDtlVo.getStatus()) && !"2".equals(myProfileDtlVo.getStatus())) {
                        showAuthDialog();
                    }
                }
                break;
            case R.id.tv_personal_deposit:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else if (myProfileDtlVo != null && !TextUtils.isEmpty(myProfileDtlVo.getCashPledgeStatus()) && !TextUtils.isEmpty(myProfileDtlVo.getStatus())
                        && !TextUtils.isEmpty(myProfileDtlVo.getFreeDepositStatus())) {
                    if (myProfileDtlVo.getCashPledgeStatus().equals("0")
                            || myProfileDtlVo.getFreeDepositStatus().equals("0") || myProfileDtlVo.getFreeDepositStatus().equals("9"))
                        presenter.go2Capital("deposit");
                }
                break;
        }
    }

    @OnClick(R.id.civ_mine_avatar)
    void avatar() {
        // Tapping the avatar does something only when signed out.
        if (TextUtils.isEmpty(AppToken)) presenter.go2Login();
    }

    @OnClick({R.id.tbr_mine_user_rule, R.id.tbr_personal_invite, R.id.tbr_personal_wipe_out,
            R.id.tbr_personal_info, R.id.tbr_personal_orders, R.id.tbr_personal_peccancy, R.id.tbr_personal_mine_capital, R.id.tbr_personal_deposit_free,
            R.id.tbr_mine_beans, R.id.tbr_mine_deposit_refund, R.id.tbr_personal_about, R.id.tbr_personal_statement, R.id.tbr_personal_log_out,
            R.id.tbr_personal_train, R.id.tbr_personal_mine_qrcode, R.id.tbr_personal_scan_qrcode, R.id.tbr_user_register, R.id.tbr_personal_setip})
    void operate(TableRow tbr) {
        // Invite, wipe-out, info, orders, peccancy, capital, deposit-free, beans and refund need a
        // token; the other rows work while signed out, and log-out does nothing without one.
        switch (tbr.getId()) {
            case R.id.tbr_personal_invite:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else presenter.go2Invite();
                break;
            case R.id.tbr_personal_wipe_out:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else presenter.go2WipeOut();
                break;
            case R.id.tbr_personal_info:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else presenter.go2Info();
                break;
            case R.id.tbr_personal_orders:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else presenter.go2Orders();
                break;
            case R.id.tbr_personal_peccancy:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else presenter.go2Peccancy();
                break;
            case R.id.tbr_personal_mine_capital:
                // Opens the same capital screen as the deposit prompt, but in "bean" mode.
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else presenter.go2Capital("bean");
                break;
            case R.id.tbr_personal_deposit_free:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else if (myProfileDtlVo != null) {
                    if (!TextUtils.isEmpty(myProfileDtlVo.getIdentityId())) {
                        // Only identity ids "1" and "2" may apply; any other non-empty id gets a
                        // refusal tip, and an empty id gets a tip to fill in personal info first.
                        if (myProfileDtlVo.getIdentityId().equals("1") || myProfileDtlVo.getIdentityId().equals("2")) {
                            // If any of the three statuses is empty, the tap is silently ignored.
                            if (!TextUtils.isEmpty(myProfileDtlVo.getCashPledgeStatus()) && !TextUtils.isEmpty(myProfileDtlVo.getFreeDepositStatus())
                                    && !TextUtils.isEmpty(myProfileDtlVo.getStatus())) {
                                // Checks run in order: status must be exactly "1", no pledge may
                                // be paid, then free-deposit "0" starts an application with "add"
                                // and "9" resubmits with "update"; "1" and "3" only show why
                                // nothing opens. Example: status "2" stops at the first tip.
                                if (!myProfileDtlVo.getStatus().equals("1")) showTips("请先进行实名认证或等待实名认证通过");
                                else if (myProfileDtlVo.getCashPledgeStatus().equals("1")) showTips("已缴纳押金,不可免押金申请");
                                else if (myProfileDtlVo.getFreeDepositStatus().equals("0")) presenter.go2DepositFree("add", myProfileDtlVo.getIdentityId());
                                else if (myProfileDtlVo.getFreeDepositStatus().equals("1")) showTips("免押金申请已通过,不必再进行申请");
                                else if (myProfileDtlVo.getFreeDepositStatus().equals("3")) showTips("免押金申请认证中,请耐心等待");
                                else if (myProfileDtlVo.getFreeDepositStatus().equals("9")) presenter.go2DepositFree("update", myProfileDtlVo.getIdentityId());
                            }
                        }else showTips("只有教师和学生才能申请免押金认证");
                    } else showTips("请先完善个人信息");
                }
                break;
            case R.id.tbr_mine_beans:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else presenter.go2Bean();
                break;
            case R.id.tbr_mine_deposit_refund:
                if (TextUtils.isEmpty(AppToken)) showLoginTips();
                else if (null == myProfileDtlVo) presenter.getProfile(AppToken);
                else presenter.go2Refund();
                break;
            case R.id.tbr_mine_user_rule:
                // Opens a web page from a title and a relative path, with no login required.
                presenter.go2Web("用户协议", "/html/wx/html/rule/hyfwxy.html");
                break;
            case R.id.tbr_personal_about:
                presenter.go2About();
                break;
            case R.id.tbr_personal_statement:
                presenter.go2Statement();
                break;
            case R.id.tbr_personal_log_out:
                // The stored token is handed to the presenter's logout only when present.
                if (!TextUtils.isEmpty(AppToken)) presenter.logout(AppToken);
                break;
            case R.id.tbr_personal_train:
                presenter.go2Train();
                break;
            case R.id.tbr_personal_mine_qrcode:
                presenter.go2MineQRCode();
                break;
            case R.id.tbr_personal_scan_qrcode:
                presenter.go2ScanQRCode();
                break;
            case R.id.tbr_user_register:
                presenter.go2Register();
                break;
            case R.id.tbr_personal_setip:
                presenter.go2SetIp();
                break;
        }
    }

    @OnClick(R.id.tv_mine_route)
    void route() {
        // Trip status decides the target: "2" or "3" open the control screen, "4" payment for the
        // order, "1" the order details, and "0" and "5" only show tips. An empty or any other
        // status does nothing. Without braces, each else binds to the nearest preceding if in this
        // chain.
        if (TextUtils.isEmpty(AppToken)) showLoginTips();
        else if (null == myRentResultDataVo) showTips("暂无进行中的行程");
        else if (!TextUtils.isEmpty(myRentResultDataVo.getStatus()))
            if ("3".equals(myRentResultDataVo.getStatus()) || "2".equals(myRentResultDataVo.getStatus())) {
                presenter.go2Control();
            } else if ("4".equals(myRentResultDataVo.getStatus()))
                presenter.go2Pay(myRentResultDataVo.getOrderId());
            else if ("1".equals(myRentResultDataVo.getStatus()))
                presenter.go2OrderInfo(myRentResultDataVo.getOrderId());
            else if ("0".equals(myRentResultDataVo.getStatus())) showTips("当前订单已取消");
            else if ("5".equals(myRentResultDataVo.getStatus())) showTips("当前订单已完成");
    }
}
