package com.symevel.bcrent.model;

/**
 * Common part of every reply. status 0 means success and 101 an expired token; error holds the
 * server's message for any other status. Both fields are read directly, without accessors.
 */
public class BaseVo {

	public int status;
	public String error;

}
