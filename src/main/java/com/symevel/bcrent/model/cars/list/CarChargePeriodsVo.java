package com.symevel.bcrent.model.cars.list;

/**
 * One charge period of a listed car; prices is the price per minute, kept as text.
 */
public class CarChargePeriodsVo {

	private String prices;

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

}
