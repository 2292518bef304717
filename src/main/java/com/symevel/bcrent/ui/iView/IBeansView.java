/*
 * View contract that is handed a TopupDataVo, alongside the shared loading, login-prompt and
 * message callbacks.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.topup.TopupDataVo;

public interface IBeansView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    /**
     * The int overload takes a resource id; the String overload below takes literal text.
     */
    void showTips(int resId);
    void showTips(String s);
    void showTopupList(TopupDataVo data);
}
