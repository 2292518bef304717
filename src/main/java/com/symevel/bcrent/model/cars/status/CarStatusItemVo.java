/*
 * Holds one vehicle's status report as a flat record. It covers the vehicle's id and online state,
 * motion and mileage figures, amount and time totals, a report time, and one state for each part,
 * such as doors, lights, brakes, windows and tyres. Every field is a String with a plain getter
 * and setter, so nothing is parsed, converted or checked here. CarStatusVo builds it from JSON
 * with a default Gson, which matches each JSON key to the field of the same name.
 */
package com.symevel.bcrent.model.cars.status;

public class CarStatusItemVo {
	/**
	 * Gson matches field names to JSON keys exactly, including case. If a field is renamed, a
	 * parse leaves that field null and raises no error, and any key with no matching field is
	 * skipped.
	 */
	private String vehicleId;
	private String onlineState;
	private String parkingCondition;
	/**
	 * Numeric readings such as speed, mileage and voltage arrive as text and stay text, so callers
	 * must parse them and handle null or non-numeric values.
	 */
	private String speed;
	private String currMileage;
	private String mileageAmount;
	private String chip2TerminalStatus;
	private String timeAmount;
	private String totalAmount;
	private String totalSeconds;
	private String voltage;
	/**
	 * The report time is stored as received, and no date format is applied or enforced.
	 */
	private String reportTime;

	/**
	 * Each part state below is an opaque String copied from the report. This class defines no
	 * allowed values, so any comparison is up to the caller.
	 */
	private String leftFrontDoor;
	private String rightFrontDoor;
	private String leftBackDoor;
	private String rightBackDoor;
	private String footBrake;
	private String engine;
	private String leftLight;
	private String rightLight;
	private String smallLight;
	private String lock;
	private String trunk;
	private String hood;
	private String handBrake;
	/**
	 * This field is named with an "is" prefix but typed String, so its getter is getIsInDefend
	 * rather than a boolean-style isInDefend(). Bean tools see a property called isInDefend.
	 */
	private String isInDefend;
	private String ignitionSwitch;
	private String wiper;
	private String driverSeatBelt;
	private String leftFrontWin;
	private String rightFrontWin;
	private String leftBackWin;
	private String rightBackWin;
	/**
	 * The door, window and tyre fields each use the same four names: leftFront, rightFront,
	 * leftBack and rightBack. Any JSON producer must use these exact spellings for the values to
	 * arrive.
	 */
	private String leftFrontTyre;
	private String rightFrontTyre;
	private String leftBackTyre;
	private String rightBackTyre;
	private String fireWithoutOrder;

	/**
	 * The getters and setters are plain field reads and writes, and none of them trims, copies or
	 * validates its value.
	 */
	public String getParkingCondition() {
		return parkingCondition;
	}

	public void setParkingCondition(String parkingCondition) {
		this.parkingCondition = parkingCondition;
	}

	public String getMileageAmount() {
		return mileageAmount;
	}

	public void setMileageAmount(String mileageAmount) {
		this.mileageAmount = mileageAmount;
	}

	/**
	 * The name keeps the digit, so the JSON key must be chip2TerminalStatus exactly.
	 */
	public String getChip2TerminalStatus() {
		return chip2TerminalStatus;
	}

	public void setChip2TerminalStatus(String chip2TerminalStatus) {
		this.chip2TerminalStatus = chip2TerminalStatus;
	}

	public String getTimeAmount() {
		return timeAmount;
	}

	public void setTimeAmount(String timeAmount) {
		this.timeAmount = timeAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getTotalSeconds() {
		return totalSeconds;
	}

	public void setTotalSeconds(String totalSeconds) {
		this.totalSeconds = totalSeconds;
	}

	public String getVoltage() {
		return voltage;
	}

	public void setVoltage(String voltage) {
		this.voltage = voltage;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getCurrMileage() {
		return currMileage;
	}

	public void setCurrMileage(String currMileage) {
		this.currMileage = currMileage;
	}

	public String getOnlineState() {
		return onlineState;
	}

	public void setOnlineState(String onlineState) {
		this.onlineState = onlineState;
	}

	/**
	 * Nothing here checks that vehicleId is present, so a report parsed without it yields a null
	 * id.
	 */
	public String getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(String vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getLeftFrontDoor() {
		return leftFrontDoor;
	}

	public void setLeftFrontDoor(String leftFrontDoor) {
		this.leftFrontDoor = leftFrontDoor;
	}

	public String getRightFrontDoor() {
		return rightFrontDoor;
	}

	public void setRightFrontDoor(String rightFrontDoor) {
		this.rightFrontDoor = rightFrontDoor;
	}

	public String getLeftBackDoor() {
		return leftBackDoor;
	}

	public void setLeftBackDoor(String leftBackDoor) {
		this.leftBackDoor = leftBackDoor;
	}

	public String getRightBackDoor() {
		return rightBackDoor;
	}

	public void setRightBackDoor(String rightBackDoor) {
		this.rightBackDoor = rightBackDoor;
	}

	public String getFootBrake() {
		return footBrake;
	}

	public void setFootBrake(String footBrake) {
		this.footBrake = footBrake;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getLeftLight() {
		return leftLight;
	}

	public void setLeftLight(String leftLight) {
		this.leftLight = leftLight;
	}

	public String getRightLight() {
		return rightLight;
	}

	public void setRightLight(String rightLight) {
		this.rightLight = rightLight;
	}

	public String getSmallLight() {
		return smallLight;
	}

	public void setSmallLight(String smallLight) {
		this.smallLight = smallLight;
	}

	public String getLock() {
		return lock;
	}

	public void setLock(String lock) {
		this.lock = lock;
	}

	public String getTrunk() {
		return trunk;
	}

	public void setTrunk(String trunk) {
		this.trunk = trunk;
	}

	public String getHood() {
		return hood;
	}

	public void setHood(String hood) {
		this.hood = hood;
	}

	public String getHandBrake() {
		return handBrake;
	}

	public void setHandBrake(String handBrake) {
		this.handBrake = handBrake;
	}

	public String getIsInDefend() {
		return isInDefend;
	}

	public void setIsInDefend(String isInDefend) {
		this.isInDefend = isInDefend;
	}

	public String getIgnitionSwitch() {
		return ignitionSwitch;
	}

	public void setIgnitionSwitch(String ignitionSwitch) {
		this.ignitionSwitch = ignitionSwitch;
	}

	public String getWiper() {
		return wiper;
	}

	public void setWiper(String wiper) {
		this.wiper = wiper;
	}

	public String getDriverSeatBelt() {
		return driverSeatBelt;
	}

	public void setDriverSeatBelt(String driverSeatBelt) {
		this.driverSeatBelt = driverSeatBelt;
	}

	public String getLeftFrontWin() {
		return leftFrontWin;
	}

	public void setLeftFrontWin(String leftFrontWin) {
		this.leftFrontWin = leftFrontWin;
	}

	public String getRightFrontWin() {
		return rightFrontWin;
	}

	public void setRightFrontWin(String rightFrontWin) {
		this.rightFrontWin = rightFrontWin;
	}

	public String getLeftBackWin() {
		return leftBackWin;
	}

	public void setLeftBackWin(String leftBackWin) {
		this.leftBackWin = leftBackWin;
	}

	public String getRightBackWin() {
		return rightBackWin;
	}

	public void setRightBackWin(String rightBackWin) {
		this.rightBackWin = rightBackWin;
	}

	public String getLeftFrontTyre() {
		return leftFrontTyre;
	}

	public void setLeftFrontTyre(String leftFrontTyre) {
		this.leftFrontTyre = leftFrontTyre;
	}

	public String getRightFrontTyre() {
		return rightFrontTyre;
	}

	public void setRightFrontTyre(String rightFrontTyre) {
		this.rightFrontTyre = rightFrontTyre;
	}

	public String getLeftBackTyre() {
		return leftBackTyre;
	}

	public void setLeftBackTyre(String leftBackTyre) {
		this.leftBackTyre = leftBackTyre;
	}

	public String getRightBackTyre() {
		return rightBackTyre;
	}

	public void setRightBackTyre(String rightBackTyre) {
		this.rightBackTyre = rightBackTyre;
	}

	public String getFireWithoutOrder() {
		return fireWithoutOrder;
	}

	public void setFireWithoutOrder(String fireWithoutOrder) {
		this.fireWithoutOrder = fireWithoutOrder;
	}

	/**
	 * The reportTime accessors come last, although the field is declared with the first group. The
	 * order of methods has no effect on Gson or on bean access.
	 */
	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

}
