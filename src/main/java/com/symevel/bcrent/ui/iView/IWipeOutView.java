/*
 * Same shape as IRefundView: an int state through updateView and a List of WipeOutItemVo through
 * showData.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.wipeout.WipeOutItemVo;

import java.util.List;

public interface IWipeOutView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void updateView(int state);
    void showData(List<WipeOutItemVo> data);
}
