/*
 * Login contract with no login prompt. It receives a captcha id string, a captcha Bitmap, a String
 * to save and a send-succeeded signal.
 */
package com.symevel.bcrent.ui.iView;

import android.graphics.Bitmap;

public interface ILoginView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showTips(int resId);
    void showTips(String s);
    void setCaptchaId(String id);
    void showCaptcha(Bitmap captcha);
    void saveUserData(String s);
    void sendSucceed();
}
