/*
 * Fetches a signed-in user's charge history and hands the outcome to an IBeansView. chargeHistory
 * sends the request on an IO thread and handles the reply on the main thread. The status code
 * there picks one of three view calls: 0 shows the list, 101 asks the view for its login prompt,
 * and any other code becomes a tip built by ApiException. go2Login is the navigation a view can
 * use after that prompt.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.topup.TopupVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.IBeansView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BeansPresenter extends BasePresenter<IBeansView> {
	
	public BeansPresenter(Context context, IBeansView iView) {
		super(context, iView);
	}

	@Override
	public void release() {

	}

	public void go2Login(){
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	public void chargeHistory(String AppToken, Map<String, String> param){
		RetrofitClient.getRetrofitInstance().chargeHistory(AppToken, param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<TopupVo>() {
					@Override
					public void accept(@NonNull TopupVo topupVo) throws Exception {
						iView.hideLoading();
						// A status of 0 with null data falls through quietly: the loading
						// indicator is hidden but no list is shown.
						if (topupVo.status == 0){
							if (topupVo.getData() != null){
								iView.showTopupList(topupVo.getData());
							}
						}else if (topupVo.status == 101){
							iView.showLoginTips();
						}else {
							iView.showTips(new ApiException(topupVo.status, topupVo.error).getMessage());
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
