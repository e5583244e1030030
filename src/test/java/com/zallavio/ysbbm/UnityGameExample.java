/*
 * Calls the plug-ins in the order a Unity game would and prints what each did instead of
 * asserting. It creates the Unity activity first so that LocalNotification.Init binds it. It then
 * schedules a notification and fires its alarm as the device would, posts NotifyTest's
 * notification and lists the accounts. Last it starts payment, store and browser intents from the
 * Unity activity and reads each one back from the shadow activity in the order it was started.
 */
package com.zallavio.ysbbm;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.fendevel.localnotify.LocalNotification;
import com.fendevel.localnotify.NotifyTest;
import com.phonebilling.Billing;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.zentarix.unity.plugin.AccountReader;
import com.zentarix.unity.plugin.AccountWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import tw.com.fendevel.p1paymentsdk.MainActivity;

/**
 * Plays the Unity game's part: its scripts call the plug-ins while the Unity activity runs, and
 * the device fires the alarm. Run with: mvn -B test -Dtest=UnityGameExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

	@Test
	public void playTheGame() {
		Activity unity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		LocalNotification.Init();
		System.out.println("LocalNotification.Init() bound " + LocalNotification.get_MainActivity());

		NotificationManager notifications = (NotificationManager) unity.getSystemService(Activity.NOTIFICATION_SERVICE);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) unity.getSystemService(Activity.ALARM_SERVICE));
		LocalNotification.sendNotification("Daily reward", "Reward ready", "Come back for your chest", 5, 42);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		System.out.println("sendNotification(..., 5, 42) set an alarm "
				+ (alarm.triggerAtTime - System.currentTimeMillis() + 500) / 1000 + " s ahead");
		alarms.fireAlarm(alarm); // the device's clock reaches it
		// Delivers the broadcast the alarm queued, so NotificationReceiver has posted before the
		// listing below.
		shadowOf(Looper.getMainLooper()).idle();
		for (StatusBarNotification shown : notifications.getActiveNotifications()) {
			System.out.println("alarm fired, NotificationReceiver posted " + describe(shown));
		}

		NotifyTest.Init();
		NotifyTest.sendNotification();
		for (StatusBarNotification shown : notifications.getActiveNotifications()) {
			// Id 42 is the alarm's notification, already printed, so only NotifyTest's new one is
			// shown.
			if (shown.getId() != 42) {
				System.out.println("NotifyTest posted " + describe(shown));
			}
		}

		AccountManager accounts = AccountManager.get(unity);
		shadowOf(accounts).addAccount(new Account("player@example.com", "com.google"));
		// "Player One" is not email-shaped, and AccountReaderTest expects getAccountEmails to drop
		// it, so two of the three accounts print.
		shadowOf(accounts).addAccount(new Account("Player One", "com.game"));
		shadowOf(accounts).addAccount(new Account("friend@example.org", "com.game"));
		StringBuilder emails = new StringBuilder();
		for (AccountWrapper account : AccountReader.getAccountEmails()) {
			emails.append(' ').append(account.getEmail()).append(" (").append(account.getType()).append(')');
		}
		System.out.println("AccountReader.getAccountEmails() of 3 accounts:" + emails);

		MainActivity.WasabiiPayment(unity, "user-7", "rpg");
		// WasabiiPayment starts Billing for a result; the shadow records the intent and request
		// code instead of launching anything.
		ShadowActivity.IntentForResult payment = shadowOf(unity).getNextStartedActivityForResult();
		System.out.println("WasabiiPayment started " + payment.intent.getComponent().getClassName()
				+ " for request " + payment.requestCode + " with UserID=" + payment.intent.getStringExtra("UserID")
				+ " GameType=" + payment.intent.getStringExtra("GameType"));
		// Building Billing from the recorded intent runs its onCreate, and the result code it sets
		// there is what the Unity activity would get back.
		Billing billing = Robolectric.buildActivity(Billing.class, payment.intent).setup().get();
		int answer = shadowOf(billing).getResultCode();
		System.out.println("Billing answered " + (answer == Activity.RESULT_CANCELED
				? "RESULT_CANCELED (unpaid)" : "result " + answer));

		MainActivity.OpenGooglePlay(unity, "com.zallavio.ysbbm");
		// Each call records one started activity, so the next one read is the intent this call
		// started.
		System.out.println("OpenGooglePlay started " + describe(shadowOf(unity).getNextStartedActivityForResult().intent));
		MainActivity.OpenWebBrowser(unity, "example.com/news");
		System.out.println("OpenWebBrowser started " + describe(shadowOf(unity).getNextStartedActivityForResult().intent));
	}

	/**
	 * The action and data URI are the parts that show where an intent leads.
	 */
	private static String describe(Intent intent) {
		return intent.getAction() + " " + intent.getDataString();
	}

	private static String describe(StatusBarNotification shown) {
		Notification n = shown.getNotification();
		return "id " + shown.getId() + ": title \"" + n.extras.getString(Notification.EXTRA_TITLE)
				+ "\", text \"" + n.extras.getString(Notification.EXTRA_TEXT) + "\"";
	}
}
