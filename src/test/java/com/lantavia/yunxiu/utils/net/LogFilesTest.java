package com.lantavia.yunxiu.utils.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogFilesTest {

	/** Starts file logging afresh, as a new process would, with storage in the given state. */
	private static void restartFileLog(String storageState) throws Exception {
		ShadowEnvironment.setExternalStorageState(storageState);
		Field instance = ConnectionLog.class.getDeclaredField("connectionLog");
		instance.setAccessible(true);
		instance.set(null, null);
		LogUtil.LOG_FILE = 0;
	}

	private static List<String> logLines(String marker) throws Exception {
		List<String> lines = new ArrayList<String>();
		File[] files = new File(Constant.GetLogCatFolder()).listFiles();
		for (File f : files == null ? new File[0] : files) {
			for (String line : Files.readAllLines(f.toPath())) {
				if (line.contains(marker)) {
					lines.add(line);
				}
			}
		}
		return lines;
	}

	private static void logAllLevels(String msg) {
		LogUtil.v("T", msg);
		LogUtil.d("T", msg);
		LogUtil.i("T", msg);
		LogUtil.w("T", msg);
		LogUtil.e("T", msg);
	}

	@After
	public void debugBackOn() {
		LogUtil.setState(true);
	}

	@Test
	public void logLinesLandInLogCatFileByLevel() throws Exception {
		restartFileLog(Environment.MEDIA_MOUNTED);
		LogUtil.setState(true);
		logAllLevels("m1");
		List<String> lines = logLines(" T m1");
		assertEquals(5, lines.size());
		assertTrue(lines.get(0).matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\] v T m1"));
		assertTrue(lines.get(4).endsWith("] e T m1"));

		LogUtil.setState(false);
		logAllLevels("m2");
		lines = logLines(" T m2");
		assertEquals(2, lines.size());
		assertTrue(lines.get(0).endsWith("] w T m2"));
		assertTrue(lines.get(1).endsWith("] e T m2"));
	}

	@Test
	public void removedStorageTurnsFileLogOff() throws Exception {
		restartFileLog(Environment.MEDIA_REMOVED);
		LogUtil.e("T", "m3");
		assertEquals(1, LogUtil.LOG_FILE);
		assertTrue(logLines(" T m3").isEmpty());
	}

	@Test
	public void printFileCopiesStream() throws Exception {
		byte[] data = new byte[2500];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		File out = File.createTempFile("print", ".bin");
		LogUtil.printFile(new ByteArrayInputStream(data), out.getPath());
		assertArrayEquals(data, Files.readAllBytes(out.toPath()));
	}

	@Test
	public void cleanDeletesOldFilesAndCleanAllDeletesFolders() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		long fiveDaysAgo = System.currentTimeMillis() - 5L * 24 * 3600 * 1000;
		List<File> oldFiles = new ArrayList<File>();
		List<File> newFiles = new ArrayList<File>();
		for (String folder : new String[] { Constant.GetCrashInfosFolder(), Constant.GetLogCatFolder() }) {
			FileUtils.creatDir(folder);
			File old = new File(folder, "old.log");
			Files.write(old.toPath(), "old".getBytes());
			assertTrue(old.setLastModified(fiveDaysAgo));
			oldFiles.add(old);
			File young = new File(folder, "new.log");
			Files.write(young.toPath(), "new".getBytes());
			newFiles.add(young);
		}

		CleanLogCatUtils.clean();
		for (File f : oldFiles) {
			assertFalse(f.exists());
		}
		for (File f : newFiles) {
			assertTrue(f.exists());
		}

		CleanLogCatUtils.cleanAll();
		assertFalse(new File(Constant.GetCrashInfosFolder()).exists());
		assertFalse(new File(Constant.GetLogCatFolder()).exists());
	}

}
