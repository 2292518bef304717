/*
 * Holds one car's price data: a brand id, a full name, a percentage and a nested CarChargeVo, each
 * read and written by a plain getter and setter with no checks. CarPriceVo carries it as its
 * payload.
 */
package com.symevel.bcrent.model.cars.price;

import com.symevel.bcrent.model.cars.CarChargeVo;

public class CarPriceDataVo {
	private String brandId;
	private CarChargeVo carCharge;
	private String carFullName;
	/**
	 * The percentage is kept as text, not a number, so callers must parse it and handle null.
	 */
	private String percentage;
	public String getBrandId() {
		return brandId;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}
	public CarChargeVo getCarCharge() {
		return carCharge;
	}
	public void setCarCharge(CarChargeVo carCharge) {
		this.carCharge = carCharge;
	}
	public String getCarFullName() {
		return carFullName;
	}
	public void setCarFullName(String carFullName) {
		this.carFullName = carFullName;
	}
	public String getPercentage() {
		return percentage;
	}
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
}
