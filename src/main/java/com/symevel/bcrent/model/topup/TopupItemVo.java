/*
 * Holds one entry's creation time and its gold and silver bean amounts as strings; the getters and
 * setters pass values through unchanged, with no parsing or checks.
 */
package com.symevel.bcrent.model.topup;

/**
 * One bean log entry; bean amounts are kept as text.
 */
public class TopupItemVo {

    private String createTime;
    /**
     * Text rather than a number, so a caller doing arithmetic must parse it and handle a null or
     * non-numeric value itself.
     */
    private String goldBeans;
    private String silverBeans;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoldBeans() {
        return goldBeans;
    }

    public void setGoldBeans(String goldBeans) {
        this.goldBeans = goldBeans;
    }

    public String getSilverBeans() {
        return silverBeans;
    }

    public void setSilverBeans(String silverBeans) {
        this.silverBeans = silverBeans;
    }

}
