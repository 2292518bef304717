/*
 * Extends BaseVo with a single ReturnDataVo payload, which getData and setData store and return
 * unchanged.
 */
package com.symevel.bcrent.model.cars.returnCar;

import com.symevel.bcrent.model.BaseVo;

public class ReturnVo extends BaseVo {
	private ReturnDataVo data;

	public ReturnDataVo getData() {
		return data;
	}

	public void setData(ReturnDataVo data) {
		this.data = data;
	}
}
