/*
 * Wraps android.util.Log behind two static switches. isPrint turns off all output from print;
 * isDebug gates verbose, debug and info output as well as the in-memory logList. While LOG_FILE is
 * 0, each emitted line is also passed to ConnectionLog with a level prefix. setState toggles
 * isDebug and creates or discards logList. d also appends its message to that list whenever the
 * list exists. printFile copies a stream into a file.
 */
package com.lantavia.yunxiu.utils.net;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志打印类 e v w d i都是java默认打印日志的重载
 */
public class LogUtil {

	public static final String MSG = "log msg is null.";
	/**
	 * isDebug starts true, but logList stays null until setState(true), so d collects nothing
	 * before that call.
	 */
	private static boolean isDebug = true;
	private static boolean isPrint = true;
	private static List<String> logList;
	public static int LOG_FILE = 0;

	/**
	 * In debug mode it prints the full stack trace. Otherwise it logs one ERROR line naming the
	 * caller's file, method and line, taken from stack[1] because stack[0] is this method.
	 */
	public static void e(Exception e) {
		if (isDebug) {
			e.printStackTrace();
		} else {
			StackTraceElement[] stack = new Throwable().getStackTrace();
			StackTraceElement ste = stack[1];
			String msg = String.format("[%s][%s]%s[%s]", ste.getFileName(), ste.getMethodName(), ste.getLineNumber(), e.toString());
			LogUtil.print(Log.ERROR, "aiting:", msg);
		}
	}

	public static void v(String TAG, String msg) {
		print(Log.VERBOSE, TAG, msg);
	}

	public static void d(String TAG, String msg) {
		print(Log.DEBUG, TAG, msg);
		print(isDebug, msg);
	}

	public static void i(String TAG, String msg) {
		print(Log.INFO, TAG, msg);
	}

	public static void w(String TAG, String msg) {
		print(Log.WARN, TAG, msg);
	}

	public static void e(String TAG, String msg) {
		print(Log.ERROR, TAG, msg);
	}

	/**
	 * A null msg logs MSG at error level whatever the mode. Warn and error are emitted even when
	 * isDebug is false. Every exception is swallowed, so logging never throws to the caller.
	 */
	public static void print(int mode, String TAG, String msg) {
		try {
			if (isPrint == false)
				return;

			if (msg == null) {
				Log.e(TAG, MSG);
				return;
			}

			switch (mode) {
			case Log.VERBOSE:
				if (isDebug) {
					Log.v(TAG, msg);
					if (LOG_FILE == 0) {
						ConnectionLog.getInstance().log("v " + TAG + " " + msg);
					}
				}
				break;
			case Log.DEBUG:
				if (isDebug) {
					Log.d(TAG, msg);
					if (LOG_FILE == 0) {
						ConnectionLog.getInstance().log("d " + TAG + " " + msg);
					}
				}
				break;
			case Log.INFO:
				if (isDebug) {
					Log.i(TAG, msg);
					if (LOG_FILE == 0) {
						ConnectionLog.getInstance().log("i " + TAG + " " + msg);
					}
				}
				break;
			case Log.WARN:
				Log.w(TAG, msg);
				if (LOG_FILE == 0) {
					ConnectionLog.getInstance().log("w " + TAG + " " + msg);
				}
				break;
			case Log.ERROR:
				Log.e(TAG, msg);
				if (LOG_FILE == 0) {
					ConnectionLog.getInstance().log("e " + TAG + " " + msg);
				}
				break;
			// Unlisted modes such as Log.ASSERT behave like debug, with the prefix "else".
			default:
				if (isDebug) {
					Log.d(TAG, msg);
					if (LOG_FILE == 0) {
						ConnectionLog.getInstance().log("else " + TAG + " " + msg);
					}
				}
				break;
			}
		} catch (Exception e) {

		}

	}

	/**
	 * Records only while isDebug is true and the list has been created by setState.
	 */
	private static void print(boolean flag, String msg) {
		if (isDebug) {
			if (logList != null) {
				logList.add(msg);
			}
		}
	}

	/**
	 * true creates or empties the list, and false discards it, before isDebug changes.
	 */
	public static void setState(boolean flag) {
		if (flag) {
			if (logList == null) {
				logList = new ArrayList<String>();
			} else {
				logList.clear();
			}
		} else {
			if (logList != null) {
				logList.clear();
				logList = null;
			}
		}
		isDebug = flag;

	}

	/**
	 * The input stream is closed in every case, even when isPrint is false and nothing is written.
	 * An existing file is overwritten, and IO failures are printed rather than thrown.
	 */
	public static void printFile(InputStream is, String path) {
		FileOutputStream fos = null;
		try {
			if (isPrint) {
				File file = new File(path);
				if (!file.exists()) {
					file.createNewFile();
				}

				fos = new FileOutputStream(file);
				byte[] temp = new byte[1024];
				int i = 0;
				while ((i = is.read(temp)) > -1) {
					// A short read writes only the bytes read; a 300-byte read is copied into a
					// 300-byte array before writing.
					if (i < temp.length) {
						byte[] b = new byte[i];
						System.arraycopy(temp, 0, b, 0, b.length);
						fos.write(b);
					} else {
						fos.write(temp);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
