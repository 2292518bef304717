/*
 * Loads rental orders for the orders screen and offers a shortcut to login. order sends the token
 * and query map through RetrofitClient on the IO scheduler. On the main thread it hands a
 * non-empty list to showOrderList, routes status 101 to showLoginTips, and shows an ApiException
 * message for any other status or stream error.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.rent.RentOrderVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IOrdersView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OrdersPresenter extends BasePresenter<IOrdersView> {

    public OrdersPresenter(Context context, IOrdersView iView) {
        super(context, iView);
    }

    @Override
    public void release() {

    }

    public void go2Login() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 刷新订单页面
     */
    public void order(String AppToken, Map<String, String> map) {
        // showLoading is never called here, yet both consumers call hideLoading, so any indicator
        // the screen raised before calling is cleared on every outcome.
        RetrofitClient.getRetrofitInstance().order(AppToken, map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RentOrderVo>() {
                    @Override
                    public void accept(@NonNull RentOrderVo rentOrderVo) throws Exception {
                        iView.hideLoading();
                        if (rentOrderVo.status == 0) {
                            // Status 0 with null data, a null list or zero items makes no list
                            // call at all. The view then receives only hideLoading and keeps
                            // whatever it already displays.
                            if (rentOrderVo.getData() != null && rentOrderVo.getData().getList() != null
                                    && rentOrderVo.getData().getList().size() > 0) {
                                iView.showOrderList(rentOrderVo.getData().getList());
                            }
                        } else if (rentOrderVo.status == 101) {
                            iView.showLoginTips();
                        } else {
                            iView.showTips(new ApiException(rentOrderVo.status, rentOrderVo.error).getMessage());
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
                });
    }

}
