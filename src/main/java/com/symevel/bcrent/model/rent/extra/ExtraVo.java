/*
 * Wraps one ExtraDataVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.rent.extra;

import com.symevel.bcrent.model.BaseVo;

public class ExtraVo extends BaseVo {

    private ExtraDataVo data;

    public ExtraDataVo getData() {
        return data;
    }

    public void setData(ExtraDataVo data) {
        this.data = data;
    }

}
