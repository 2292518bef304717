package com.symevel.bcrent.model;

/**
 * Envelope whose data is a plain string. For some replies that string is itself JSON and needs
 * a second parse.
 */
public class NormalVo extends BaseVo {

	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
