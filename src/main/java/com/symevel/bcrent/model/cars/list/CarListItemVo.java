/*
 * Holds one listed car as private text fields plus two nested objects, each with a plain getter
 * and setter that store and return the value as given. Numeric values stay strings, so a caller
 * must parse latitude, longitude and distance itself and handle null or unparsable text.
 */
package com.symevel.bcrent.model.cars.list;

import com.symevel.bcrent.model.cars.CarModelVo;

/**
 * One car near the user. latitude, longitude and distance are kept as text.
 */
public class CarListItemVo {

	private String id;
	private String carParkId;
	private String latitude;
	private String longitude;
	private String chepaiNO;
	/**
	 * Text with no unit attached; any unit must come from the caller.
	 */
	private String distance;
	private String imgUrl;
	/**
	 * Reuses CarModelVo from the car package, while carCharge uses the list-specific
	 * CarListChargeVo.
	 */
	private CarModelVo carModel;
	private CarListChargeVo carCharge;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarParkId() {
		return carParkId;
	}

	public void setCarParkId(String carParkId) {
		this.carParkId = carParkId;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getChepaiNO() {
		return chepaiNO;
	}

	public void setChepaiNO(String chepaiNO) {
		this.chepaiNO = chepaiNO;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public CarModelVo getCarModel() {
		return carModel;
	}

	public void setCarModel(CarModelVo carModel) {
		this.carModel = carModel;
	}

	public CarListChargeVo getCarCharge() {
		return carCharge;
	}

	public void setCarCharge(CarListChargeVo carCharge) {
		this.carCharge = carCharge;
	}

}
