package com.symevel.bcrent.model.cars;

/**
 * One time period of the charge. startTime is a date-time text such as "2018-01-01 08:00:00";
 * prices is the price per minute, kept as text.
 */
public class ChangePeriodsVo {

	private String startTime;
	private String prices;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getPrices() {
		return prices;
	}

	public void setPrices(String prices) {
		this.prices = prices;
	}

}
