/*
 * Wraps one WeChatPayDtlVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.pay.wechat;

import com.symevel.bcrent.model.BaseVo;

public class WeChatPayVo extends BaseVo {

    private WeChatPayDtlVo data;

    public WeChatPayDtlVo getData() {
        return data;
    }

    public void setData(WeChatPayDtlVo data) {
        this.data = data;
    }

}
