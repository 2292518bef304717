/*
 * Holds one rent order as eleven text fields, each with a plain getter and setter that store and
 * return the value as given. Nothing is parsed, so times, durations, mileage, bean counts and
 * amounts must be converted by the caller, which must also allow for null when a field was never
 * set.
 */
package com.symevel.bcrent.model.rent;

/**
 * One rent order. Times, mileage, beans and amounts are kept as text.
 */
public class RentOrderListVo {

    private String orderNO;
    /**
     * Text, so order states are compared as strings, and an unknown value is stored without
     * complaint.
     */
    private String status;
    private String chepaiNO;
    private String startTime;
    /**
     * Compare with startTime only after parsing both; as text they are just strings.
     */
    private String endTime;
    private String totalTime;
    private String mileage;
    private String silverBeans;
    private String goldBeans;
    /**
     * realAmount and orderAmount are separate strings; no difference between them is computed
     * here.
     */
    private String realAmount;
    private String orderAmount;

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChepaiNO() {
        return chepaiNO;
    }

    public void setChepaiNO(String chepaiNO) {
        this.chepaiNO = chepaiNO;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getSilverBeans() {
        return silverBeans;
    }

    public void setSilverBeans(String silverBeans) {
        this.silverBeans = silverBeans;
    }

    public String getGoldBeans() {
        return goldBeans;
    }

    public void setGoldBeans(String goldBeans) {
        this.goldBeans = goldBeans;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

}
