/*
 * Wraps one PeccancyDataVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.peccancy;

import com.symevel.bcrent.model.BaseVo;

public class PeccancyVo extends BaseVo {

    private PeccancyDataVo data;

    public PeccancyDataVo getData() {
        return data;
    }

    public void setData(PeccancyDataVo data) {
        this.data = data;
    }

}
