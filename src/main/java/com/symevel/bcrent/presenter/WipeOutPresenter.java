/*
 * Drives the wipe-out record screen: wipeOutRecord fetches the list and wipeOutCancel cancels one
 * entry, each through the shared Retrofit service. Requests run on the io scheduler and results
 * arrive on the Android main thread, so the callbacks touch the view directly. Both read the
 * response status the same way: 0 is success, 101 asks the view for a login prompt, and any other
 * value becomes an ApiException message shown as a tip. The go2 methods only start activities from
 * the context held by BasePresenter.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.wipeout.WipeOutVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.WipeOutRequestActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IWipeOutView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class WipeOutPresenter extends BasePresenter<IWipeOutView> {

    public WipeOutPresenter(Context context, IWipeOutView iView) {
        super(context, iView);
    }

    @Override
    public void release() {
    }

    public void go2Login(){
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public void go2Request(){
        // 跳转到注销申请界面
        context.startActivity(new Intent(context, WipeOutRequestActivity.class));
    }

    /**
     * Loads the records for the given token and query parameters. Both result paths call
     * hideLoading, but this method never calls showLoading itself.
     */
    public void wipeOutRecord(String AppToken , Map<String, String> parmMap){
        RetrofitClient.getRetrofitInstance().wipeOutRecord(AppToken , parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WipeOutVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull WipeOutVo wipeOutVo) throws Exception {
                        iView.hideLoading();
                        if (wipeOutVo.status == 0){
                            // showData runs only for a non-empty list. A success with null data, a
                            // null list or zero entries changes nothing on the view beyond hiding
                            // the loading indicator.
                            if (wipeOutVo.getData() !=null && wipeOutVo.getData().getList() != null && wipeOutVo.getData().getList().size() > 0)
                            iView.showData(wipeOutVo.getData().getList());
                        }else if (wipeOutVo.status == 101){
                            iView.showLoginTips();
                        }else {
                            // Any status other than 0 or 101 is passed with the server's error
                            // text to ApiException, and that exception's message is what the user
                            // sees.
                            iView.showTips(new ApiException(wipeOutVo.status,wipeOutVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        // Transport errors end up here, and so does any exception thrown inside
                        // the success consumer above, because RxJava routes it to this error
                        // consumer.
                        throwable.printStackTrace();
                        iView.showTips(new ApiException(throwable).getHttpMessage());

                    }
                });
    }

    /**
     * Cancels the record with the given id. The position is carried through unchanged, so that on
     * status 0 the view can update the row at that index.
     */
    public void wipeOutCancel(String AppToken , String id,int position){
        RetrofitClient.getRetrofitInstance().wipeOutCancel(AppToken,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseVo>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseVo baseVo) throws Exception {
                        iView.hideLoading();
                        if (baseVo.status == 0){
                            iView.updateView(position);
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
}
