/*
 * Wraps one AliPayDtlVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.pay.ali;

import com.symevel.bcrent.model.BaseVo;

public class AliPayVo extends BaseVo {

    private AliPayDtlVo data;

    public AliPayDtlVo getData() {
        return data;
    }

    public void setData(AliPayDtlVo data) {
        this.data = data;
    }

}
