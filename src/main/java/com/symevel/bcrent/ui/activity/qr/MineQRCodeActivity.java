/*
 * Shows the signed-in user's QR code: initView reads a stored app token, prompts for login when
 * none is stored and otherwise asks the presenter for the profile. showProfile hands the profile's
 * user name to presenter.generateQRCode, and showQRCode puts the bitmap it receives into the image
 * view. Tips and the login prompt are Snackbars on the root layout, and a single loading dialog is
 * created lazily and reused.
 */
package com.symevel.bcrent.ui.activity.qr;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.bcrent.R;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;
import com.symevel.bcrent.presenter.MineQRCodePresenter;
import com.symevel.bcrent.ui.activity.BaseActivity;
import com.symevel.bcrent.ui.iView.IMineQRCodeView;
import com.symevel.bcrent.utils.LoadingDialog;

public class MineQRCodeActivity extends BaseActivity<MineQRCodePresenter> implements IMineQRCodeView {
    @BindView(R.id.activity_mine_qrcode)
    LinearLayout activity_mine_qrcode;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_mine_qr_code)
    ImageView iv_mine_qr_code;

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * Token read from preferences in initView; it is empty when nothing was stored.
     */
    private String AppToken;
    private LoadingDialog mLoading;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_qrcode;
    }

    @Override
    protected void initPresenter() {
        presenter = new MineQRCodePresenter(this, this);
        presenter.init();
    }

    @Override
    public void showTips(int resId) {
        Snackbar.make(activity_mine_qrcode, resId, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTips(String msg) {
        Snackbar.make(activity_mine_qrcode, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLoginTips() {
        // Stays up until the user acts, since LENGTH_INDEFINITE has no timeout; the Login action
        // hands over to presenter.go2Login.
        Snackbar.make(activity_mine_qrcode, R.string.outofdate_relogin, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.go2Login();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(this, R.color.green))
                .show();
    }

    @Override
    public void showLoading() {
        // Three cases: an existing hidden dialog is shown again, a missing one is created, and one
        // already showing is left alone, so repeated calls never stack dialogs.
        if (mLoading != null && !mLoading.isShowing()) {
            mLoading.show();
        } else if (mLoading == null) {
            mLoading = LoadingDialog.show(this, R.string.loading, false, null);
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses without clearing mLoading, so the next showLoading reuses the same dialog.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showProfile(ProfileDtlVo profileDtlVo) {
        // Only the user name is encoded, and profileDtlVo must be non-null here.
        presenter.generateQRCode(profileDtlVo.getUserName());
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        iv_mine_qr_code.setImageBitmap(bitmap);
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.mine_qr_code);
        // The empty default sends a missing token down the login branch below.
        AppToken = getSharedPreferences("TKRent", Context.MODE_PRIVATE).getString("App-Token", "");
        if (TextUtils.isEmpty(AppToken)) {
            showLoginTips();
        } else {
            presenter.getProfile(AppToken);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }
}
