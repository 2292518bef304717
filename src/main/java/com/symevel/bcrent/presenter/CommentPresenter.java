/*
 * Submits a comment for a signed-in user and reports the outcome to an ICommentView. comment shows
 * the loading indicator and sends the request on an IO thread. On the main thread it hides the
 * indicator and branches on the status: 0 shows a fixed success tip, 101 asks for the login
 * prompt, and other codes or network errors become tip text.
 */
package com.symevel.bcrent.presenter;

import android.content.Context;
import android.content.Intent;

import com.symevel.bcrent.model.BaseVo;
import com.symevel.bcrent.net.ApiException;
import com.symevel.bcrent.net.RetrofitClient;
import com.symevel.bcrent.ui.activity.user.LoginActivity;
import com.symevel.bcrent.ui.iView.ICommentView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CommentPresenter extends BasePresenter<ICommentView> {
	
	public CommentPresenter(Context context, ICommentView iView) {
		super(context, iView);
	}

	@Override
	public void release() {

	}

	public void go2Login(){
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	public void comment(String AppToken, Map<String, String> param){
		iView.showLoading();
		RetrofitClient.getRetrofitInstance().comment(AppToken, param)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseVo>() {
					@Override
					public void accept(@NonNull BaseVo baseVo) throws Exception {
						iView.hideLoading();
						if (baseVo.status == 0){
							// Success carries no data; the view only gets a fixed confirmation
							// message.
							iView.showTips("提交成功");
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
}
