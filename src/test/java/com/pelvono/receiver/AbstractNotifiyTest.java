/*
 * Checks that an anonymous subclass of the abstract notifier, built on a service created by
 * Robolectric, hands back that same service and a non-null notification manager.
 */
package com.pelvono.receiver;

import static org.junit.Assert.*;

import com.pelvono.Entity.SNSMessage;
import com.pelvono.service.SnsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbstractNotifiyTest {
	@Test
	public void getsNotificationManagerFromService() {
		SnsService s = Robolectric.setupService(SnsService.class);
		AbstractNotifiy n = new AbstractNotifiy(s) {
			// Empty body; only the base class's getters are under test.
			public void notifiy(SNSMessage message) {
			}
		};
		assertNotNull(n.getNotificationManager());
		assertSame(s, n.getService());
	}
}
