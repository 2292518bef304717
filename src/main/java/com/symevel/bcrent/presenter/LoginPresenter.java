/*
 * Drives the login screen: it requests a verification code, fetches a picture captcha and submits
 * the login form, and hands each result to the ILoginView. Every call runs on the io scheduler and
 * reports on the Android main thread. The captcha needs two calls in order: generateCaptcha
 * obtains an id from the server, then getCaptcha downloads the image for that id, and the id also
 * goes to the view through setCaptchaId. Each request shows the loading indicator first and hides
 * it on success or error. Status 0 means success and any other status becomes an ApiException
 * message. No subscription is kept, and release does nothing.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.model.user.login.LoginVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.RegisterActivity;
import com.symevel.bcrent.ui.iView.ILoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.Map;

import okhttp3.ResponseBody;

public class LoginPresenter extends BasePresenter<ILoginView> {
    public LoginPresenter(Context context, ILoginView iView) {
        super(context, iView);
    }

    @Override
    public void release() {

    }

    /**
     * 跳转注册页面
     */
    public void go2Register() {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * 获取验证码
     *
     * @param map
     */
    public void getVerify(Map<String, String> map) {
        iView.showLoading();
        RetrofitClient
                .getRetrofitInstance()
                .getVerify(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseVo>() {
                            @Override
                            public void accept(@NonNull BaseVo baseVo) throws Exception {
                                iView.hideLoading();
                                // sendSucceed is reached only on status 0. Every other status, 101
                                // included, goes to the tip branch, because this presenter has no
                                // separate token timeout case.
                                if (baseVo.status == 0) {
                                    iView.sendSucceed();
                                } else {
                                    iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                iView.hideLoading();
                                throwable.printStackTrace();
                                // A thrown error, as opposed to a non-zero status, is described by
                                // getHttpMessage.
                                iView.showTips(new ApiException(throwable).getHttpMessage());
                            }
                        }
                );
    }

    /**
     * 生成图片验证码
     */
    public void generateCaptcha() {
        iView.showLoading();
        RetrofitClient
                .getRetrofitInstance()
                .generateCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<NormalVo>() {
                            @Override
                            public void accept(@NonNull NormalVo normalVo) throws Exception {
                                iView.hideLoading();
                                if (normalVo.status == 0) {
                                    // TextUtils.isEmpty is true for both null and "". Either way
                                    // no captcha id was issued, so the user gets the reload tip
                                    // and no image request is made.
                                    if (!TextUtils.isEmpty(normalVo.getData())) {
                                        // The image request starts before the id reaches the view,
                                        // and both use the same string. getCaptcha shows the
                                        // loading indicator again right after it was hidden above.
                                        getCaptcha(normalVo.getData());
                                        iView.setCaptchaId(normalVo.getData());
                                    } else {
                                        iView.showTips(R.string.data_faile_reload);
                                    }
                                } else {
                                    iView.showTips(new ApiException(normalVo.status, normalVo.error).getMessage());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                iView.hideLoading();
                                throwable.printStackTrace();
                                iView.showTips(new ApiException(throwable).getHttpMessage());
                            }
                        }
                );
    }

    /**
     * 获取验证码
     *
     * @param captchaId
     */
    public void getCaptcha(String captchaId) {
        iView.showLoading();
        RetrofitClient
                .getRetrofitInstance()
                .getCaptcha(captchaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(@NonNull ResponseBody body) throws Exception {
                                // The stream is fully decoded before close releases the body, so
                                // this order is required; closing first would leave nothing to
                                // read. If the bytes are not an image, decodeStream returns null
                                // and that null is passed on to showCaptcha.
                                InputStream is = body.byteStream();
                                Bitmap bmp = BitmapFactory.decodeStream(is);
                                body.close();
                                iView.showCaptcha(bmp);
                                // Here the indicator is hidden after the image is shown, the
                                // reverse of the order in the other success handlers.
                                iView.hideLoading();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                iView.hideLoading();
                                throwable.printStackTrace();
                                iView.showTips(new ApiException(throwable).getHttpMessage());
                            }
                        }
                );
    }

    /**
     * 登录
     *
     * @param map
     */
    public void login(Map<String, String> map) {
        iView.showLoading();
        RetrofitClient
                .getRetrofitInstance()
                .login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<LoginVo>() {
                            @Override
                            public void accept(@NonNull LoginVo loginVo) throws Exception {
                                iView.hideLoading();
                                if (loginVo.status == 0) {
                                    // On success only the token id is handed over, and the view
                                    // decides where to keep it. getData is read without a null
                                    // check, so a status 0 reply has to carry data.
                                    iView.saveUserData(loginVo.getData().getTokenId());
                                } else {
                                    iView.showTips(new ApiException(loginVo.status, loginVo.error).getMessage());
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                iView.hideLoading();
                                throwable.printStackTrace();
                                // Network and other thrown errors hide the indicator, log the
                                // trace and show the HTTP message, the same as every other request
                                // here.
                                iView.showTips(new ApiException(throwable).getHttpMessage());
                            }
                        }
                );
    }
}
