/*
 * Schedules local notifications for a Unity game through AlarmManager and removes ones already
 * shown. Every public call after setup runs its work on the UI thread of the activity stored in
 * m_mainActivity, so Initialize or Init must run first. The tick and seconds overloads of
 * sendNotification turn their input into a Date and hand it to the Date overload. That overload
 * packs the ticker, title, message and key into a broadcast for NotificationReceiver and sets a
 * one-shot or daily alarm. The key given here is the alarm's request code and the receiver's
 * notification id, so the same key can later cancel the pending alarm or the shown notification.
 */
package com.fendevel.localnotify;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.Date;

public class LocalNotification 
{
	public static final String Notify_TAG = "LocalNotification";
	
	/**
	 * Shared by every method; each schedules its Runnable on this activity and takes the
	 * application context from it.
	 */
	private static Activity m_mainActivity = null;
	private static boolean m_isInited = false;
	private static boolean m_isCallUnity = true;
	public static Activity get_MainActivity() { return m_mainActivity; }
	public static void set_MainActivity(Activity v) { m_mainActivity = v; }
	
	public static void SetIsCallUnity(boolean v) {m_isCallUnity = v; }
	
	/**
	 * Stores the activity, then posts a UI-thread check that only logs an error when the stored
	 * activity is null.
	 */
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
	
	/**
	 * Passes Unity's current activity to Initialize, then logs it, or "Null", at error level.
	 */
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
	
	
	/**
	 * f_dotNetTicks is a .NET DateTime's ticks. A tick is 100 ns, so 10000 ticks make one
	 * millisecond, and 621355968000000000 ticks map to Unix time 0.
	 */
	public static void sendNotification(final String f_TickerText, final String f_Title, final String f_Message, long f_dotNetTicks, boolean f_isRepeatDay, int f_Primary_key)
	{							
		//@ SET finalDate (.NET ticks converted to Unix milliseconds)
		final Date finalDate = new Date((f_dotNetTicks - 621355968000000000L) / 10000);
		
		
		// The conversion runs on the caller's thread. For example, ticks of 621355968000010000
		// give (10000) / 10000 = 1 ms after Unix time 0.
		get_MainActivity().runOnUiThread(new Runnable()
        {
			 public void run() 
			 {
				 sendNotification(f_TickerText, f_Title, f_Message, finalDate, f_isRepeatDay, f_Primary_key);
			 }
        }); 
	}
	
	/**
	 * The fire time is read from the clock on the UI thread, not at call time. For example,
	 * f_addSeconds = 30 fires about 30 s after the Runnable runs, and it never repeats.
	 */
	public static void sendNotification(final String f_TickerText, final String f_Title, final String f_Message, int f_addSeconds, int f_Primary_key)
	{									
		get_MainActivity().runOnUiThread(new Runnable()
        {
			 public void run() 
			 {
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(System.currentTimeMillis());
				c.add(Calendar.SECOND, f_addSeconds);
				Date Time = c.getTime();
				
				sendNotification(f_TickerText, f_Title, f_Message, Time, false, f_Primary_key);
			 }
        });
	}
	
	/**
	 * The tick and seconds overloads reach this one from inside their own UI-thread Runnable, so
	 * their work is posted twice before the alarm is set.
	 */
	public static void sendNotification(final String f_TickerText
			, final String f_Title, final String f_Message, final Date f_unixDate, final boolean f_isRepeatDay
			, final int f_Primary_key)
	{									
		 get_MainActivity().runOnUiThread(new Runnable()
        {
			 public void run() 
			 {					
					Context context = get_MainActivity().getApplicationContext();
					
					Intent intent = new Intent(context, NotificationReceiver.class);				
					intent.putExtra("TICKERTEXT", f_TickerText);
					intent.putExtra("TITLE", f_Title);
					intent.putExtra("MESSAGE", f_Message);
					
					//@ SET f_Primary_key
					int _f_Primary_key = f_Primary_key;
					// A key of -1 asks for an automatic key taken from the last five digits of the
					// current epoch millis, in the range 0 to 99999. For example, a millis string
					// ending in "04213" gives key 4213.
					if(_f_Primary_key == -1)
					{
						String millis = String.valueOf((new Date()).getTime());
						int len = millis.length();
						_f_Primary_key = Integer.valueOf( millis.substring(len-5) );
					}
					
					intent.putExtra("PRIMARY_KEY", _f_Primary_key);
					// With FLAG_UPDATE_CURRENT, a later call with the same key matches this
					// PendingIntent and replaces its extras. AlarmManager then replaces the
					// earlier alarm for it rather than adding a second one.
					PendingIntent sender = PendingIntent.getBroadcast(context, _f_Primary_key, intent, PendingIntent.FLAG_UPDATE_CURRENT);

					// Get the AlarmManager Service
					AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					
					Calendar c = Calendar.getInstance();
					c.setTime(f_unixDate);				
					
					// RTC_WAKEUP uses wall-clock time and wakes the device. The repeating form
					// fires again every INTERVAL_DAY after the first trigger.
					if(f_isRepeatDay == true)
		        	{
						// Schedule the alarm!
						am.setRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
						      AlarmManager.INTERVAL_DAY, sender);
		        	}
		        	else
		        	{
		        		// Schedule the alarm!
						am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);		        		
		        	}
			 }
        });				
	}
	
	/**
	 * Removes only the pending alarm; a notification already on screen stays until cancelNotified
	 * is called.
	 */
	public static void cancelNotification(final int f_Primary_key)
	{		
		get_MainActivity().runOnUiThread(new Runnable()
        {
			 public void run() 
			 {		
					Context context = get_MainActivity().getApplicationContext();
					
					Intent intent = new Intent(context, NotificationReceiver.class);					
					// Extras are left out because PendingIntent matching ignores them, so the
					// component and the request code pick the alarm. FLAG_NO_CREATE returns null
					// when no matching alarm was scheduled, which is logged below.
					PendingIntent sender = PendingIntent.getBroadcast(context, f_Primary_key, intent, PendingIntent.FLAG_NO_CREATE);

					AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
						
					 try{
		
						if (sender != null) {
								Log.i("Unity", "cancel alarm");
								am.cancel(sender);
					    }
		
				        else {
					        	Log.i("Unity", "sender == null");
					    }
			         }catch (Exception e) {
			        	Log.i( "Unity", "AlarmManager update was not canceled." + e.toString());
			         }
			 }
        }); 
	}
	
	/**
	 * This method remove the notified notification
	 */
	public static void cancelNotified(final int f_Primary_key)
	{
		get_MainActivity().runOnUiThread(new Runnable()
        {
			 public void run() 
			 {
					Context context = get_MainActivity().getApplicationContext();
			        
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		        
					// This removes the right notification because NotificationReceiver posts with
					// PRIMARY_KEY as its id.
					notificationManager.cancel(f_Primary_key);
			 }
        });		        
	}

	/**
	 * This method remove all the notified notification
	 */
	public static void cancelNotifiedAll()
	{
		get_MainActivity().runOnUiThread(new Runnable()
        {
			 public void run() 
			 {
					Context context = get_MainActivity().getApplicationContext();
					
					NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			        
					notificationManager.cancelAll();
			 }
        });	
	}
}
