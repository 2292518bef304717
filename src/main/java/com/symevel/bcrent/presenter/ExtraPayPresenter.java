/*
 * Starts payment of an extra charge through WeChat Pay or Alipay for an IExtraPayView. Each pay
 * method sends the login token and param map to the server on the io scheduler, then handles the
 * reply on the main thread after hiding the loading indicator. For WeChat, a status-0 reply is
 * copied into the SDK's PayReq and handed to the view's sendReq. For Alipay, the reply data goes
 * straight to the view's alipay method. Status 101 shows the login prompt, and other statuses or
 * errors become tips.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.symevel.bcrent.model.pay.ali.AliPayVo;
import com.symevel.bcrent.model.pay.wechat.WeChatPayDtlVo;
import com.symevel.bcrent.model.pay.wechat.WeChatPayVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IExtraPayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ExtraPayPresenter extends BasePresenter<IExtraPayView> {
    public ExtraPayPresenter(Context context, IExtraPayView iView) {
        super(context, iView);
    }

    /**
     * Empty because the presenter keeps no subscription or other resource that needs freeing.
     */
    @Override
    public void release() {

    }

    /**
     * Opens LoginActivity from the stored context; no new-task flag is added, so that context must
     * be an Activity.
     */
    public void go2Login(){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 微信支付
     */
    public void wechatPayType(String AppToken, Map<String,String> param){
        // The indicator covers only the server request; it is hidden as soon as a reply or error
        // arrives.
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .wechatPayType(AppToken,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatPayVo>() {
                    @Override
                    public void accept(@NonNull WeChatPayVo vo) throws Exception {
                        iView.hideLoading();
                        if (vo.status == 0) {
                            // The payment request is built only on status 0, and the data is read
                            // without a null check, so the server must send it with this status.
                            WeChatPay(vo.getData());
                        } else if (vo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or conversion errors are logged and then shown as a tip built by
                    // ApiException.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * 发起微信支付
     */
    private void WeChatPay(WeChatPayDtlVo weChatPayDtlVo){
        // Each PayReq field is copied one-to-one from the server reply, including sign, so no
        // signing happens on the device.
        PayReq request = new PayReq();
        request.appId = weChatPayDtlVo.getAppid();
        request.partnerId = weChatPayDtlVo.getPartnerid();
        request.prepayId = weChatPayDtlVo.getPrepayid();
        request.packageValue = weChatPayDtlVo.getPackageValue();
        request.nonceStr = weChatPayDtlVo.getNoncestr();
        request.timeStamp = weChatPayDtlVo.getTimestamp();
        request.sign = weChatPayDtlVo.getSign();
        // The request is passed to the view instead of being sent here, so this presenter holds no
        // payment SDK object.
        iView.sendReq(request);
    }

    /**
     * 支付宝支付
     */
    public void aliPayType(String AppToken, Map<String,String> param){
        // Requests the Alipay order data with the same token-and-map call pattern as the WeChat
        // path.
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .aliPayType(AppToken,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliPayVo>() {
                    @Override
                    public void accept(@NonNull AliPayVo vo) throws Exception {
                        iView.hideLoading();
                        if (vo.status == 0) {
                            // The Alipay data is forwarded unchanged; calling the Alipay SDK is
                            // left to the view's alipay method.
                            iView.alipay(vo.getData());
                        } else if (vo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
