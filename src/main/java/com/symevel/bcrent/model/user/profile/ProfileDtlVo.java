/*
 * Holds fourteen profile values, all strings, each with a getter and setter that pass it through
 * unchanged. Nothing ties the fields together: identityId and identityName are stored separately
 * and no code here keeps them consistent. The three status codes are kept exactly as given, with
 * no check of their values.
 */
package com.symevel.bcrent.model.user.profile;

/**
 * The user's profile. Status fields are code strings; beans and deposit are kept as text.
 */
public class ProfileDtlVo {

    /**
     * Compared as text, so a code such as "01" does not equal "1"; callers must match the exact
     * string.
     */
    private String status;
    private String freeDepositStatus;
    private String cashPledgeStatus;
    /**
     * Set independently of identityName; changing one leaves the other as it was.
     */
    private String identityId;
    private String face;
    private String userName;
    private String realName;
    private String address;
    private String area;
    private String email;
    private String identityName;
    /**
     * Amounts are text, so sums or comparisons need parsing, and a null or non-numeric value is
     * left for the caller to handle.
     */
    private String cashPledge;
    private String goldBeans;
    private String silverBeans;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFreeDepositStatus() {
        return freeDepositStatus;
    }

    public void setFreeDepositStatus(String freeDepositStatus) {
        this.freeDepositStatus = freeDepositStatus;
    }

    public String getCashPledgeStatus() {
        return cashPledgeStatus;
    }

    public void setCashPledgeStatus(String cashPledgeStatus) {
        this.cashPledgeStatus = cashPledgeStatus;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getCashPledge() {
        return cashPledge;
    }

    public void setCashPledge(String cashPledge) {
        this.cashPledge = cashPledge;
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
