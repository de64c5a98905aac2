/*
 * Checks the settings screen against a login saved for user 1001: the name, phone and head picture
 * it shows, where each row navigates, and how it reacts to the head-refresh broadcast. A stub
 * server is started before each test and stopped after it, so head images can be fetched over
 * HTTP. The expected head picture is found by decoding the same URL directly. The test then polls
 * until the image view's bitmap equals it.
 */
package com.pelvono;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvono.Entity.Login;
import com.pelvono.global.ResearchCommon;
import com.pelvono.stubs.StubServer;
import com.pelvono.weights.MyDetailsHeadView;

import java.io.File;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {
	/**
	 * Base address the stub server serves head images under; a user id and ".png" are appended to
	 * it.
	 */
	private static final String HEAD = "http://im.service.example/head/";
	private StubServer mServer;

	@Before
	public void setUp() {
		mServer = StubServer.start(new File("stubs/data"));
	}

	@After
	public void tearDown() {
		mServer.stop();
	}

	// 用户 1001（stubs/data/users.txt）的登录结果
	private static void save(String head, String nickname) {
		Login l = new Login();
		l.uid = "1001";
		l.phone = "13800138000";
		l.nickname = nickname;
		l.sign = "天天向上";
		// Small and large head point at the same URL, so whichever one a screen loads gives the
		// same picture.
		l.headsmall = l.headlarge = head;
		ResearchCommon.saveLoginResult(RuntimeEnvironment.getApplication(), l);
	}

	private static String text(Activity a, int view, int id) {
		// Looks the text up inside the given compound view, because several compound views reuse
		// the same inner ids.
		return ((TextView) a.findViewById(view).findViewById(id)).getText().toString();
	}

	private static ImageView head(Activity a, int id) {
		return ((MyDetailsHeadView) a.findViewById(id)).getImageView();
	}

	private static Bitmap shown(ImageView v) {
		Drawable d = v.getDrawable();
		// Returns null for any drawable that is not a bitmap, such as a placeholder, so sameAs
		// fails and the wait keeps going.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	private static void waitForHead(ImageView v, String url) throws Exception {
		Bitmap want = BitmapFactory.decodeStream(new URL(url).openStream());
		// At most 250 rounds of 20 ms, about five seconds, idling the main looper each round so
		// the loader's posted result can be applied.
		for (int i = 0; i < 250 && !want.sameAs(shown(v)); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(want.sameAs(shown(v)));
	}

	@Test
	public void showsLoginAndNavigates() throws Exception {
		save(HEAD + "1001.png", "张伟");
		MySettingActivity a = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		assertEquals("张伟", text(a, R.id.settingHeadView, R.id.tv_name));
		assertTrue(text(a, R.id.settingHeadView, R.id.tv_id).contains("13800138000"));
		waitForHead(head(a, R.id.settingHeadView), HEAD + "1001.png");

		a.findViewById(R.id.iv_digital).performClick();
		assertEquals("二维码", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.settingHeadView).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
		Activity p = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
		assertEquals("张伟", text(p, R.id.nicknameView, R.id.tv_rightTxt));
		assertEquals("13800138000", text(p, R.id.phoneView, R.id.tv_rightTxt));
		assertEquals("天天向上", text(p, R.id.signView, R.id.tv_rightTxt));
		waitForHead(head(p, R.id.headView), HEAD + "1001.png");
		// Opening the profile editor leaves this page running, unlike most of the rows checked
		// below.
		assertFalse(a.isFinishing());

		// 相册、收藏、设置打开后本页结束；背景打开后本页保留
		int[] rows = { R.id.photoView, R.id.restoreView, R.id.backgroundView, R.id.settingView };
		Class<?>[] to = { MyAlbumActivity.class, MyFavoriteActivity.class, ColorSetActivity.class, SettingTab.class };
		for (int i = 0; i < rows.length; i++) {
			// A fresh settings page per row, because three of the four rows finish the page that
			// opened them.
			MySettingActivity m = Robolectric.buildActivity(MySettingActivity.class).setup().get();
			m.findViewById(rows[i]).performClick();
			next = shadowOf(m).getNextStartedActivity();
			assertEquals(to[i].getName(), next.getComponent().getClassName());
			// Each target is also built with its intent to confirm it starts from what it was
			// given.
			Robolectric.buildActivity(to[i].asSubclass(Activity.class), next).setup();
			// Only index 2, the background row, keeps the page alive.
			assertEquals(i != 2, m.isFinishing());
		}
	}

	@Test
	public void refreshHeadBroadcast() throws Exception {
		save("", "张伟");
		MySettingActivity a = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		ImageView v = head(a, R.id.settingHeadView);
		// Kept so the empty-URL case can be checked by identity: the very same drawable must still
		// be shown.
		Drawable def = v.getDrawable();

		// 头像地址为空：什么都不变，昵称也不变
		save("", "李娜");
		a.sendBroadcast(new Intent("action_refresh_head"));
		shadowOf(getMainLooper()).idle();
		assertEquals("张伟", text(a, R.id.settingHeadView, R.id.tv_name));
		assertSame(def, v.getDrawable());

		// With a non-empty head URL, the refresh reloads both the picture and the nickname.
		save(HEAD + "1002.png", "李娜");
		a.sendBroadcast(new Intent("action_refresh_head"));
		waitForHead(v, HEAD + "1002.png");
		assertEquals("李娜", text(a, R.id.settingHeadView, R.id.tv_name));
	}
}
