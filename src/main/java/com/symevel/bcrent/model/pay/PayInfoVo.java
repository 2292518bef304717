/*
 * Wraps one PayDtlVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.pay;

import com.symevel.bcrent.model.BaseVo;

public class PayInfoVo extends BaseVo {

    private PayDtlVo data;

    public PayDtlVo getData() {
        return data;
    }

    public void setData(PayDtlVo data) {
        this.data = data;
    }

}
