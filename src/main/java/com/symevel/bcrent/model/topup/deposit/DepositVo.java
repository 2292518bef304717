/*
 * Wraps one DepositDataVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.topup.deposit;

import com.symevel.bcrent.model.BaseVo;

public class DepositVo extends BaseVo {

    private DepositDataVo data;

    public DepositDataVo getData() {
        return data;
    }

    public void setData(DepositDataVo data) {
        this.data = data;
    }

}
