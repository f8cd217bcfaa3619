package com.lantavia.yunxiu.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.lantavia.yunxiu.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopServerJobsTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		ShopStandIn.start();
	}

	private static HttpManager http() {
		return MyApplication.getInstance().getHttpManager();
	}

	private static JSONObject json(HttpResult result) throws Exception {
		assertEquals(0, result.getStatus());
		return new JSONObject(result.getJsonData());
	}

	private static String errmsg(HttpResult result) {
		BaseInfo info = (BaseInfo) result.getInfo();
		assertTrue(info.getStatus() != 0);
		return info.getErrmsg();
	}

	@Test
	public void barcodeLookup() throws Exception {
		HttpResult result = http().getBarCodeJson("6902345678903");
		assertEquals(0, ((BaseInfo) result.getInfo()).getStatus());
		assertEquals("Rice crackers", json(result).getJSONObject("goods").getString("name"));
		assertEquals("no goods with barcode 123", errmsg(http().getBarCodeJson("123")));
	}

	@Test
	public void addToCartSumsQuantity() {
		int first = (Integer) http().addShopCart("103", "1").getResultObject2();
		assertEquals(first + 2, http().addShopCart("101", "2").getResultObject2());
		assertEquals("no goods with id 999", errmsg(http().addShopCart("999", "1")));
	}

	@Test
	public void messageToBusiness() {
		assertEquals(0, ((BaseInfo) http().sendMessageToBusiness("b7", "Is the tea in stock?").getInfo()).getStatus());
		assertEquals("the message is empty", errmsg(http().sendMessageToBusiness("b7", "  ")));
	}

	@Test
	public void publishReview() {
		assertEquals(0, ((BaseInfo) http().publishReview("5", "Good", true, "5001", "b7", "101", "101", "1").getInfo()).getStatus());
		assertEquals("star must be from 1 to 5", errmsg(http().publishReview("9", "Good", false, "5001", "b7", "101", "101", "1")));
	}

	@Test
	public void memberInfoAndScore() throws Exception {
		assertEquals("Li Wei", json(http().getMemberInfo()).getJSONObject("member").getString("name"));
		assertEquals(320, json(http().getMemberScore()).getInt("score"));
	}

	@Test
	public void scoreArticle() throws Exception {
		assertEquals("score_explain", json(http().getArticle()).getJSONObject("article").getString("entitle"));
	}

	@Test
	public void versionCheck() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		HttpResult older = http().checkVersion(activity);
		assertEquals(true, older.getResultObject3());
		assertEquals("http://app.shop.example:60888/download/yunxiu-1.2.0.apk", older.getResultObject());
		assertEquals("Faster barcode lookup and a new cart page.", older.getResultObject2());

		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.2.0";
		HttpResult latest = http().checkVersion(activity);
		assertEquals(false, latest.getResultObject3());
		assertEquals(null, latest.getResultObject());
	}

	@Test
	public void confirmReceiptOnce() {
		assertEquals(0, ((BaseInfo) http().confirmReceipt("5002").getInfo()).getStatus());
		assertEquals("order 5002 is already received", errmsg(http().confirmReceipt("5002")));
	}

	@Test
	public void genericCallAndMissingAction() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("barcode", "6901234567892");
		assertEquals("101", json(http().getHttpResult(HttpConstant.CMD_BAR_CODE, params)).getJSONObject("goods").getString("id"));

		HttpResult missing = http().getHttpResult("goods!noSuchAction.action", new HashMap<String, String>());
		assertEquals(9003, missing.getStatus());
		assertEquals(MyApplication.getInstance().getString(R.string.http_error), missing.getErrorMsg());
	}

	@Test
	public void networkDown() {
		Context app = MyApplication.getInstance();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HttpResult result = http().getMemberInfo();
		assertEquals(9000, result.getStatus());
		assertEquals(app.getString(R.string.net_connect_error), result.getErrorMsg());
	}

	@Test
	public void pictureUrl() {
		assertEquals("http://app.shop-api.example:60888/upload/a.jpg", http().getPictureUrl("/upload/a.jpg"));
		assertEquals("http://img.example/b.jpg", http().getPictureUrl("http://img.example/b.jpg"));
	}

	@Test
	public void demoAnswers() throws Exception {
		String demo = http().postDemo(HttpConstant.CMD_CHECK_VERSION);
		assertTrue(new JSONObject(demo).getBoolean("hasNewVersion"));
		try {
			http().postDemo("no_such_demo");
			fail();
		} catch (SHTException e) {
			assertEquals(9003, e.getCode());
		}
	}

}
