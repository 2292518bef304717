/*
 * Submits identity and deposit-waiver verification and uploads single files, reporting each result
 * to an ICertificationView. Every request method first calls showUploadLoading, runs the call on
 * an IO thread and handles the reply on the main thread. hideLoading runs first in both the
 * success and the error callback. The four verification calls share one success path,
 * showAuthResult, so the callback alone does not tell the view which of them succeeded; fileUpload
 * instead hands the response data to showUploadResult. Status 101 routes to showLoginTips, after
 * which a view can call go2Login, and go2Result and go2DepositResult open the two result screens.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.model.NormalVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.CertificationResultActivity;
import com.symevel.bcrent.ui.activity.DepositSucceedActivity;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.ICertificationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

public class CertificationPresenter extends BasePresenter<ICertificationView> {
	
	public CertificationPresenter(Context context, ICertificationView iView) {
		super(context, iView);
	}

	@Override
	public void release() {

	}

	public void go2Login(){
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	public void go2Result(){
		context.startActivity(new Intent(context,CertificationResultActivity.class));
	}

	public void go2DepositResult(){
		context.startActivity(new Intent(context, DepositSucceedActivity.class));
	}

	/**
	 * Sends the image references as a String array along with the name and ID number; the
	 * presenter passes every argument straight to the client call.
	 */
	public void userAuth(String AppToken, String[] idCardImgs, String driverLicenseImg, String realName, String idCard){
		iView.showUploadLoading();
		RetrofitClient.getRetrofitInstance().userAuth(AppToken, idCardImgs, driverLicenseImg, realName, idCard)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseVo>() {
					@Override
					public void accept(@NonNull BaseVo baseVo) throws Exception {
						iView.hideLoading();
						if (baseVo.status == 0){
							iView.showAuthResult();
						}else if (baseVo.status == 101){
							iView.showLoginTips();
						}else {
							// Any status other than 0 and 101 is turned into tip text by
							// ApiException from the code and the server's error field.
							iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					// A request that fails without a usable reply lands here rather than in the
					// status branch. Its tip comes from ApiException.getHttpMessage instead of
					// getMessage.
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						iView.hideLoading();
						throwable.printStackTrace();
						iView.showTips(new ApiException(throwable).getHttpMessage());
					}
				});
	}

	/**
	 * Same arguments and same result handling as userAuth; only the client method differs.
	 */
	public void updateAuth(String AppToken, String[] idCardImgs, String driverLicenseImg, String realName, String idCard){
		iView.showUploadLoading();
		RetrofitClient.getRetrofitInstance().updateAuth(AppToken, idCardImgs, driverLicenseImg, realName, idCard)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseVo>() {
					@Override
					public void accept(@NonNull BaseVo baseVo) throws Exception {
						iView.hideLoading();
						if (baseVo.status == 0){
							iView.showAuthResult();
						}else if (baseVo.status == 101){
							iView.showLoginTips();
						}else {
							iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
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
	 * Deposit-waiver request made of supporting images plus a free-text remark; success reuses
	 * showAuthResult rather than a separate callback.
	 */
	public void freeDepositAuth(String AppToken, String[] relatedImgs, String freeDepositRemark){
		iView.showUploadLoading();
		RetrofitClient.getRetrofitInstance().freeDepositAuth(AppToken, relatedImgs, freeDepositRemark)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseVo>() {
					@Override
					public void accept(@NonNull BaseVo baseVo) throws Exception {
						iView.hideLoading();
						if (baseVo.status == 0){
							iView.showAuthResult();
						}else if (baseVo.status == 101){
							iView.showLoginTips();
						}else {
							iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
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
	 * Mirrors freeDepositAuth with the client's update call, so the view sees the same callbacks
	 * for both.
	 */
	public void updateFreeDepositAuth(String AppToken, String[] relatedImgs, String freeDepositRemark){
		iView.showUploadLoading();
		RetrofitClient.getRetrofitInstance().updateFreeDepositAuth(AppToken, relatedImgs, freeDepositRemark)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseVo>() {
					@Override
					public void accept(@NonNull BaseVo baseVo) throws Exception {
						iView.hideLoading();
						if (baseVo.status == 0){
							iView.showAuthResult();
						}else if (baseVo.status == 101){
							iView.showLoginTips();
						}else {
							iView.showTips(new ApiException(baseVo.status, baseVo.error).getMessage());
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
	 * Uploads one multipart part; unlike the verification calls, success returns the server's data
	 * to the view through showUploadResult instead of showAuthResult.
	 */
	public void fileUpload(MultipartBody.Part file){
		iView.showUploadLoading();
		RetrofitClient.getRetrofitInstance().fileUpload(file)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<NormalVo>() {
					@Override
					public void accept(@NonNull NormalVo normalVo) throws Exception {
						iView.hideLoading();
						if (normalVo.status == 0){
							iView.showUploadResult(normalVo.getData());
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
}
