/*
 * Holds one rental order as text fields with plain getters and setters. As a Serializable class
 * every field type must be serializable, or writing it out fails with NotSerializableException; no
 * serialVersionUID is declared, so the runtime derives one from the class shape.
 */
package com.symevel.bcrent.model.cars.rent;

import java.io.Serializable;

/**
 * The user's current trip or a new rental. Serializable so it can travel as an intent extra.
 * pastSeconds is a whole number of seconds kept as text.
 */
public class RentResultDataVo implements Serializable {

	/**
	 * Text, not an int like BaseVo.status, so compare it as a string.
	 */
	private String status;
	private String orderId;
	private String orderNO;
	private String confirmTime;
	private String carParkName;
	private String chepaiNO;
	/**
	 * A caller wanting a number must parse it, e.g. "90" gives 90 seconds, one minute thirty; null
	 * or non-numeric text is stored as is.
	 */
	private String pastSeconds;
	private String carParkId;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNO() {
		return orderNO;
	}

	public void setOrderNO(String orderNO) {
		this.orderNO = orderNO;
	}

	public String getConfirmTime() {
		return confirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		this.confirmTime = confirmTime;
	}

	public String getCarParkName() {
		return carParkName;
	}

	public void setCarParkName(String carParkName) {
		this.carParkName = carParkName;
	}

	public String getChepaiNO() {
		return chepaiNO;
	}

	public void setChepaiNO(String chepaiNO) {
		this.chepaiNO = chepaiNO;
	}

	public String getPastSeconds() {
		return pastSeconds;
	}

	public void setPastSeconds(String pastSeconds) {
		this.pastSeconds = pastSeconds;
	}

	public String getCarParkId() {
		return carParkId;
	}

	public void setCarParkId(String carParkId) {
		this.carParkId = carParkId;
	}

}
