/*
 * Pairs a row id with the Login that GroupTable.insert stores for it.
 */
package com.pelvono.Entity;

/**
 * 群组表中的一行：序号和通讯录好友
 */
public class Group {
	public int id;
	public Login mLogin;

	public Group(int id, Login login) {
		this.id = id;
		this.mLogin = login;
	}
}
