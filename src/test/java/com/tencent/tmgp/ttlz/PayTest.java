/*
 * Checks that a payment and a service request both answer the game through OnPayResult. It also
 * checks that a local notification is scheduled on the AlarmManager at the given clock time and
 * posts its title and text when the alarm fires. A time string that lacks a part schedules
 * nothing.
 */
package com.tencent.tmgp.ttlz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.tencent.midas.api.APMidasResponseInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PayTest extends GameTestBase
{
	@Test
	public void payAndServiceTellTheGameTheUnpaidResult() throws Exception
	{
		game.loginQQ();
		game.launchPay(10, 3);
		// The stub Midas answers every request as cancelled, and it does so at once, so no idle()
		// is needed before reading the result.
		assertEquals(APMidasResponseInfo.PAYRESULT_CANCEL, message("OnPayResult").getInt("code"));
		game.launchOpenService(10, 3, "vip");
		// message() returns only the last result, so the log lines are counted to show that the
		// service call sent a second one.
		int results = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			if (item.msg.contains(".OnPayResult: "))
				results++;
		assertEquals(2, results);
	}

	@Test
	public void aLocalNotificationIsPostedAtItsTime() throws Exception
	{
		// The string holds three dash-separated parts (date, hour and minute), and the alarm time
		// is checked against them in the default time zone.
		game.addLocalNotification("20261224-09-30", "Gift", "Come and get it");
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 24, 9, 30).getTimeInMillis(), alarm.getTriggerAtMs());
		// Sending the alarm's PendingIntent delivers the broadcast; idle() lets the receiver run
		// and post the notification.
		alarm.operation.send();
		idle();
		Notification posted = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Gift", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come and get it", posted.extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void aClockWithoutThreePartsSchedulesNothing()
	{
		// "09-30" has only two parts, so nothing reaches the AlarmManager.
		game.addLocalNotification("09-30", "Gift", "Come and get it");
		assertNull(shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
