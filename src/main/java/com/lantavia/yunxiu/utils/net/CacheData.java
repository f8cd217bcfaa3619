/*
 * Keeps the service address and port in memory, backed by the preference store. Getters load a
 * field from preferences, with a default, only while it is blank; setters update both the field
 * and the stored value.
 */
package com.lantavia.yunxiu.utils.net;

public class CacheData {
	private String account = null;
	private String password = null;
	private String encryptionPassword = null;
	private String cookie = null;
	private String areapath = null;
	private String areaname = null;
	private String service_ip = null;
	private String service_port = null;
	private String alipay_notify_url = null;
	
	public String getServicePort(){
		// A blank field, including one set blank, triggers a preference read on every call until a
		// non-blank value is held.
		if(StringUtils.isBlank(service_port)){
			service_port = PreferencesUtils.getString(MyApplication.getInstance(), "service_port", "60888");
		}
		return service_port;
	}
	public void setServicePort(String servicePort){
		service_port = servicePort;
		PreferencesUtils.putString(MyApplication.getInstance(), "service_port", servicePort);
	}
	public String getServiceIP(){
		if(StringUtils.isBlank(service_ip)){
			service_ip =  PreferencesUtils.getString(MyApplication.getInstance(), "service_ip", "app.service.example");
		}
		return service_ip;
	}
	public void setServiceIP(String serviceIP){
		service_ip = serviceIP;
		PreferencesUtils.putString(MyApplication.getInstance(), "service_ip", serviceIP);
	}
	
	/**
	 * Kept in memory and persisted under its own key, the same way as the address setters.
	 */
	public void setAlipayNotifyUrl(String s){
		alipay_notify_url = s;
		PreferencesUtils.putString(MyApplication.getInstance(), "alipay_notify_url", alipay_notify_url);
	}
}
