/*
 * Receives the alarm broadcasts scheduled by LocalNotification and turns each into a visible
 * notification. It reads the texts and key from the intent extras and builds an expanded-text
 * notification that reopens the Unity activity when tapped. It posts the notification under the
 * key as its id. getNotificationIcon chooses the small icon and is also used by NotifyTest.
 */
package com.fendevel.localnotify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {		
		Log.i("Unity", "onReceive");
		
		final String m_TICKERTEXT = intent.getStringExtra("TICKERTEXT");
		final String m_TITLE = intent.getStringExtra("TITLE");
		final String m_MESSAGE = intent.getStringExtra("MESSAGE");
		// The key defaults to 0 when the extra is missing. It becomes the notification id, so
		// cancelNotified with the same key removes this notification.
		final int m_PRIMARY_KEY = intent.getIntExtra("PRIMARY_KEY", 0);
								
		Class<?> cls;
		try {
			// The activity class is loaded by name; if it is not found, the method returns and no
			// notification is posted.
			cls = context.getClassLoader().loadClass("com.unity3d.player.UnityPlayerNativeActivity");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		Intent unityIntent = new Intent(context, cls);
        unityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Every notification uses request code 0 and the same intent, so they all share one
        // PendingIntent. Tapping any of them brings the existing activity to the front.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, unityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
        int iconNotify = getNotificationIcon(context);
        
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);		
        builder.setContentIntent(pendingIntent);
        builder.setTicker(m_TICKERTEXT);
        builder.setContentTitle(m_TITLE);
        builder.setContentText(m_MESSAGE);
        builder.setSmallIcon(iconNotify);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        builder.setAutoCancel(true);
        
        // The style wraps the builder, so building through it yields the builder's settings plus
        // the full message and title shown when the notification is expanded.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
        bigTextStyle.bigText(m_MESSAGE);
        bigTextStyle.setBigContentTitle(m_TITLE);
        
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = bigTextStyle.build();		
        notificationManager.notify(m_PRIMARY_KEY, n);
        
	}
    
    /**
     * getIdentifier returns 0 for a missing drawable. From Lollipop on, the silhouette id is
     * returned even when it is 0. Earlier versions use app_icon, or ic_launcher if app_icon is
     * absent.
     */
    public static int getNotificationIcon(Context context) {  
    	// Lollipop and later use the silhouette icon
    	boolean whiteIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        
        int launcherID = context.getResources().getIdentifier("ic_launcher", "drawable", context.getPackageName()); 
        int appIcon = context.getResources().getIdentifier("app_icon", "drawable", context.getPackageName()); 
        int ic_fendevel_notify_silhouetteID = context.getResources().getIdentifier("ic_fendevel_notify_silhouette", "drawable", context.getPackageName()); 
        int iconNotify;
        
        if (whiteIcon) {  
            iconNotify = ic_fendevel_notify_silhouetteID;  
        }
        else {  
        	if(appIcon != 0)
        	{
            	iconNotify = appIcon; 
        	} 
        	else
        	{
            	iconNotify = launcherID; 
        	}
        }  
           
        return iconNotify;  
    }  
}
