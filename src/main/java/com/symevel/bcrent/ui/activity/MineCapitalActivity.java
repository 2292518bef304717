/*
 * Drives a top-up screen where the user either buys gold beans in fixed amounts or pays a deposit,
 * then pays through WeChat Pay or Alipay. Tab and option clicks set the shared fields beans,
 * orderType, goldBeans, orderId and amount. The pay button either asks the presenter to charge for
 * beans or calls pay() directly. Bean orders are paid once showResult supplies an order id and
 * amount, while deposit orders reuse the id and amount stored by showDeposit. Alipay runs on a
 * worker thread and reports back through mHandler, which opens the result screen.
 */
package com.symevel.bcrent.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.pay.ali.AliPayDtlVo;
import com.symevel.bcrent.model.topup.beans.BeansDtlVo;
import com.symevel.bcrent.model.topup.deposit.DepositDataVo;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.presenter.MineCapitalPresenter;
import com.symevel.bcrent.ui.activity.ali.AliPayResultEntryActivity;
import com.symevel.bcrent.ui.activity.ali.PayResult;
import com.symevel.bcrent.ui.iView.IMineCapitalView;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class MineCapitalActivity extends BaseActivity<MineCapitalPresenter> implements IMineCapitalView {
    @BindView(R.id.tv_mine_capital_deposit)
    TextView tv_mine_capital_deposit;
    @BindView(R.id.tv_mine_capital_gold)
    TextView tv_mine_capital_gold;
    @BindView(R.id.tv_mine_capital_silver)
    TextView tv_mine_capital_silver;
    @BindView(R.id.tv_capital_gold_bean)
    TextView tv_capital_gold_bean;
    @BindView(R.id.tv_capital_deposit)
    TextView tv_capital_deposit;
    @BindView(R.id.ll_capital_bean)
    LinearLayout ll_capital_bean;
    @BindView(R.id.ll_capital_deposit)
    LinearLayout ll_capital_deposit;
    @BindView(R.id.tv_capital_bean_50)
    TextView tv_capital_bean_50;
    @BindView(R.id.tv_capital_bean_100)
    TextView tv_capital_bean_100;
    @BindView(R.id.tv_capital_bean_200)
    TextView tv_capital_bean_200;
    @BindView(R.id.tv_capital_bean_300)
    TextView tv_capital_bean_300;
    @BindView(R.id.tv_capital_bean_500)
    TextView tv_capital_bean_500;
    @BindView(R.id.tv_capital_bean_1000)
    TextView tv_capital_bean_1000;
    @BindView(R.id.tv_capital_deposit_amount)
    TextView tv_capital_deposit_amount;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Selected bean amount sent to presenter.charge. It starts at 50 to match the first option,
     * and every bean option or tab click overwrites it.
     */
    private double goldBeans = 50;
    /**
     * True while the bean tab is active; the pay button then charges for beans instead of paying
     * the stored deposit order.
     */
    private boolean beans = true;
    private String title;
    private String orderId;
    private String amount;
    /**
     * Sent as orderType in pay(): "CZ" whenever the bean tab is chosen, "YJ" whenever the deposit
     * tab is chosen, here or in initView.
     */
    private String orderType = "CZ";
    private String AppToken;
    /**
     * Request parameters reused across payments; pay() clears them first so keys from an earlier
     * attempt, such as wxPayType after a WeChat attempt, never leak into an Alipay request.
     */
    private Map<String, String> param = new HashMap<>();
    private IWXAPI WeChat_Pay_Api;
    /**
     * Mirrors the two payment checkboxes: true selects WeChat Pay, false Alipay.
     */
    private boolean wcPay = false;
    private LoadingDialog mLoading;
    /**
     * Tags messages from the Alipay worker thread so mHandler can recognise the payment result.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.activity_mine_capital)
    LinearLayout activity_mine_capital;
    @BindView(R.id.tv_capital_amount)
    TextView tv_capital_amount;
    @BindView(R.id.cb_capital_wcpay)
    CheckBox cb_capital_wcpay;
    @BindView(R.id.cb_capital_alipay)
    CheckBox cb_capital_alipay;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw String that PayTask.pay returned in alipay().
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Intent intent = new Intent(MineCapitalActivity.this, AliPayResultEntryActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("ordertype", "topup");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("result", "支付成功");
                        MineCapitalActivity.this.startActivity(intent);
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            intent.putExtra("result", "支付结果确认中");
                            MineCapitalActivity.this.startActivity(intent);
                        } else {
                            // 其他值判断为支付失败
                            intent.putExtra("result", "支付失败");
                            MineCapitalActivity.this.startActivity(intent);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.tv_capital_bean_50, R.id.tv_capital_bean_100, R.id.tv_capital_bean_200, R.id.tv_capital_bean_300, R.id.tv_capital_bean_500, R.id.tv_capital_bean_1000, R.id.tv_capital_gold_bean, R.id.tv_capital_deposit, R.id.tv_capital_pay})
    void operate(TextView tv) {
        switch (tv.getId()) {
            case R.id.tv_capital_gold_bean:
                beans = true;
                orderType = "CZ";
                initTab(tv_capital_gold_bean);
                ll_capital_bean.setVisibility(View.VISIBLE);
                ll_capital_deposit.setVisibility(View.GONE);
                // Switching back to the bean tab always resets the selection to 50, so the
                // highlighted button, goldBeans and the amount label stay in step.
                goldBeans = 50;
                initOption(tv_capital_bean_50);
                tv_capital_amount.setText("¥ " + "50");
                break;
            case R.id.tv_capital_deposit:
                beans = false;
                orderType = "YJ";
                initTab(tv_capital_deposit);
                ll_capital_bean.setVisibility(View.GONE);
                ll_capital_deposit.setVisibility(View.VISIBLE);
                // The deposit amount is fetched from the server each time this tab is chosen;
                // without a token the login prompt is shown and no request is made.
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                } else {
                    presenter.cashPledge(AppToken);
                }
                break;
            case R.id.tv_capital_pay:
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                } else if (beans) {
                    presenter.charge(AppToken, goldBeans);
                } else {
                    pay();
                }
                break;
            case R.id.tv_capital_bean_50:
                goldBeans = 50;
                initOption(tv_capital_bean_50);
                tv_capital_amount.setText("¥ " + "50");
                break;
            case R.id.tv_capital_bean_100:
                goldBeans = 100;
                initOption(tv_capital_bean_100);
                tv_capital_amount.setText("¥ " + "100");
                break;
            case R.id.tv_capital_bean_200:
                goldBeans = 200;
                initOption(tv_capital_bean_200);
                tv_capital_amount.setText("¥ " + "200");
                break;
            case R.id.tv_capital_bean_300:
                goldBeans = 300;
                initOption(tv_capital_bean_300);
                tv_capital_amount.setText("¥ " + "300");
                break;
            case R.id.tv_capital_bean_500:
                goldBeans = 500;
                initOption(tv_capital_bean_500);
                tv_capital_amount.setText("¥ " + "500");
                break;
            case R.id.tv_capital_bean_1000:
                goldBeans = 1000;
                initOption(tv_capital_bean_1000);
                tv_capital_amount.setText("¥ " + "1000");
                break;
        }
    }

    /**
     * Persists the order id and type, then builds the payment request from orderId, orderType and
     * amount. It sends it to the presenter for WeChat Pay (payType "2", wxPayType "1") or Alipay
     * (payType "3"), according to wcPay.
     */
    private void pay() {
        saveOrderId();
        saveType();
        param.clear();
        param.put("orderId", orderId);
        param.put("orderType", orderType);
        param.put("realAmount", amount);
        if (wcPay) {
            param.put("payType", "2");
            param.put("wxPayType", "1");
            presenter.wechatPayType(AppToken, param);
        } else {
            param.put("payType", "3");
            presenter.aliPayType(AppToken, param);
        }
    }

    /**
     * Resets all six amount buttons to the plain style before highlighting tv. The reset must come
     * first because tv is one of the six and would otherwise be overwritten.
     */
    private void initOption(TextView tv) {
        tv_capital_bean_50.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        tv_capital_bean_50.setBackgroundResource(R.drawable.edt_common_style);
        tv_capital_bean_100.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        tv_capital_bean_100.setBackgroundResource(R.drawable.edt_common_style);
        tv_capital_bean_200.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        tv_capital_bean_200.setBackgroundResource(R.drawable.edt_common_style);
        tv_capital_bean_300.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        tv_capital_bean_300.setBackgroundResource(R.drawable.edt_common_style);
        tv_capital_bean_500.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        tv_capital_bean_500.setBackgroundResource(R.drawable.edt_common_style);
        tv_capital_bean_1000.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        tv_capital_bean_1000.setBackgroundResource(R.drawable.edt_common_style);
        tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv.setBackgroundResource(R.drawable.bg_main_corners);
    }

    /**
     * Same reset-then-highlight pattern as initOption, applied to the two tab buttons.
     */
    private void initTab(TextView tv) {
        tv_capital_gold_bean.setBackgroundResource(R.drawable.edt_common_style);
        tv_capital_gold_bean.setTextColor(ContextCompat.getColor(this, R.color.black_text));
        tv_capital_deposit.setBackgroundResource(R.drawable.edt_common_style);
        tv_capital_deposit.setTextColor(ContextCompat.getColor(this, R.color.black_text));

        tv.setBackgroundResource(R.drawable.bg_main_corners);
        tv.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * commit() writes synchronously and returns false if the write fails.
     */
    private void saveOrderId() {
        // Writes into the same "TKRent" preferences file that initView reads App-Token from. It is
        // called before every payment request in pay(), so the stored value is the id of the order
        // being paid.
        getSharedPreferences("TKRent", Context.MODE_PRIVATE)
                .edit()
                .putString("orderid", orderId)
                .commit();
    }

    /**
     * Always stores the fixed type "topup", matching the "ordertype" extra that mHandler passes to
     * the result screen.
     */
    private void saveType() {
        getSharedPreferences("TKRent", Context.MODE_PRIVATE)
                .edit()
                .putString("ordertype", "topup")
                .commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_capital;
    }

    @Override
    protected void initPresenter() {
        // Created and initialised here, before presenter is used by click handlers, initView or
        // the lifecycle methods below.
        presenter = new MineCapitalPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_mine_capital, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_mine_capital, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // Stays on screen until dismissed or its login action is tapped, which hands navigation to
        // the presenter.
        Snackbar.make(activity_mine_capital, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2Login();
                    }
                }).setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showLoading() {
        // Reuses an existing hidden dialog. A new one is created only when none exists.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        // Guarding on isShowing keeps dismiss from being called on a dialog that is already
        // hidden; the dialog object is kept so showLoading can show it again.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showResult(BeansDtlVo beansDtlVo) {
        // Stores the new bean order before calling pay(), because pay() reads orderId and amount
        // from these fields.
        orderId = beansDtlVo.getOrderId();
        amount = beansDtlVo.getOrderAmount();
        pay();
    }

    @Override
    public void showProfile(ProfileDtlVo profileDtlVo) {
        tv_mine_capital_deposit.setText(profileDtlVo.getCashPledge() + "元");
        tv_mine_capital_gold.setText(profileDtlVo.getGoldBeans());
        tv_mine_capital_silver.setText(profileDtlVo.getSilverBeans());
    }

    @Override
    public void showDeposit(DepositDataVo depositDataVo) {
        // Keeps the deposit order in the shared fields so a later pay-button press in the deposit
        // tab can pay it through pay() without another request.
        amount = depositDataVo.getOrderAmount();
        orderId = depositDataVo.getOrderId();
        tv_capital_deposit_amount.setText(amount + "元");
        tv_capital_amount.setText("¥ " + amount);
    }

    @Override
    public void sendReq(PayReq request) {
        // Needs WeChat_Pay_Api, which initView creates and registers before any payment can start.
        WeChat_Pay_Api.sendReq(request);
    }

    @Override
    public void alipay(final AliPayDtlVo aliPayDtlVo) {

        // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread; the
        // result string is passed to mHandler rather than touching views here.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MineCapitalActivity.this);
                String result = alipay.pay(aliPayDtlVo.getParam(), true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // A new thread is started for each payment, and nothing keeps a reference to it.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.top_up);
        // An empty string is the default when no token is stored; every later check uses
        // TextUtils.isEmpty, which treats it as logged out.
        AppToken = getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");
        title = getIntent().getStringExtra("title");
        // The API object is created and registered once per activity instance; sendReq relies on
        // it.
        WeChat_Pay_Api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        WeChat_Pay_Api.registerApp("WECHAT_APP_ID");
        if (TextUtils.isEmpty(title)) {
            showTips(R.string.data_lost);
        } else {
            // "bean" keeps the default field values (beans true, orderType "CZ"), so only the
            // views change. "deposit" switches the fields and fetches the deposit amount; any
            // other non-empty title leaves the defaults untouched.
            if (title.equals("bean")) {
                initTab(tv_capital_gold_bean);
                ll_capital_bean.setVisibility(View.VISIBLE);
                ll_capital_deposit.setVisibility(View.GONE);
            } else if (title.equals("deposit")) {
                initTab(tv_capital_deposit);
                ll_capital_bean.setVisibility(View.GONE);
                ll_capital_deposit.setVisibility(View.VISIBLE);
                beans = false;
                orderType = "YJ";
                if (TextUtils.isEmpty(AppToken)) {
                    showLoginTips();
                } else {
                    presenter.cashPledge(AppToken);
                }
            }
        }
        // The profile balances are loaded independently of the title, so they appear even when the
        // title extra is missing.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            presenter.getProfile(AppToken);
        }
        cb_capital_wcpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the two boxes mutually exclusive. The reciprocal setChecked calls stop
                // after one round because CompoundButton only calls the listener when the checked
                // state actually changes.
                cb_capital_alipay.setChecked(!isChecked);
                wcPay = isChecked;
            }
        });
        cb_capital_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_capital_wcpay.setChecked(!isChecked);
                // Unchecking Alipay sets wcPay true, so wcPay follows the WeChat box from either
                // listener.
                wcPay = !isChecked;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter free whatever it holds once the activity is gone, after the base
        // class has finished its own teardown.
        presenter.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the token again on return, so a token saved while this activity was stopped is
        // used to reload the profile balances.
        AppToken = getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            presenter.getProfile(AppToken);
        }
    }
}
