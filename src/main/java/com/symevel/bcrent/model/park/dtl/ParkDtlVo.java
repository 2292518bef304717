/*
 * Wraps one ParkDtlDataVo under data alongside what BaseVo contributes, with plain access and no
 * logic.
 */
package com.symevel.bcrent.model.park.dtl;

import com.symevel.bcrent.model.BaseVo;

public class ParkDtlVo extends BaseVo {
    private ParkDtlDataVo data;

    public ParkDtlDataVo getData() {
        return data;
    }

    public void setData(ParkDtlDataVo data) {
        this.data = data;
    }
}
