/*
 * Payment view contract that receives an OrderDtlDataVo and a no-argument payResult signal. For
 * payment it takes either a WeChat PayReq via sendReq or an AliPayDtlVo via alipay.
 */
package com.symevel.bcrent.ui.iView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.symevel.bcrent.model.pay.ali.AliPayDtlVo;
import com.symevel.bcrent.model.rent.dtl.OrderDtlDataVo;

public interface IPayView extends IBaseView {
    void showLoading();
    void hideLoading();
    void showLoginTips();
    void showTips(int resId);
    void showTips(String s);
    void sendReq(PayReq req);
    void alipay(AliPayDtlVo body);
    void showOrderDtl(OrderDtlDataVo orderDtl);
    void payResult();
}
