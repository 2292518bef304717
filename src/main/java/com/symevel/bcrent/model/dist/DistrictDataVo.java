/*
 * Extends BaseVo with a list of DistrictDtlVo entries. getData returns the stored list itself, or
 * null if none was set.
 */
package com.symevel.bcrent.model.dist;

import com.symevel.bcrent.model.BaseVo;

import java.util.List;

public class DistrictDataVo extends BaseVo {
	private List<DistrictDtlVo> data;

	public List<DistrictDtlVo> getData() {
		return data;
	}

	public void setData(List<DistrictDtlVo> data) {
		this.data = data;
	}
}
