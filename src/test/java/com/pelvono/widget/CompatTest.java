/*
 * Runs, on a Robolectric activity, these checks: MotionEventCompatEclair's static helpers read
 * back the coordinates and pointer id of a one-pointer down event, an instance takes that event
 * through its intercept and touch handlers, ViewConfigurationCompat returns the platform's paging
 * slop, and a task given to SDK16.postOnAnimation has run once the main looper is idled for 50 ms.
 */
package com.pelvono.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.pelvono.zoom.SDK16;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

	@Test
	public void pagerSlopAndAnimationPostRun() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MotionEventCompatEclair pager = new MotionEventCompatEclair(activity);
		activity.setContentView(pager);
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0);
		assertEquals(12f, MotionEventCompatEclair.getX(down, 0), 0);
		assertEquals(34f, MotionEventCompatEclair.getY(down, 0), 0);
		assertEquals(0, MotionEventCompatEclair.getPointerId(down, 0));
		assertEquals(0, MotionEventCompatEclair.findPointerIndex(down, 0));
		pager.onInterceptTouchEvent(down);
		pager.onTouchEvent(down);

		ViewConfiguration config = ViewConfiguration.get(activity);
		assertEquals(config.getScaledPagingTouchSlop(), ViewConfigurationCompat.getScaledPagingTouchSlop(config));

		// A one-element array, because the anonymous Runnable may only capture an effectively
		// final local yet must record that it ran.
		final boolean[] ran = { false };
		SDK16.postOnAnimation(pager, new Runnable() {
			public void run() {
				ran[0] = true;
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		assertTrue(ran[0]);
	}
}
