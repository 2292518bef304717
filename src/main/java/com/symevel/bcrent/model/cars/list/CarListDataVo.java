package com.symevel.bcrent.model.cars.list;

import java.util.List;

/**
 * Page of cars carried inside CarListVo. list is null, not empty, when the key is absent.
 */
public class CarListDataVo {

	private List<CarListItemVo> list;

	public List<CarListItemVo> getList() {
		return list;
	}

	public void setList(List<CarListItemVo> list) {
		this.list = list;
	}

}
