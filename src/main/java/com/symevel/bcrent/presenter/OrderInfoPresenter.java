/*
 * Drives an order-information screen. Each public method either starts another activity from the
 * held context, or sends one request through RetrofitClient and reports the outcome to
 * IOrderInfoView. Requests are subscribed on the RxJava IO scheduler and observed on the Android
 * main thread, so every consumer touches the view on the UI thread. All response handlers except
 * getParkDtl share one pattern: status 0 is success, 101 calls showLoginTips, any other status
 * becomes an ApiException message, and a stream error shows that exception's HTTP message. No
 * subscription is stored, so each call runs to completion on its own.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.model.cars.mh.MHDataVo;
import com.symevel.bcrent.model.cars.rent.RentResultVo;
import com.symevel.bcrent.model.park.dtl.ParkDtlVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.car.ControlActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IOrderInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Holds no state beyond the context and view passed to BasePresenter, so each call starts an
 * independent request and repeated calls do not affect one another.
 */
public class OrderInfoPresenter extends BasePresenter<IOrderInfoView> {

    public OrderInfoPresenter(Context context, IOrderInfoView iView) {
        super(context, iView);
    }

    /**
     * Left empty because no Disposable is kept here; requests already started still deliver to the
     * view after release.
     */
    @Override
    public void release() {
    }

    /**
     * 跳转登录
     */
    public void go2Login() {
        // Starts the login screen from the stored context with no extras and no intent flags.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 跳转控车
     */
    public void go2Control() {
        context.startActivity(new Intent(context, ControlActivity.class));
    }

    /**
     * 取消订单
     *
     * @param AppToken token
     */
    public void rentCancel(String AppToken) {
        // Loading is shown before subscribing and hidden first in both consumers, so exactly one
        // hideLoading follows each showLoading whether the server accepts, rejects or the call
        // fails.
        iView.showLoading();
        // Without observeOn the consumers would run on an IO thread and call the view off the UI
        // thread.
        RetrofitClient.getRetrofitInstance().rentCancel(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        // Example: status 0 closes the page, 101 shows the login tips, and any
                        // other value such as 3 is wrapped with its error text into an
                        // ApiException whose message is shown.
                        if (baseVo.status == 0) {
                            iView.closePage();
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
                        // Errors raised by the stream itself carry no status, so the
                        // Throwable-based ApiException constructor is used and getHttpMessage is
                        // shown instead of getMessage.
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * 用车
     *
     * @param AppToken token
     */
    public void useCar(String AppToken) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance().useCar(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0) {
                            // Same flow as rentCancel except that success calls showSucceed
                            // instead of closing the page.
                            iView.showSucceed();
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
     * 获取停车详情
     */
    public void getParkDtl(String id) {
        iView.showLoading();
        // Takes only the park id and no token, and its handler has no 101 branch.
        RetrofitClient.getRetrofitInstance().getParkDtl(id).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ParkDtlVo>() {
                    @Override
                    public void accept(ParkDtlVo parkDtlVo) throws Exception {
                        iView.hideLoading();
                        if (parkDtlVo.status == 0) {
                            iView.showParkDtl(parkDtlVo.getData());
                        } else {
                            // Any nonzero status, 101 included, ends up here as a generic
                            // ApiException message rather than a login prompt.
                            iView.showTips(new ApiException(parkDtlVo.status, parkDtlVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * 获取行程信息
     *
     * @param AppToken token
     */
    public void getTrip(String AppToken) {
        // No showLoading or hideLoading here, so fetching the trip leaves the loading state
        // untouched even while other calls are running.
        RetrofitClient.getRetrofitInstance().getTrip(AppToken).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RentResultVo>() {
                    @Override
                    public void accept(@NonNull RentResultVo rentResultVo) throws Exception {
                        if (rentResultVo.status == 0) {
                            iView.showTrip(rentResultVo.getData());
                        } else if (rentResultVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(rentResultVo.status, rentResultVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * 控车
     *
     * @param AppToken token
     * @param params   参数
     */
    public void control(String AppToken, Map<String, String> params) {
        iView.showLoading();
        // The params map is forwarded unchanged; the presenter adds no keys and checks none.
        RetrofitClient.getRetrofitInstance().control(AppToken, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalVo>() {
                    @Override
                    public void accept(@NonNull NormalVo normalVo) throws Exception {
                        iView.hideLoading();
                        if (normalVo.status == 0) {
                            // Two levels of result: the outer status says the request was handled,
                            // while errno inside the data payload, parsed into MHDataVo with a new
                            // Gson, says whether the command went through. Example: status 0 with
                            // errno 0 shows the success tip; status 0 with errno 2 shows the
                            // failure tip followed by getError().
                            MHDataVo dataVo = new Gson().fromJson(normalVo.getData(), MHDataVo.class);
                            if (dataVo.getErrno() == 0) {
                                iView.showTips("指令下发成功");
                            } else {
                                iView.showTips("指令下发失败, " + dataVo.getError());
                            }
                        } else if (normalVo.status == 101) {
                            // A 101 status takes precedence over parsing, since the payload is
                            // read only on status 0.
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(normalVo.status, normalVo.error).getMessage());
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
