/*
 * Pairs an order id with its amount, both strings; the accessors store and return them unchanged,
 * so nothing here checks that the amount is numeric.
 */
package com.symevel.bcrent.model.topup.beans;

/**
 * Bean top-up order; orderAmount is kept as text.
 */
public class BeansDtlVo {

    private String orderId;
    private String orderAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

}
