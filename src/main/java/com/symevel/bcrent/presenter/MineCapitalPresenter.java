/*
 * Backs the screen for the user's funds: topping up beans, reading the profile and the deposit,
 * and starting a payment through WeChat or Alipay. Each request runs on the io scheduler, reports
 * on the main thread and is added to one CompositeDisposable, which release clears so pending
 * callbacks stop reaching the view. Server replies follow one rule: status 0 delivers the data to
 * the IMineCapitalView, 101 asks the view to prompt a new login, and any other status becomes an
 * ApiException message. A thrown error becomes its HTTP message instead. For WeChat the server's
 * order details are copied into a PayReq that the view sends; for Alipay the data goes to the view
 * unchanged.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.symevel.bcrent.model.pay.ali.AliPayVo;
import com.symevel.bcrent.model.pay.wechat.WeChatPayDtlVo;
import com.symevel.bcrent.model.pay.wechat.WeChatPayVo;
import com.symevel.bcrent.model.topup.beans.BeansVo;
import com.symevel.bcrent.model.topup.deposit.DepositVo;
import com.symevel.bcrent.model.user.profile.ProfileVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IMineCapitalView;
import com.symevel.bcrent.wxapi.WXPayEntryActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MineCapitalPresenter extends BasePresenter<IMineCapitalView> {
    /**
     * The requests still running, disposed when the screen is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MineCapitalPresenter(Context context, IMineCapitalView iView) {
        super(context, iView);
    }

    @Override
    public void release() {
        // clear disposes every held subscription but, unlike dispose, leaves the composite open.
        // Requests started after release are therefore still added and still run.
        disposables.clear();
    }

    /**
     * 跳转登录
     */
    public void go2Login() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 支付结果
     */
    public void go2PayResult() {
        // Opens the payment result screen directly. It does not depend on any of the requests
        // below.
        context.startActivity(new Intent(context, WXPayEntryActivity.class));
    }

    /**
     * 充值金豆
     *
     * @param AppToken
     * @param Beans
     */
    public void charge(String AppToken, double Beans) {
        // The loading indicator is shown before the request is made and hidden in both consumers.
        // Every path that ends the request therefore clears it.
        iView.showLoading();
        disposables.add(RetrofitClient
                .getRetrofitInstance()
                .charge(AppToken, Beans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BeansVo>() {
                    @Override
                    public void accept(@NonNull BeansVo beans) throws Exception {
                        iView.hideLoading();
                        if (beans.status == 0) {
                            // On status 0 the top-up data is shown as received; no amount is
                            // checked or recomputed here.
                            iView.showResult(beans.getData());
                        } else if (beans.status == 101) {
                            //Token超时
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(beans.status, beans.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                }));
    }

    /**
     * 获取用户信息
     *
     * @param AppToken
     */
    public void getProfile(String AppToken) {
        // Unlike the other requests in this class, this one never shows or hides the loading
        // indicator. Its error path only logs the trace and shows a tip.
        disposables.add(RetrofitClient
                .getRetrofitInstance()
                .getProfile(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfileVo>() {
                    @Override
                    public void accept(@NonNull ProfileVo profile) throws Exception {
                        if (profile.status == 0) {
                            // The profile is passed to the view whole, and the view picks the
                            // fields it displays.
                            iView.showProfile(profile.getData());
                        } else if (profile.status == 101) {
                            //Token超时
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(profile.status, profile.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                }));
    }


    /**
     * 保证金
     *
     * @param AppToken
     */
    public void cashPledge(String AppToken) {
        iView.showLoading();
        disposables.add(RetrofitClient
                .getRetrofitInstance()
                .cashPledge(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DepositVo>() {
                    @Override
                    public void accept(@NonNull DepositVo depositVo) throws Exception {
                        iView.hideLoading();
                        if (depositVo.status == 0) {
                            // The deposit details go to the view only on status 0, and 101 sends
                            // the user toward login as in the other handlers.
                            iView.showDeposit(depositVo.getData());
                        } else if (depositVo.status == 101) {
                            //Token超时
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(depositVo.status, depositVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                }));
    }

    /**
     * 微信支付
     *
     * @param AppToken
     * @param map
     */
    public void wechatPayType(String AppToken, Map<String, String> map) {
        iView.showLoading();
        disposables.add(RetrofitClient
                .getRetrofitInstance()
                .wechatPayType(AppToken, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WeChatPayVo>() {
                    @Override
                    public void accept(@NonNull WeChatPayVo wxPay) throws Exception {
                        iView.hideLoading();
                        if (wxPay.status == 0) {
                            // Status 0 hands the order details to WeChatPay, which builds the
                            // request. Nothing is shown to the user at this step.
                            WeChatPay(wxPay.getData());
                        } else if (wxPay.status == 101) {
                            //Token超时
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(wxPay.status, wxPay.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                }));
    }

    /**
     * Each of the seven fields is copied as received, with no conversion. sign is used as given,
     * not computed here, so it has to match the other values exactly as the server sent them.
     */
    private void WeChatPay(WeChatPayDtlVo wxPay) {
        PayReq request = new PayReq();
        request.appId = wxPay.getAppid();
        request.partnerId = wxPay.getPartnerid();
        request.prepayId = wxPay.getPrepayid();
        request.packageValue = wxPay.getPackageValue();
        request.nonceStr = wxPay.getNoncestr();
        request.timeStamp = wxPay.getTimestamp();
        request.sign = wxPay.getSign();
        // The view performs the actual send, so the payment outcome does not come back through
        // this method.
        iView.sendReq(request);
    }

    /**
     * 支付宝支付
     *
     * @param appToken
     * @param map
     */
    public void aliPayType(String appToken, Map<String, String> map) {
        iView.showLoading();
        disposables.add(RetrofitClient
                .getRetrofitInstance()
                .aliPayType(appToken, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliPayVo>() {
                    @Override
                    public void accept(@NonNull AliPayVo aliPay) throws Exception {
                        iView.hideLoading();
                        if (aliPay.status == 0) {
                            // Alipay's order data goes to the view unchanged, and the view starts
                            // that payment itself.
                            iView.alipay(aliPay.getData());
                        } else if (aliPay.status == 101) {
                            //Token超时
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(aliPay.status, aliPay.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                }));
    }
}
