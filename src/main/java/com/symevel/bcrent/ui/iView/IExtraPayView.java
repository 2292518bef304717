/*
 * Payment view contract with two routes: sendReq receives a PayReq from the WeChat open SDK, and
 * alipay receives an AliPayDtlVo body.
 */
package com.symevel.bcrent.ui.iView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.symevel.bcrent.model.pay.ali.AliPayDtlVo;

public interface IExtraPayView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void sendReq(PayReq req);
    void alipay(AliPayDtlVo body);
}
