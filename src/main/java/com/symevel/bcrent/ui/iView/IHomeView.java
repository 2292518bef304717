/*
 * Broadest view contract here, with separate sinks for profile, trip, extra, rent result, car
 * list, park list, car data and price periods. It declares both a login prompt and a re-login
 * prompt, so callers choose which one applies. Trip and rent result share the RentResultDataVo
 * type but arrive through different methods.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.cars.CarDataVo;
import com.symevel.bcrent.model.cars.ChangePeriodsVo;
import com.symevel.bcrent.model.cars.list.CarListItemVo;
import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.park.CarParkItemVo;
import com.symevel.bcrent.model.rent.extra.ExtraVo;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;

import java.util.List;

public interface IHomeView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showReLoginTips();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showProfile(ProfileDtlVo prDataVo);
    void showTrip(RentResultDataVo data);
    void showExtra(ExtraVo data);
    void showRentResult(RentResultDataVo data);
    void showCarsList(List<CarListItemVo> data);
    void showPark(List<CarParkItemVo> data);
    void showCars(CarDataVo data);
    void showPrice(List<ChangePeriodsVo> datas);
}
