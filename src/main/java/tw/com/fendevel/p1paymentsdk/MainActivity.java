/*
 * Static helpers that start other screens from an Activity the caller supplies: the Billing
 * activity with user and game extras, a store listing, or a web page. Each is launched for a
 * result with request code 1.
 */
package tw.com.fendevel.p1paymentsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.phonebilling.Billing;

public class MainActivity extends Activity {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public static void WasabiiPayment(Activity activity, String UserID,
			String GameType) {
		Intent mIntent = new Intent(activity, Billing.class);
		mIntent.putExtra("UserID", UserID);
		mIntent.putExtra("GameType", GameType);
		activity.startActivityForResult(mIntent, 1);
	}

	public static void OpenGooglePlay(Activity activity,
			String googleplayproject) {
		Uri mUri;
		Intent mIntent;
		// The market: scheme needs a store app; without one, the catch retries with the web
		// address of the same listing.
		mUri = Uri.parse("market://details?id=" + googleplayproject);
		mIntent = new Intent(Intent.ACTION_VIEW, mUri);
		try {
			activity.startActivityForResult(mIntent, 1);
		} catch (ActivityNotFoundException anfe) {
			mIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ googleplayproject));
			activity.startActivityForResult(mIntent, 1);
		}
	}

	public static void OpenWebBrowser(Activity activity, String URL) {
		Uri mUri;
		Intent mIntent;
		mUri = Uri.parse("http://" + URL);
		mIntent = new Intent(Intent.ACTION_VIEW, mUri);
		try {
			activity.startActivityForResult(mIntent, 1);
		} catch (ActivityNotFoundException anfe) {
			activity.startActivityForResult(Intent.createChooser(mIntent, null), 1);
		}
	}
}
