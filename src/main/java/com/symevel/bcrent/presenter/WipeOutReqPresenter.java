/*
 * Backs the wipe-out request form: fileUpload sends one multipart part and hands the returned data
 * to the view, and reqWipeOut submits the form parameters with the token and closes the page on
 * success. Each call raises a loading indicator first, runs the request on the io scheduler and
 * delivers the result on the main thread. Status 0 means success, 101 triggers a login prompt, and
 * any other status becomes an ApiException message.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IWipeOutReqView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MultipartBody;

public class WipeOutReqPresenter extends BasePresenter<IWipeOutReqView> {

    public WipeOutReqPresenter(Context context, IWipeOutReqView iView) {
        super(context, iView);
    }

    @Override
    public void release() {
    }

    public void go2Login(){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void reqWipeOut(String AppToken , Map<String, String> parmMap){
        // The indicator is raised before subscribing so it covers the whole request, and each
        // result path below hides it again.
        iView.showLoading();
        RetrofitClient.getRetrofitInstance().reqWipeOut(AppToken , parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0){
                            // On status 0 the page closes, and the response body is not passed to
                            // the view.
                            iView.closePage();
                        }else if (baseVo.status == 101){
                            iView.showLoginTips();
                        }else {
                            iView.showTips(new ApiException(baseVo.status,baseVo.error).getMessage());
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

    public void fileUpload(MultipartBody.Part file){
        // This call uses showUploadLoading rather than showLoading, yet both of its result paths
        // call hideLoading.
        iView.showUploadLoading();
        // Unlike reqWipeOut, no AppToken is sent with the upload, only the single multipart part.
        RetrofitClient.getRetrofitInstance().fileUpload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NormalVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull NormalVo normalVo) throws Exception {
                        iView.hideLoading();
                        if (normalVo.status == 0){
                            // The data field of the response goes straight to the view, which
                            // decides what to do with it.
                            iView.showUploadResult(normalVo.getData());
                        }else if (normalVo.status == 101){
                            iView.showLoginTips();
                        }else {
                            iView.showTips(new ApiException(normalVo.status,normalVo.error).getMessage());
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
