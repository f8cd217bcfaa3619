package com.lantavia.yunxiu.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkTool {

	/**
	 * False when there is no connectivity service or no active network, when the network is
	 * unavailable or not connected, or when it is connected but not in state CONNECTED.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo networkinfo = connectivity.getActiveNetworkInfo();

			if (networkinfo == null || !networkinfo.isAvailable()) {
				return false;
			}

			if (networkinfo != null && networkinfo.isConnected()) {
				if (networkinfo.getState() != NetworkInfo.State.CONNECTED) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;

	}

}
