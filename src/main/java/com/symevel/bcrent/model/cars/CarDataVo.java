/*
 * Car page reply: BaseVo's status and error, with the page in data.
 */
package com.symevel.bcrent.model.cars;

import com.symevel.bcrent.model.BaseVo;

public class CarDataVo extends BaseVo {

	private CarDataDtlVo data;

	public CarDataDtlVo getData() {
		return data;
	}

	public void setData(CarDataDtlVo data) {
		this.data = data;
	}

}
