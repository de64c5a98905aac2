/*
 * Holds one user's profile fields. The login result, phone contacts and friends all use it.
 * GroupTable stores every field, while ResearchCommon saves only uid, phone, nickname, headsmall,
 * headlarge and sign. It is Serializable, so it can go into an Intent or Bundle.
 */
package com.pelvono.Entity;

import java.io.Serializable;

/**
 * 用户信息：登录结果、通讯录联系人和好友共用
 */
public class Login implements Serializable {
	private static final long serialVersionUID = 1L;

	public String uid;
	public String phone;
	public String nickname;
	public String name;
	public String headsmall;
	public String headlarge;
	public String sign;
	// 排序字母，"↑" 表示置顶的行（自己、群聊）
	public String sort;
	// 1 表示已注册用户
	public int isAccount;

	public Login() {
	}

	/**
	 * phone and uid are not set here; SystemContactGlobal sets phone afterwards.
	 */
	public Login(String sort, String headsmall, String nickname, String name, int isAccount) {
		this.sort = sort;
		this.headsmall = headsmall;
		this.nickname = nickname;
		this.name = name;
		this.isAccount = isAccount;
	}
}
