/*
 * Wraps one TopupDataVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.topup;

import com.symevel.bcrent.model.BaseVo;

public class TopupVo extends BaseVo {

    private TopupDataVo data;

    public TopupDataVo getData() {
        return data;
    }

    public void setData(TopupDataVo data) {
        this.data = data;
    }

}
