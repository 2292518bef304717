/*
 * Lists deposit records and submits refund requests for an IRefundView, and offers a shortcut to
 * the login screen. Both requests run on the RxJava IO scheduler and report back on the Android
 * main thread. Status 0 means success, 101 shows a login prompt, and other codes or call errors
 * become tips built from ApiException.
 */
package com.symevel.bcrent.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.deposit.DepositLogVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IRefundView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Declares no fields. Both request methods call hideLoading in every callback, but neither shows
 * the indicator itself.
 */
public class RefundPresenter extends BasePresenter<IRefundView> {
    public RefundPresenter(Context context, IRefundView iView) {
        super(context, iView);
    }

    /**
     * Left empty because nothing held here needs releasing.
     */
    @Override
    public void release() {

    }

    public void go2Login() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Fetches the deposit log using the token and the caller's query map. On status 0, showLog is
     * called only when the data, its list and at least one item are all present. A null or empty
     * list produces no showLog call and no tip, only hideLoading.
     */
    @SuppressLint("CheckResult")
    public void cashpledge(String AppToken, Map<String, String> param) {
        RetrofitClient.getRetrofitInstance().cashpledge(AppToken, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<DepositLogVo>() {
                            @Override
                            public void accept(@NonNull DepositLogVo depositLogVo) throws Exception {
                                iView.hideLoading();
                                if (depositLogVo.status == 0) {
                                    if (depositLogVo.getData() != null && depositLogVo.getData().getList() != null && depositLogVo.getData().getList().size() > 0)
                                        iView.showLog(depositLogVo.getData().getList());
                                } else if (depositLogVo.status == 101)
                                    iView.showLoginTips();
                                else
                                    iView.showTips(new ApiException(depositLogVo.status, depositLogVo.error).getMessage());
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
     * Requests a refund for the record with the given id. position is not sent to the server; it
     * is only handed to updateView after success. The anonymous Consumer can capture it because it
     * is never reassigned.
     */
    @SuppressLint("CheckResult")
    public void applyRefund(String AppToken, String id, int position) {
        RetrofitClient.getRetrofitInstance().cashRefund(AppToken, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0) {
                            // A fixed success tip comes before updateView, and updateView is never
                            // called on a nonzero status or an error.
                            iView.showTips("提交成功");
                            iView.updateView(position);
                        } else if (baseVo.status == 101)
                            iView.showLoginTips();
                        else
                            iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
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
