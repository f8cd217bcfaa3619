/*
 * Removes log and crash files under the app's storage folders when external storage is present.
 * cleanAll deletes both folders outright. clean deletes only files modified before a cutoff two
 * calendar days back at the current time of day, and resets the cached cutoff before each pass.
 */
package com.lantavia.yunxiu.utils.net;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class CleanLogCatUtils {
	public final static int DEADLINE = 3;// 当前时间的3天前算做过期文件
	/**
	 * Cached cutoff in epoch milliseconds; -1 means it has not been computed yet.
	 */
	public static long lastTimeInMillis = -1;

	public static void cleanAll() {
		if (FileUtils.isHaveSDCard()) {
			FileUtils.deleteFile(Constant.GetCrashInfosFolder());
			FileUtils.deleteFile(Constant.GetLogCatFolder());
		}
	}

	public static void clean() {
		if (FileUtils.isHaveSDCard()) {
			// Must run before deleting: isTimeOut compares against lastTimeInMillis, and at -1 no
			// file is ever older. Reset first, so each clean computes the cutoff from today.
			lastTimeInMillis = -1;
			get3DayAgoDate();
			deleteTimeOutFile(Constant.GetCrashInfosFolder());
			deleteTimeOutFile(Constant.GetLogCatFolder());
		}
	}

	/**
	 * 获取三天前的日期
	 */
	public static long get3DayAgoDate() {
		if (lastTimeInMillis == -1) {
			Calendar instance = Calendar.getInstance(Locale.CHINA);
			int mCurrentYear = instance.get(Calendar.YEAR);
			int mCurrentMonth = instance.get(Calendar.MONTH);
			int mCurrentDay = instance.get(Calendar.DAY_OF_MONTH);
			// DEADLINE 3 subtracts 2 days: on day 10 at 14:00 the cutoff is day 8 at 14:00, and on
			// March 1 the day becomes -1, which the lenient Calendar rolls back to February 27 in
			// a non-leap year.
			mCurrentDay = mCurrentDay - (DEADLINE - 1);

			instance.set(Calendar.YEAR, mCurrentYear);
			instance.set(Calendar.MONTH, mCurrentMonth);
			instance.set(Calendar.DAY_OF_MONTH, mCurrentDay);

			lastTimeInMillis = instance.getTimeInMillis();
		}
		return lastTimeInMillis;
	}

	/**
	 * 判断某个文件是否过期
	 */
	public static boolean isTimeOut(File file) {
		long lastModified = file.lastModified();
		// Only strictly older files count; a file that no longer exists reports 0 and so counts as
		// expired.
		return lastModified < lastTimeInMillis;
	}

	/**
	 * 删除过期文件
	 */
	public static boolean deleteTimeOutFile(String path) {
		boolean result = true;
		if (!StringUtils.isBlank(path)) {
			File file = new File(path);
			if (file.exists()) {
				if (file.isFile()) {
					if (isTimeOut(file)) {
						result = file.delete();
					} else {
						result = false;
					}
				} else if (file.isDirectory()) {
					File files[] = file.listFiles();
					for (File f : files) {
						if (f.isFile()) {
							if (isTimeOut(f)) {
								f.delete();
							}
						} else if (f.isDirectory()) {
							deleteTimeOutFile(f.getAbsolutePath());
						}
					}
					// Succeeds only if the directory is now empty, so a fully expired folder
					// disappears too; the result reflects this directory alone.
					result = file.delete();
				} else {
					result = false;
				}
			}
		}
		return result;
	}
}
