package com.pelvono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvono.stubs.StubContactsProvider;
import com.pelvono.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * 在 Robolectric 中启动应用：mvn test -Dtest=AppRun [-Dphone=... -Dpassword=...]
 * 启动替身服务器和通讯录，打开启动页（给出账号时登录并进入主界面），打印屏幕上的文字，截图到 target/apprun.png
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	@Test
	public void run() throws Exception {
		StubServer server = StubServer.start(new File("stubs/data"));
		Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
		try {
			Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
			String phone = System.getProperty("phone");
			if (phone != null) {
				((TextView) activity.findViewById(R.id.et_phone)).setText(phone);
				((TextView) activity.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
				activity.findViewById(R.id.btn_login).performClick();
				Intent next = waitForStart(activity);
				if (next != null) {
					activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
					waitForStart(activity);
				}
			}
			System.out.println("== " + activity.getClass().getSimpleName() + " ==");
			printTexts(activity.getWindow().getDecorView());
			View root = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/apprun.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} finally {
			server.stop();
		}
	}

	/** 运行主线程消息约 3 秒，返回期间启动的下一个界面 */
	private Intent waitForStart(Activity activity) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 150 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			next = shadowOf(activity).getNextStartedActivity();
			Thread.sleep(20);
		}
		return next;
	}

	private void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
			if (text != null && text.length() > 0) {
				System.out.println(text);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
