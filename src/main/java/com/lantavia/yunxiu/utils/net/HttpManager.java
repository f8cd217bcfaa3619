/*
 * Wraps each server call in one pattern: check connectivity, post form parameters, keep the raw
 * reply in an HttpResult, then parse the reply's status into a BaseInfo. Every request method goes
 * through post or postToMain, and both run the parameters through setReqBaseParam, so every
 * request also carries version, platform and uuid. Failures never throw to the caller. No network,
 * an SHTException from the transport, and a JSONException while parsing each become an HttpResult
 * whose status and message come from the setHttpResult helpers. The context field is shared by all
 * calls on an instance and feeds connectivity checks, strings and device data.
 */
package com.lantavia.yunxiu.utils.net;

import android.app.Activity;
import android.content.Context;

import com.lantavia.yunxiu.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

	public static final String TAG = "HttpManager";

	/**
	 * Starts as the application instance. checkVersion replaces it, and every later call on the
	 * same instance then uses the replaced context.
	 */
	private Context context = MyApplication.getInstance();

	/**
	 * Generic form of the request pattern for any url key. The untyped map is passed on as a
	 * string map, and because setReqBaseParam writes into it, it comes back also holding version,
	 * platform and uuid.
	 */
	public HttpResult getHttpResult(String url,Map parament) {
		HttpResult httpResult = new HttpResult();
		// When no network is reported, no request is made. The result carries the network error
		// status and message, with a null result object.
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				Map<String, String> mapUrl = parament;
				String str_result = post(url, mapUrl);
				// The raw reply is stored before parsing, so it stays on the result even when the
				// JSON step below fails.
				httpResult.setJsonData(str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					// A missing or non-integer status throws JSONException. That turns the whole
					// result into a JSON error and leaves info unset.
					baseInfo.setStatus(dataJson.getInt("status"));
					// Zero is the server's success value. Only a non-zero status requires errmsg,
					// and if errmsg is absent the call also ends in the JSON error branch.
					if (baseInfo.getStatus() != 0) {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					} else {
					}
					// The server's own status lives on the BaseInfo in info. It is separate from
					// HttpResult.status, which only the error helpers change from its default of
					// 0.
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				// An SHTException from post means the transport failed, so the result gets the
				// HTTP error status and message.
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
	/**
	 * Looks up a barcode with the same check, post and parse steps as getHttpResult, adding only
	 * the barcode parameter.
	 */
	public HttpResult getBarCodeJson(String barcode) {
		HttpResult httpResult = new HttpResult();
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				Map<String, String> mapUrl = new HashMap<String, String>();
				mapUrl.put("barcode", barcode);
				String str_result = post("goods!getBarCodeJson.action", mapUrl);
				httpResult.setJsonData(str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					baseInfo.setStatus(dataJson.getInt("status"));
					if (baseInfo.getStatus() != 0) {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					} else {
					}
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
	/**
	 * Adds a product to the cart. On success, the reply's totalProductQuantity is returned as an
	 * Integer in resultObject2.
	 */
	public HttpResult addShopCart(String productid, String quantity) {
		HttpResult httpResult = new HttpResult();
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				Map<String, String> mapUrl = new HashMap<String, String>();
				mapUrl.put("id", productid);
				mapUrl.put("quantity", quantity);
				String str_result = post("shop_cart!addShopCart.action", mapUrl);
				httpResult.setJsonData(str_result);
				LogUtil.d("",str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					baseInfo.setStatus(dataJson.getInt("status"));
					if (baseInfo.getStatus() == 0) {
						// A success reply without totalProductQuantity throws JSONException and is
						// reported as a JSON error, not as success.
						int totalProductQuantity = dataJson.getInt("totalProductQuantity");
						httpResult.setResultObject2(totalProductQuantity);
						// Reading totalProductPrice also requires the field, so a reply lacking it
						// fails here after resultObject2 was already set.
						double price = dataJson.getDouble("totalProductPrice");
					} else {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					}
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
	/**
	 * Posts a message with roleid and content. Success carries nothing beyond the raw reply and
	 * the BaseInfo.
	 */
	public HttpResult sendMessageToBusiness(String roleid, String content){
		HttpResult httpResult = new HttpResult();
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				Map<String, String> mapUrl = new HashMap<String, String>();
				mapUrl.put("content", content);
				mapUrl.put("roleid", roleid);
				String str_result = post("leave_message!saveLeaveMessageJson.action", mapUrl);
				httpResult.setJsonData(str_result);
				LogUtil.d("",str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					baseInfo.setStatus(dataJson.getInt("status"));
					if (baseInfo.getStatus() == 0) {
					} else {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					}
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
	/**
	 * Posts a review. isanonymity is sent as the text true or false via getBoolean, and pictures
	 * is always sent as an empty string.
	 */
	public HttpResult publishReview(String star, String content, boolean isanonymity,String orderid,String businessid, String productid, String goodsid,String orderitemid){
		HttpResult httpResult = new HttpResult();
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				Map<String, String> mapUrl = new HashMap<String, String>();
				mapUrl.put("star", star);
				mapUrl.put("content", content);
				mapUrl.put("isanonymity", getBoolean(isanonymity));
				mapUrl.put("orderid", orderid);
				mapUrl.put("pictures", "");
				mapUrl.put("businessid", businessid);
				mapUrl.put("goodsid", goodsid);
				mapUrl.put("productid", productid);
				mapUrl.put("orderitemid", orderitemid);
				String str_result = post("review!publishReviewJson.action", mapUrl);
				httpResult.setJsonData(str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					baseInfo.setStatus(dataJson.getInt("status"));
					if (baseInfo.getStatus() == 0) {
					} else {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					}
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
	/**
	 * Fetches member info. Only status and errmsg are parsed here, so the caller reads the member
	 * fields from jsonData.
	 */
	public HttpResult getMemberInfo() {
		HttpResult httpResult = new HttpResult();
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				// Null is allowed here, because setReqBaseParam replaces it with a fresh map
				// holding just the base parameters.
				Map<String, String> mapUrl = null;
				String str_result = post("member!getMemberInfoJson.action", mapUrl);
				httpResult.setJsonData(str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					baseInfo.setStatus(dataJson.getInt("status"));
					httpResult.setJsonData(str_result);
					if (baseInfo.getStatus() != 0) {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					} else {
					}
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
	/**
	 * Same steps as getMemberInfo for the score action, again sending only the base parameters.
	 */
	public HttpResult getMemberScore() {
		HttpResult httpResult = new HttpResult();
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				Map<String, String> mapUrl = null;
				String str_result = post("member!getMemberScoreInfoJson.action", mapUrl);
				httpResult.setJsonData(str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					baseInfo.setStatus(dataJson.getInt("status"));
					httpResult.setJsonData(str_result);
					if (baseInfo.getStatus() != 0) {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					} else {
					}
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
	/**
	 * Requests the article with entitle score_explain and showlist true. The article content is
	 * left in jsonData for the caller.
	 */
	public HttpResult getArticle() {
		HttpResult httpResult = new HttpResult();
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				Map<String, String> mapUrl = new HashMap<String, String>();
				mapUrl.put("entitle", "score_explain");
				mapUrl.put("showlist", getBoolean(true));
				String str_result = post("article!getArticleJson.action", mapUrl);
				httpResult.setJsonData(str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					baseInfo.setStatus(dataJson.getInt("status"));
					httpResult.setJsonData(str_result);
					if (baseInfo.getStatus() != 0) {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					} else {
					}
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
/**
 * Returns the string at key value. It returns an empty string when the key is missing, the object
 * is null, or any other exception occurs, and the message is printed rather than thrown.
 */
public String getJSONObjectValue(org.json.JSONObject jsonObject,String value){
		
		String result = "";
		try {
			
			result = jsonObject.getString(value);
			
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		
		return result;
	}
	
	/**
	 * Asks whether a newer client exists by posting the current version name and clienttype 1. It
	 * goes through postToMain, so it uses that method's fixed root rather than the configured one.
	 */
	public HttpResult checkVersion(Activity activity) {
		HttpResult httpResult = new HttpResult();
		// Replaces the shared context before the network check. This call and all later calls on
		// this instance then use the activity's application context.
		context = activity.getApplicationContext();
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				Map<String, String> mapUrl = new HashMap<String, String>();
				mapUrl.put("currentversion", DeviceUtil.getAppVersionName(context));
				mapUrl.put("clienttype", "1");
				String str_result = postToMain("client!checkClientVersionJson.action", mapUrl);
				httpResult.setJsonData(str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					baseInfo.setStatus(dataJson.getInt("status"));
					httpResult.setJsonData(str_result);
					if (baseInfo.getStatus() == 0) {
						// On success, resultObject3 always gets the Boolean. resultObject (the
						// download link) and resultObject2 (the update description) are set only
						// when it is true, so callers should check resultObject3 first.
						httpResult.setResultObject3(dataJson.getBoolean("hasNewVersion"));
						if (dataJson.getBoolean("hasNewVersion")) {
							httpResult.setResultObject(dataJson.getString("downloadLink"));
							httpResult.setResultObject2(dataJson.getString("updateDescription"));
						}
					} else {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					}
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
	public HttpResult confirmReceipt(String orderid){
		HttpResult httpResult = new HttpResult();
		if (!NetWorkTool.isNetworkAvailable(context)) {
			httpResult = setHttpResultNetERR(httpResult);
		} else {
			try {
				Map<String, String> mapUrl = new HashMap<String, String>();
				mapUrl.put("orderid", orderid);
				String str_result = post("business!confirmReceipt.action", mapUrl);
				httpResult.setJsonData(str_result);
				try {
					BaseInfo baseInfo = new BaseInfo();
					JSONObject dataJson = new JSONObject(str_result);
					baseInfo.setStatus(dataJson.getInt("status"));
					httpResult.setJsonData(str_result);
					if (baseInfo.getStatus() == 0) {
						// A successful reply may still carry a message. has() guards the read, so
						// a missing errmsg on success is not a JSON error.
						if(dataJson.has("errmsg")){
							baseInfo.setErrmsg(dataJson.getString("errmsg"));
						}
					} else {
						baseInfo.setErrmsg(dataJson.getString("errmsg"));
					}
					httpResult.setInfo(baseInfo);
				} catch (JSONException e) {
					LogUtil.e(e);
					httpResult = setHttpResultJsonERR(httpResult);
				}
			} catch (SHTException e) {
				LogUtil.e(e);
				httpResult = setHttpResultHttpERR(httpResult);
			}
		}
		return httpResult;
	}
	
	/**
	 * Each error helper forwards to setHttpResult with a fixed HttpConstant code and a string
	 * resource read through context. The one-argument forms pass a null resultObject, which clears
	 * any result object already set.
	 */
	private HttpResult setHttpResultJsonERR(HttpResult httpResult) {
		return setHttpResultJsonERR(httpResult, null);
	}

	private HttpResult setHttpResultJsonERR(HttpResult httpResult,
			Object resultObject) {
		return setHttpResult(httpResult, HttpConstant.ERROR_JSON_EXCEPTION,
				context.getString(R.string.json_error), resultObject);
	}

	private HttpResult setHttpResultNetERR(HttpResult httpResult) {
		return setHttpResultNetERR(httpResult, null);
	}

	private HttpResult setHttpResultNetERR(HttpResult httpResult,
			Object resultObject) {
		return setHttpResult(httpResult, HttpConstant.ERROR_NET_NOT_CONNECTEED,
				context.getString(R.string.net_connect_error), resultObject);
	}
	
	/**
	 * Takes the status from the caller instead of ERROR_NET_NOT_CONNECTEED but keeps the network
	 * error message.
	 */
	private HttpResult setHttpResultNetERR(HttpResult httpResult, int status) {
		return setHttpResult(httpResult, status,
				context.getString(R.string.net_connect_error),null);
	}

	private HttpResult setHttpResultHttpERR(HttpResult httpResult) {
		return setHttpResultHttpERR(httpResult, null);
	}

	private HttpResult setHttpResultHttpERR(HttpResult httpResult,
			Object resultObject) {
		return setHttpResult(httpResult, HttpConstant.ERROR_HTTP_EXCEPTION,
				context.getString(R.string.http_error), resultObject);
	}

	private HttpResult setHttpResultSendERR(HttpResult httpResult) {
		return setHttpResultSendERR(httpResult, null);
	}

	/**
	 * Public, unlike the other helpers, so code outside this class can mark a result with
	 * ERROR_SEND_PARAM and the send error message.
	 */
	public HttpResult setHttpResultSendERR(HttpResult httpResult,
			Object resultObject) {
		return setHttpResult(httpResult, HttpConstant.ERROR_SEND_PARAM,
				context.getString(R.string.send_error), resultObject);
	}

	/**
	 * Fills a result in place and returns the same object. A status of -1 leaves the status
	 * untouched and a null message leaves the message, but resultObject is always overwritten,
	 * even with null. Example: setHttpResultNetERR(r) sets r's status to ERROR_NET_NOT_CONNECTEED,
	 * its message to the net_connect_error string, and resultObject to null.
	 */
	@SuppressWarnings("unchecked")
	private HttpResult setHttpResult(HttpResult httpResult, int status,
			String errorMsg, Object resultObject) {
		if (httpResult == null) {
			httpResult = null;
		} else {
			if (status != -1) {
				httpResult.setStatus(status);
			}
			if (errorMsg != null) {
				httpResult.setErrorMsg(errorMsg);
			}
			httpResult.setResultObject(resultObject);
		}
		return httpResult;
	}

	/**
	 * Same as the four-argument form, except that a null result object leaves the existing value
	 * in place, so only non-null values are written.
	 */
	@SuppressWarnings("unchecked")
	private HttpResult setHttpResult(HttpResult httpResult, int status,
			String errorMsg, Object resultObject, Object resultObject2,
			Object resultObject3) {
		if (httpResult == null) {
			httpResult = null;
		} else {
			if (status != -1) {
				httpResult.setStatus(status);
			}
			if (errorMsg != null) {
				httpResult.setErrorMsg(errorMsg);
			}
			if (resultObject != null) {
				httpResult.setResultObject(resultObject);
			}
			if (resultObject2 != null) {
				httpResult.setResultObject2(resultObject2);
			}
			if (resultObject3 != null) {
				httpResult.setResultObject3(resultObject3);
			}
		}
		return httpResult;
	}

	/**
	 * Builds the full url from the configured root plus the action key, then posts the parameters
	 * after setReqBaseParam. An SHTException from HttpUtils passes straight to the caller.
	 */
	private String post(String urlKey, Map<String, String> mapUrl)
			throws SHTException {
		String url = MyApplication.getInstance().getHttpConstant().getUrlRoot() + urlKey;
		String result = HttpUtils.post(url, setReqBaseParam(mapUrl));
		return result;
	}

	/**
	 * Same as post but with a fixed url root instead of the configured one, and it logs the url
	 * first.
	 */
	private String postToMain(String urlKey, Map<String, String> mapUrl)
			throws SHTException {
		String url = "http://app.shop.example:60888/shop/phone/" + urlKey;
		LogUtil.d("", "postToMain url="+url);
		String result = HttpUtils.post(url, setReqBaseParam(mapUrl));
		return result;
	}
	
	/**
	 * Posts to a fixed root the same way postToMain does, without logging.
	 */
	private String postToTest(String urlKey, Map<String, String> mapUrl)
			throws SHTException {
		String url = "http://app.shop.example:60888/shop/phone/" + urlKey;
		String result = HttpUtils.post(url, setReqBaseParam(mapUrl));
		return result;
	}
	
	
	
	/**
	 * Adds version, platform and uuid to the given map and returns that same map, so a caller's
	 * map is changed. Existing entries with these keys are overwritten, and a null map is replaced
	 * by a new one.
	 */
	private Map<String, String> setReqBaseParam(Map<String, String> mapUrl) {
		if(mapUrl == null){
			mapUrl = new HashMap<String, String>();
		}
		
		mapUrl.put("version", DeviceUtil.getAppVersionName(context));
		mapUrl.put("platform", "android");
		mapUrl.put("uuid", DeviceUtil.getIMEI(context));
		return mapUrl;
	}
	
	/**
	 * Reads a stored reply from the assets as www/<urlKey>.json instead of using the network, for
	 * example www/goods!getBarCodeJson.action.json. An IOException on open is rethrown as
	 * SHTException with E_HTTP, so callers handle it like a transport failure. A read failure
	 * inside readContentByInputStream returns null instead.
	 */
	public String postDemo(String urlKey)
			throws SHTException {
		String json = null;
	    try {
	        InputStream is = context.getAssets().open("www/"+urlKey+".json");
	        json = readContentByInputStream(is);
	    } catch (IOException e) {
	        e.printStackTrace();
	        throw new SHTException("io error", SHTException.E_HTTP);
	    }
	    return json;
	}
	
	/**
	 * Joins all lines, trimming each one and adding no separator, so indentation and line breaks
	 * disappear. For example, the lines '  {"a":1,' and '  "b":2}' give '{"a":1,"b":2}', while
	 * whitespace inside a line stays. Returns null on a read error, and closing the reader also
	 * closes the passed stream.
	 */
	public String readContentByInputStream(InputStream in) {

		StringBuilder sb = new StringBuilder();
		BufferedReader bReader = null;
		try {
			bReader = new BufferedReader(new InputStreamReader(in));
			for (String str = bReader.readLine(); str != null; str = bReader
					.readLine()) {
				sb.append(str.trim());
			}
			return sb.toString().trim();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (bReader != null) {
					bReader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获取完整的图片路径
	 */
	public String getPictureUrl(String pictureUrl){
		
		// Values that StringUtils.isBlank accepts, and absolute http or https urls, come back
		// unchanged. A relative path such as upload/a.jpg gets HttpConstant.getSerivceAddr()
		// prepended.
		if(!StringUtils.isBlank(pictureUrl)){
			if(!pictureUrl.startsWith("http://") && !pictureUrl.startsWith("https://")){
				MyApplication.getInstance().getHttpConstant();
				pictureUrl = HttpConstant.getSerivceAddr() + pictureUrl;
			}
		}
		
		return pictureUrl;
	}
	
	
	/**
	 * true,false 转换为字符串 用于http post方式的提交数据
	 */
	public String getBoolean(boolean value){
		return value ? "true" : "false";
	}
	
	/**
	 * 若为空,对其转换为""
	 */
	public String getString(String value){
		// Turns any value that StringUtils.isBlank accepts into the empty string and returns other
		// values unchanged.
		return StringUtils.isBlank(value) ? "" : value;
	}
	

}
