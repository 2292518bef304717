/*
 * View contract driven by three payloads: a RentResultDataVo for the trip, a single
 * CarStatusItemVo for status, and a ReturnDataVo passed through returnSucceed.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.cars.returnCar.ReturnDataVo;
import com.symevel.bcrent.model.cars.status.CarStatusItemVo;

public interface IControlView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showTrip(RentResultDataVo data);
    void showStatus(CarStatusItemVo data);
    void returnSucceed(ReturnDataVo data);
}
