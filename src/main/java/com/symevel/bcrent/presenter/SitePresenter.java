/*
 * Drives the car-park site screen: it opens login, navigation and panorama screens, and it makes
 * the network calls that list car parks, set a reminder, load the profile, and check, make or
 * cancel a booking. Replies are handled on the main thread in one shared pattern: status 0 is
 * success, status 101 sends the view to its login prompt, and any other status becomes a tip from
 * ApiException. The only state, phone, is filled by a successful getProfile and read by
 * carSubscribe. So getProfile has to have completed first, or a booking falls back to the login
 * prompt. getCarPark and getHasCarSubscribe run without the loading indicator, while the other
 * calls show and hide it.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.model.park.CarParkVo;
import com.symevel.bcrent.model.user.profile.ProfileVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.PanoramaActivity;
import com.symevel.bcrent.ui.activity.amap.NaviActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.ISiteView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SitePresenter extends BasePresenter<ISiteView> {
    /**
     * User name taken from the last successful getProfile reply. It is null until that reply
     * arrives, and carSubscribe sends it as the "mobile" field of a booking.
     */
    private String phone;

    public SitePresenter(Context context, ISiteView iView) {
        super(context, iView);
    }

    @Override
    public void release() {

    }

    /**
     * Lets callers outside the network replies raise the same login prompt those replies use.
     */
    public void showLogin() {
        iView.showLoginTips();
    }

    public void go2Login() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Parameters come in as longitude first and then latitude, which is the reverse of
     * go2Panorama's coordinate overload; each value is stored under its own key, "lat" or "lon".
     */
    public void go2Navi(String lon, String lat) {
        Intent intent = new Intent(context, NaviActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        context.startActivity(intent);
    }

    /**
     * Panorama by coordinates: the screen receives "lat" and "lon" plus the title and address, but
     * no "url".
     */
    public void go2Panorama(String lat, String lon, String name, String addr) {
        Intent intent = new Intent(context, PanoramaActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("title", name);
        intent.putExtra("addr", addr);
        context.startActivity(intent);
    }

    /**
     * Panorama by a ready address: this overload sends "url" instead of "lat" and "lon". The same
     * screen therefore receives either a url or coordinates, depending on which overload is used.
     */
    public void go2Panorama(String panoramaUrl, String name, String addr) {
        Intent intent = new Intent(context, PanoramaActivity.class);
        intent.putExtra("url", panoramaUrl);
        intent.putExtra("title", name);
        intent.putExtra("addr", addr);
        context.startActivity(intent);
    }

    /**
     * Asks the server, with the given token, to set a reminder for one car park; success shows a
     * fixed message.
     */
    public void setCarReminder(String AppToken, String carParkId) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .setCarReminder(AppToken, carParkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0) {
                            iView.showTips("设置成功");
                        } else if (baseVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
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

    /**
     * Fetches car parks for the given filter map. No loading indicator is shown or hidden here, so
     * any indicator raised by another call is left untouched.
     */
    public void getCarPark(Map<String, String> param) {
        RetrofitClient.getRetrofitInstance()
                .getCarPark(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarParkVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull CarParkVo carParkVo) throws Exception {
                        if (carParkVo.status == 0) {
                            // A null data object, a null list or an empty list is dropped without
                            // a tip, and the view keeps whatever it showed before.
                            if (carParkVo.getData() != null && carParkVo.getData().getList() != null && carParkVo.getData().getList().size() > 0) {
                                iView.showPark(carParkVo.getData().getList());
                            }
                        } else if (carParkVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(carParkVo.status, carParkVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // With no indicator raised, a failure only prints the stack trace and
                        // shows the tip.
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Loads the profile only to capture the user name into phone; nothing is displayed on success.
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
                            // Overwrites any earlier value, so a later carSubscribe uses the
                            // newest profile. getData() is dereferenced directly, so a status-0
                            // reply must carry a data object.
                            phone = profileVo.getData().getUserName();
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

    /**
     * Checks for an existing booking and passes the reply's data string to showBook as is,
     * including null or empty values.
     */
    public void getHasCarSubscribe(String AppToken) {
        RetrofitClient.getRetrofitInstance()
                .getHasCarSubscribe(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull NormalVo normalVo) throws Exception {
                        if (normalVo.status == 0) {
                            iView.showBook(normalVo.getData());
                        } else if (normalVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(normalVo.status, normalVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Books the given car park. The park id is sent as "carParkId" and the stored user name as
     * "mobile", with the token passed separately.
     */
    public void carSubscribe(String AppToken, String id) {
        // Without a user name from getProfile, no request is made and the login prompt is shown; a
        // call made before getProfile's reply has arrived, for example, ends here.
        if (TextUtils.isEmpty(phone)){
            iView.showLoginTips();
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("carParkId", id);
        param.put("mobile", phone);
        // The indicator is shown only after the guard, so the early return never leaves it on
        // screen.
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .carSubscribe(AppToken, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0) {
                            iView.showTips("预约成功");
                        } else if (baseVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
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

    /**
     * Cancels the booking for the token alone, with no car park id sent; success shows a fixed
     * message.
     */
    public void cancelCarSubscribe(String AppToken) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .cancelCarSubscribe(AppToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0) {
                            iView.showTips("取消成功");
                        } else if (baseVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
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
