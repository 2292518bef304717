/*
 * Extends BaseVo with a car status payload that is stored as a JSON string. Each read or write
 * converts it to or from a CarStatusItemVo with a new Gson.
 */
package com.symevel.bcrent.model.cars.status;

import com.google.gson.Gson;
import com.symevel.bcrent.model.BaseVo;

public class CarStatusVo extends BaseVo {

	private CarStatusItemVo myData;
	private String data;

	public CarStatusItemVo getData() {
		// Each call parses the string again, so it returns a separate object, and changes to that
		// object do not reach the stored string.
		myData = new Gson().fromJson(data, CarStatusItemVo.class);
		return myData;
	}

	public void setData(CarStatusItemVo data) {
		this.data = new Gson().toJson(data);
	}
}
