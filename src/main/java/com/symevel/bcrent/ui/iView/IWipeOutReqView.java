/*
 * Same method set as IEmergencyView: loading, message, login-prompt and closePage calls, plus an
 * upload progress and String result pair.
 */
package com.symevel.bcrent.ui.iView;

public interface IWipeOutReqView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void closePage();
    void showUploadLoading();
    void showUploadResult(String s);
}
