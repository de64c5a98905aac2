package com.pelvono.util;

/**
 * 全局状态：小红点标记
 */
public class PublicWay {
	// "4" 表示有未读公告
	public static String gonggao = "0";
	// "3" 表示有未读消息
	public static String sms = "0";
}
