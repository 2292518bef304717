/*
 * Holds one deposit order as five text fields, each with a plain getter and setter that store and
 * return the value unchanged, null included.
 */
package com.symevel.bcrent.model.deposit;

/**
 * One deposit order; realAmount is kept as text.
 */
public class DepositLogItemVo {

	private String id;
	private String orderNO;
	/**
	 * Parse before any arithmetic; null stays null when the value was never set.
	 */
	private String realAmount;
	private String confirmTime;
	/**
	 * Kept as text, so callers compare codes as strings rather than numbers.
	 */
	private String status;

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

	public String getRealAmount() {
		return realAmount;
	}

	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}

	public String getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		this.confirmTime = confirmTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
