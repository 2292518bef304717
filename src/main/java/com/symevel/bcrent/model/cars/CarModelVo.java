package com.symevel.bcrent.model.cars;

/**
 * Model description of a car; each field stays null when its key is absent.
 */
public class CarModelVo {

	private String serialName;
	private String displacementName;

	public String getSerialName() {
		return serialName;
	}

	public void setSerialName(String serialName) {
		this.serialName = serialName;
	}

	public String getDisplacementName() {
		return displacementName;
	}

	public void setDisplacementName(String displacementName) {
		this.displacementName = displacementName;
	}

}
