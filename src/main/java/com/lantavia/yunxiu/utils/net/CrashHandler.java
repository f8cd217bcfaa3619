package com.lantavia.yunxiu.utils.net;

import android.content.Context;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes each uncaught exception, with its time and stack trace, to a file in the CrashInfos
 * folder, then hands it on to the handler it replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static String LOGTAG = CrashHandler.class.getSimpleName();

	private Thread.UncaughtExceptionHandler defaultHandler;

	public void init(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(thread, ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) {
		Date now = new Date();
		String folder = Constant.GetCrashInfosFolder();
		FileUtils.creatDir(folder);
		String fileName = folder + "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(now) + ".log";
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new FileWriter(fileName));
			writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now) + " thread " + thread.getName());
			ex.printStackTrace(writer);
		} catch (IOException e) {
			LogUtil.e(LOGTAG, "crash file not written: " + e);
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

}
