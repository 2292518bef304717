/*
 * Wraps one OrderDtlDataVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.rent.dtl;

import com.symevel.bcrent.model.BaseVo;

public class OrderDtlVo extends BaseVo {

    private OrderDtlDataVo data;

    public OrderDtlDataVo getData() {
        return data;
    }

    public void setData(OrderDtlDataVo data) {
        this.data = data;
    }
}
