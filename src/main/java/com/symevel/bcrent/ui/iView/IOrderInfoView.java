/*
 * View contract that receives a ParkDtlDataVo and a RentResultDataVo trip, and can be told of
 * success with no payload or asked to close itself.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.park.dtl.ParkDtlDataVo;

public interface IOrderInfoView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showParkDtl(ParkDtlDataVo data);
    void showSucceed();
    void closePage();
    void showTrip(RentResultDataVo data);
}
