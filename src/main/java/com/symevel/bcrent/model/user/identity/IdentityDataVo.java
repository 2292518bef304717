/*
 * Unlike the sibling wrappers, carries a list of IdentityDtlVo as data; the setter keeps the given
 * list reference, and an unset list stays null.
 */
package com.symevel.bcrent.model.user.identity;

import com.symevel.bcrent.model.BaseVo;

import java.util.List;

public class IdentityDataVo extends BaseVo {

    private List<IdentityDtlVo> data;

    public List<IdentityDtlVo> getData() {
        return data;
    }

    public void setData(List<IdentityDtlVo> data) {
        this.data = data;
    }

}
