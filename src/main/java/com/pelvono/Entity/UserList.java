/*
 * Wraps the list of users parsed from a server reply.
 */
package com.pelvono.Entity;

import java.util.List;

/**
 * 服务器返回的用户列表
 */
public class UserList {
	public List<Login> mUserList;
}
