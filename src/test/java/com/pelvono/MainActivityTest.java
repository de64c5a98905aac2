/*
 * Drives the main activity through its bottom tabs under Robolectric. It checks which content view
 * is visible and which tab drawable is shown, then follows the red-dot badge through broadcasts,
 * destroy and a restart. A stub server and a stub contacts provider are set up first, and a login
 * is saved so the activity starts as a logged-in user. The number of receivers registered on the
 * application before the activity is built is the baseline compared against after destroy.
 */
package com.pelvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.pelvono.Entity.Login;
import com.pelvono.global.ResearchCommon;
import com.pelvono.map.BMapApiApp;
import com.pelvono.stubs.StubContactsProvider;
import com.pelvono.stubs.StubServer;
import com.pelvono.util.PublicWay;
import com.pelvono.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Reads which drawable resource a view's background was created from, through the Robolectric
	 * shadow, so the tab highlight is checked by resource id rather than by pixels.
	 */
	private static int tabImage(MainActivity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void tabsSwitchContentAndRedDotFollowsBroadcasts() throws Exception {
		StubServer server = StubServer.start(new File("stubs/data"));
		Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
		Login login = new Login();
		login.uid = "1001";
		login.nickname = "me";
		ResearchCommon.saveLoginResult(BMapApiApp.getInstance(), login);
		// Snapshot taken before the activity exists; after destroy the count must return exactly
		// to it, so any receiver left registered by the tabs or pages makes it larger and fails
		// the test.
		int receivers = shadowOf(BMapApiApp.getInstance()).getRegisteredReceivers().size();
		try {
			ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
			MainActivity activity = controller.get();
			View contacts = activity.findViewById(R.id.container);
			assertTrue(contacts.isShown());
			// The friends page grid is not inflated until its tab is chosen for the first time.
			assertNull(activity.findViewById(R.id.gridView));

			activity.findViewById(R.id.ll_main_body_main_container_friends).performClick();
			// Idles the main looper so the posted page switch has run before visibility is
			// asserted.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(activity.findViewById(R.id.gridView).isShown());
			assertFalse(contacts.isShown());
			// 消息页没有界面，内容不变
			activity.findViewById(R.id.ll_main_body_main_container_msgs).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(activity.findViewById(R.id.gridView).isShown());
			assertEquals(R.drawable.tab_find_frd_pressed, tabImage(activity, R.id.main_body_main_container_friends));
			assertEquals(R.drawable.tab_weixin_normal, tabImage(activity, R.id.main_body_main_container_msgs));
			activity.findViewById(R.id.ll_main_body_main_container_contacts).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(contacts.isShown());
			assertFalse(activity.findViewById(R.id.gridView).isShown());
			activity.findViewById(R.id.ll_main_body_main_container_settings).performClick();
			// The "me" tab starts another activity instead of swapping content, so the check is on
			// the next started intent.
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(MySettingActivity.class.getName(), next.getComponent().getClassName());
			// 从“我”返回时仍高亮显示中的通讯录
			assertEquals(R.drawable.tab_address_pressed, tabImage(activity, R.id.main_body_main_container_contacts));
			assertEquals(R.drawable.tab_settings_normal, tabImage(activity, R.id.main_body_maisn_container_settings));

			View red = activity.findViewById(R.id.ivShowRed);
			assertEquals(View.GONE, red.getVisibility());
			activity.sendBroadcast(new Intent("redContentAction").putExtra("redContent", 1));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, red.getVisibility());
			// Receiving the red-content broadcast also saves a flag under "gonggao", and the
			// restart below depends on that saved value.
			assertEquals("4", SPUtils.get(activity, "gonggao", "0"));
			activity.sendBroadcast(new Intent("Redhide"));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, red.getVisibility());
			// 关闭后导航栏与各页面的广播接收器都已注销
			controller.destroy();
			assertEquals(receivers, shadowOf(BMapApiApp.getInstance()).getRegisteredReceivers().size());

			// 重启后从保存的标记恢复小红点
			PublicWay.gonggao = "0";
			// With the static flag cleared and the application's onCreate run again, the badge can
			// only come back from the saved preference.
			BMapApiApp.getInstance().onCreate();
			MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals(View.VISIBLE, restarted.findViewById(R.id.ivShowRed).getVisibility());
		} finally {
			server.stop();
			// Resets the static flag even when an assert fails, so later tests in the same JVM do
			// not start with a badge.
			PublicWay.gonggao = "0";
		}
	}
}
