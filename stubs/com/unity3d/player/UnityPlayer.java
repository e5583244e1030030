// Stand-in for the Unity engine's player, which is not rebuilt here: it only holds the
// activity that Unity reports as current to the game's scripts and plug-ins.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
	public static Activity currentActivity;
}
