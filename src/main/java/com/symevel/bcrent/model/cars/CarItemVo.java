/*
 * Holds one car as private fields, each with a plain getter and setter; no accessor checks or
 * converts a value, so null or empty text reaches the caller as stored. The car's model and its
 * charging rules are kept as nested objects, not flattened into this class.
 */
package com.symevel.bcrent.model.cars;

import java.util.List;

/**
 * One car of a car park. Field names match the JSON keys; nested objects stay null when absent.
 */
public class CarItemVo {

	private String id;
	private String imgUrl;
	private String carSeriesId;
	private String carSeriesName;
	private String chepaiNO;
	/**
	 * Same type as CarListItemVo uses, so both car shapes expose the same model fields.
	 */
	private CarModelVo carModel;
	/**
	 * The getter returns the stored List itself, so changes made through it show in this object.
	 */
	private List<ChargeConfVo> chargeConfs;
	private CarChargeVo carCharge;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCarSeriesId() {
		return carSeriesId;
	}

	public void setCarSeriesId(String carSeriesId) {
		this.carSeriesId = carSeriesId;
	}

	public String getCarSeriesName() {
		return carSeriesName;
	}

	public void setCarSeriesName(String carSeriesName) {
		this.carSeriesName = carSeriesName;
	}

	public String getChepaiNO() {
		return chepaiNO;
	}

	public void setChepaiNO(String chepaiNO) {
		this.chepaiNO = chepaiNO;
	}

	public CarModelVo getCarModel() {
		return carModel;
	}

	public void setCarModel(CarModelVo carModel) {
		this.carModel = carModel;
	}

	public List<ChargeConfVo> getChargeConfs() {
		return chargeConfs;
	}

	public void setChargeConfs(List<ChargeConfVo> chargeConfs) {
		this.chargeConfs = chargeConfs;
	}

	public CarChargeVo getCarCharge() {
		return carCharge;
	}

	public void setCarCharge(CarChargeVo carCharge) {
		this.carCharge = carCharge;
	}

}
