/*
 * Drives the registration screen by opening other screens and running the network calls for a
 * verification code, an image captcha and the registration itself, then reporting each result back
 * to the view. Every call shows the loading indicator, runs the request on the IO scheduler and
 * handles the reply on the main thread. There the indicator is hidden, a status of 0 counts as
 * success, and any other status becomes a tip built by ApiException. The captcha takes two calls
 * in order: generateCaptcha obtains an id and passes it to getCaptcha, which downloads the image
 * for that id.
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
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.HomeActivity;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.activity.MineCapitalActivity;
import com.symevel.bcrent.ui.activity.WebViewActivity;
import com.symevel.bcrent.ui.iView.IRegisterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.Map;

import okhttp3.ResponseBody;

public class RegisterPresenter extends BasePresenter<IRegisterView> {
    public RegisterPresenter(Context context, IRegisterView iView) {
        super(context, iView);
    }

    public void go2Home() {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public void go2Index() {
        context.startActivity(new Intent(context, IndexActivity.class));
    }

    /**
     * Passes the page title and address under the extra keys "title" and "url"; the receiving
     * screen has to read them by those same names.
     */
    public void go2Web(String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Only a title extra is sent, so the capital screen gets no other input from this call.
     */
    public void go2Capital(String title) {
        Intent intent = new Intent(context, MineCapitalActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Sends the caller's parameter map unchanged; the view hears sendSucceed only on status 0 and
     * gets a tip for anything else.
     */
    public void getVerify(Map<String, String> param) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .getVerify(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        // Status 0 means the server accepted the request. Any other value, for
                        // example 1, is turned into readable text by ApiException from the status
                        // together with the reply's error field.
                        if (baseVo.status == 0) {
                            iView.sendSucceed();
                        } else {
                            iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Failures of the request itself, as opposed to a non-zero status, arrive
                        // here; hiding the indicator first keeps it from staying on screen after
                        // an error.
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Asks the server for a new captcha id, which comes back as the string data of a NormalVo.
     */
    public void generateCaptcha() {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .generateCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull NormalVo normalVo) throws Exception {
                        iView.hideLoading();
                        if (normalVo.status == 0) {
                            // A status-0 reply with a null or empty id is treated as bad data: the
                            // user is asked to reload, and no download is started without an id.
                            if (!TextUtils.isEmpty(normalVo.getData())) {
                                // getCaptcha only starts an asynchronous download, so setCaptchaId
                                // on the next line runs before the image has arrived. getCaptcha
                                // also shows the loading indicator again right after it was hidden
                                // above.
                                getCaptcha(normalVo.getData());
                                iView.setCaptchaId(normalVo.getData());
                            } else {
                                iView.showTips(R.string.data_faile_reload);
                            }
                        } else {
                            iView.showTips(new ApiException(normalVo.status, normalVo.error).getMessage());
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
     * Downloads the captcha image for the given id as a raw response body and decodes it into a
     * Bitmap. Because the consumer runs after observeOn, the decoding happens on the main thread.
     */
    public void getCaptcha(String captchaId) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .getCaptcha(captchaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ResponseBody body) throws Exception {
                        // BitmapFactory reads the body stream to build the image. The image is
                        // handed to the view before the indicator is hidden, which is the reverse
                        // of the order the other replies use.
                        InputStream inputStream = body.byteStream();
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        iView.showCaptcha(bitmap);
                        iView.hideLoading();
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
     * Submits the registration form; on status 0 the reply's data string goes to saveUserData as
     * is, even when null or empty.
     */
    public void register(Map<String, String> param) {
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .register(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull NormalVo normalVo) throws Exception {
                        iView.hideLoading();
                        if (normalVo.status == 0) {
                            iView.saveUserData(normalVo.getData());
                        } else {
                            iView.showTips(new ApiException(normalVo.status, normalVo.error).getMessage());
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

    @Override
    public void release() {

    }
}
