package com.lantavia.yunxiu.utils.net;

import android.os.Environment;

import java.io.File;

public class FileUtils {

	public static boolean isHaveSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * True while external storage has space left.
	 */
	public static boolean getAvailaleDisk() {
		return Environment.getExternalStorageDirectory().getUsableSpace() > 0;
	}

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static boolean deleteFile(String path) {
		return deleteFile(new File(path));
	}

	private static boolean deleteFile(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteFile(f);
			}
		}
		return file.delete();
	}

	public static boolean creatDir(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

}
