package com.symevel.bcrent.model.cars.list;

import com.symevel.bcrent.model.cars.ChangeDistanceVo;

import java.util.List;

/**
 * Charging rules of a listed car. The periods are read as CarChargePeriodsVo.
 */
public class CarListChargeVo {

	/**
	 * Each period here carries only a price, unlike ChangePeriodsVo, which also has a start time.
	 */
	private List<CarChargePeriodsVo> changePeriods;
	/**
	 * Shares ChangeDistanceVo with CarChargeVo.
	 */
	private ChangeDistanceVo changeDistance;

	public List<CarChargePeriodsVo> getChangePeriods() {
		return changePeriods;
	}

	public void setChangePeriods(List<CarChargePeriodsVo> changePeriods) {
		this.changePeriods = changePeriods;
	}

	public ChangeDistanceVo getChangeDistance() {
		return changeDistance;
	}

	public void setChangeDistance(ChangeDistanceVo changeDistance) {
		this.changeDistance = changeDistance;
	}

}
