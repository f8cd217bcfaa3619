package com.lantavia.yunxiu.utils.net;

public class ScreenUtil {
}
