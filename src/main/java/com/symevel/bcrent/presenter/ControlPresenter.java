/*
 * Sends commands to a car, reads its status and the current trip, and returns it, reporting
 * results to an IControlView. Each request runs on an IO thread and is handled on the main thread.
 * There, status 0 means success, 101 leads to showLoginTips, and other codes or network errors
 * become tip text. A successful return hands its data to returnSucceed, and go2Pay carries a
 * ReturnDataVo under "bean" into the payment screen. The other go2 methods open the login, site,
 * emergency and web screens with their extras.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.model.cars.mh.MHDataVo;
import com.symevel.bcrent.model.cars.rent.RentResultVo;
import com.symevel.bcrent.model.cars.returnCar.ReturnDataVo;
import com.symevel.bcrent.model.cars.returnCar.ReturnVo;
import com.symevel.bcrent.model.cars.status.CarStatusVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.EmergencyActivity;
import com.symevel.bcrent.ui.activity.PayActivity;
import com.symevel.bcrent.ui.activity.WebViewActivity;
import com.symevel.bcrent.ui.activity.rent.SiteActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IControlView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ControlPresenter extends BasePresenter<IControlView> {
	
	public ControlPresenter(Context context, IControlView iView) {
		super(context, iView);
	}

	@Override
	public void release() {

	}

	public void go2Login(){
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	public void go2Site(){
		context.startActivity(new Intent(context, SiteActivity.class));
	}

	public void go2Pay(ReturnDataVo returnDataVo){
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("bean", returnDataVo);
		context.startActivity(intent);
	}

	public void go2Emergency(String orderId){
		Intent intent = new Intent(context, EmergencyActivity.class);
		// The order id goes under the key "id", and the web screen below gets "title" and "url",
		// so receiving screens must use the same keys.
		intent.putExtra("id", orderId);
		context.startActivity(intent);
	}

	public void go2Web(String title, String url){
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	/**
	 * param is forwarded untouched together with the token; which command is sent depends only on
	 * its entries.
	 */
	public void control(String AppToken, Map<String, String> param){
		iView.showLoading();
		RetrofitClient.getRetrofitInstance().control(AppToken, param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<NormalVo>() {
					@Override
					public void accept(@NonNull NormalVo normalVo) throws Exception {
						iView.hideLoading();
						if (normalVo.status == 0){
							// Status 0 only means the server accepted the request. The data field
							// is parsed with Gson into MHDataVo, and its own errno decides the
							// message: 0 shows a success tip, anything else a failure tip with the
							// error text appended.
							MHDataVo data = new Gson().fromJson(normalVo.getData(), MHDataVo.class);
							if (data.getErrno() == 0){
								iView.showTips("指令下发成功");
							}else {
								// For example, errno 5 with error "timeout" gives the failure text
								// followed by ", timeout".
								iView.showTips("指令下发失败, " + data.getError());
							}

						}else if (normalVo.status == 101){
							iView.showLoginTips();
						}else {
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

	public void carStatus(String AppToken){
		iView.showLoading();
		RetrofitClient.getRetrofitInstance().carStatus(AppToken)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<CarStatusVo>() {
					@Override
					public void accept(@NonNull CarStatusVo carStatusVo) throws Exception {
						iView.hideLoading();
						if (carStatusVo.status == 0){
							// A successful reply with null data leaves the view unchanged apart
							// from the hidden loading indicator.
							if (carStatusVo.getData() != null){
								iView.showStatus(carStatusVo.getData());
							}
						}else if (carStatusVo.status == 101){
							iView.showLoginTips();
						}else {
							iView.showTips(new ApiException(carStatusVo.status, carStatusVo.error).getMessage());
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
	 * Neither shows nor hides the loading indicator, unlike the other requests here; on success
	 * the data goes to showTrip without a null check.
	 */
	public void getTrip(String AppToken){
		RetrofitClient.getRetrofitInstance().getTrip(AppToken)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<RentResultVo>() {
					@Override
					public void accept(@NonNull RentResultVo rentResultVo) throws Exception {
						if (rentResultVo.status == 0){
							iView.showTrip(rentResultVo.getData());
						}else if (rentResultVo.status == 101){
							iView.showLoginTips();
						}else {
							iView.showTips(new ApiException(rentResultVo.status, rentResultVo.error).getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						throwable.printStackTrace();
						iView.showTips(new ApiException(throwable).getHttpMessage());
					}
				});
	}

	/**
	 * Takes only the token; on success the reply's data goes to returnSucceed without a null
	 * check.
	 */
	public void carReturn(String AppToken){
		iView.showLoading();
		RetrofitClient.getRetrofitInstance().carReturn(AppToken)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ReturnVo>() {
					@Override
					public void accept(@NonNull ReturnVo returnVo) throws Exception {
						iView.hideLoading();
						if (returnVo.status == 0){
							iView.returnSucceed(returnVo.getData());
						}else if (returnVo.status == 101){
							iView.showLoginTips();
						}else {
							iView.showTips(new ApiException(returnVo.status, returnVo.error).getMessage());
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
