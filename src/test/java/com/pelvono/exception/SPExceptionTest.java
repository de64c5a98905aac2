/*
 * Checks that the exception shows itself as a toast through the given handler, whether it was
 * built from message text or from a string resource id. The main looper is idled after each call
 * because the toast is posted to the handler rather than shown inline.
 */
package com.pelvono.exception;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelvono.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SPExceptionTest {
	@Test
	public void toastsMessageOrStringId() {
		Context c = RuntimeEnvironment.getApplication();
		Handler h = new Handler(Looper.getMainLooper());
		new SPException("出错了").showExceptionByToast(c, h);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("出错了", ShadowToast.getTextOfLatestToast());
		// The resource id form must show the string's text, not the number.
		new SPException(R.string.timeout).showExceptionByToast(c, h);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(c.getString(R.string.timeout), ShadowToast.getTextOfLatestToast());
	}
}
