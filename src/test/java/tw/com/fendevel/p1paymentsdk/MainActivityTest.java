/*
 * Checks that MainActivity's static helpers start the right intents from the Unity activity,
 * reading each back from the shadow activity that records it. installViewer decides which view
 * intents resolve, so the test can see whether OpenGooglePlay picks the store app or the web
 * listing.
 */
package tw.com.fendevel.p1paymentsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.phonebilling.Billing;
import com.unity3d.player.UnityPlayerNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Activity unityActivity;
	private ShadowActivity started;

	@Before
	public void startUnity() {
		unityActivity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
		started = shadowOf(unityActivity);
	}

	/**
	 * Registers an activity that answers ACTION_VIEW for exactly this URI; its name is derived
	 * from the package and is never launched.
	 */
	private static void installViewer(String packageName, String uri) {
		ResolveInfo viewer = new ResolveInfo();
		viewer.activityInfo = new ActivityInfo();
		viewer.activityInfo.packageName = packageName;
		viewer.activityInfo.name = packageName + ".View";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), viewer);
	}

	@Test
	public void wasabiiPaymentStartsBillingForResultWithUserAndGame() {
		MainActivity.WasabiiPayment(unityActivity, "user-7", "rpg");

		ShadowActivity.IntentForResult payment = started.getNextStartedActivityForResult();
		assertEquals(1, payment.requestCode);
		assertEquals(Billing.class.getName(), payment.intent.getComponent().getClassName());
		assertEquals("user-7", payment.intent.getStringExtra("UserID"));
		assertEquals("rpg", payment.intent.getStringExtra("GameType"));
	}

	@Test
	public void openGooglePlayOpensTheStoreAppOrElseTheWebListing() {
		// With checkActivities on, starting an intent that no activity resolves throws, so each
		// call can only succeed with a URI an installed viewer answers.
		shadowOf(unityActivity.getApplication()).checkActivities(true);
		// At first only a browser answers the web listing, so the http address is used; once a
		// store answers the market URI, that one is chosen.
		installViewer("browser", "http://play.google.com/store/apps/details?id=com.zallavio.ysbbm");
		MainActivity.OpenGooglePlay(unityActivity, "com.zallavio.ysbbm");
		assertEquals("http://play.google.com/store/apps/details?id=com.zallavio.ysbbm",
				started.getNextStartedActivityForResult().intent.getDataString());

		installViewer("store", "market://details?id=com.zallavio.ysbbm");
		MainActivity.OpenGooglePlay(unityActivity, "com.zallavio.ysbbm");
		assertEquals("market://details?id=com.zallavio.ysbbm",
				started.getNextStartedActivityForResult().intent.getDataString());
	}

	@Test
	public void openWebBrowserViewsTheAddressOverHttp() {
		MainActivity.OpenWebBrowser(unityActivity, "example.com/news");

		Intent view = started.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.com/news", view.getDataString());
	}
}
