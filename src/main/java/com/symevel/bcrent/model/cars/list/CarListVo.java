/*
 * Car list reply: BaseVo's status and error, with the page of cars held in data.
 */
package com.symevel.bcrent.model.cars.list;

import com.symevel.bcrent.model.BaseVo;

public class CarListVo extends BaseVo {

	private CarListDataVo data;

	public CarListDataVo getData() {
		return data;
	}

	public void setData(CarListDataVo data) {
		this.data = data;
	}

}
