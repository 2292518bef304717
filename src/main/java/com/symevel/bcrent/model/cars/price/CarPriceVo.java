/*
 * Extends BaseVo with a single CarPriceDataVo payload, which getData and setData store and return
 * unchanged.
 */
package com.symevel.bcrent.model.cars.price;

import com.symevel.bcrent.model.BaseVo;

public class CarPriceVo extends BaseVo {
	private CarPriceDataVo data;

	public CarPriceDataVo getData() {
		return data;
	}

	public void setData(CarPriceDataVo data) {
		this.data = data;
	}

}
