/*
 * Drives the training screens: it navigates to login, sign-up and home, and it makes two
 * token-based calls, one signing the user up and one loading the profile for display. Both calls
 * show the loading indicator, run on the IO scheduler and handle the reply on the main thread.
 * There, status 0 is success, status 101 opens the login prompt, and any other status becomes a
 * tip from ApiException.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.user.profile.ProfileVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.HomeActivity;
import com.symevel.bcrent.ui.activity.TrainSignActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.ITrainView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TrainPresenter extends BasePresenter<ITrainView> {
    public TrainPresenter(Context context, ITrainView iView) {
        super(context, iView);
    }

    @Override
    public void release() {

    }

    public void go2Login() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void go2SignUp() {
        context.startActivity(new Intent(context, TrainSignActivity.class));
    }

    public void go2Home() {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * Signs up with only the token; on success the view gets showResult, and no data from the
     * reply is passed along.
     */
    public void trainSign(String AppToken) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .trainSign(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0) {
                            iView.showResult();
                        } else if (baseVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Request failures end here; the indicator is hidden before the tip so it
                        // does not stay up.
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Loads the profile and hands the whole data object to showProfile, keeping no copy in this
     * presenter, unlike SitePresenter's phone field.
     */
    public void getProfile(String AppToken) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .getProfile(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProfileVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ProfileVo profileVo) throws Exception {
                        iView.hideLoading();
                        if (profileVo.status == 0) {
                            // The data object goes to the view without a null check, so the view
                            // receives whatever the reply held.
                            iView.showProfile(profileVo.getData());
                        } else if (profileVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(profileVo.status, profileVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }
}
