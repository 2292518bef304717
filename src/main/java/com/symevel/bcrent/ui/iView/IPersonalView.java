/*
 * Profile-editing view contract with sinks for trip, profile, district list and identity list. It
 * also has an upload progress and String result pair and a no-argument update-succeeded signal. It
 * declares a login prompt, a re-login prompt and a no-argument clearData.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.cars.rent.RentResultDataVo;
import com.symevel.bcrent.model.dist.DistrictDtlVo;
import com.symevel.bcrent.model.user.identity.IdentityDtlVo;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;

import java.util.List;

public interface IPersonalView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showReLoginTips();
    void clearData();
    void showTips(int resId);
    void showTips(String s);
    void showTrip(RentResultDataVo data);
    void showProfile(ProfileDtlVo profileDataVo);
    void showDistrict(List<DistrictDtlVo> districts);
    void showIdentity(List<IdentityDtlVo> data);
    void showUploadLoading();
    void showUploadResult(String s);
    void showUpdateSucceed();
}
