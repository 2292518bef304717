package com.symevel.bcrent.model.cars;

/**
 * Price per kilometre, kept as text.
 */
public class ChangeDistanceVo {

	private String prices;

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

}
