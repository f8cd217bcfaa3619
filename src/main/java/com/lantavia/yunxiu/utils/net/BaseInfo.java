package com.lantavia.yunxiu.utils.net;

/**
 * The status and error message of a server answer.
 */
public class BaseInfo {

	private int status = 0;
	private String errmsg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public void setErrmsg(String errmsg) {
		this.errmsg = errmsg;
	}

}
