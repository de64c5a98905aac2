/*
 * Maps the contact friends of the user to rows of group_table in SQLite. insert replaces the whole
 * table with a new list of Group rows, and query reads one row back as a Login by uid. Each
 * instance works on a database handed in by the caller, as UserInfoActivity does with DBHelper's
 * readable database. The column constants are shared by the CREATE statement, the writes and the
 * reads, so a renamed column must change only here.
 */
package com.pelvono.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelvono.Entity.Group;
import com.pelvono.Entity.Login;

import java.util.List;

/**
 * 群组表：保存通讯录中已注册的好友
 */
public class GroupTable {
	public static final String TABLE_NAME = "group_table";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_UID = "uid";
	public static final String COLUMN_PHONE = "phone";
	public static final String COLUMN_NICKNAME = "nickname";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_HEAD_SMALL = "headsmall";
	public static final String COLUMN_HEAD_LARGE = "headlarge";
	public static final String COLUMN_SIGN = "sign";
	public static final String COLUMN_SORT = "sort";
	public static final String COLUMN_IS_ACCOUNT = "isAccount";

	private SQLiteDatabase mDBStore;

	public GroupTable(SQLiteDatabase sqlLiteDatabase) {
		mDBStore = sqlLiteDatabase;
	}

	public static String getCreateTableSQLString() {
		// uid is UNIQUE, so the table can hold at most one row per uid; id is the integer primary
		// key and comes from Group.id rather than being generated here.
		return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY, "
				+ COLUMN_UID + " TEXT UNIQUE, " + COLUMN_PHONE + " TEXT, " + COLUMN_NICKNAME + " TEXT, "
				+ COLUMN_NAME + " TEXT, " + COLUMN_HEAD_SMALL + " TEXT, " + COLUMN_HEAD_LARGE + " TEXT, "
				+ COLUMN_SIGN + " TEXT, " + COLUMN_SORT + " TEXT, " + COLUMN_IS_ACCOUNT + " INTEGER)";
	}

	/**
	 * 清空表后插入本次匹配到的好友
	 */
	public void insert(List<Group> groupList) {
		// Deleting every row first means the table holds only the list passed in this call; an
		// empty list leaves the table empty.
		mDBStore.delete(TABLE_NAME, null, null);
		for (Group group : groupList) {
			Login login = group.mLogin;
			ContentValues values = new ContentValues();
			values.put(COLUMN_ID, group.id);
			values.put(COLUMN_UID, login.uid);
			values.put(COLUMN_PHONE, login.phone);
			values.put(COLUMN_NICKNAME, login.nickname);
			values.put(COLUMN_NAME, login.name);
			values.put(COLUMN_HEAD_SMALL, login.headsmall);
			values.put(COLUMN_HEAD_LARGE, login.headlarge);
			values.put(COLUMN_SIGN, login.sign);
			values.put(COLUMN_SORT, login.sort);
			values.put(COLUMN_IS_ACCOUNT, login.isAccount);
			// CONFLICT_REPLACE removes any row that clashes on id or uid before inserting. For
			// example, two Groups in one list with uid "u1" end as one row holding the later one's
			// values.
			mDBStore.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	/**
	 * 按uid查询好友，没有则返回null
	 */
	public Login query(String uid) {
		Login login = null;
		// No column list is passed, so all columns come back and each is found by name below; uid
		// is UNIQUE, so at most one row can match.
		Cursor cursor = mDBStore.query(TABLE_NAME, null, COLUMN_UID + "=?", new String[] { uid },
				null, null, null);
		// When no row matches, login stays null and is returned as null after the cursor is
		// closed.
		if (cursor.moveToFirst()) {
			login = new Login();
			login.uid = cursor.getString(cursor.getColumnIndex(COLUMN_UID));
			login.phone = cursor.getString(cursor.getColumnIndex(COLUMN_PHONE));
			login.nickname = cursor.getString(cursor.getColumnIndex(COLUMN_NICKNAME));
			login.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
			login.headsmall = cursor.getString(cursor.getColumnIndex(COLUMN_HEAD_SMALL));
			login.headlarge = cursor.getString(cursor.getColumnIndex(COLUMN_HEAD_LARGE));
			login.sign = cursor.getString(cursor.getColumnIndex(COLUMN_SIGN));
			login.sort = cursor.getString(cursor.getColumnIndex(COLUMN_SORT));
			// The stored id column is not read back, so the returned Login has no link to
			// Group.id.
			login.isAccount = cursor.getInt(cursor.getColumnIndex(COLUMN_IS_ACCOUNT));
		}
		cursor.close();
		return login;
	}
}
