/*
 * Extends BaseVo with a single DepositLogDataVo payload, which getData and setData store and
 * return unchanged.
 */
package com.symevel.bcrent.model.deposit;

import com.symevel.bcrent.model.BaseVo;

public class DepositLogVo extends BaseVo {
	private DepositLogDataVo data;

	public DepositLogDataVo getData() {
		return data;
	}

	public void setData(DepositLogDataVo data) {
		this.data = data;
	}

}
