package com.symevel.bcrent.model.cars;

/**
 * One extra charge item of a car, such as an assurance, with its hourly price as text.
 */
public class ChargeConfVo {

	private String name;
	private String prices;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

}
