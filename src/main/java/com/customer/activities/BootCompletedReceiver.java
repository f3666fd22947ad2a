/*
 * Whenever this receiver fires, it schedules a repeating wall-clock alarm that wakes the device
 * and starts HeartBeatService at once and then every five minutes.
 */
package com.customer.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		// 1000 ms × 60 × 5 = 300000 ms, five minutes.
		final int HEARTBEAT_INTERVAL = 1000 * 60 * 5;

		PendingIntent pendingAlarm;
		AlarmManager alarmManager;

		pendingAlarm = PendingIntent.getService(context, 0, new Intent(context, HeartBeatService.class), PendingIntent.FLAG_IMMUTABLE);
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Cancelling first drops any earlier alarm with the same intent.
		alarmManager.cancel(pendingAlarm);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), HEARTBEAT_INTERVAL, pendingAlarm);
	}
}
