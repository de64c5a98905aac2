package com.pelvono.net;

import com.pelvono.Entity.Login;
import com.pelvono.Entity.UserList;
import com.pelvono.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 应用服务器接口
 */
public class ResearchInfo {
	public static final String SERVER = "http://im.service.example/";

	/**
	 * 登录，服务器拒绝时异常带有服务器的说明
	 */
	public Login getLogin(String phone, String password) throws ResearchException {
		JSONObject json = request("user/login", "phone=" + encode(phone) + "&password=" + encode(password));
		return parseLogin(json.optJSONObject("data"));
	}

	/**
	 * 上传通讯录号码（逗号分隔），返回其中已注册的用户
	 */
	public UserList getContactFriendList(String phones) throws ResearchException {
		JSONObject json = request("user/contactFriends", "phone=" + encode(phones));
		UserList userList = new UserList();
		userList.mUserList = new ArrayList<Login>();
		JSONArray array = json.optJSONArray("data");
		for (int i = 0; array != null && i < array.length(); i++) {
			userList.mUserList.add(parseLogin(array.optJSONObject(i)));
		}
		return userList;
	}

	/**
	 * POST 表单并读取 JSON，code 不为 0 时抛出异常
	 */
	private JSONObject request(String path, String params) throws ResearchException {
		try {
			JSONObject json = new JSONObject(post(SERVER + path, params));
			if (json.optInt("code", -1) != 0) {
				throw new ResearchException(R.string.timeout, json.optString("msg"));
			}
			return json;
		} catch (IOException e) {
			throw new ResearchException(R.string.timeout);
		} catch (JSONException e) {
			throw new ResearchException(R.string.timeout);
		}
	}

	/**
	 * 以 UTF-8 表单 POST 到 url，返回应答正文
	 */
	public static String post(String url, String params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream os = conn.getOutputStream();
		os.write(params.getBytes("UTF-8"));
		os.close();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + conn.getResponseCode());
		}
		InputStream is = conn.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = is.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		is.close();
		return bos.toString("UTF-8");
	}

	private static String encode(String value) throws ResearchException {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (IOException e) {
			throw new ResearchException(R.string.timeout);
		}
	}

	private static Login parseLogin(JSONObject json) {
		Login login = new Login();
		if (json != null) {
			login.uid = json.optString("uid");
			login.phone = json.optString("phone");
			login.nickname = json.optString("nickname");
			login.sign = json.optString("sign");
			login.headsmall = json.optString("headsmall");
			login.headlarge = json.optString("headlarge");
		}
		return login;
	}
}
