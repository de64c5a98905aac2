/*
 * Checks that the notice screen lists the notices the stub server holds for member 1001, with a
 * title, time and picture in each row. It also checks that the screen shows the timeout toast once
 * the server has stopped. Expected rows are read straight from the stub data file, keeping only
 * lines whose first field is that member id. The member id is set as a static before the activity
 * is built.
 */
package com.pelvono.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvono.R;
import com.pelvono.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PelvonoGongGaoActivityTest {

	/**
	 * Polls for up to about five seconds, idling the main looper between tries, and fails if the
	 * condition still does not hold.
	 */
	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void listsMemberNoticesOrToastsWhenServiceDown() throws Exception {
		StubServer server = StubServer.start(new File("stubs/data"));
		BasicProperties.MEMBER_ID = 1001;
		try {
			PelvonoGongGaoActivity a = Robolectric.buildActivity(PelvonoGongGaoActivity.class).setup().get();
			assertEquals(a.getString(R.string.notice), ((TextView) a.findViewById(R.id.title)).getText().toString());
			ListView list = (ListView) a.findViewById(R.id.gonggao_list);
			List<String[]> rows = new ArrayList<>();
			for (String line : Files.readAllLines(new File("stubs/data/notices.txt").toPath()))
				if (line.startsWith("1001|")) rows.add(line.split("\\|"));
			// Needs at least two rows, so a list that only ever shows one item cannot pass.
			assertTrue(rows.size() >= 2);
			waitFor(() -> list.getAdapter().getCount() == rows.size());
			for (int i = 0; i < rows.size(); i++) {
				String[] f = rows.get(i);
				View v = list.getAdapter().getView(i, null, list);
				assertEquals(f[3], ((TextView) v.findViewById(R.id.gonggao_title)).getText().toString());
				assertEquals(f[2], ((TextView) v.findViewById(R.id.gonggao_time)).getText().toString());
				ImageView pic = (ImageView) v.findViewById(R.id.gonggao_pic);
				// The picture URL is kept in the image view's tag.
				assertTrue(((String) pic.getTag()).startsWith("http://ad.service.example/pic/"));
				waitFor(() -> pic.getDrawable() != null);
			}
		} finally {
			server.stop();
		}
		// Built after the server has stopped, so its request fails and the timeout toast is
		// expected.
		Robolectric.buildActivity(PelvonoGongGaoActivity.class).setup();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.timeout), ShadowToast.getTextOfLatestToast());
	}
}
