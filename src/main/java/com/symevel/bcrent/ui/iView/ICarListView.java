/*
 * View contract for a car list. It receives a List of CarListItemVo, can be asked to confirm a
 * rental for an int id, and receives a RentResultDataVo.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.cars.list.CarListItemVo;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;

import java.util.List;

public interface ICarListView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showCarsList(List<CarListItemVo> car_list);
    void rentConfirm(int id);
    void showRentResult(RentResultDataVo data);
}
