/*
 * Android Application subclass that keeps a static instance and registers helper objects in the
 * base class's global store, keyed by class name. onCreate sets the instance, registers six
 * objects, and only then creates the root directory and initialises the crash handler, which it
 * reads back from the store. getHttpManager, getConstant and getHttpConstant create and store a
 * missing object, while getScreenUtil and getCacheData can return null. exit unregisters the
 * objects and ends the process.
 */
package com.lantavia.yunxiu.utils.net;

import android.util.Log;

/**
 * 
 * BaseApplication
 */
public class MyApplication extends HBaseApp {

	private static MyApplication instance = null;
	private static String LOGTAG = MyApplication.class.getSimpleName();

	/**
	 * If this is called before onCreate, it constructs a separate MyApplication; onCreate later
	 * overwrites instance with the framework-created object.
	 */
	public static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.d(LOGTAG, "onCreate");
		// After this line, getInstance returns the framework-created object.
		instance = this;
		initClass();
		// Must follow initClass because initDataShow casts the stored CrashHandler and calls init
		// on it; without registration that would be null.
		initDataShow();
	}

	private void initClass() {
		setGlobalObjs(CrashHandler.class.getName(), new CrashHandler());
		setGlobalObjs(ScreenUtil.class.getName(), new ScreenUtil());
		setGlobalObjs(HttpManager.class.getName(), new HttpManager());
		setGlobalObjs(CacheData.class.getName(), new CacheData());
		setGlobalObjs(Constant.class.getName(), new Constant());
		setGlobalObjs(HttpConstant.class.getName(), new HttpConstant());
	}

	private void ClearGlobalObj() {
		unsetGlobalObjs(CrashHandler.class.getName());
		unsetGlobalObjs(ScreenUtil.class.getName());
		unsetGlobalObjs(HttpManager.class.getName());
		unsetGlobalObjs(CacheData.class.getName());
		unsetGlobalObjs(Constant.class.getName());
		unsetGlobalObjs(HttpConstant.class.getName());
	}

	public ScreenUtil getScreenUtil() {
		ScreenUtil screenUtil = (ScreenUtil) getGlobalObjs(ScreenUtil.class.getName());
		return screenUtil;
	}

	public HttpManager getHttpManager() {
		HttpManager httpManager = (HttpManager) getGlobalObjs(HttpManager.class.getName());
		if (httpManager == null) {
			httpManager = new HttpManager();
			setGlobalObjs(HttpManager.class.getName(), httpManager);
		}
		return httpManager;
	}

	public CacheData getCacheData() {
		CacheData cacheData = (CacheData) getGlobalObjs(CacheData.class.getName());
		return cacheData;
	}

	public Constant getConstant() {
		Constant constant = (Constant) getGlobalObjs(Constant.class.getName());
		if (constant == null) {
			constant = new Constant();
			setGlobalObjs(Constant.class.getName(), constant);
		}
		return constant;
	}

	public HttpConstant getHttpConstant() {
		HttpConstant httpConstant = (HttpConstant) getGlobalObjs(HttpConstant.class.getName());
		if (httpConstant == null) {
			httpConstant = new HttpConstant();
			setGlobalObjs(HttpConstant.class.getName(), httpConstant);
		}
		return httpConstant;
	}

	private void initDataShow() {
		createFileDir();
		CrashHandler crashHandler = (CrashHandler) getGlobalObjs(CrashHandler.class.getName());
		crashHandler.init(this);
	}

	/**
	 * Unregisters the same six keys that initClass registers, then exits with status 0; nothing
	 * after System.exit runs.
	 */
	public void exit() {
		LogUtil.print(Log.ERROR, LOGTAG, "exit()");

		clear();
		ClearGlobalObj();
		System.exit(0);

	}

	public void createFileDir() {
		FileUtils.creatDir(Constant.PAHT_ROOT);
	}

}
