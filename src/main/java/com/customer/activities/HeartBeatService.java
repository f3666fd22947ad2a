package com.customer.activities;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the 5-minute alarm (SplashScreen, CodeValidationActivity, BootCompletedReceiver).
 * Each beat makes sure GPSLoggerService runs, so the customer's position in preferences stays
 * current, and then stops.
 */
public class HeartBeatService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startService(new Intent(this, GPSLoggerService.class));
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
