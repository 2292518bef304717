/*
 * Progress here is an int percent passed to showLoading, and no hideLoading is declared.
 */
package com.symevel.bcrent.ui.iView;

public interface IWebViewView extends IBaseView {
    void showLoading(int percent);
    void showTips(int resId);
    void showTips(String s);
}
