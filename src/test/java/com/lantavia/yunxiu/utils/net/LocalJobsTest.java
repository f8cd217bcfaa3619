package com.lantavia.yunxiu.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LocalJobsTest {

	@Test
	public void serviceSettingsKeepDefaultsAndSetValues() {
		CacheData cacheData = MyApplication.getInstance().getCacheData();
		assertEquals("app.service.example", cacheData.getServiceIP());
		assertEquals("60888", cacheData.getServicePort());

		cacheData.setServiceIP("10.0.2.2");
		cacheData.setServicePort("8080");
		cacheData.setAlipayNotifyUrl("http://pay.example/notify");
		CacheData reread = new CacheData();
		assertEquals("10.0.2.2", reread.getServiceIP());
		assertEquals("8080", reread.getServicePort());
		assertEquals("http://pay.example/notify", PreferencesUtils.getString(MyApplication.getInstance(), "alipay_notify_url", null));
	}

	@Test
	public void propertiesRoundTripByFilePathAndStream() throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("image.goods.server.any", "http://img.example/goods");
		map.put("name", "云秀 shop");
		File file = File.createTempFile("conf", ".properties");
		PropertiesUtils.saveProperties(map, file.getPath());

		assertEquals(map, PropertiesUtils.getPropertyMap(file));
		assertEquals(map, PropertiesUtils.getPropertyMap(file.getPath()));
		assertEquals(map, PropertiesUtils.getPropertyMap(new FileInputStream(file)));
		assertNull(PropertiesUtils.getPropertyMap(new File(file.getPath() + ".missing")));
	}

	@Test
	public void copyPropertiesCopiesEachGetterToSetter() {
		HttpResult from = new HttpResult();
		from.setStatus(7);
		from.setErrorMsg("msg");
		from.setJsonData("{}");
		from.setResultObject2(3);
		from.setIntDate(20261215);
		HttpResult to = new HttpResult();
		BeanUtils.copyProperties(from, to);
		assertEquals(7, to.getStatus());
		assertEquals("msg", to.getErrorMsg());
		assertEquals("{}", to.getJsonData());
		assertEquals(3, to.getResultObject2());
		assertEquals(20261215, to.getIntDate());
	}

	@Test
	public void networkAvailableOnlyWhileConnected() {
		Context app = MyApplication.getInstance();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertTrue(NetWorkTool.isNetworkAvailable(app));

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(NetWorkTool.isNetworkAvailable(app));

		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(NetWorkTool.isNetworkAvailable(app));
	}

	@Test
	public void listIsBlankWhenNullOrEmpty() {
		ArrayListUitls uitls = new ArrayListUitls();
		List<String> list = new ArrayList<String>();
		assertTrue(uitls.isBlank(null));
		assertTrue(uitls.isBlank(list));
		list.add("a");
		assertFalse(uitls.isBlank(list));
	}

}
