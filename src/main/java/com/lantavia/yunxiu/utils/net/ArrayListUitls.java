/*
 * Reports whether a list is null or has no elements; both overloads return true in exactly those
 * two cases and false otherwise.
 */
package com.lantavia.yunxiu.utils.net;

import java.util.List;

public class ArrayListUitls {

	public boolean isBlank(List list) {
		if (list == null || list.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isBlank(List list, int position) {
		if (list == null || list.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

}
