/*
 * View contract that shows a ProfileDtlVo and a QR code, handed over as an already built Android
 * Bitmap, plus loading and message callbacks.
 */
package com.symevel.bcrent.ui.iView;

import android.graphics.Bitmap;

import com.symevel.bcrent.model.user.profile.ProfileDtlVo;

public interface IMineQRCodeView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String msg);
    void showProfile(ProfileDtlVo data);
    void showQRCode(Bitmap qrcode);
}
