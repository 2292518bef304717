/*
 * View contract that takes a List of RentOrderListVo through showOrderList, with the shared
 * loading, login-prompt and message callbacks.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.rent.RentOrderListVo;

import java.util.List;

public interface IOrdersView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showOrderList(List<RentOrderListVo> rentOrderListVos);
}
