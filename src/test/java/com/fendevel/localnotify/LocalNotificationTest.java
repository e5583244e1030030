/*
 * Checks the LocalNotification plug-in under Robolectric: each test schedules through its static
 * methods and reads back the alarms the shadow AlarmManager recorded. It then fires them so
 * NotificationReceiver posts to the shadow NotificationManager. startUnity runs before every test
 * and creates the Unity activity before calling Init, because Init binds the activity Unity
 * reports as current. The tests cover the alarm's time and repeat, the posted text, icon and tap
 * intent, replacing and cancelling by key, and NotifyTest, which posts without an alarm.
 */
package com.fendevel.localnotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

	/**
	 * Resource id that LocalNotification and NotifyTest are both expected to set as the small
	 * icon.
	 */
	private static final int SILHOUETTE_ICON = 0x7f060089;

	private Activity unityActivity;
	private ShadowAlarmManager alarms;
	private ShadowNotificationManager notifications;

	@Before
	public void startUnity() {
		// setup() runs onCreate, which makes this activity UnityPlayer.currentActivity, so Init
		// has to come after it.
		unityActivity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		LocalNotification.Init();
		alarms = shadowOf((AlarmManager) unityActivity.getSystemService(Context.ALARM_SERVICE));
		notifications = shadowOf((NotificationManager) unityActivity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * An alarm only records a broadcast; idling the main looper afterwards delivers it, so
	 * NotificationReceiver has posted before any assertion reads the notifications.
	 */
	private void fireAlarms() {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarms.fireAlarm(alarm);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initBindsUnityCurrentActivityAndInitializeBindsTheGivenOne() {
		// Init with no argument took the activity created in startUnity; Initialize then rebinds
		// to whatever activity it is given.
		assertSame(unityActivity, LocalNotification.get_MainActivity());

		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		LocalNotification.Initialize(other);
		assertSame(other, LocalNotification.get_MainActivity());
	}

	@Test
	public void alarmSecondsAheadShowsTheNotificationWhenItFires() {
		long before = System.currentTimeMillis();
		LocalNotification.sendNotification("Ticker", "Title", "Message", 5, 42);
		long after = System.currentTimeMillis();

		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		// The delay is in seconds, added to the clock at call time: 5 becomes 5000 ms, so the
		// trigger lies between before + 5000 and after + 5000, and interval 0 means one-shot.
		assertTrue(alarm.triggerAtTime >= before + 5000 && alarm.triggerAtTime <= after + 5000);
		assertEquals(0, alarm.interval);

		fireAlarms();
		// The key passed to sendNotification becomes the notification id, so 42 is looked up.
		Notification n = notifications.getNotification(42);
		assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Message", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Message", n.extras.getString(Notification.EXTRA_BIG_TEXT));
		assertEquals("Ticker", n.tickerText);
		assertEquals(SILHOUETTE_ICON, n.getSmallIcon().getResId());

		// A tap brings the Unity activity back to the front, and the flags must equal that single
		// flag exactly.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(UnityPlayerNativeActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, tap.getFlags());
	}

	@Test
	public void dotNetTicksGiveTheAlarmTimeAndRepeatDaily() {
		long unixMillis = 1893456000000L; // 2030-01-01T00:00:00Z
		// This overload takes ticks, built as milliseconds times 10000 plus a fixed offset; the
		// alarm landing at exactly unixMillis shows sendNotification undoes both steps, and true
		// asks for a daily repeat.
		LocalNotification.sendNotification("T", "Daily", "M", unixMillis * 10000 + 621355968000000000L, true, 3);

		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(unixMillis, alarm.triggerAtTime);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
	}

	@Test
	public void dateWithKeyMinusOneUsesTheLastFiveDigitsOfTheClock() {
		long before = System.currentTimeMillis();
		LocalNotification.sendNotification("T", "Dated", "M", new Date(before), false, -1);
		long after = System.currentTimeMillis();

		fireAlarms();
		StatusBarNotification shown = notifications.getActiveNotifications()[0];
		assertEquals("Dated", shown.getNotification().extras.getString(Notification.EXTRA_TITLE));
		// With key -1 the id is the clock's milliseconds modulo 100000 at scheduling time, and the
		// modular difference survives wrap-around: before ending in 99998 and id 1 give (1 - 99998
		// + 100000) % 100000 = 3, which must not exceed how long the call took.
		assertTrue((shown.getId() - before % 100000 + 100000) % 100000 <= after - before);
	}

	@Test
	public void sameKeyScheduledAgainReplacesTheAlarmAndItsExtras() {
		LocalNotification.sendNotification("T", "First", "M", 60, 5);
		LocalNotification.sendNotification("T", "Second", "M", 120, 5);

		// A second schedule with key 5 replaces the first alarm instead of adding one, and the
		// posted title proves its extras were replaced too.
		assertEquals(1, alarms.getScheduledAlarms().size());
		fireAlarms();
		assertEquals(1, notifications.size());
		assertEquals("Second", notifications.getNotification(5).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void intentWithoutKeyPostsUnderIdZero() {
		// The broadcast carries a title but no key, so the receiver falls back to id 0.
		unityActivity.sendBroadcast(new Intent(unityActivity, NotificationReceiver.class).putExtra("TITLE", "No key"));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("No key", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void cancelNotificationRemovesOnlyTheAlarmOfThatKey() {
		LocalNotification.sendNotification("T", "Kept", "M", 60, 1);
		LocalNotification.sendNotification("T", "Cancelled", "M", 60, 2);

		LocalNotification.cancelNotification(2);
		LocalNotification.cancelNotification(9); // none scheduled: only logs

		// Cancelling key 2 leaves key 1's alarm, and cancelling an unscheduled key throws nothing.
		assertEquals(1, alarms.getScheduledAlarms().size());
		fireAlarms();
		assertEquals(1, notifications.size());
		assertEquals("Kept", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void cancelNotifiedRemovesOneShownAndCancelNotifiedAllTheRest() {
		for (int key = 1; key <= 3; key++) {
			// Even a delay of 0 goes through an alarm, so nothing shows until fireAlarms.
			LocalNotification.sendNotification("T", "Shown " + key, "M", 0, key);
		}
		fireAlarms();
		assertEquals(3, notifications.size());

		// cancelNotified clears a notification already shown, whereas cancelNotification drops a
		// pending alarm.
		LocalNotification.cancelNotified(2);
		assertNull(notifications.getNotification(2));
		assertEquals(2, notifications.size());

		LocalNotification.cancelNotifiedAll();
		assertEquals(0, notifications.size());
	}

	@Test
	public void notifyTestShowsTheFixedTestNotificationAtOnce() {
		// NotifyTest posts its notification straight away, with no alarm to fire.
		NotifyTest.Init();
		NotifyTest.sendNotification();

		Notification n = notifications.getAllNotifications().get(0);
		assertEquals("ContentTitle", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("ContentText", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(SILHOUETTE_ICON, n.getSmallIcon().getResId());
	}
}
