/*
 * Holds the bill of a returned car as nine text fields with plain getters and setters. It has the
 * same field names and types as OrderDtlDataVo but, unlike it, implements Serializable so it can
 * be written into an intent. No serialVersionUID is declared, so the runtime computes one from the
 * class shape, and adding or removing a field changes it.
 */
package com.symevel.bcrent.model.cars.returnCar;

import java.io.Serializable;

/**
 * Bill of a returned car. Serializable so it can travel as an intent extra. Amounts and
 * bean counts are kept as text.
 */
public class ReturnDataVo implements Serializable {

	private String id;
	/**
	 * Amounts are strings, so summing needs parsing first: "3.5" and "1.5" give 5.0 only once each
	 * is parsed, while string concatenation would give "3.51.5".
	 */
	private String mileageAmount;
	private String mileage;
	private String otherAmount;
	private String timeAmount;
	private String totalTime;
	private String usableSilverBeans;
	private String orderAmount;
	private String userGoldBeans;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMileageAmount() {
		return mileageAmount;
	}

	public void setMileageAmount(String mileageAmount) {
		this.mileageAmount = mileageAmount;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getOtherAmount() {
		return otherAmount;
	}

	public void setOtherAmount(String otherAmount) {
		this.otherAmount = otherAmount;
	}

	public String getTimeAmount() {
		return timeAmount;
	}

	public void setTimeAmount(String timeAmount) {
		this.timeAmount = timeAmount;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public String getUsableSilverBeans() {
		return usableSilverBeans;
	}

	public void setUsableSilverBeans(String usableSilverBeans) {
		this.usableSilverBeans = usableSilverBeans;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getUserGoldBeans() {
		return userGoldBeans;
	}

	public void setUserGoldBeans(String userGoldBeans) {
		this.userGoldBeans = userGoldBeans;
	}

}
