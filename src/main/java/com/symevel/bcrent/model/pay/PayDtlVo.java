package com.symevel.bcrent.model.pay;

/**
 * Payload of PayInfoVo; no field of it is read.
 */
public class PayDtlVo {

}
