/*
 * Shows the outcome of a WeChat payment and offers follow-up actions after success. initView
 * creates the IWXAPI handle, passes it the launch intent, and loads the order id, token and order
 * type from the "TKRent" preferences. onNewIntent passes later intents to the same handle. onResp
 * turns the response's error code into a message code from 1 to 4 for resultHandler, which sets
 * the result text, icons and buttons. For a successful rent order the handler asks the presenter
 * for silver beans, and the beans and comment buttons send this order's data onward.
 */
package com.symevel.bcrent.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.symevel.bcrent.R;
import com.symevel.bcrent.presenter.WechatPayPresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.activity.CommentActivity;
import com.symevel.bcrent.ui.activity.IndexActivity;
import com.symevel.bcrent.ui.iView.IWXPayView;

/**
 * 	支付成功后 跳转到首页  银豆 评论
 *
 */
public class WXPayEntryActivity extends BaseActivity<WechatPayPresenter> implements IWXPayView,IWXAPIEventHandler {
	/**
	 * Set in initView; onNewIntent relies on it already being set.
	 */
	private IWXAPI api;
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	/**
	 * Opens the home screen and also finishes this one, unlike go2Home.
	 */
	@OnClick(R.id.iv_back)
	void back(){
		startActivity(new Intent(WXPayEntryActivity.this, IndexActivity.class));
		finish();
	}
	@BindView(R.id.activity_wxpay_entry)
	LinearLayout activity_wxpay_entry;
	@BindView(R.id.iv_pay_succeed)
	ImageView iv_pay_succeed;
	@BindView(R.id.iv_pay_faile)
	ImageView iv_pay_faile;
	@BindView(R.id.tv_pay_result)
	TextView tv_pay_result;
	/**
	 * Starts the home screen but leaves this activity on the stack.
	 */
	@OnClick(R.id.tv_wc_back_to_home)
	void go2Home(){
		startActivity(new Intent(WXPayEntryActivity.this, IndexActivity.class));
	}
	@BindView(R.id.tv_wc_repay)
	TextView tv_wc_repay;
	/**
	 * Only closes this screen; the button is made visible by the cancelled case (3).
	 */
	@OnClick(R.id.tv_wc_repay)
	void rePay(){
		finish();
	}
	@BindView(R.id.ll_wx_pay_succeed)
	LinearLayout ll_wx_pay_succeed;
	@BindView(R.id.tv_wc_comment)
	TextView tv_wc_comment;
	@OnClick(R.id.tv_wc_comment)
	void comment(){
		// Both values come from preferences and default to "", so an empty value means the order
		// was never stored.
		if (!TextUtils.isEmpty(AppToken)&&!TextUtils.isEmpty(orderId)) {
			Intent intent = new Intent(WXPayEntryActivity.this, CommentActivity .class);
			intent.putExtra("orderid", orderId);
			startActivity(intent);
		}else{
			showTips("数据缺失");
		}
	}
	@BindView(R.id.tv_wx_pay_beans_amount)
	TextView tv_wx_pay_beans_amount;
	@OnClick(R.id.tv_wx_pay_beans)
	void beans(){
		// myBeans stays null until showBeans runs, and TextUtils.isEmpty treats null as empty, so
		// an early tap only shows the tip.
		if (!TextUtils.isEmpty(AppToken)&&!TextUtils.isEmpty(myBeans)&&!TextUtils.isEmpty(orderId)) {
			presenter.payGive(AppToken, orderId, myBeans);
		}else{
			showTips("信息缺失,无法领取");
		}
	}
	/**
	 * The first three are filled from preferences in initView; myBeans is filled only by
	 * showBeans.
	 */
	private String AppToken;
	private String orderId;
	private String orderType;
	private String myBeans;
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_wxpay_entry;
	}

	@Override
	protected void initPresenter() {
		presenter = new WechatPayPresenter(this, WXPayEntryActivity.this);
		presenter.init();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the launch one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	/**
	 * Requests from WeChat are ignored; only responses matter here.
	 */
	@Override
	public void onReq(BaseReq baseReq) {
	}

	//支付结果返回处理
	@Override
	public void onResp(BaseResp baseResp) {
		// Non-payment responses are dropped. For example, errCode -2 posts message 3 (cancelled),
		// while any code other than 0, -1 or -2 posts 4.
		if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			 if (baseResp.errCode==0) {
				// Posting instead of updating views directly means the UI change runs after
				// initView returns, when orderId and the other fields are already loaded.
				resultHandler.sendEmptyMessage(1);
				
			}else if (-1 == baseResp.errCode) {
				resultHandler.sendEmptyMessage(2);
			}else if (-2 == baseResp.errCode) {
				resultHandler.sendEmptyMessage(3);
			}else{
				resultHandler.sendEmptyMessage(4);
			}
		}
	}
	/**
	 * A no-argument Handler uses the looper of the thread that builds the activity, so every
	 * branch touches views on that thread.
	 */
	private Handler resultHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				tv_pay_result.setText("支付成功");
				tv_pay_result.setTextColor(ContextCompat.getColor(WXPayEntryActivity.this, R.color.orange));
				iv_pay_succeed.setVisibility(View.VISIBLE);
				iv_pay_faile.setVisibility(View.GONE);
				// Only rent orders show the comment button and the beans section.
				if (!TextUtils.isEmpty(orderType)&&"rent".equals(orderType)) {//只有rent类型订单才需要评论
					tv_wc_comment.setVisibility(View.VISIBLE);
					ll_wx_pay_succeed.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(AppToken)&&!TextUtils.isEmpty(orderId)) {
						// The silver-bean request needs both token and order id; without them the
						// section shows but nothing is requested.
						presenter.returnSilverBeans(AppToken, orderId);
					}
				}else{
					ll_wx_pay_succeed.setVisibility(View.GONE);
				}
				break;
			case 2:
				tv_pay_result.setText("支付失败,订单信息错误");
				tv_pay_result.setTextColor(ContextCompat.getColor(WXPayEntryActivity.this, R.color.red));
				iv_pay_succeed.setVisibility(View.GONE);
				iv_pay_faile.setVisibility(View.VISIBLE);
				ll_wx_pay_succeed.setVisibility(View.GONE);
				tv_wc_comment.setVisibility(View.GONE);
				break;
			case 3:
				tv_pay_result.setText("支付已取消");
				tv_pay_result.setTextColor(ContextCompat.getColor(WXPayEntryActivity.this, R.color.red));
				iv_pay_succeed.setVisibility(View.GONE);
				iv_pay_faile.setVisibility(View.VISIBLE);
				tv_wc_repay.setVisibility(View.VISIBLE);
				ll_wx_pay_succeed.setVisibility(View.GONE);
				tv_wc_comment.setVisibility(View.GONE);
				break;
			case 4:
				tv_pay_result.setText("支付失败,未知错误");
				tv_pay_result.setTextColor(ContextCompat.getColor(WXPayEntryActivity.this, R.color.red));
				iv_pay_succeed.setVisibility(View.GONE);
				iv_pay_faile.setVisibility(View.VISIBLE);
				ll_wx_pay_succeed.setVisibility(View.GONE);
				tv_wc_comment.setVisibility(View.GONE);
				break;

			default:
				break;
			}
		}
		
	};

	@Override
	public void initView() {
		iv_back.setVisibility(View.VISIBLE);
		tv_title.setText(R.string.pay_result);
		// handleIntent calls back onResp if the launch intent carries a payment response.
		api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, "WX_APP_ID_PLACEHOLDER");
		api.handleIntent(getIntent(), this);
		// Missing keys yield "", which the click handlers treat as absent data.
		SharedPreferences sp=getSharedPreferences("TKRent", MODE_PRIVATE);
		orderId = sp.getString("orderid", "");
		AppToken = sp.getString("App-Token", "");
		orderType= sp.getString("ordertype", "");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the presenter drop whatever it set up in init.
		presenter.release();
	}
	@Override
	public void showBeans(String beans) {
		// Keeps the amount for a later beans tap; for example "12" is displayed as "12银豆".
		myBeans = beans;
		tv_wx_pay_beans_amount.setText(myBeans+"银豆");
	}
	@Override
	public void showTips(String tips) {
		// Anchored to the root layout so the message appears over this screen.
		Snackbar.make(activity_wxpay_entry, tips, Snackbar.LENGTH_LONG).show();
	}

}
