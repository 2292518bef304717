/*
 * Wraps one WipeOutDataVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.wipeout;

import com.symevel.bcrent.model.BaseVo;

public class WipeOutVo extends BaseVo {

    private WipeOutDataVo data;

    public WipeOutDataVo getData() {
        return data;
    }

    public void setData(WipeOutDataVo data) {
        this.data = data;
    }

}
