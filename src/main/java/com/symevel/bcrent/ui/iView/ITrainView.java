/*
 * View contract that receives a ProfileDtlVo and a no-argument showResult signal, with the shared
 * loading, login-prompt and message callbacks.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.user.profile.ProfileDtlVo;

public interface ITrainView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showResult();
    void showProfile(ProfileDtlVo profile);
}
