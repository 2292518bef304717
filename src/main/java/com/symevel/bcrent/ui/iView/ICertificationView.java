/*
 * View contract with two progress paths: showLoading and hideLoading for ordinary calls, and
 * showUploadLoading paired with a String upload result, plus a no-argument auth result.
 */
package com.symevel.bcrent.ui.iView;

public interface ICertificationView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    /**
     * No matching hide method is declared here.
     */
    void showUploadLoading();
    void showUploadResult(String s);
    void showAuthResult();
}
