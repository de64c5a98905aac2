/*
 * Holds static helpers the screens share. They save and read the logged-in user in the
 * "login_shared" preferences, check connectivity through the application instance, give one lazily
 * made ResearchInfo, and send a string message to a Handler. Whether a user is logged in depends
 * only on a saved uid being present.
 */
package com.pelvono.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.pelvono.Entity.Login;
import com.pelvono.map.BMapApiApp;
import com.pelvono.net.ResearchInfo;

/**
 * 公共方法：登录结果的保存与读取、网络状态、服务器接口
 */
public class ResearchCommon {
	private static final String LOGIN_SHARED = "login_shared";
	/**
	 * Index by index, these keys must match the values array in saveLoginResult; for example,
	 * index 2 pairs "nickname" with login.nickname.
	 */
	private static final String[] LOGIN_KEYS = { "uid", "phone", "nickname", "headsmall", "headlarge", "sign" };
	private static ResearchInfo mResearchInfo;

	/**
	 * 保存登录结果
	 */
	public static void saveLoginResult(Context context, Login login) {
		// name, sort and isAccount are not saved, so a Login read back has null for the first two
		// and 0 for isAccount.
		String[] values = { login.uid, login.phone, login.nickname, login.headsmall, login.headlarge, login.sign };
		SharedPreferences.Editor editor = context.getSharedPreferences(LOGIN_SHARED, Context.MODE_PRIVATE).edit();
		for (int i = 0; i < LOGIN_KEYS.length; i++) {
			editor.putString(LOGIN_KEYS[i], values[i]);
		}
		// commit writes at once, before startMain runs in LoginActivity, so the next screen can
		// read the login.
		editor.commit();
	}

	/**
	 * 读取保存的登录结果，未登录时返回 null
	 */
	public static Login getLoginResult(Context context) {
		SharedPreferences sp = context.getSharedPreferences(LOGIN_SHARED, Context.MODE_PRIVATE);
		// A missing uid means no login, whatever the other keys hold.
		if (sp.getString("uid", null) == null) {
			return null;
		}
		Login login = new Login();
		login.uid = sp.getString("uid", null);
		login.phone = sp.getString("phone", null);
		login.nickname = sp.getString("nickname", null);
		login.headsmall = sp.getString("headsmall", null);
		login.headlarge = sp.getString("headlarge", null);
		login.sign = sp.getString("sign", null);
		return login;
	}

	/**
	 * 当前是否有可用网络
	 */
	public static boolean getNetWorkState() {
		// Uses the application instance, so it needs no Context but only works once
		// BMapApiApp.onCreate has run.
		ConnectivityManager manager = (ConnectivityManager) BMapApiApp.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// An inactive or unconnected network both count as no network.
		return info != null && info.isConnected();
	}

	public static ResearchInfo getResearchInfo() {
		// Created on the first call and shared after that.
		if (mResearchInfo == null) {
			mResearchInfo = new ResearchInfo();
		}
		return mResearchInfo;
	}

	public static void sendMsg(Handler handler, int what, String obj) {
		// obtainMessage binds the message to this handler, so it is handled on that handler's
		// thread.
		Message msg = handler.obtainMessage(what, obj);
		handler.sendMessage(msg);
	}
}
