/*
 * Holds one extra-charge order as seven text fields with plain getters and setters. Being
 * Serializable, it must keep only serializable field types; with no serialVersionUID declared, the
 * runtime derives one from the class shape.
 */
package com.symevel.bcrent.model.rent.extra;

import java.io.Serializable;

/**
 * One extra-charge order. Serializable so it can travel as an intent extra. Fees and amounts
 * are kept as text.
 */
public class ExtraItemVo implements Serializable {

    private String id;
    private String orderNO;
    /**
     * The three fees are separate strings and are not summed here; orderAmount is stored as given,
     * not computed from them.
     */
    private String maintenanceFee;
    private String rescueFee;
    private String delayFee;
    private String orderAmount;
    /**
     * Sits beside orderAmount with no rule tying the two.
     */
    private String realAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public String getMaintenanceFee() {
        return maintenanceFee;
    }

    public void setMaintenanceFee(String maintenanceFee) {
        this.maintenanceFee = maintenanceFee;
    }

    public String getRescueFee() {
        return rescueFee;
    }

    public void setRescueFee(String rescueFee) {
        this.rescueFee = rescueFee;
    }

    public String getDelayFee() {
        return delayFee;
    }

    public void setDelayFee(String delayFee) {
        this.delayFee = delayFee;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

}
