/*
 * Loads the car list and submits rent requests, reporting results to an ICarListView and opening
 * the login or order-info screens. getCarList and rentCar each show the loading indicator and send
 * their request on an IO thread. On the main thread they hide the indicator before branching on
 * status: 0 is success, 101 leads to showLoginTips, and any other code or a network error becomes
 * tip text. go2Confirm only forwards a list position back to the view, and go2OrderInfo carries a
 * rent result into the order screen.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.cars.list.CarListVo;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.cars.rent.RentResultVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.rent.OrderInfoActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.ICarListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CarListPresenter extends BasePresenter<ICarListView> {
	
	public CarListPresenter(Context context, ICarListView iView) {
		super(context, iView);
	}

	@Override
	public void release() {

	}

	public void go2Login(){
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	/**
	 * Does no network work; the view itself decides how to confirm the car at the given position.
	 */
	public void go2Confirm(int position){
		iView.rentConfirm(position);
	}

	public void go2OrderInfo(RentResultDataVo rentResultDataVo){
		Intent intent = new Intent(context, OrderInfoActivity.class);
		// The rent result travels under the key "bean", so the receiving screen has to read that
		// same key.
		intent.putExtra("bean", rentResultDataVo);
		context.startActivity(intent);
	}

	public void getCarList(Map<String, String> param){
		iView.showLoading();
		RetrofitClient.getRetrofitInstance().getCarList(param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<CarListVo>() {
					@Override
					public void accept(@NonNull CarListVo carListVo) throws Exception {
						iView.hideLoading();
						if (carListVo.status == 0){
							// Only a non-empty list reaches the view; null data, a null list or
							// zero cars leave the view with the loading indicator hidden and
							// nothing new shown.
							if (carListVo.getData() != null && carListVo.getData().getList() != null && carListVo.getData().getList().size() > 0){
								iView.showCarsList(carListVo.getData().getList());
							}
						}else if (carListVo.status == 101){
							iView.showLoginTips();
						}else {
							iView.showTips(new ApiException(carListVo.status, carListVo.error).getMessage());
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

	public void rentCar(String AppToken, Map<String, String> param){
		iView.showLoading();
		RetrofitClient.getRetrofitInstance().rentCar(AppToken, param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<RentResultVo>() {
					@Override
					public void accept(@NonNull RentResultVo rentResultVo) throws Exception {
						iView.hideLoading();
						if (rentResultVo.status == 0){
							// Unlike getCarList, the data is passed on without a null check, so
							// the view gets whatever the response held.
							iView.showRentResult(rentResultVo.getData());
						}else if (rentResultVo.status == 101){
							iView.showLoginTips();
						}else {
							iView.showTips(new ApiException(rentResultVo.status, rentResultVo.error).getMessage());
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
