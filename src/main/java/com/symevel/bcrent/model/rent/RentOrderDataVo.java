package com.symevel.bcrent.model.rent;

import java.util.List;

/**
 * Page of rent orders carried inside RentOrderVo; list is null when the key is absent.
 */
public class RentOrderDataVo {

    private List<RentOrderListVo> list;

    public List<RentOrderListVo> getList() {
        return list;
    }

    public void setList(List<RentOrderListVo> list) {
        this.list = list;
    }

}
