/*
 * Wraps one LoginDtlVo as data on top of BaseVo, with plain unchecked access.
 */
package com.symevel.bcrent.model.user.login;

import com.symevel.bcrent.model.BaseVo;

public class LoginVo extends BaseVo {

    private LoginDtlVo data;

    public LoginDtlVo getData() {
        return data;
    }

    public void setData(LoginDtlVo data) {
        this.data = data;
    }

}
