package com.lantavia.yunxiu.utils.net;

public class StringUtils {

	/**
	 * True for null, the empty string and a string of blanks only.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

}
