/*
 * View contract that combines account display with payment. It receives a ProfileDtlVo, a
 * DepositDataVo and a BeansDtlVo. Like the other pay views here, it also takes a WeChat PayReq
 * through sendReq or an AliPayDtlVo through alipay.
 */
package com.symevel.bcrent.ui.iView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.symevel.bcrent.model.pay.ali.AliPayDtlVo;
import com.symevel.bcrent.model.topup.beans.BeansDtlVo;
import com.symevel.bcrent.model.topup.deposit.DepositDataVo;
import com.symevel.bcrent.model.user.profile.ProfileDtlVo;

public interface IMineCapitalView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void showProfile(ProfileDtlVo data);
    void showDeposit(DepositDataVo data);
    void showResult(BeansDtlVo beansDtl);
    void sendReq(PayReq req);
    void alipay(AliPayDtlVo body);
}
