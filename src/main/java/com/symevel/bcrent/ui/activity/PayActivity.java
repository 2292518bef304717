/*
 * Shows a rental order's charges and takes payment for it, split between silver beans, gold beans
 * and a WeChat or Alipay charge. initView gets the order in one of two ways: through the
 * presenter, which calls showOrderDtl when an "id" extra is present, or from a serialized
 * ReturnDataVo extra. Both paths compute useGoldBeans, goldNotEnough and realAmount into shared
 * fields. The checkbox listeners then recompute realAmount and the payment channel, and the
 * confirm button opens a popup whose own confirm button calls pay(). pay() builds a parameter map
 * and passes it to one of three presenter payment calls, and Alipay results return from a worker
 * thread through mHandler.
 */
package com.symevel.bcrent.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.cars.returnCar.ReturnDataVo;
import com.symevel.bcrent.model.pay.ali.AliPayDtlVo;
import com.symevel.bcrent.model.rent.dtl.OrderDtlDataVo;
import com.symevel.bcrent.presenter.PayPresenter;
import com.symevel.bcrent.ui.activity.ali.AliPayResultEntryActivity;
import com.symevel.bcrent.ui.activity.ali.PayResult;
import com.symevel.bcrent.ui.iView.IPayView;
import com.symevel.bcrent.utils.LoadingDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements IPayView so the presenter can push order details, loading state, tips and payment
 * requests back into the screen; View.OnClickListener serves the two buttons inside the
 * confirmation popup.
 */
public class PayActivity extends BaseActivity<PayPresenter> implements IPayView, View.OnClickListener {
    @BindView(R.id.activity_pay)
    LinearLayout activity_pay;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.cb_pay_bean)
    CheckBox cb_pay_bean;
    @BindView(R.id.cb_pay_wechat)
    CheckBox cb_pay_wechat;
    @BindView(R.id.cb_pay_alipay)
    CheckBox cb_pay_alipay;

    @BindView(R.id.tv_pay_real_amount)
    TextView tv_pay_real_amount;

    @BindView(R.id.tv_pay_mileage_amount)
    TextView tv_pay_mileage_amount;
    @BindView(R.id.tv_pay_mileage)
    TextView tv_pay_mileage;
    @BindView(R.id.tv_pay_other)
    TextView tv_pay_other;

    @BindView(R.id.tv_pay_time_amount)
    TextView tv_pay_time_amount;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;

    @BindView(R.id.tv_pay_silver_beans)
    TextView tv_pay_silver_beans;
    @BindView(R.id.tv_pay_total_amount)
    TextView tv_pay_total_amount;
    @BindView(R.id.tv_pay_gold_beans)
    TextView tv_pay_gold_beans;
    /**
     * Order data from the "bean" extra; rendered only when no token is missing and no "id" extra
     * was given.
     */
    private ReturnDataVo myReturnDataVo;

    private PopupWindow pPWindow;
    /**
     * Read from the TKRent preferences in initView and again in onRestart, so a token changed
     * while this screen was stopped is used afterwards; passed to every presenter request.
     */
    private String AppToken;
    private LoadingDialog mLoading;
    private String orderId;
    /**
     * Amounts kept as the strings received; useGoldBeans is the gold portion computed from the
     * order and stays null when goldBeans is empty.
     */
    private String goldBeans, usableSilverBeans, useGoldBeans;

    private Map<String, String> param = new HashMap();
    private IWXAPI WeChat_Pay_Api;
    /**
     * Mirrors cb_pay_bean through its listener; starts true, so pay() uses gold beans until the
     * listener reports the box unchecked.
     */
    private boolean beans = true;
    /**
     * Set when the order total exceeds gold plus silver; pay() then charges the remainder through
     * WeChat or Alipay instead of the balance.
     */
    private boolean goldNotEnough = false;//金豆不够
    /**
     * Two decimals, e.g. 20 gives "20.00" and 7.5 gives "7.50"; used both for display and for the
     * realAmount sent to the server.
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Message.what tag linking alipay()'s worker thread to its case in mHandler.
     */
    private final static int SDK_PAY_FLAG = 1;
    /**
     * totalAmount is the order amount; realAmount is what remains after subtracting silver and,
     * when used, gold beans.
     */
    private double realAmount = 0, totalAmount = 0;//实付，总金额
    /**
     * Kept in step by the two channel checkbox listeners.
     */
    private boolean wcPay = true;//true=微信，false=支付宝

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick({R.id.tv_pay_topup, R.id.tv_pay_confirm})
    void operate(View v) {
        switch (v.getId()) {
            // The order id and type are written to preferences before the popup opens, so they are
            // stored before any payment call starts.
            case R.id.tv_pay_confirm:
                saveOrderId();
                saveType();
                showPopPWindow(activity_pay);
                break;
            case R.id.tv_pay_topup:
                presenter.go2Topup();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initPresenter() {
        presenter = new PayPresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_pay, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_pay, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // An indefinite Snackbar stays until dismissed; its action hands off to the presenter's
        // login navigation.
        Snackbar.make(activity_pay, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE).setAction(R
                .string
                .login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.go2Login();
            }
        }).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
    }

    @Override
    public void showLoading() {
        // An existing but hidden dialog is shown again; a new one is created only when none exists.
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
        // Needs WeChat_Pay_Api, which initView creates; the request itself comes from the
        // presenter.
        WeChat_Pay_Api.sendReq(request);
    }

    @Override
    public void showOrderDtl(OrderDtlDataVo orderDtlDataVo) {
        // Replaces any id taken from the intent with the id in the loaded details.
        orderId = orderDtlDataVo.getId();
        tv_pay_mileage_amount.setText(orderDtlDataVo.getMileageAmount() + " 元");
        tv_pay_mileage.setText("行驶里程 " + orderDtlDataVo.getMileage() + " 公里");
        tv_pay_other.setText(orderDtlDataVo.getOtherAmount() + " 元");

        tv_pay_time_amount.setText(orderDtlDataVo.getTimeAmount() + " 元");
        tv_pay_time.setText(orderDtlDataVo.getTotalTime());

        usableSilverBeans = orderDtlDataVo.getUsableSilverBeans();
        tv_pay_silver_beans.setText(usableSilverBeans + " 元");
        tv_pay_total_amount.setText(orderDtlDataVo.getOrderAmount());
        goldBeans = orderDtlDataVo.getUserGoldBeans();
        tv_pay_gold_beans.setText("(余额: " + goldBeans + " 元)");

        // Gold covers what silver does not, capped by the balance: with total 50, silver 10 and
        // gold 30, 50 > 40 so all 30 gold is used and realAmount is 50-10-30 = 10; with total 30,
        // gold used is "20.00" and realAmount is 0.
        if (!TextUtils.isEmpty(orderDtlDataVo.getOrderAmount())) {
            realAmount = totalAmount = Double.parseDouble(orderDtlDataVo.getOrderAmount());
            if (!TextUtils.isEmpty(goldBeans)) {
                double silver = 0;
                if (!TextUtils.isEmpty(usableSilverBeans)) {
                    silver = Double.parseDouble(usableSilverBeans);
                }
                if (totalAmount > Double.parseDouble(goldBeans) + silver) {
                    goldNotEnough = true;
                    useGoldBeans = goldBeans;
                } else {
                    useGoldBeans = df.format(totalAmount - silver);
                }
            }

            if (!TextUtils.isEmpty(usableSilverBeans))
                realAmount = realAmount - Double.parseDouble(usableSilverBeans);

            if (!TextUtils.isEmpty(useGoldBeans))
                realAmount = realAmount - Double.parseDouble(useGoldBeans);

        }

        // Replaces the balance-only text set above with the gold portion followed by the balance.
        tv_pay_gold_beans.setText(useGoldBeans + " (余额: " + goldBeans + " 元)");

        tv_pay_real_amount.setText(df.format(realAmount));

    }

    @Override
    public void payResult() {
        presenter.go2PayResult(orderId);
    }

    @Override
    public void alipay(final AliPayDtlVo aliPayDtlVo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and returns
        // its result string to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(aliPayDtlVo.getParam(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread, so handleMessage runs there and may start activities.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Intent intent = new Intent(PayActivity.this, AliPayResultEntryActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("ordertype", "rent");
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("result", "支付成功");
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        intent.putExtra("result", "支付结果确认中");
                        startActivity(intent);
                    } else {
                        intent.putExtra("result", "支付失败");
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        tv_title.setText(R.string.pay_center);
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");

        WeChat_Pay_Api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        WeChat_Pay_Api.registerApp("YOUR_WECHAT_APP_ID");
        orderId = getIntent().getStringExtra("id");
        myReturnDataVo = (ReturnDataVo) getIntent().getSerializableExtra("bean");
        // Branch order matters: without a token only the login tip shows; an "id" extra wins over
        // the "bean" extra and loads details asynchronously, while the bean is rendered at once
        // with the same arithmetic as showOrderDtl.
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else if (!TextUtils.isEmpty(orderId)) {
            presenter.orderDtl(AppToken, orderId);
        } else if (myReturnDataVo != null) {
            orderId = myReturnDataVo.getId();
            tv_pay_mileage_amount.setText(myReturnDataVo.getMileageAmount() + " 元");
            tv_pay_mileage.setText("行驶里程 " + myReturnDataVo.getMileage() + " 公里");
            tv_pay_other.setText(myReturnDataVo.getOtherAmount() + " 元");

            tv_pay_time_amount.setText(myReturnDataVo.getTimeAmount() + " 元");
            tv_pay_time.setText(myReturnDataVo.getTotalTime());

            usableSilverBeans = myReturnDataVo.getUsableSilverBeans();
            tv_pay_silver_beans.setText(usableSilverBeans + " 元");
            tv_pay_total_amount.setText(myReturnDataVo.getOrderAmount());
            goldBeans = myReturnDataVo.getUserGoldBeans();

            if (!TextUtils.isEmpty(myReturnDataVo.getOrderAmount())) {
                realAmount = totalAmount = Double.parseDouble(myReturnDataVo.getOrderAmount());
                if (!TextUtils.isEmpty(goldBeans)) {
                    double silver = 0;
                    if (!TextUtils.isEmpty(usableSilverBeans)) {
                        silver = Double.parseDouble(usableSilverBeans);
                    }
                    if (totalAmount > Double.parseDouble(goldBeans) + silver) {
                        goldNotEnough = true;
                        useGoldBeans = goldBeans;
                    } else {
                        useGoldBeans = df.format(totalAmount - silver);
                    }
                }

                if (!TextUtils.isEmpty(usableSilverBeans))
                    realAmount = realAmount - Double.parseDouble(usableSilverBeans);

                if (!TextUtils.isEmpty(useGoldBeans))
                    realAmount = realAmount - Double.parseDouble(useGoldBeans);
            }

            tv_pay_gold_beans.setText(useGoldBeans + " (余额: " + goldBeans + " 元)");

            tv_pay_real_amount.setText(df.format(realAmount));
        }
        // Built in every branch, so the confirm button always has a popup to show.
        initPopWindow();

        cb_pay_bean.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                beans = isChecked;
                // Starts again from totalAmount each time instead of adjusting the current value,
                // so repeated toggling cannot drift: in the example above, unchecked gives 50-10 =
                // 40 and checked gives 40-30 = 10.
                realAmount = totalAmount;
                if (!TextUtils.isEmpty(usableSilverBeans))
                    realAmount = realAmount - Double.parseDouble(usableSilverBeans);

                if (beans) {
                    if (!TextUtils.isEmpty(useGoldBeans))
                        realAmount = realAmount - Double.parseDouble(useGoldBeans);
                }
                tv_pay_real_amount.setText(df.format(realAmount));
            }
        });

        cb_pay_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The two listeners keep the boxes mutually exclusive; the setChecked here fires
                // the other listener, which sets this box to the state it already has, so the
                // chain stops after one step and wcPay ends true only when WeChat is checked.
                cb_pay_alipay.setChecked(!isChecked);
                wcPay = isChecked;
            }
        });

        cb_pay_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_pay_wechat.setChecked(!isChecked);
                wcPay = !isChecked;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its hold on this view once the activity is gone.
        presenter.release();
    }

    private void initPopWindow() {
        //加载弹出框的布局
        View popView = View.inflate(this, R.layout.dialog_pay_confirm, null);
        pPWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        pPWindow.setTouchable(true);
        pPWindow.setFocusable(true);
        //设置点击弹窗外隐藏自身
        pPWindow.setOutsideTouchable(true);

        pPWindow.update();
        //监听事件
        pPWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        if (popView != null) {
            popView.findViewById(R.id.tv_dialog_pay_confirm_cancel).setOnClickListener(this);
            popView.findViewById(R.id.tv_dialog_pay_confirm_confirm).setOnClickListener(this);
        }
    }

    // 设置显示PopupWindow
    private void showPopPWindow(View view) {

        // Dims the activity window to alpha 0.4 while the popup shows; the dismiss listener resets
        // it to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        pPWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_pay_confirm_cancel:
                pPWindow.dismiss();
                break;
            case R.id.tv_dialog_pay_confirm_confirm:
                // pay() runs before dismiss, so the request is started before the dimming is
                // cleared.
                pay();
                pPWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Picks one of three presenter calls: balance pay (payType "1") only when gold beans are used
     * and cover the rest; otherwise WeChat ("2", with wxPayType "1") or Alipay ("3") for
     * realAmount, adding goldBeans only when beans are used.
     */
    private void pay() {
        // payType: 余额“1”,微信“2”,支付宝“3”
        param.clear();
        param.put("orderId", orderId);
        param.put("orderType", "ZC");
        // Always sent, even when usableSilverBeans is null.
        param.put("silverBeans", usableSilverBeans);

        if (beans) {//使用金豆
            if (goldNotEnough) {//金豆不够
                if (wcPay) {//微信
                    param.put("goldBeans", useGoldBeans);
                    param.put("realAmount", df.format(realAmount));
                    param.put("payType", "2");
                    param.put("wxPayType", "1");//APP微信
                    presenter.wechatPayType(AppToken, param);
                } else {//支付宝
                    param.put("goldBeans", useGoldBeans);
                    param.put("payType", "3");
                    param.put("realAmount", df.format(realAmount));
                    presenter.aliPayType(AppToken, param);
                }
            } else {//金豆够
                param.put("payType", "1");
                param.put("goldBeans", useGoldBeans);
                presenter.balancePay(AppToken, param);
            }
        } else {//不使用金豆
            if (wcPay) {//微信
                param.put("realAmount", df.format(realAmount));
                param.put("payType", "2");
                param.put("wxPayType", "1");//APP微信
                presenter.wechatPayType(AppToken, param);
            } else {//支付宝
                param.put("payType", "3");
                param.put("realAmount", df.format(realAmount));
                presenter.aliPayType(AppToken, param);
            }
        }
    }

    private void saveType() {
        // commit() writes synchronously and returns false on failure.
        getSharedPreferences("TKRent", MODE_PRIVATE).edit().putString("ordertype", "rent")
                .commit();
    }

    /**
     * Same synchronous commit as saveType, under the key "orderid"; the value is whatever orderId
     * holds when confirm is pressed.
     */
    private void saveOrderId() {
        getSharedPreferences("TKRent", MODE_PRIVATE).edit().putString("orderid", orderId)
                .commit();
    }

    @Override
    protected void onRestart() {
        // Only the token is refreshed here; the order figures are not reloaded.
        super.onRestart();
        AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
    }
}
