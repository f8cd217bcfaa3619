package com.lantavia.yunxiu.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageServerAndHttpUtilsTest {

	private static final String CONFIG_URL = HttpConstant.getSerivceAddr() + "/statics/getimageconfig";

	@BeforeClass
	public static void startStandIn() throws Exception {
		ShopStandIn.start();
	}

	@Test
	public void imageServersFromFetchedConfig() {
		String any = "http://img0.shop.example:60888/goods";
		String sub = "http://img1.shop.example:60888/goods";
		assertEquals(sub, ImageServerUtil.getServer("goods", "7"));
		assertEquals(any, ImageServerUtil.getServer("goods", " "));
		assertEquals(any, ImageServerUtil.getServer("goods", "99"));
		assertEquals(sub + "/a.jpg", ImageServerUtil.getImageUrl("goods", "/a.jpg", "3"));
		assertEquals(any + "/a.jpg", ImageServerUtil.getImageUrl("goods", "/a.jpg", "99"));
		assertEquals(sub + "/uploader", ImageServerUtil.getUploader("goods", "3"));
		String id = ImageServerUtil.getRandomId("goods");
		assertEquals(32, id.length());
		assertTrue(id.startsWith("goods"));
	}

	@Test
	public void directPost() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		String answer = HttpUtils.post(MyApplication.getInstance().getHttpConstant().getUrlRoot() + HttpConstant.CMD_GET_MEMBER_SCORE, params);
		assertEquals(320, new JSONObject(answer).getInt("score"));
		try {
			HttpUtils.post(HttpConstant.getSerivceAddr() + "/nowhere", params);
			fail();
		} catch (SHTException e) {
			assertEquals(SHTException.E_HTTP, e.getCode());
		}
		try {
			HttpUtils.post(CONFIG_URL, params);
			fail();
		} catch (SHTException e) {
			assertEquals(SHTException.E_JSON, e.getCode());
		}
	}

	@Test
	public void failedPostClosesItsConnection() throws Exception {
		try (final ServerSocket server = new ServerSocket(0)) {
			// Answers 404, then reads until the client closes; a socket left open times out.
			Future<Boolean> closed = Executors.newSingleThreadExecutor().submit(() -> {
				try (Socket socket = server.accept()) {
					socket.setSoTimeout(2000);
					socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes());
					InputStream in = socket.getInputStream();
					while (in.read() != -1) {
					}
					return true;
				}
			});
			try {
				HttpUtils.post("http://localhost:" + server.getLocalPort() + "/x", new HashMap<String, String>());
				fail();
			} catch (SHTException e) {
				assertEquals(SHTException.E_HTTP, e.getCode());
			}
			assertTrue(closed.get());
		}
	}

	@Test
	public void propertiesByUrl() throws Exception {
		Map<String, String> config = PropertiesUtils.getPropertyMap(new URL(CONFIG_URL));
		assertEquals(PropertiesUtils.getPropertyMap(new FileInputStream("stubs/imageconfig.properties")), config);
		assertEquals("http://img1.shop.example:60888/goods", config.get("image.goods.server.3|7"));
	}

}
