package com.pelvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelvono.Entity.Login;
import com.pelvono.global.ResearchCommon;
import com.pelvono.stubs.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = StubServer.start(new File("stubs/data"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Intent submit(Activity activity, String phone, String password) throws Exception {
		((TextView) activity.findViewById(R.id.et_phone)).setText(phone);
		((TextView) activity.findViewById(R.id.et_password)).setText(password);
		ShadowToast.reset();
		activity.findViewById(R.id.btn_login).performClick();
		for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	@Test
	public void loginOpensMainAndIsStored() throws Exception {
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Intent next = submit(activity, "13800138000", "123456");
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		Login login = ResearchCommon.getLoginResult(activity);
		assertEquals("1001", login.uid);
		assertEquals("13800138000", login.phone);

		// 已保存登录时直接进入主界面
		Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFieldOrWrongPasswordToastsAndStays() throws Exception {
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertNull(submit(activity, "13800138000", ""));
		assertEquals(activity.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
		assertNull(submit(activity, "13800138000", "wrong"));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(ResearchCommon.getLoginResult(activity));
		assertTrue(!activity.isFinishing());
	}
}
