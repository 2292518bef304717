/*
 * Wraps one BeansDtlVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.topup.beans;

import com.symevel.bcrent.model.BaseVo;

public class BeansVo extends BaseVo {

    private BeansDtlVo data;

    public BeansDtlVo getData() {
        return data;
    }

    public void setData(BeansDtlVo data) {
        this.data = data;
    }

}
