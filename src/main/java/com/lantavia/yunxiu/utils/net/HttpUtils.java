/*
 * Sends form-encoded POST requests and returns the response body as a string, but only when the
 * status is 200 and the body parses as a JSON object. The two-argument post delegates to the
 * three-argument one with a 30-second connection timeout. The three-argument post builds
 * name/value pairs, appends a random query parameter and runs the request on a new client for each
 * call. It maps encoding, protocol, IO and JSON failures to SHTException with code E_HTTP or
 * E_JSON, and always shuts the client down.
 */
package com.lantavia.yunxiu.utils.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

	/**
	 * Seconds; post multiplies by 1000 for the millisecond connection timeout, so 30 becomes
	 * 30000.
	 */
	private static final int REQUEST_CONNECTION_TIMEOUT = 30; // 连接超时秒数

	private static String LOGTAG = HttpUtils.class.getSimpleName();

	/**
	 * On failure it logs the exception and throws a new SHTException with the same message and
	 * code, so the original stack is not chained as the cause.
	 */
	public static String post(String posturl, Map<String, String> params) throws SHTException {
		try {
			return post(posturl, params, REQUEST_CONNECTION_TIMEOUT);
		} catch (SHTException e) {
			LogUtil.e(e);
			throw new SHTException(e.getMessage(), e.getCode());
		}
	}

	/**
	 * params must be non-null because its keySet and entrySet are read; only the keys are logged,
	 * not the values.
	 */
	public static String post(String posturl, Map<String, String> params, int timeout) throws SHTException {
		LogUtil.d(LOGTAG, "[" + posturl + "]接口上行参数：");

		LogUtil.d(LOGTAG, "posturl=" + params.keySet().toString());

		String url = posturl;
		ArrayList<NameValuePair> postdata = new ArrayList<NameValuePair>();
		Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			// Null keys or values are sent as empty strings rather than dropped, so a null value
			// still produces "key=" in the body.
			String key = "";
			String val = "";
			if (entry.getKey() != null) {
				key = entry.getKey();
			}
			if (entry.getValue() != null) {
				val = entry.getValue();
			}
			postdata.add(new BasicNameValuePair(key, val));
		}

		// 追加随机参数，避免缓存
		if (url.indexOf("?") != -1) {
			// The separator depends on whether a query is already present: "a?x=1" becomes
			// "a?x=1&js_id=0.42…", while "a" becomes "a?js_id=0.42…".
			url = url + "&js_id=" + Math.random();
		} else {
			url = url + "?js_id=" + Math.random();
		}

		HttpPost httpPost = new HttpPost(url);
		Header[] cookicHeaders = httpPost.getHeaders("Cookie");
		for (int i = 0; i < cookicHeaders.length; i++) {
			LogUtil.i("", "[cookie]:"
									+ cookicHeaders[i]);
		}
		Header[] accountHeaders = httpPost.getHeaders("account");
		for (int i = 0; i < accountHeaders.length; i++) {
			LogUtil.i("", "[account]:" + accountHeaders[i]);
		}
		Header[] passwordHeaders = httpPost.getHeaders("password");
		for (int i = 0; i < passwordHeaders.length; i++) {
			LogUtil.i("", "[password]:******");
		}
		Header[] areapaths = httpPost.getHeaders("currentareapath");
		for (int i = 0; i < areapaths.length; i++) {
			LogUtil.i("", "[currentareapath]:" + areapaths[i]);
		}

		try {
			// An UnsupportedEncodingException here is reported as E_HTTP, not as an
			// encoding-specific code.
			httpPost.setEntity(new UrlEncodedFormEntity(postdata, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			LogUtil.e(e);
			throw new SHTException("httppost error", SHTException.E_HTTP);
		}

		String result = null;
		// Because the client is new on each call, cookies it receives are not carried into later
		// requests; the finally block releases it.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter("http.connection.timeout", timeout * 1000);
		try {
			HttpResponse httpResponse = httpClient.execute(httpPost);
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			LogUtil.v(LOGTAG, "ResponseCode:" + responseCode);
			// Any status other than 200, including other 2xx codes, fails with E_HTTP before the
			// body is read.
			if (responseCode != 200) {
				throw new SHTException("http error", SHTException.E_HTTP);
			}
			result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			// The parse only validates the body. Text that is not a JSON object raises
			// JSONException, which maps to E_JSON, and the parsed object is discarded because the
			// raw string is returned.
			JSONObject jsonobj = new JSONObject(result);
			LogUtil.e(LOGTAG, " 接口返回的初始值json:" + jsonobj.length());

			// Only cookie names are logged.
			List<Cookie> cookies = httpClient.getCookieStore().getCookies();
			if (cookies.isEmpty()) {
				System.out.println("Cookies为空");
			} else {
				for (int i = 0; i < cookies.size(); i++) {
					LogUtil.d(LOGTAG, cookies.get(i).getName());
				}
			}
			httpPost.abort();
		} catch (ClientProtocolException e) {
			LogUtil.e(e);
			throw new SHTException("protocol error", SHTException.E_HTTP);
		} catch (IOException e) {
			LogUtil.e(e);
			throw new SHTException("io error", SHTException.E_HTTP);
		} catch (JSONException e) {
			LogUtil.e(e);
			LogUtil.e(LOGTAG, " 接口返回的初始值 json error:" + (result == null ? 0 : result.length()));
			throw new SHTException("json error", SHTException.E_JSON);
		} finally {
			// Runs on success and on every failure path, after the SHTException for a non-200
			// status has already been thrown.
			httpClient.getConnectionManager().shutdown();
		}

		LogUtil.d(LOGTAG, "[" + posturl + "]接口返回的初始值：");
		LogUtil.d(LOGTAG, "->" + (result == null ? 0 : result.length()));
		return result;
	}

}
