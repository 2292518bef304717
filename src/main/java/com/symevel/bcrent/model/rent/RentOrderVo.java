/*
 * Wraps one RentOrderDataVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.rent;

import com.symevel.bcrent.model.BaseVo;

public class RentOrderVo extends BaseVo {
    private RentOrderDataVo data;

    public RentOrderDataVo getData() {
        return data;
    }

    public void setData(RentOrderDataVo data) {
        this.data = data;
    }

}
