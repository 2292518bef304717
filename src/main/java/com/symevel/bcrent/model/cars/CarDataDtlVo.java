package com.symevel.bcrent.model.cars;

import java.util.List;

/**
 * Page of cars carried inside CarDataVo. list is null, not empty, when the key is absent.
 */
public class CarDataDtlVo {

	private List<CarItemVo> list;

	public List<CarItemVo> getList() {
		return list;
	}

	public void setList(List<CarItemVo> list) {
		this.list = list;
	}

}
