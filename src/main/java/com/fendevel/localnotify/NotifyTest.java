/*
 * Posts one notification at once, with fixed texts, to check that notifications and icons display.
 * It has its own activity fields and Initialize, but sendNotification reads LocalNotification's
 * activity, so LocalNotification must be initialized first. It reuses NotificationReceiver's icon
 * choice and opens the same Unity activity on tap, like the receiver does.
 */
package com.fendevel.localnotify;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class NotifyTest 
{
	public static final String Notify_TAG = "NotifyTest";
	
	private static Activity m_mainActivity = null;
	private static boolean m_isInited = false;
	private static boolean m_isCallUnity = true;
	public static Activity get_MainActivity() { return m_mainActivity; }
	public static void set_MainActivity(Activity v) { m_mainActivity = v; }
	
	public static void SetIsCallUnity(boolean v) {m_isCallUnity = v; }
	
	public static void Initialize(Activity f_mainActivity)
	{
		m_isInited = true;
		set_MainActivity(f_mainActivity);
		
		get_MainActivity().runOnUiThread(new Runnable()
        {
			 public void run() 
			 {
				 if(get_MainActivity() == null)
				 {
					 Log.e(Notify_TAG, "m_mainActivity == Null");
					 return;
				 }
				 
				 m_isInited=true;
			 }
        });
	}

	
	public static void Init()
	{
		//get init activity
		Initialize(UnityPlayer.currentActivity);
		if(UnityPlayer.currentActivity != null)
		{
			Log.e(Notify_TAG, UnityPlayer.currentActivity.toString());
		}
		else
		{
			Log.e(Notify_TAG, "Null");
		}
	}
	
		
	public static void sendNotification()
	{									
		get_MainActivity().runOnUiThread(new Runnable()
        {
	        // These fields belong to the Runnable, and each sendNotification call makes a new one,
	        // so no state carries over between calls.
	        NotificationManager notificationManager;
	        PendingIntent pendingIntent;
	        
	        NotificationCompat.Builder builder = null;
	        Notification n = null;
	        
	        Class<?> cls = null;

			 public void run() 
			 {		        	
		        	Log.i("Unity", "START sendNotification()");
		        	
		        	// Reads LocalNotification's stored activity, not this class's m_mainActivity.
		        	Context context = LocalNotification.get_MainActivity();
		        	Context mContext = context.getApplicationContext(); 
		        		        			        
		        	try {
		        		cls = context.getClassLoader().loadClass("com.unity3d.player.UnityPlayerNativeActivity"); 
		        	} 
		        	catch (ClassNotFoundException e) 
		        	{
		        		e.printStackTrace();
		        		return;
		        	}  
		        	
		        	// Math.random() is in [0, 1), so the id falls in 1 to 10000. For example, 0.42
		        	// gives 4200 + 1 = 4201.
		        	int notifyId = (int) (Math.random() * 10000) + 1;
		        	Intent unityIntent = new Intent(mContext, cls);
		        	unityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        	
		        	pendingIntent = PendingIntent.getActivity(mContext, 0, unityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		        	
		        	PackageManager packageManager = mContext.getPackageManager();
		        	
		        	try {
		        	   // The returned info is discarded; the call only ends the method early when
		        	   // the package name cannot be resolved.
		        	   packageManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
		        	} catch (PackageManager.NameNotFoundException e) {
		        	   e.printStackTrace();
		        	   return;
		        	}
		        	
		        	
		        	
		        	int iconNotify = NotificationReceiver.getNotificationIcon(mContext);
		        	// The small icon id is also decoded into a bitmap for the large icon.
		        	Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), iconNotify);
		        	
		        	
		        	builder = new NotificationCompat.Builder(mContext);
		        	
		        	builder.setContentIntent(pendingIntent);
		        	builder.setTicker("Ticker");
		        	builder.setSmallIcon(iconNotify);
		        	builder.setContentTitle("ContentTitle");
		        	builder.setContentText("ContentText");
		        	builder.setLargeIcon(bitmap);
		        	 builder.setWhen(System.currentTimeMillis());
		        	 builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
	        		 builder.setAutoCancel(true);

	        		 
		        	 notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		        	
		        	 n = builder.build();
		        	
		        	 // The id is random and not returned, so only cancelNotifiedAll can reliably
		        	 // remove this notification.
		        	 notificationManager.notify(notifyId, n);
		        	
		        	 Log.i("Unity", "END sendNotification()");
			 }
        });				
		
	
}
}
