/*
 * Shows an invite-friends screen whose QR code comes from MineQRCodePresenter. initView reads the
 * stored App-Token and either asks for a code for "0" directly or first fetches the profile, whose
 * user name showProfile then passes back to generateQRCode; the bitmap ends up in showQRCode. The
 * title-bar action opens the invite record only when a token exists, and otherwise shows a login
 * prompt. onRestart re-reads the token, so a login finished elsewhere refreshes the code, and
 * results from other activities are forwarded to the Umeng share API.
 */
package com.symevel.bcrent.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.symevel.bcrent.R;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.presenter.MineQRCodePresenter;
import com.symevel.bcrent.ui.iView.IMineQRCodeView;
import com.symevel.bcrent.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友
 *
 */
public class InviteActivity extends BaseActivity<MineQRCodePresenter> implements IMineQRCodeView {

	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_right_text)
	TextView tv_right_text;
	@BindView(R.id.activity_invite)
	LinearLayout activity_invite;
	@BindView(R.id.iv_invite_qrcode)
	ImageView iv_invite_qrcode;
	/**
	 * Token read from the "TKRent" preferences; an empty string means no logged-in user and gates
	 * both the record button and the profile request.
	 */
	private String AppToken;
	private List<String> permissionsList = new ArrayList<>();
	/**
	 * Each entry not yet granted is collected and requested in one batch in initView on API 23 and
	 * above.
	 */
	private static final String[] permissionsArray = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE,
																	Manifest.permission.ACCESS_FINE_LOCATION,
																	Manifest.permission.CALL_PHONE,
																	Manifest.permission.READ_LOGS,
																	Manifest.permission.READ_PHONE_STATE,
																	Manifest.permission.READ_EXTERNAL_STORAGE,
																	Manifest.permission.SET_DEBUG_APP,
																	Manifest.permission.SYSTEM_ALERT_WINDOW,
																	Manifest.permission.GET_ACCOUNTS,
																	Manifest.permission.WRITE_APN_SETTINGS};
	/**
	 * Set in onRequestPermissionsResult when any permission from the request comes back not
	 * granted.
	 */
	private boolean deny = false;
	private LoadingDialog mLoading;

	@OnClick(R.id.iv_back)
	void back() {
		finish();
	}

	@OnClick({R.id.tv_invite_share,R.id.tv_right_text})
	void operate(View view) {
		switch (view.getId()) {
			case R.id.tv_invite_share:
				presenter.share();
				break;
			case R.id.tv_right_text:
				// Opening the record screen needs a login, so an empty token shows the indefinite
				// login prompt instead.
				if (TextUtils.isEmpty(AppToken)) {
					showLoginTips();
				} else {
					presenter.go2Record();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_invite;
	}

	@Override
	protected void initPresenter() {
		presenter = new MineQRCodePresenter(this, this);
		presenter.init();
	}

	@Override
	public void initView() {
		tv_title.setText(R.string.invite_friend);
		tv_right_text.setText(R.string.invite_record);
		// The empty-string default makes a missing key count as logged out.
		AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
		if (TextUtils.isEmpty(AppToken)) {
			// With no token the code is generated from the fixed string "0" rather than from a
			// user name.
			presenter.generateQRCode("0");
		} else {
			presenter.getProfile(AppToken);
		}
		// Runtime permission checks apply from Android 6.0 (M); below that nothing is requested
		// here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String p : permissionsArray) {
				if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
					permissionsList.add(p);
				}
			}
			if (permissionsList != null && permissionsList.size() > 0) {
				// Request code 123 is the one matched in onRequestPermissionsResult.
				ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]), 123);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.release();
	}

	@Override
	public void showTips(int resId) {
		Snackbar.make(activity_invite, resId, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void showTips(String msg) {
		Snackbar.make(activity_invite, msg, Snackbar.LENGTH_LONG).show();
	}

	@Override
	public void showLoginTips() {
		// LENGTH_INDEFINITE keeps the prompt up until it is replaced or its Login action is
		// tapped, which hands off to the presenter's login navigation.
		Snackbar.make(activity_invite, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
				.setAction(R.string.login, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						presenter.go2Login();
					}
				}).setActionTextColor(ContextCompat.getColor(this, R.color.green)).show();
	}

	@Override
	public void showLoading() {
		// An existing dialog is reused when it is hidden; a new one is created only when none exists.
		if (mLoading != null && !mLoading.isShowing()) {
			mLoading.show();
		} else if (mLoading == null) {
			mLoading = LoadingDialog.show(this, R.string.loading, false, null);
		}
	}

	@Override
	public void hideLoading() {
		// Dismissing only a dialog that is showing lets this be called repeatedly, and it keeps
		// the instance for showLoading to reuse.
		if (mLoading != null && mLoading.isShowing()) {
			mLoading.dismiss();
		}
	}

	@Override
	public void showProfile(ProfileDtlVo profileDtlVo) {
		// Second step of the logged-in path: the profile's user name becomes the argument to
		// generateQRCode, whose bitmap comes back through showQRCode.
		presenter.generateQRCode(profileDtlVo.getUserName());
	}

	@Override
	public void showQRCode(Bitmap bitmap) {
		iv_invite_qrcode.setImageBitmap(bitmap);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The token is re-read because it may have changed while another screen, such as login,
		// was in front; if it is still empty, the prompt appears again.
		AppToken = getSharedPreferences("TKRent", MODE_PRIVATE).getString("App-Token", "");
		if (TextUtils.isEmpty(AppToken)) {
			showLoginTips();
		} else {
			presenter.getProfile(AppToken);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets the Umeng share SDK finish share flows that returned a result to this
		// activity.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, final String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 123:
				// grantResults runs parallel to permissions; a single refusal among them is enough
				// to set deny.
				for (int i = 0; i < permissions.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						deny = true;
					}
				}
				break;
		}
	}
}
