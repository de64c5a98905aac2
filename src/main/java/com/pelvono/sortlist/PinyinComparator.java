package com.pelvono.sortlist;

import com.pelvono.Entity.Login;

import java.util.Comparator;

/**
 * 按拼音首字母排序："↑"（自己和群聊）在最前且相互不调换，"#"在最后
 */
public class PinyinComparator implements Comparator<Login> {

	public int compare(Login o1, Login o2) {
		if (o1.sort.equals(o2.sort)) {
			return 0;
		}
		if (o1.sort.equals("↑") || o2.sort.equals("#")) {
			return -1;
		}
		if (o2.sort.equals("↑") || o1.sort.equals("#")) {
			return 1;
		}
		return o1.sort.compareTo(o2.sort);
	}
}
