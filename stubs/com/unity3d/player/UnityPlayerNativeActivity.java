// Stand-in for the Unity engine's activity, which is not rebuilt here: when created it makes
// itself UnityPlayer.currentActivity, as Unity's player does for the game's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
