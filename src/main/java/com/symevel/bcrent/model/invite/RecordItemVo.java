/*
 * Holds one invite record as four text fields with plain getters and setters; nothing is parsed,
 * so times and bean counts stay text.
 */
package com.symevel.bcrent.model.invite;

/**
 * One invited user. authenticeTime is empty until that user is certified.
 */
public class RecordItemVo {

	private String registerUser;
	/**
	 * A bean count kept as text; a caller summing records must parse each value and handle null.
	 */
	private String silverBeans;
	private String authenticeTime;
	private String registerTime;

	public String getRegisterUser() {
		return registerUser;
	}

	public void setRegisterUser(String registerUser) {
		this.registerUser = registerUser;
	}

	public String getSilverBeans() {
		return silverBeans;
	}

	public void setSilverBeans(String silverBeans) {
		this.silverBeans = silverBeans;
	}

	public String getAuthenticeTime() {
		return authenticeTime;
	}

	public void setAuthenticeTime(String authenticeTime) {
		this.authenticeTime = authenticeTime;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

}
