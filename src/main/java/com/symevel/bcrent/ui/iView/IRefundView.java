/*
 * View contract that receives a List of DepositLogItemVo and an int state through updateView. The
 * interface puts no range on that state.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.deposit.DepositLogItemVo;

import java.util.List;

public interface IRefundView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void updateView(int state);
    void showLog(List<DepositLogItemVo> deposits);
}
