/*
 * Same method set as ILoginView: a captcha id and Bitmap, a String to save, a send-succeeded
 * signal, and no login prompt.
 */
package com.symevel.bcrent.ui.iView;

import android.graphics.Bitmap;

public interface IRegisterView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showTips(int resId);
    void showTips(String s);
    void setCaptchaId(String id);
    void showCaptcha(Bitmap captcha);
    void saveUserData(String s);
    void sendSucceed();
}
