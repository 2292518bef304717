/*
 * Serves the screen shown after payment. It navigates to login, home or the comment screen and
 * makes two background requests whose failures stay silent. returnSilverBeans passes the returned
 * value to showBeans only when status is 0 and the data is non-empty. payGive shows a success tip
 * only on status 0. Neither request shows or hides loading, and both error consumers only print
 * the stack trace.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.CommentActivity;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IPayResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PayResultPresenter extends BasePresenter<IPayResultView> {

    public PayResultPresenter(Context context, IPayResultView iView) {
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
     * 跳转首页
     */
    public void go2Home() {
        // Starts the home activity with no extras or flags.
        context.startActivity(new Intent(context, IndexActivity.class));
    }

    /**
     * 跳转评论
     */
    public void go2Comment(String orderId) {
        // Passes the order id under extra key "orderid", the same key PayPresenter.go2PayResult
        // uses.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    /**
     * 获取可返回的银豆
     *
     * @param AppToken token
     * @param orderId  订单id
     */
    public void returnSilverBeans(String AppToken, String orderId) {
        // Runs without a loading indicator; every non-success outcome is dropped without telling
        // the user.
        RetrofitClient.getRetrofitInstance().returnSilverBeans(AppToken, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalVo>() {
                    @Override
                    public void accept(@NonNull NormalVo normalVo) throws Exception {
                        // TextUtils.isEmpty rejects both null and empty data, so status 0 with no
                        // data shows nothing. Any other status, 101 included, is ignored.
                        if (normalVo.status == 0 && !TextUtils.isEmpty(normalVo.getData())) {
                            iView.showBeans(normalVo.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 支付赠银豆
     *
     * @param AppToken token
     * @param orderId  订单id
     * @param Shared   金额
     */
    public void payGive(String AppToken, String orderId, String Shared) {
        // The token, order id and amount strings are forwarded unchanged; none of them is checked
        // here.
        RetrofitClient.getRetrofitInstance().payGive(AppToken, orderId, Shared)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        // A nonzero status produces no tip and no login prompt, so a failed claim
                        // looks the same as no response.
                        if (baseVo.status == 0) {
                            iView.showTips("领取成功！");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

}
