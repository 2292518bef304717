/*
 * Backs a payment screen. It loads order detail, pays from the account balance, or fetches payment
 * parameters for one of two external payment routes, and it opens the login, top-up or pay-result
 * screens. Every request is subscribed on the IO scheduler, observed on the main thread and
 * bracketed by showLoading and hideLoading. On the wechatPayType route the returned fields are
 * copied into the SDK's PayReq and passed to the view's sendReq. On the aliPayType route the data
 * goes unchanged to the view's alipay method. The final outcome of either external route is not
 * observed by this class.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.pay.ali.AliPayVo;
import com.symevel.bcrent.model.pay.wechat.WeChatPayDtlVo;
import com.symevel.bcrent.model.pay.wechat.WeChatPayVo;
import com.symevel.bcrent.model.rent.dtl.OrderDtlVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.MineCapitalActivity;
import com.symevel.bcrent.ui.activity.PayResultActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IPayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PayPresenter extends BasePresenter<IPayView> {

    public PayPresenter(Context context, IPayView iView) {
        super(context, iView);
    }

    @Override
    public void release() {
    }

    /**
     * 跳转登录
     */
    public void go2Login() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 跳转支付结果
     */
    public void go2PayResult(String id) {
        // The order id goes under extra key "orderid", the same key PayResultPresenter.go2Comment
        // uses.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("orderid", id);
        context.startActivity(intent);
    }

    /**
     * 跳转充值
     */
    public void go2Topup() {
        Intent intent = new Intent(context, MineCapitalActivity.class);
        // Only this single extra is attached; its value is passed exactly as written.
        intent.putExtra("title", "bean");
        context.startActivity(intent);
    }

    /**
     * 余额支付
     *
     * @param AppToken token
     * @param params   参数
     */
    public void balancePay(String AppToken, Map<String, String> params) {
        // The params map is forwarded unchanged; the presenter does not validate the amount or
        // order fields.
        iView.showLoading();
        RetrofitClient.getRetrofitInstance().balancePay(AppToken, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0) {
                            // Success shows a tip and then calls payResult, in that order; no
                            // other status reaches payResult.
                            iView.showTips("支付成功");
                            iView.payResult();
                        } else if (baseVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param AppToken token
     * @param params   参数
     */
    public void wechatPayType(String AppToken, Map<String, String> params) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance().wechatPayType(AppToken, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatPayVo>() {
                    @Override
                    public void accept(@NonNull WeChatPayVo weChatPayVo) throws Exception {
                        iView.hideLoading();
                        if (weChatPayVo.status == 0) {
                            // Status 0 does not complete the payment here. It only builds the
                            // client-side request, and its outcome arrives outside this presenter.
                            WeChatPay(weChatPayVo.getData());
                        } else if (weChatPayVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(weChatPayVo.status, weChatPayVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Copies seven server-supplied fields one to one into a PayReq. Nothing is computed or
     * re-signed locally, so sign is used exactly as received and must match the other fields as
     * the server produced them.
     */
    private void WeChatPay(WeChatPayDtlVo weChatPayDtlVo) {
        PayReq request = new PayReq();
        request.appId = weChatPayDtlVo.getAppid();
        request.partnerId = weChatPayDtlVo.getPartnerid();
        request.prepayId = weChatPayDtlVo.getPrepayid();
        request.packageValue = weChatPayDtlVo.getPackageValue();
        request.nonceStr =weChatPayDtlVo.getNoncestr();
        request.timeStamp = weChatPayDtlVo.getTimestamp();
        request.sign = weChatPayDtlVo.getSign();
        // Sending is delegated to the view, so this class holds no SDK API handle.
        iView.sendReq(request);
    }

    /**
     * 获取订单详情
     *
     * @param AppToken token
     * @param orderId  订单id
     */
    public void orderDtl(String AppToken, String orderId) {
        iView.showLoading();
        // The order id is passed in as a string and is not checked here.
        RetrofitClient.getRetrofitInstance().orderDtl(AppToken, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderDtlVo>() {
                    @Override
                    public void accept(@NonNull OrderDtlVo orderDtlVo) throws Exception {
                        iView.hideLoading();
                        if (orderDtlVo.status == 0) {
                            iView.showOrderDtl(orderDtlVo.getData());
                        } else {
                            // There is no 101 branch, so an expired login shows a generic
                            // ApiException message instead of the login tips.
                            iView.showTips(new ApiException(orderDtlVo.status, orderDtlVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param AppToken token
     * @param params   参数
     */
    public void aliPayType(String AppToken, Map<String, String> params) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance().aliPayType(AppToken, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliPayVo>() {
                    @Override
                    public void accept(@NonNull AliPayVo aliPayVo) throws Exception {
                        iView.hideLoading();
                        if (aliPayVo.status == 0) {
                            // The payload is handed over unchanged; the view performs the actual
                            // external payment call.
                            iView.alipay(aliPayVo.getData());
                        } else if (aliPayVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(aliPayVo.status, aliPayVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

}
