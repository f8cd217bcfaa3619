/*
 * Resolves image server base URLs from a key/value configuration that is fetched once over HTTP
 * from the service address when the class initialises. Keys of the form image.<name>.server.<ids>
 * are indexed into subServerMap by name and then by each listed id. The image.<name>.server.any
 * key is read on demand as the default server. getServer, getUploader and getImageUrl try the
 * per-id server first and otherwise fall back to the default, which is "" when its key is missing.
 * getRandomId builds 32-character ids prefixed with a table name.
 */
package com.lantavia.yunxiu.utils.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageServerUtil {

	public enum ImageType {
		goods, category, business, article, order, member, other
	}

	public enum UploadTable {
		advertisement, article, brand, comment, goods, mainGoodsCategory, member, paymentConfig, promotion, review
	}

	private final static Pattern paramPattern = Pattern.compile("\\$([^/\\.]+)", Pattern.CASE_INSENSITIVE);

	private static Map<String, String> imageServerConf;

	/**
	 * For "image.goods.server.3|7", group 1 is "goods" and group 2 is "3|7"; the match is
	 * case-insensitive, so "ANY" also counts as the default marker.
	 */
	private final static Pattern serverPattern = Pattern.compile("image\\.([^\\.]+)\\.server\\.([0-9a-z\\|]+)$", Pattern.CASE_INSENSITIVE);

	/**
	 * "$server" is replaced by the image type, so "goods" gives "image.goods.server.any".
	 */
	private final static String defaultServerKey = "image.$server.server.any";

	/**
	 * Caches the default key built for each image type so the replace runs once per type.
	 */
	private final static Map<String, String> defaultServerMap = new HashMap<String, String>();

	/**
	 * Maps a server name to a map from id to base URL.
	 */
	private final static Map<String, Map<String, String>> subServerMap = new HashMap<String, Map<String, String>>();

	private static final String uploadRootKey = "image.$server.path.$table.root";

	private final static String uploadRootSimpleKey = "image.$server.path.root";

	static {
		// Runs once, on the thread that first touches this class, and does network I/O. A
		// malformed URL makes class initialisation fail; a fetch that yields no map leaves the
		// config empty.
		initConfig();
	}

	private static void initConfig() {
		try {
			// getHttpConstant creates and registers an HttpConstant if none is stored; its return
			// value is not used here.
			MyApplication.getInstance().getHttpConstant();

			String serviceAddr = HttpConstant.getSerivceAddr();
			String configUrl = serviceAddr + "/statics/getimageconfig"; // 图片配置		

			URL url = new URL(configUrl);
			imageServerConf = PropertiesUtils.getPropertyMap(url);
			// A failed fetch makes getPropertyMap return null; an empty map is used instead, so
			// lookups miss and callers fall back to "".
			if (imageServerConf == null) {
				imageServerConf = new HashMap<String, String>();
			}

		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}

		subServerMap.clear();
		Set<String> keySet = imageServerConf.keySet();
		for (String key : keySet) {
			Matcher sm = serverPattern.matcher(key);
			if (sm.find()) {
				String serverName = sm.group(1);
				String ids = sm.group(2);
				// Keys ending in "any" are skipped here because getDefaultServer reads them
				// directly from imageServerConf.
				if (!"any".equalsIgnoreCase(ids)) {
					Map<String, String> _mp = subServerMap.get(serverName);
					if (_mp == null) {
						_mp = new HashMap<String, String>();
						subServerMap.put(serverName, _mp);
					}
					String value = imageServerConf.get(key);
					// "image.goods.server.3|7=S" maps ids "3" and "7" to S under "goods"; if two
					// keys list the same id, the one iterated later wins.
					String[] spIds = ids.split("\\|");
					for (String id : spIds) {
						_mp.put(id, value);
					}
				}
			}
		}
	}

	public static Map<String, String> getImageServerConfig() {
		return imageServerConf;
	}

	/**
	 * A missing default key returns "" rather than null.
	 */
	public static String getDefaultServer(String imageType) {
		String key = defaultServerMap.get(imageType);
		if (key == null) {
			key = defaultServerKey.replace("$server", imageType);
			defaultServerMap.put(imageType, key);
		}
		String value = imageServerConf.get(key);
		if (value == null) {
			value = "";
		}
		return value;
	}

	/**
	 * A blank subId goes straight to the default; otherwise the per-id entry is used when present,
	 * and a missing one falls back to the default.
	 */
	public static String getServer(String imageType, String subId) {
		String result;
		if (StringUtils.isBlank(subId)) {
			result = getDefaultServer(imageType);
		} else {
			Map<String, String> map = subServerMap.get(imageType);
			if (map != null) {
				result = map.get(subId);
				if (result != null) {
					return result;
				}
			}
			result = getDefaultServer(imageType);
		}
		return result;
	}

	private static final String CHARS = "abcdefghijkmnpqrstuvwxyz0123456789";

	/**
	 * "goods" (5 chars) gets 27 random characters, for 32 in total; a name of 32 or more
	 * characters is returned unchanged. CHARS excludes 'l' and 'o'.
	 */
	public static String getRandomId(final String tableName) {
		int rndLength = 32 - tableName.length();
		StringBuffer randomChars = new StringBuffer(tableName);
		for (int i = 0; i < rndLength; i++) {
			int rnd = (int) Math.floor(Math.random() * CHARS.length());
			randomChars.append(CHARS.charAt(rnd));
		}
		return randomChars.toString();
	}

	public static String getUploader(String imageType, String subId) {
		String server = getServer(imageType, subId);
		// With an empty default server the result is just "/uploader".
		return server + "/uploader";
	}

	/**
	 * Unlike getServer, a blank mapped value also falls back to the default. No separator is
	 * inserted, so subPath must supply its own leading slash.
	 */
	public static String getImageUrl(String imageType, String subPath, String id) {
		String imageUrl;
		Map<String, String> map = subServerMap.get(imageType);
		if (map != null && !StringUtils.isBlank(id)) {
			String serverPath = map.get(id);
			if (StringUtils.isBlank(serverPath)) {
				imageUrl = getDefaultServer(imageType) + subPath;
			} else {
				imageUrl = serverPath + subPath;
			}
		} else {
			imageUrl = getDefaultServer(imageType) + subPath;
		}
		return imageUrl;
	}

}
