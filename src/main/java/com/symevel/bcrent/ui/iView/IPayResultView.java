/*
 * View contract whose one specific callback, showBeans, receives its value as a String rather than
 * a number.
 */
package com.symevel.bcrent.ui.iView;

public interface IPayResultView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showBeans(String beans);
}
