/*
 * Extends BaseVo with a single RentResultDataVo payload, which getData and setData store and
 * return unchanged.
 */
package com.symevel.bcrent.model.cars.rent;

import com.symevel.bcrent.model.BaseVo;

public class RentResultVo extends BaseVo {
	private RentResultDataVo data;

	public RentResultDataVo getData() {
		return data;
	}

	public void setData(RentResultDataVo data) {
		this.data = data;
	}

}
