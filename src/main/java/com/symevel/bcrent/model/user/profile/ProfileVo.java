/*
 * Wraps one ProfileDtlVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.user.profile;

import com.symevel.bcrent.model.BaseVo;

public class ProfileVo extends BaseVo {

    private ProfileDtlVo data;

    public ProfileDtlVo getData() {
        return data;
    }

    public void setData(ProfileDtlVo data) {
        this.data = data;
    }

}
