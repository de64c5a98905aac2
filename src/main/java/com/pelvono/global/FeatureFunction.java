/*
 * Holds static helpers for the refresh time text and for converting dp to pixels.
 */
package com.pelvono.global;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用功能函数
 */
public class FeatureFunction {

	/**
	 * 下拉刷新显示的更新时间
	 */
	public static String getRefreshTime() {
		// Gives month-day and 24-hour hour:minute in the device time zone; the fixed locale keeps
		// the output from changing with the device language.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	/**
	 * dp 转为像素
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest for positive values. For example, 10dp
		// at density 1.5 gives 15.5, which becomes 15.
		return (int) (dpValue * scale + 0.5f);
	}
}
