/*
 * Checks that a boot-completed broadcast makes the app request a notification ad, which the
 * AdController class records under its own log tag.
 */
package com.brasara.gods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

	@Test
	public void bootRestartsTheNotificationAds() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcast delivery is queued on the main looper, so it must be run before the log is
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("notification ad YOUR_NOTIFICATION_AD_ID", ShadowLog.getLogsForTag("AdController").get(0).msg);
	}
}
