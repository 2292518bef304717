/*
 * Loads the violation list for its screen and offers a shortcut to login. getPeccancy sends the
 * token and query map through RetrofitClient on the IO scheduler. On the main thread it shows a
 * non-empty list, routes status 101 to showLoginTips, and turns other failures into ApiException
 * messages. Each request's Disposable is kept in a shared CompositeDisposable, and release clears
 * it so no consumer of a cleared request reaches the view afterwards.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.peccancy.PeccancyVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IPeccancyView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PeccancyPresenter extends BasePresenter<IPeccancyView> {
    /**
     * The violation requests still running, disposed when the screen is destroyed.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PeccancyPresenter(Context context, IPeccancyView iView) {
        super(context, iView);
    }

    @Override
    public void release() {
        // clear disposes every tracked request but keeps the container usable, so getPeccancy may
        // still add and run new requests after release. dispose would instead make later additions
        // be disposed at once.
        disposables.clear();
    }

    public void go2Login() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 获取违章代办
     */
    public void getPeccancy(String AppToken, Map<String, String> map) {
        // subscribe returns the Disposable that release cancels; adding it here is what lets an
        // unfinished request be dropped.
        disposables.add(RetrofitClient.getRetrofitInstance().getPeccancy(AppToken, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PeccancyVo>() {
                    @Override
                    public void accept(@NonNull PeccancyVo peccancyVo) throws Exception {
                        iView.hideLoading();
                        if (peccancyVo.status == 0) {
                            // Status 0 with null data, a null list or an empty list makes no
                            // showList call, leaving only hideLoading.
                            if (peccancyVo.getData() != null && peccancyVo.getData().getList() != null
                                    && peccancyVo.getData().getList().size() > 0) {
                                iView.showList(peccancyVo.getData().getList());
                            }
                        } else if (peccancyVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(peccancyVo.status, peccancyVo.error).getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        iView.hideLoading();
                        throwable.printStackTrace();
                        // Stream errors carry no status, so the Throwable-based ApiException
                        // supplies the HTTP message.
                        iView.showTips(new ApiException(throwable).getHttpMessage());
                    }
                }));
    }

}
