/*
 * Extends BaseVo with a single RecordDataVo payload, which getData and setData store and return
 * unchanged.
 */
package com.symevel.bcrent.model.invite;

import com.symevel.bcrent.model.BaseVo;

public class RecordVo extends BaseVo {
	private RecordDataVo data;

	public RecordDataVo getData() {
		return data;
	}

	public void setData(RecordDataVo data) {
		this.data = data;
	}

}
