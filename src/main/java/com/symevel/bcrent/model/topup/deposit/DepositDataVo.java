/*
 * Carries an order id and amount as strings without validation, in the same two-field shape as
 * BeansDtlVo but as a separate type.
 */
package com.symevel.bcrent.model.topup.deposit;

/**
 * Deposit order; orderAmount is kept as text.
 */
public class DepositDataVo {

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
