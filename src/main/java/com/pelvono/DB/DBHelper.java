/*
 * Gives one shared helper for the research.db database and creates the group table the first time
 * the database file is made.
 */
package com.pelvono.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类（单例）
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "research.db";
	/**
	 * If this is raised, onUpgrade runs, and it does nothing, so a schema change needs upgrade
	 * code there.
	 */
	private static final int DB_VERSION = 1;
	private static DBHelper mInstance;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	/**
	 * Synchronized so that two threads calling first still build only one helper; keeping the
	 * application context means no activity is held by the static field.
	 */
	public static synchronized DBHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new DBHelper(context.getApplicationContext());
		}
		return mInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(GroupTable.getCreateTableSQLString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 只有第一版，无需升级
	}
}
