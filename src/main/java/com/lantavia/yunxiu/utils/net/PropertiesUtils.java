/*
 * Loads Java properties into maps and saves maps as properties files. getPropertyMap returns the
 * loaded Properties object cast to a raw Map, or null on any failure. saveProperties copies the
 * map entries into Properties and writes them with a timestamp comment.
 */
package com.lantavia.yunxiu.utils.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public abstract class PropertiesUtils {

	/**
	 * An unsupported argument type leaves fis null, so load throws, and the method returns null. A
	 * passed InputStream is closed here.
	 */
	public static Map<String, String> getPropertyMap(Object file) {

		InputStream fis = null;
		try {
			if (file instanceof File) {
				fis = new FileInputStream((File) file);
			} else if (file instanceof String) {
				fis = new FileInputStream((String) file);
			} else if (file instanceof InputStream) {
				fis = (InputStream) file;
			} else if (file instanceof URL) {
				fis = ((URL) file).openStream();
			}

			Properties p = new Properties();
			p.load(fis);
			// The Properties object itself is returned, typed as String to String only through an
			// unchecked cast.
			return (Map) p;
		} catch (Exception ex) {
			LogUtil.e("", "Exception:" + ex.toString());
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
				}
			}
		}

	}

	/**
	 * Keys must be Strings or the cast throws. Write failures are ignored silently, so callers get
	 * no signal that the save failed.
	 */
	public static void saveProperties(Map propertyMap, String propertyPath) {

		Iterator iterator = propertyMap.keySet().iterator();
		String key;
		Properties p = new Properties();
		while (iterator.hasNext()) {
			key = (String) iterator.next();
			p.put(key, propertyMap.get(key));
		}

		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(propertyPath);
			// The comment line reads "Update time" followed by the current date and time as
			// yyyy-MM-dd HH:mm:ss.
			p.store(fout, "Update time " + String.format("%1$tF %1$tT", new Date()));
		} catch (IOException ex) {
		} finally {
			if (fout != null) {
				try {
					fout.flush();
					fout.close();
				} catch (Exception ex1) {
				}
			}
		}
	}

}
