/*
 * Holds twelve string fields, each with a getter and a setter and no validation, so every value,
 * null included, is stored and returned exactly as given.
 */
package com.symevel.bcrent.model.peccancy;

public class PeccancyItemVo {

    /**
     * Id and the other identifiers are strings, so compare them with equals rather than ==.
     */
    private String id;
    private String plateNo;
    private String userId;
    private String userName;
    /**
     * A plain string whose format is neither checked nor parsed here.
     */
    private String weiZhangTime;
    private String weiZhangArea;
    private String weiZhangCode;
    /**
     * Kept as text, so a caller must parse it before any arithmetic and must handle null or
     * non-numeric values itself.
     */
    private String weiZhangMoney;
    /**
     * Text rather than a boolean, so its meaning rests on the exact string a caller compares it
     * against.
     */
    private String weiZhangHandled;
    private String weiZhangAct;
    /**
     * Likewise a string, which needs parsing before it can be summed or compared as a number.
     */
    private String fen;
    private String agentId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWeiZhangTime() {
        return weiZhangTime;
    }

    public void setWeiZhangTime(String weiZhangTime) {
        this.weiZhangTime = weiZhangTime;
    }

    public String getWeiZhangArea() {
        return weiZhangArea;
    }

    public void setWeiZhangArea(String weiZhangArea) {
        this.weiZhangArea = weiZhangArea;
    }

    public String getWeiZhangCode() {
        return weiZhangCode;
    }

    public void setWeiZhangCode(String weiZhangCode) {
        this.weiZhangCode = weiZhangCode;
    }

    public String getWeiZhangMoney() {
        return weiZhangMoney;
    }

    public void setWeiZhangMoney(String weiZhangMoney) {
        this.weiZhangMoney = weiZhangMoney;
    }

    public String getWeiZhangHandled() {
        return weiZhangHandled;
    }

    public void setWeiZhangHandled(String weiZhangHandled) {
        this.weiZhangHandled = weiZhangHandled;
    }

    public String getWeiZhangAct() {
        return weiZhangAct;
    }

    public void setWeiZhangAct(String weiZhangAct) {
        this.weiZhangAct = weiZhangAct;
    }

    public String getFen() {
        return fen;
    }

    public void setFen(String fen) {
        this.fen = fen;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

}
