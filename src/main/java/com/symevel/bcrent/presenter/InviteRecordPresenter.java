/*
 * Presents the invitation record screen. Three methods open other activities from the stored
 * context. inviteRecord fetches the record list over the network and reports the outcome to the
 * IInviteRecordView. The request runs on the io scheduler and its result arrives on the Android
 * main thread, so every view call happens on the UI thread. The subscription is not kept anywhere,
 * and release does nothing.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.invite.RecordVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.EmergencyActivity;
import com.symevel.bcrent.ui.activity.PayActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IInviteRecordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class InviteRecordPresenter extends BasePresenter<IInviteRecordView> {
    public InviteRecordPresenter(Context context, IInviteRecordView iView) {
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
     * 跳转支付
     */
    public void go2Pay() {
        context.startActivity(new Intent(context, PayActivity.class));
    }

    /**
     * 跳转EmergencyActivity
     */
    public void go2Emergency() {
        context.startActivity(new Intent(context, EmergencyActivity.class));
    }

    /**
     * AppToken is sent unchanged alongside the query map. This method never calls showLoading, but
     * both consumers below call hideLoading.
     */
    public void inviteRecord(String AppToken, Map<String, String> map) {
        RetrofitClient
                .getRetrofitInstance()
                .inviteRecord(AppToken, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<RecordVo>() {
                            @Override
                            public void accept(@NonNull RecordVo recordVo) throws Exception {
                                iView.hideLoading();
                                // Status 0 is success. Missing data or a missing or empty list
                                // becomes the no-data tip, so showResult never gets an empty list.
                                if (recordVo.status == 0) {
                                    if (recordVo.getData() != null && recordVo.getData().getList() != null && recordVo.getData().getList().size() > 0) {
                                        iView.showResult(recordVo.getData().getList());
                                    } else {
                                        iView.showTips(R.string.no_data);
                                    }
                                } else if (recordVo.status == 101) {
                                    //Token超时
                                    iView.showLoginTips();
                                } else {
                                    // Any status other than 0 and 101 is turned into a message by
                                    // ApiException, built from the status code and the server's
                                    // error text.
                                    iView.showTips(new ApiException(recordVo.status, recordVo.error).getMessage());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                iView.hideLoading();
                                throwable.printStackTrace();
                                // Errors raised by the request itself are reported through
                                // getHttpMessage rather than getMessage. This covers failures that
                                // never produce a status to check.
                                iView.showTips(new ApiException(throwable).getHttpMessage());
                            }
                        }
                );
    }
}
