/*
 * View contract that receives a List of CarParkItemVo through showPark and a single String through
 * showBook, plus the shared loading and message callbacks.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.park.CarParkItemVo;

import java.util.List;

public interface ISiteView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showBook(String data);
    void showPark(List<CarParkItemVo> parks);
}
