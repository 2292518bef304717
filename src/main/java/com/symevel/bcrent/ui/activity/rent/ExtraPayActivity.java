/*
 * Shows one extra-fee order, passed in as a serialized "bean" extra, and lets the user pay it by
 * WeChat or Alipay. initView reads the login token from the "TKRent" preferences, fills in the
 * order number, fees and amounts, and links the two checkboxes so that exactly one payment channel
 * is chosen through wcPay. pay() stores the order id and type in the same preferences, builds the
 * request map and passes it to the presenter for the chosen channel. sendReq and alipay start the
 * WeChat or Alipay payment with the data given to them. The Alipay result comes back on a worker
 * thread, goes through mHandler and opens the result screen.
 */
package com.symevel.bcrent.ui.activity.rent;

import android.annotation.SuppressLint;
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
import com.symevel.bcrent.model.rent.extra.ExtraItemVo;
import com.symevel.bcrent.presenter.ExtraPayPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.activity.ali.AliPayResultEntryActivity;
import com.symevel.bcrent.ui.activity.ali.PayResult;
import com.symevel.bcrent.ui.iView.IExtraPayView;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class ExtraPayActivity extends BaseActivity<ExtraPayPresenter> implements IExtraPayView {
    /**
     * Message code for the Alipay result; mHandler acts only on messages with this what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_extra_pay_no)
    TextView tv_extra_pay_no;
    @BindView(R.id.tv_extra_pay_fix)
    TextView tv_extra_pay_fix;
    @BindView(R.id.tv_extra_pay_sos)
    TextView tv_extra_pay_sos;
    @BindView(R.id.tv_extra_pay_wu)
    TextView tv_extra_pay_wu;
    @BindView(R.id.tv_extra_pay_total_amount)
    TextView tv_extra_pay_total_amount;
    @BindView(R.id.tv_extra_pay_real_amount)
    TextView tv_extra_pay_real_amount;
    @BindView(R.id.cb_extra_wcpay)
    CheckBox cb_extra_wcpay;
    @BindView(R.id.cb_extra_alipay)
    CheckBox cb_extra_alipay;
    @BindView(R.id.activity_extra_pay)
    LinearLayout activity_extra_pay;
    /**
     * Created the first time showLoading runs and reused after that.
     */
    private LoadingDialog mLoading;
    /**
     * Login token read in initView; when it is empty, pay() shows the login prompt instead of
     * paying.
     */
    private String AppToken;
    /**
     * Order being paid, taken from the "bean" extra; it is null when the extra is missing, and
     * then the fields stay blank and pay() shows the data-lost tip.
     */
    private ExtraItemVo myExtraItemVo;
    private IWXAPI WeChat_Pay_Api;
    /**
     * Reused for each payment request and cleared before each fill, so WeChat-only keys such as
     * wxPayType do not stay in the map after switching to Alipay.
     */
    private Map<String, String> param = new HashMap<>();

    /**
     * true selects WeChat and false selects Alipay; the checkbox listeners in initView keep it in
     * step, and it starts on WeChat.
     */
    private boolean wcPay = true;

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_extra_pay_confirm)
    void pay() {
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else if (myExtraItemVo != null) {
            // The order id and the type "extra" are written to shared preferences before the
            // request is sent, so they outlive this screen under the "orderid" and "ordertype"
            // keys.
            saveOrderId();
            saveType();
            param.clear();
            param.put("orderId", myExtraItemVo.getId());
            // orderType is always "EW" on this screen; payType picks the channel, with "2" plus
            // wxPayType "1" for WeChat and "3" for Alipay.
            param.put("orderType", "EW");
            param.put("realAmount", myExtraItemVo.getRealAmount());
            if (wcPay) {
                param.put("payType", "2");
                param.put("wxPayType", "1");
                presenter.wechatPayType(AppToken, param);
            } else {
                param.put("payType", "3");
                presenter.aliPayType(AppToken, param);
            }
        } else {
            showTips(R.string.data_lost);
        }
    }

    private void saveType() {
        // commit() writes synchronously; the "TKRent" file is the same one that holds the
        // App-Token read in initView.
        getSharedPreferences("TKRent", MODE_PRIVATE).edit().putString("ordertype", "extra").commit();
    }

    private void saveOrderId() {
        getSharedPreferences("TKRent", MODE_PRIVATE).edit().putString("orderid", myExtraItemVo.getId()).commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_extra_pay;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed as both context and view; the presenter is released again in
        // onDestroy.
        presenter = new ExtraPayPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_extra_pay, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_extra_pay, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // An indefinite snackbar stays until the user acts, and its action hands over to
        // presenter.go2Login.
        Snackbar.make(activity_extra_pay, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        // There are three cases: a hidden dialog is shown again, a missing dialog is created and
        // shown, and a dialog that is already showing is left alone.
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
    public void sendReq(PayReq request) {
        // Uses the WeChat API created and registered in initView, so initView must have run before
        // this is called.
        WeChat_Pay_Api.sendReq(request);
    }

    @Override
    public void alipay(final AliPayDtlVo aliPayDtlVo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow returns its raw result string; true
                // lets the SDK show its own loading indicator.
                PayTask alipay = new PayTask(ExtraPayActivity.this);
                String result = alipay.pay(aliPayDtlVo.getParam(), true);
                // The raw string is wrapped in an SDK_PAY_FLAG message so that mHandler handles it
                // on the main thread, where activities can be started.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // Pay off the UI thread; the result comes back through mHandler
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.pay_center);
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
        myExtraItemVo = (ExtraItemVo) getIntent().getSerializableExtra("bean");

        // The API is created and registered with the app id before sendReq can forward any PayReq.
        WeChat_Pay_Api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        WeChat_Pay_Api.registerApp("YOUR_WECHAT_APP_ID");

        // Without an order the labels are left as they are in the layout.
        if (myExtraItemVo != null) {
            tv_extra_pay_no.setText(myExtraItemVo.getOrderNO());
            tv_extra_pay_fix.setText(myExtraItemVo.getMaintenanceFee());
            tv_extra_pay_sos.setText(myExtraItemVo.getRescueFee());
            tv_extra_pay_wu.setText(myExtraItemVo.getDelayFee());
            tv_extra_pay_total_amount.setText(myExtraItemVo.getOrderAmount());
            tv_extra_pay_real_amount.setText(myExtraItemVo.getRealAmount());
        }

        // Checking Alipay unchecks WeChat; that fires the WeChat listener with false, which sets
        // Alipay to checked (already true, so no further callback) and wcPay to false. Unchecking
        // one box checks the other in the same way, so one box always stays checked.
        cb_extra_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_extra_wcpay.setChecked(!isChecked);
                wcPay = !isChecked;
            }
        });
        cb_extra_wcpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_extra_alipay.setChecked(!isChecked);
                wcPay = isChecked;
            }
        });


    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult parses the raw SDK string, and only resultStatus decides the
                    // outcome.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 9000 means paid, 8000 means still being confirmed
                    Intent intent = new Intent(ExtraPayActivity.this, AliPayResultEntryActivity.class);
                    if (myExtraItemVo != null) {
                        intent.putExtra("id", myExtraItemVo.getId());
                    }
                    intent.putExtra("ordertype", "extra");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("result", "支付成功");
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        intent.putExtra("result", "支付结果确认中");
                        startActivity(intent);
                    } else {
                        // 该笔订单支付失败。
                        intent.putExtra("result", "支付失败");
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that was set up in initPresenter.
        presenter.release();
    }
}
