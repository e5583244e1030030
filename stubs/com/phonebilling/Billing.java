// Stand-in for the billing SDK's activity, which is not rebuilt here: it never takes a payment,
// answers unpaid (RESULT_CANCELED) and finishes.
package com.phonebilling;

import android.app.Activity;
import android.os.Bundle;

public class Billing extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
