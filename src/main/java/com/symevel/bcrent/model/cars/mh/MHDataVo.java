package com.symevel.bcrent.model.cars.mh;

/**
 * Outcome of a control command, parsed from the data string of a NormalVo. errno 0 means the
 * command was delivered; error describes a failure.
 */
public class MHDataVo {

	private int errno;
	private String error;

	public int getErrno() {
		return errno;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

}
