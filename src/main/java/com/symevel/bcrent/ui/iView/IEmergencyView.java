/*
 * Feedback contract with an upload progress and String result pair, and a closePage call on top of
 * the shared callbacks.
 */
package com.symevel.bcrent.ui.iView;

public interface IEmergencyView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void closePage();
    void showUploadLoading();
    void showUploadResult(String s);
}
