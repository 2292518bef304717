/*
 * Smallest feedback contract here: only loading, login-prompt and message callbacks on top of
 * initView.
 */
package com.symevel.bcrent.ui.iView;

public interface ICommentView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
}
