package com.symevel.bcrent.model;

/**
 * Reply read through a Call instead of an Observable. status 0 means success; error holds the
 * server's message otherwise.
 */
public class BaseData {

	private int status;
	private String error;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}
