/*
 * View contract that receives a List of PeccancyItemVo through showList, with the shared loading,
 * login-prompt and message callbacks.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.peccancy.PeccancyItemVo;

import java.util.List;

public interface IPeccancyView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showList(List<PeccancyItemVo> data);
}
