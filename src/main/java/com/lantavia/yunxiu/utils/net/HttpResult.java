/*
 * Carries one request's outcome from HttpManager to its caller. It holds a client-side status with
 * a message, the raw reply, the parsed server status in info, and up to three untyped result slots
 * whose meaning depends on the request.
 */
package com.lantavia.yunxiu.utils.net;

import java.io.Serializable;

@SuppressWarnings("unchecked")
public class HttpResult implements Serializable {

	/**
	 * Stays 0 unless an HttpManager error helper sets an error code. The server's status is kept
	 * separately in info.
	 */
	private int status = 0;// 状态编码
	private String errorMsg;
	/**
	 * Untyped slots. For example, checkVersion puts the download link here, the update description
	 * in resultObject2, and the Boolean flag in resultObject3.
	 */
	private Object resultObject = null;
	private Object resultObject2 = null;
	private Object resultObject3 = null;
	private int intDate;
	private String jsonData =  null;
	private Object info = null;

	public Object getInfo() {
		return info;
	}

	public void setInfo(Object info) {
		this.info = info;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public Object getResultObject2() {
		return resultObject2;
	}

	public Object getResultObject3() {
		return resultObject3;
	}

	public void setResultObject3(Object resultObject3) {
		this.resultObject3 = resultObject3;
	}

	public void setResultObject2(Object resultObject2) {
		this.resultObject2 = resultObject2;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public Object getResultObject() {
		return resultObject;
	}

	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}

	public int getIntDate() {
		return intDate;
	}

	public void setIntDate(int intDate) {
		this.intDate = intDate;
	}

}
