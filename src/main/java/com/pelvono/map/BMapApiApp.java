/*
 * Runs as the app's Application. It keeps a static reference to itself for code with no Context,
 * and reloads the saved notice flag into PublicWay when the app starts.
 */
package com.pelvono.map;

import android.app.Application;

import com.pelvono.util.PublicWay;
import com.pelvono.util.SPUtils;

/**
 * 应用入口
 */
public class BMapApiApp extends Application {
	private static BMapApiApp mInstance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else runs, because ResearchCommon.getNetWorkState depends on it;
		// getInstance returns null until this point.
		mInstance = this;
		// 读回保存的公告标记，重启后小红点保持
		PublicWay.gonggao = (String) SPUtils.get(this, "gonggao", "0");
	}

	public static BMapApiApp getInstance() {
		return mInstance;
	}
}
