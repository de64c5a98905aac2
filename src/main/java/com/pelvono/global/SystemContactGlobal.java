/*
 * Reads the phone's contacts into Login objects. The constructor starts a worker thread that fills
 * mUserList and then sends message 111221 to the given handler. Callers should read getmUserList
 * or getPhoneString only after that message, because until then the list is still being filled.
 * Each contact gets a sort letter built from the first character of its name.
 */
package com.pelvono.global;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.pelvono.Entity.Login;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录：在子线程中读出姓名和号码，完成后向Handler发送111221
 */
public class SystemContactGlobal {
	private Context mContext;
	private Handler mHandler;
	/**
	 * Written only by the reading thread; the handler message marks when it is complete.
	 */
	private List<Login> mUserList = new ArrayList<Login>();

	public SystemContactGlobal(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
		// The message is sent even when the query returns null, in which case the list is empty.
		new Thread() {
			public void run() {
				readContacts();
				// 通讯录读取完成
				mHandler.sendEmptyMessage(111221);
			}
		}.start();
	}

	private void readContacts() {
		// Asks only for display name and number, so the indexes used below are 0 for the name and
		// 1 for the number.
		Cursor cursor = mContext.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER }, null, null, null);
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			// Rows with no number are skipped, so every Login in the list has a phone.
			String number = cursor.getString(1);
			if (number == null) {
				continue;
			}
			// A null name becomes an empty string, which sorts as "#".
			String name = cursor.getString(0) == null ? "" : cursor.getString(0);
			// The name fills both nickname and name; an empty head image and isAccount 0 mark a
			// phone contact.
			Login login = new Login(getSort(name), "", name, name, 0);
			// 去掉号码中的空格和横线
			login.phone = number.replace(" ", "").replace("-", "");
			mUserList.add(login);
		}
		cursor.close();
	}

	/**
	 * 名字首字的拼音首字母（大写），拉丁字母取其本身，其他为"#"
	 */
	private String getSort(String name) {
		if (name.length() > 0) {
			char c = name.charAt(0);
			// pinyin4j returns null for characters that are not Chinese, so Latin letters keep
			// their own value. For example, a name starting with 张 gives "zhang1" and then "Z",
			// while "anna" gives "A".
			String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
			if (pinyin != null && pinyin.length > 0) {
				c = pinyin[0].charAt(0);
			}
			c = Character.toUpperCase(c);
			// Digits and other symbols fall outside A to Z, so a name starting with '3' gives "#".
			if (c >= 'A' && c <= 'Z') {
				return String.valueOf(c);
			}
		}
		return "#";
	}

	public List<Login> getmUserList() {
		return mUserList;
	}

	/**
	 * 所有号码，以逗号分隔
	 */
	public String getPhoneString() {
		// For numbers "123" and "456" the result is "123,456"; an empty list gives "".
		StringBuilder phones = new StringBuilder();
		for (int i = 0; i < mUserList.size(); i++) {
			if (i > 0) {
				phones.append(",");
			}
			phones.append(mUserList.get(i).phone);
		}
		return phones.toString();
	}
}
