/*
 * Sorts five logins by their sort key. The expected order is "↑" entries first in insertion order,
 * then letters, then "#" last.
 */
package com.pelvono.sortlist;

import static org.junit.Assert.assertEquals;

import com.pelvono.Entity.Login;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PinyinComparatorTest {

	@Test
	public void topRowsKeepTheirOrderThenLettersThenHash() {
		List<Login> list = new ArrayList<Login>();
		for (String sort : new String[] { "#", "↑", "B", "↑", "A" }) {
			// The nickname is the key plus its insertion index, so entries with equal keys can be
			// told apart.
			list.add(new Login(sort, "", sort + list.size(), "", 0));
		}
		Collections.sort(list, new PinyinComparator());
		List<String> names = new ArrayList<String>();
		for (Login l : list) {
			names.add(l.nickname);
		}
		// ↑1 before ↑3 shows that equal keys compare as equal, because Collections.sort keeps the
		// original order for them.
		assertEquals("[↑1, ↑3, A4, B2, #0]", names.toString());
	}
}
