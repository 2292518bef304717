package com.symevel.bcrent.model.pay.ali;

/**
 * param is the signed order string handed to the Alipay SDK as is.
 */
public class AliPayDtlVo {

    private String param;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

}
