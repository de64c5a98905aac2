/*
 * Hosts the more-features fragment in a bare FragmentActivity and checks its grid: seven labelled
 * cells and one blank one, the notice badge, what each cell starts, and badge updates from
 * broadcasts. Clicking the notice cell must clear the in-memory and saved flag, broadcast Redhide
 * and set the member id from the saved login. The two test-game cells pass a label and an image
 * resource as extras, and the started activity shows them.
 */
package com.pelvono.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvono.*;
import com.pelvono.Entity.Login;
import com.pelvono.ad.BasicProperties;
import com.pelvono.ad.PelvonoGongGaoActivity;
import com.pelvono.global.ResearchCommon;
import com.pelvono.util.PublicWay;
import com.pelvono.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
	/**
	 * Set by the test before cell or badge is called.
	 */
	GridView grid;

	View cell(int i) {
		// Builds a new cell from the adapter each time, so the badge reflects the adapter's
		// current state rather than an old view.
		return grid.getAdapter().getView(i, null, grid);
	}

	boolean badge(int i) {
		return cell(i).findViewById(R.id.note).getVisibility() == View.VISIBLE;
	}

	@Test
	public void gridOpensScreensAndShowsBadges() {
		Application app = RuntimeEnvironment.getApplication();
		Login login = new Login();
		login.uid = "1001";
		ResearchCommon.saveLoginResult(app, login);
		// Flag "4" makes the notice cell, index 1, start with its badge shown.
		PublicWay.gonggao = "4";
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoreFragment()).commit();
		// Runs the commit at once so the grid exists before it is looked up.
		a.getSupportFragmentManager().executePendingTransactions();
		grid = (GridView) a.findViewById(R.id.gridView);

		int[] names = { R.string.friends_loop, R.string.notice, R.string.contacts, R.string.setting,
				R.string.expression1, R.string.mall, R.string.game };
		// Eight cells; the eighth has no label and no image.
		assertEquals(8, grid.getCount());
		for (int i = 0; i < 7; i++)
			assertEquals(app.getString(names[i]), ((TextView) cell(i).findViewById(R.id.txt)).getText().toString());
		assertEquals("", ((TextView) cell(7).findViewById(R.id.txt)).getText().toString());
		assertNull(((ImageView) cell(7).findViewById(R.id.img)).getDrawable());
		assertTrue(badge(1));
		assertFalse(badge(0));

		Class<?>[] screens = { FriensLoopActivity.class, PelvonoGongGaoActivity.class, Contact1Activity.class,
				SettingTab.class, null, TestGameActivity.class, TestGameActivity.class };
		// Each row holds a cell index, the expected "txt" extra and the expected "img" extra.
		int[][] extras = { { 5, R.string.shopping, R.drawable.test_shopping }, { 6, R.string.gaming, R.drawable.test_game } };
		Intent[] started = new Intent[7];
		for (int i = 0; i < 7; i++) {
			grid.performItemClick(cell(i), i, i);
			started[i] = shadowOf(a).getNextStartedActivity();
			if (screens[i] == null) assertNull(started[i]);
			else assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
		}
		// 点击公告：清除红点并保存，发出 Redhide，设置会员 id
		assertFalse(badge(1));
		assertEquals("0", PublicWay.gonggao);
		assertEquals("0", SPUtils.get(app, "gonggao", ""));
		assertEquals(1001, BasicProperties.MEMBER_ID);
		boolean redhide = false;
		for (Intent b : shadowOf(app).getBroadcastIntents()) redhide |= "Redhide".equals(b.getAction());
		assertTrue(redhide);

		for (int[] e : extras) {
			Intent it = started[e[0]];
			assertEquals(e[1], it.getIntExtra("txt", 0));
			assertEquals(e[2], it.getIntExtra("img", 0));
			TestGameActivity g = Robolectric.buildActivity(TestGameActivity.class, it).setup().get();
			assertEquals(app.getString(e[1]), ((TextView) g.findViewById(R.id.txt)).getText().toString());
			assertNotNull(((ImageView) g.findViewById(R.id.img)).getDrawable());
		}

		// A redContent value of 3 is expected to light the badge on cell 3.
		app.sendBroadcast(new Intent("redContentAction").putExtra("redContent", 3));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(badge(3));
	}
}
