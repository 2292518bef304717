package com.symevel.bcrent.model.cars;

import java.util.List;

/**
 * Charging rules of a car series. changePeriods keeps the order the server sends, which callers
 * treat as sorted by start time.
 */
public class CarChargeVo {

	private ChangeDistanceVo changeDistance;
	private List<ChangePeriodsVo> changePeriods;

	public ChangeDistanceVo getChangeDistance() {
		return changeDistance;
	}

	public void setChangeDistance(ChangeDistanceVo changeDistance) {
		this.changeDistance = changeDistance;
	}

	public List<ChangePeriodsVo> getChangePeriods() {
		return changePeriods;
	}

	public void setChangePeriods(List<ChangePeriodsVo> changePeriods) {
		this.changePeriods = changePeriods;
	}

}
