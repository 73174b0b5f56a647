package com.tencent.android.tpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for XG push's manager: a local registration, and local notifications scheduled with the
 * AlarmManager, which XGLocalReceiver posts when they fire.
 */
public class XGPushManager
{
	public static void registerPush(Context context)
	{
		Log.d("XG", "push registered for " + context.getPackageName());
	}

	/** Answers the notification's id, or -1 when its date and time can't be read. */
	public static long addLocalNotification(Context context, XGLocalMessage msg)
	{
		long when;
		try
		{
			when = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).parse(msg.date + msg.hour + msg.min).getTime();
		}
		catch (ParseException e)
		{
			Log.e("XG", "bad local notification time: " + e.getMessage());
			return -1;
		}
		int id = (int) (when / 60000);
		Intent intent = new Intent(context, XGLocalReceiver.class)
				.putExtra("id", id).putExtra("title", msg.title).putExtra("content", msg.content);
		PendingIntent operation = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, when, operation);
		return id;
	}
}
