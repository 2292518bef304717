/*
 * Sends emergency reports (singleAccident, bothAccident, carFault, submitOther) and file uploads
 * to the server for an IEmergencyView, and hands each reply back to that view. Every request
 * method follows one path: show a loading indicator, run the Retrofit call on the io scheduler,
 * switch to the main thread, then hide the indicator and branch on the reply status. Status 0 is
 * the success path, where the report methods close the page and the upload passes its data to the
 * view. Status 101 shows the login prompt, and any other status or a thrown error becomes a text
 * tip. The context and view are held by BasePresenter and shared by all methods.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IEmergencyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

public class EmergencyPresenter extends BasePresenter<IEmergencyView> {
    public EmergencyPresenter(Context context, IEmergencyView iView) {
        super(context, iView);
    }

    /**
     * Nothing to free here: this presenter stores no subscription or other resource of its own.
     */
    @Override
    public void release() {

    }

    /**
     * Starts LoginActivity from the stored context without FLAG_ACTIVITY_NEW_TASK, so this relies
     * on that context being an Activity.
     */
    public void go2Login(){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Submits the token and the form map to the singleAccident endpoint; the page closes only
     * after the server answers with status 0.
     */
    public void singleAccident(String AppToken, Map<String,String> param){
        // The indicator goes up before the request is subscribed, and both callbacks below hide it
        // first, so it comes down whether the call succeeds or fails.
        iView.showLoading();
        // subscribeOn puts the network call on the io pool; observeOn brings the callbacks back to
        // the main thread because they touch the view.
        RetrofitClient.getRetrofitInstance()
                .singleAccident(AppToken,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo vo) throws Exception {
                        iView.hideLoading();
                        // Status 0 means the report was accepted; the reply carries nothing else
                        // that is used, so the page simply closes.
                        if (vo.status == 0) {
                            iView.closePage();
                        } else if (vo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            // Any other status is wrapped with the server's error text in
                            // ApiException, and its message becomes the tip.
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network and conversion failures arrive here; the throwable is logged and
                        // ApiException turns it into the HTTP-level text shown to the user.
                        iView.hideLoading();
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                });
    }

    /**
     * Same flow as singleAccident, aimed at the bothAccident endpoint: loading, io-thread call,
     * close on 0, login prompt on 101, tip otherwise.
     */
    public void bothAccident(String AppToken, Map<String,String> param){
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .bothAccident(AppToken,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo vo) throws Exception {
                        iView.hideLoading();
                        if (vo.status == 0) {
                            iView.closePage();
                        } else if (vo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
     * Same request and reply handling as the accident reports, for the carFault endpoint; token
     * and map are passed through unchanged.
     */
    public void carFault(String AppToken, Map<String,String> param){
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .carFault(AppToken,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo vo) throws Exception {
                        iView.hideLoading();
                        if (vo.status == 0) {
                            iView.closePage();
                        } else if (vo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
     * Same flow again for the submitOther endpoint; a status-0 reply closes the page.
     */
    public void submitOther(String AppToken, Map<String,String> param){
        iView.showLoading();
        RetrofitClient.getRetrofitInstance()
                .submitOther(AppToken,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@NonNull BaseVo vo) throws Exception {
                        iView.hideLoading();
                        if (vo.status == 0) {
                            iView.closePage();
                        } else if (vo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
     * Uploads one multipart part with no token argument, and starts the separate upload indicator
     * instead of the general one.
     */
    public void fileUpload(MultipartBody.Part part){
        iView.showUploadLoading();
        RetrofitClient.getRetrofitInstance()
                .fileUpload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalVo>() {
                    @Override
                    public void accept(@NonNull NormalVo vo) throws Exception {
                        // The upload indicator is dismissed through the same hideLoading call that
                        // the report methods use.
                        iView.hideLoading();
                        if (vo.status == 0) {
                            // On success the reply data goes to showUploadResult, and the page
                            // stays open so the report can still be submitted.
                            iView.showUploadResult(vo.getData());
                        } else if (vo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(vo.status,vo.error).getMessage());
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
