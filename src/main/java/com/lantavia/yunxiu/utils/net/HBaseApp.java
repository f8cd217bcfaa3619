package com.lantavia.yunxiu.utils.net;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the objects the app shares, keyed by name.
 */
public class HBaseApp extends Application {

	private final Map<String, Object> globalObjs = new HashMap<String, Object>();

	public void setGlobalObjs(String key, Object obj) {
		globalObjs.put(key, obj);
	}

	public Object getGlobalObjs(String key) {
		return globalObjs.get(key);
	}

	public void unsetGlobalObjs(String key) {
		globalObjs.remove(key);
	}

	public void clear() {
		globalObjs.clear();
	}

}
