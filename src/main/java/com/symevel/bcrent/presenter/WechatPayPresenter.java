/*
 * Makes two token-based calls for an order: returnSilverBeans fetches a bean value, and payGive
 * sends an order id with a bean value. Both calls run on the IO scheduler and report on the main
 * thread without a loading indicator. Both stay silent on failure and only print the stack trace.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.iView.IWXPayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WechatPayPresenter extends BasePresenter<IWXPayView>{
    public WechatPayPresenter(Context context, IWXPayView iView) {
        super(context, iView);
    }

    @Override
    public void release() {

    }

    /**
     * The view is told only when the status is 0 and the data string is non-empty. Any other
     * reply, for example status 0 with empty data, is dropped without a tip.
     */
    public void returnSilverBeans(String AppToken, String orderId) {
        RetrofitClient.getRetrofitInstance()
                .returnSilverBeans(AppToken, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull NormalVo normalVo) throws Exception {
                        if (normalVo.status == 0 && !TextUtils.isEmpty(normalVo.getData())) {
                            iView.showBeans(normalVo.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Errors are printed but not shown, so the view gets no feedback when the
                        // request fails.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The beans argument goes to the server as given. Only status 0 produces a message, and every
     * other status is ignored.
     */
    public void payGive(String AppToken, String orderId, String beans) {
        RetrofitClient.getRetrofitInstance()
                .payGive(AppToken, orderId, beans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                        if (baseVo.status == 0) {
                            iView.showTips("领取成功！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
