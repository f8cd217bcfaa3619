/*
 * Checked exception that carries an integer code. HttpUtils raises it with E_HTTP or E_JSON, and
 * code stays -1 unless the (msg, code) constructor is used.
 */
package com.lantavia.yunxiu.utils.net;

public class SHTException extends Exception {

	private static final long serialVersionUID = -766925913950371724L;
	/**
	 * Stays -1 for every constructor except the one that takes a code.
	 */
	private int code = -1;

	public static final int E_PARAMETER = 9002;
	public static final int E_HTTP = 9003;
	public static final int E_JSON = 9004;
	public static final int E_SQL = 9005;

	public SHTException() {
		super();
	}

	public SHTException(String msg) {
		super(msg);
	}

	public SHTException(String msg, int code) {
		super(msg);
		this.code = code;
	}

	public SHTException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public SHTException(Throwable cause) {
		super(cause);
	}

	public int getCode() {
		return code;
	}

}
