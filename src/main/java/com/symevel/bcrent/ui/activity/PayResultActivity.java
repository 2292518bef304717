/*
 * Shows the result page after an order is paid, where the user can claim silver beans, comment on
 * the order or go back home. initView reads the App-Token from the "TKRent" preferences and the
 * "orderid" extra, and asks the presenter for the bean amount only when both are non-empty. An
 * amount that arrives through showBeans is kept in myBeans and displayed. The claim button calls
 * payGive only when the token, order id and bean amount are all present. Tips and the login prompt
 * are Snackbars anchored on the root layout, and the presenter is released in onDestroy.
 */
package com.symevel.bcrent.ui.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.PayResultPresenter;
import com.symevel.bcrent.ui.iView.IPayResultView;
import com.symevel.bcrent.utils.LoadingDialog;

/**
 * 支付订单反馈
 */
public class PayResultActivity extends BaseActivity<PayResultPresenter> implements IPayResultView {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.activity_pay_result)
    LinearLayout activity_pay_result;


    @BindView(R.id.tv_balance_pay_beans_amount)
    TextView tv_balance_pay_beans_amount;

    private LoadingDialog mLoading;

    /**
     * Filled in initView from preferences with an empty default, so a missing token and an empty
     * one are handled alike.
     */
    private String AppToken;
    private String orderId;
    /**
     * Stays null until showBeans runs, so the claim button refuses to act before an amount has
     * arrived.
     */
    private String myBeans;

    @OnClick(R.id.iv_back)
    void back() {
        // Back starts IndexActivity explicitly before finishing, so the user lands on the home
        // screen rather than on whatever screen opened this one.
        startActivity(new Intent(this, IndexActivity.class));
        this.finish();
    }

    @OnClick({R.id.tv_balance_pay_beans, R.id.tv_balance_comment, R.id.tv_balance_back_to_home})
    void operate(View view) {
        switch (view.getId()) {
            case R.id.tv_balance_pay_beans:
                // All three values are required; if the bean request never delivered an amount,
                // myBeans is still empty and the claim is refused with a tip.
                if (TextUtils.isEmpty(AppToken) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(myBeans)) {
                    showTips("信息缺失,无法领取");
                    return;
                }
                presenter.payGive(AppToken, orderId, myBeans);
                break;
            case R.id.tv_balance_comment:
                // The token is checked first, so a missing login shows the login action instead of
                // the generic missing-info tip.
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                    return;
                }
                if (TextUtils.isEmpty(orderId)) {
                    showTips("信息缺失");
                    return;
                }
                presenter.go2Comment(orderId);
                break;
            case R.id.tv_balance_back_to_home:
                presenter.go2Home();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initPresenter() {
        presenter = new PayResultPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int strId) {
        Snackbar.make(activity_pay_result, strId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_pay_result, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // LENGTH_INDEFINITE keeps the prompt on screen until it is acted on; its login action
        // hands navigation to the presenter.
        Snackbar.make(activity_pay_result, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showLoading() {
        // A dialog that already exists and is hidden is shown again; only a missing one is made
        // through LoadingDialog.show.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showBeans(String beans) {
        myBeans = beans;
        // The amount is shown with the unit appended, e.g. "5" is displayed as "5银豆".
        tv_balance_pay_beans_amount.setText(myBeans + "银豆");
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.pay_result);
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        orderId = getIntent().getStringExtra("orderid");
        // Each early return skips the bean request, so myBeans stays empty and a later claim tap
        // shows the missing-info tip.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            showTips(R.string.data_lost);
            return;
        }

        presenter.returnSilverBeans(AppToken, orderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
