package com.lantavia.yunxiu.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startRegistersHelpersAndInstallsCrashHandler() {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertSame(app, MyApplication.getInstance());
		assertSame(app.getGlobalObjs(HttpManager.class.getName()), app.getHttpManager());
		assertSame(app.getGlobalObjs(CacheData.class.getName()), app.getCacheData());
		assertSame(app.getGlobalObjs(Constant.class.getName()), app.getConstant());
		assertSame(app.getGlobalObjs(HttpConstant.class.getName()), app.getHttpConstant());
		assertNotNull(app.getScreenUtil());
		assertTrue(new File(Constant.PAHT_ROOT).isDirectory());
		assertSame(app.getGlobalObjs(CrashHandler.class.getName()), Thread.getDefaultUncaughtExceptionHandler());
	}

	@Test
	public void crashIsWrittenToCrashInfosAndHandedOn() throws Exception {
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		RuntimeEnvironment.getApplication().onCreate();

		Thread thread = new Thread(() -> {
			throw new IllegalStateException("crash-marker-42");
		});
		thread.start();
		thread.join();

		assertEquals(1, handedOn.size());
		boolean written = false;
		for (File f : new File(Constant.GetCrashInfosFolder()).listFiles()) {
			String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
			written |= text.contains("IllegalStateException: crash-marker-42") && text.contains("at com.lantavia.yunxiu.utils.net.AppStartTest");
		}
		assertTrue(written);
	}

}
