/*
 * Carries one record's id, state, order number, amount and creation time as strings; the accessors
 * neither check nor convert, so a null only means the value was never set.
 */
package com.symevel.bcrent.model.wipeout;

/**
 * One wipe-out record. state is a code string such as "00"; reimburseAmount is kept as text.
 */
public class WipeOutItemVo {

    private String id;
    /**
     * Matched as exact text, so "00" and "0" count as different states.
     */
    private String state;
    private String orderNo;
    private String reimburseAmount;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReimburseAmount() {
        return reimburseAmount;
    }

    public void setReimburseAmount(String reimburseAmount) {
        this.reimburseAmount = reimburseAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
