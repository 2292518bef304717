/*
 * Shows the outcome of a payment whose result text, order id and order type arrive as intent
 * extras, and offers follow-up actions on it. initView runs once, reads those extras plus the
 * stored token, and switches the screen into a success or a failure layout. On success for a
 * "rent" order it asks the presenter for a bean count, which comes back through showBeans and is
 * kept so the beans button can claim it with payGive. The presenter is created in initPresenter
 * and released in onDestroy, and every button goes through it or through plain activity
 * navigation.
 */
package com.symevel.bcrent.ui.activity.ali;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WechatPayPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.activity.CommentActivity;
import com.symevel.bcrent.ui.activity.CustomDialogActivity;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.iView.IWXPayView;
import com.symevel.bcrent.utils.DialogUtils;

public class AliPayResultEntryActivity extends BaseActivity<WechatPayPresenter> implements IWXPayView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_ali_pay_result)
    LinearLayout activity_ali_pay_result;
    @BindView(R.id.iv_pay_succeed)
    ImageView iv_pay_succeed;
    @BindView(R.id.iv_pay_faile)
    ImageView iv_pay_faile;
    @BindView(R.id.tv_pay_result)
    TextView tv_pay_result;
    @BindView(R.id.tv_wc_repay)
    TextView tv_wc_repay;
    @BindView(R.id.ll_wx_pay_succeed)
    LinearLayout ll_wx_pay_succeed;
    @BindView(R.id.tv_wc_comment)
    TextView tv_wc_comment;
    @BindView(R.id.tv_wx_pay_beans_amount)
    TextView tv_wx_pay_beans_amount;

    /**
     * result, orderId and orderType come from intent extras and AppToken from shared preferences,
     * all set in initView; myBeans stays null until showBeans runs.
     */
    private String result, orderId, orderType, myBeans, AppToken;

    @OnClick(R.id.iv_back)
    void back() {
        // Returns to IndexActivity and closes this screen, whereas go2Home leaves this screen on
        // the back stack.
        startActivity(new Intent(this, IndexActivity.class));
        finish();
    }

    @OnClick(R.id.tv_wc_back_to_home)
    void go2Home() {
        startActivity(new Intent(this, IndexActivity.class));
    }

    @OnClick(R.id.tv_wc_comment)
    void comment() {
        // Both values are required even though only the order id is passed on, under the key
        // "orderid" rather than the "id" key it was read from.
        if (TextUtils.isEmpty(AppToken) || TextUtils.isEmpty(orderId)) {
            showTips("数据缺失");
            return;
        }
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("orderid", orderId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_wc_repay)
    void rePay() {
        // Closing this screen returns the user to whichever activity started it; the button is
        // visible only in the failure layout.
        finish();
    }

    @OnClick(R.id.tv_wx_pay_beans)
    void beans() {
        // myBeans is set only by showBeans, which is requested only for successful rent orders
        // that have a token and an id, so for other orders this always shows the tip.
        if (TextUtils.isEmpty(AppToken) || TextUtils.isEmpty(myBeans) || TextUtils.isEmpty(orderId)) {
            showTips("信息缺失,无法领取");
            return;
        }
        presenter.payGive(AppToken, orderId, myBeans);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ali_pay_result_entry;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed both as context and as the view that receives callbacks such as
        // showBeans and showTips.
        presenter = new WechatPayPresenter(this, this);
        presenter.init();
    }

    //支付成功返回银豆数量
    @Override
    public void showBeans(String beans) {
        // Kept so beans() can send back the same amount; the label adds a fixed suffix, so "20" is
        // shown as "20银豆".
        myBeans = beans;
        tv_wx_pay_beans_amount.setText(myBeans+"银豆");
    }

    @Override
    public void showTips(String tips) {
        Snackbar.make(activity_ali_pay_result,tips,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void initView() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.pay_result);
        orderId = getIntent().getStringExtra("id");
        AppToken = getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");
        orderType = getIntent().getStringExtra("ordertype");
        result = getIntent().getStringExtra("result");
        // A null or empty result matches neither branch, so the views stay as the layout inflated
        // them.
        if (!TextUtils.isEmpty(result)) {
            // Success is recognised only by an exact match of this text; any other non-empty text
            // is shown verbatim in red as the failure message.
            if ("支付成功".equals(result)) {
                tv_pay_result.setText("支付成功");
                tv_pay_result.setTextColor(ContextCompat.getColor(this, R.color.orange));
                iv_pay_succeed.setVisibility(View.VISIBLE);
                iv_pay_faile.setVisibility(View.GONE);
                tv_wc_repay.setVisibility(View.GONE);
                //判断后台返回的值判断是不是租车相关,根据不同的类型显示不同的支付结果界面
                if (!TextUtils.isEmpty(orderType) && "rent".equals(orderType)) {
                    tv_wc_comment.setVisibility(View.VISIBLE);
                    ll_wx_pay_succeed.setVisibility(View.VISIBLE);
                    // Without a token or order id the bean request is skipped silently and the
                    // amount label is never filled.
                    if (!TextUtils.isEmpty(AppToken) && !TextUtils.isEmpty(orderId)) {
                        presenter.returnSilverBeans(AppToken, orderId);
                    }
                } else {
                    ll_wx_pay_succeed.setVisibility(View.GONE);
                }
                // Launched on every success whatever the order type, passing "-1" through
                // DialogUtils.
                DialogUtils.intentActivity(this,CustomDialogActivity.class,"-1");
            } else {
                tv_pay_result.setText(result);
                tv_pay_result.setTextColor(ContextCompat.getColor(this, R.color.red));
                iv_pay_succeed.setVisibility(View.GONE);
                tv_wc_repay.setVisibility(View.VISIBLE);
                iv_pay_faile.setVisibility(View.VISIBLE);
                ll_wx_pay_succeed.setVisibility(View.GONE);
                tv_wc_comment.setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.release();
    }
}
