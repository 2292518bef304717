/*
 * View contract that receives a List of RecordItemVo through showResult, with the shared loading,
 * login-prompt and message callbacks.
 */
package com.symevel.bcrent.ui.iView;

import com.symevel.bcrent.model.invite.RecordItemVo;

import java.util.List;

public interface IInviteRecordView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showResult(List<RecordItemVo> records);
}
