/*
 * Gathers string keys for stored preferences and intent extras, admin credentials, a feature flag
 * and storage paths. Folder paths build on a root under external storage that is computed once
 * when the class loads. The crash and log folders end with a slash, so callers such as
 * ConnectionLog and CleanLogCatUtils append file names directly.
 */
package com.lantavia.yunxiu.utils.net;

import android.os.Environment;

import java.io.File;

public class Constant {
	/** 这个是超级管理员账号 **/
	public static final String SUPER_ADMIN_NAME = "admin";
	public static final String SUPER_ADMIN_PWD = "<ADMIN_PASSWORD>";
	
	/**
	 * Each key's value equals its constant name; changing a string orphans data already saved
	 * under the old key.
	 */
	public static final String PRE_KEY_CUR_CITY = "PRE_KEY_CUR_CITY";
	public static final String PRE_KEY_LOC_CITY = "PRE_KEY_LOC_CITY";
	public static final String PRE_KEY_ALL_CITY_JSON = "PRE_KEY_ALL_CITY_JSON";
	public static final String PRE_KEY_CITY_PATH = "PRE_KEY_CITY_PATH";
	public static final String PRE_KEY_OBJ_BDLOCATION = "PRE_KEY_OBJ_BDLOCATION";
	public static final String PRE_KEY_INDEX_DATA = "PRE_KEY_INDEX_DATA";
	public static final String PRE_KEY_CLASSIFY_DATA = "PRE_KEY_CLASSIFY_DATA";
	public static final String PRE_KEY_CLASSIFY_MERCH_DATA = "PRE_KEY_CLASSIFY_MERCH_DATA";
	public static final String PRE_KEY_PRE_ORDER_CROWD_DATA = "PRE_KEY_PRE_ORDER_CROWD_DATA";
	public static final String PRE_KEY_PRE_ORDER_INDEX_DATA = "PRE_KEY_PRE_ORDER_INDEX_DATA";
	
	/**
	 * Intent extra keys, likewise equal to their names; sender and receiver must use the same
	 * constant.
	 */
	public static final String INTENT_KEY_BUSINESS_ID = "INTENT_KEY_BUSINESS_ID";
	public static final String INTENT_KEY_CATEGORY_ID = "INTENT_KEY_CATEGORY_ID";
	public static final String INTENT_KEY_PARENT_CATEGORY_ID = "INTENT_KEY_PARENT_CATEGORY_ID";
	public static final String INTENT_KEY_PAGE_ID = "INTENT_KEY_PAGE_ID";
	public static final String INTENT_KEY_TITLE = "INTENT_KEY_TITLE";
	public static final String INTENT_KEY_CATEGORY_NAME = "INTENT_KEY_CATEGORY_NAME";
	public static final String CURRENT_GOODS_ID = "CURRENT_GOODS_ID";
	public static final String INTENT_KEY_MERCHANT_ID = "INTENT_KEY_MERCHANT_ID";
	public static final String INTENT_KEY_LIST_URL = "INTENT_KEY_LIST_URL";
	public static final String INTENT_KEY_INDEX = "INTENT_KEY_INDEX";
	
	//搜索
	public static final String ZUIJIN_LIULAN_GOODS_ID = "ZUIJIN_LIULAN_GOODS_ID";
	public static final String Histroy_Search_Text = "Histroy_Search_Text";
	public static final String HISTROY_KEY_WORD = "HISTROY_KEY_WORD";
	public static final String INTENT_KEY_SEARCH_KEY = "INTENT_KEY_SEARCH_KEY";
	public static final String INTENT_KEY_SEARCH_TYPE = "INTENT_KEY_SEARCH_TYPE";
	public static final String PAGE_SEARCH_WHERE = "PAGE_SEARCH_WHERE";
	
	/**
	 * Fixed at class initialization, so a later change in the external storage location is not
	 * picked up.
	 */
	public static final String PAHT_ROOT = Environment.getExternalStorageDirectory() + "/yunxiu";
	
	/**
	 * A compile-time constant, so other classes inline it at build time and must be rebuilt when
	 * it changes.
	 */
	public static final boolean SHOPPING_CHECK_ABLE = false;
	
	//得到主目录
    public String GetRootFolder() {
		// An instance method, unlike the folder getters, so it needs a Constant object.
		return PAHT_ROOT;
	}
    //得到应用下载目录
    public File GetDownLoadFolder(){
    	// The system's public Downloads directory, which lies outside the app root.
    	return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
    
    public static String GetCrashInfosFolder(){
		return PAHT_ROOT+"/CrashInfos/";
	}
    public static String GetLogCatFolder(){
		return PAHT_ROOT+"/logCat/";
	}
	
}
