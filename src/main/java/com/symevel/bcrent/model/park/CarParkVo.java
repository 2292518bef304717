/*
 * Extends BaseVo with a single CarParkDataVo payload, which getData and setData store and return
 * unchanged.
 */
package com.symevel.bcrent.model.park;

import com.symevel.bcrent.model.BaseVo;

public class CarParkVo extends BaseVo {
	private CarParkDataVo data;

	public CarParkDataVo getData() {
		return data;
	}

	public void setData(CarParkDataVo data) {
		this.data = data;
	}
}
