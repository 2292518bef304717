package com.symevel.bcrent.model.park;

import java.util.List;

/**
 * Page of car parks carried inside CarParkVo; list is null when the key is absent.
 */
public class CarParkDataVo {

	private List<CarParkItemVo> list;

	public List<CarParkItemVo> getList() {
		return list;
	}

	public void setList(List<CarParkItemVo> list) {
		this.list = list;
	}

}
