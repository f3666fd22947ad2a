/*
 * Robolectric tests for the background pieces: boot receiver and heartbeat alarm, the two GPS
 * loggers, the token services and the push-message receiver. Each test drives one chain by hand,
 * by sending a broadcast, firing a pending intent or building a service. It then idles the main
 * looper so queued work runs, and checks what landed in the app's preferences or in local
 * broadcasts. gps() and fix() give the device a granted location permission and feed it locations;
 * listen() records local broadcasts for one action.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.activities.GPSLoggerService;
import com.customer.activities.GPSLoggerServiceBusy;
import com.customer.activities.HeartBeatService;
import com.customer.standin.StandInServer;
import com.customer.utils.Constants;
import com.customer.utils.MyInstanceIDListenerService;
import com.customer.utils.PickPackCustomerUtility;
import com.customer.utils.RegistrationIntentService;
import com.google.firebase.iid.FirebaseInstanceId;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 11: boot receiver and heartbeat alarm, the GPS loggers, the token services and the C2DM receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshServer() {
		StandInServer.start();
		StandInServer.reset();
	}

	/** The device's location: permission granted, GPS on. */
	private LocationManager gps() {
		// Called in each test before a logger service is built, so the service starts with the
		// permission granted and GPS enabled.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		return manager;
	}

	/**
	 * Time is set to now; accuracy is optional so a test can send a fix the logger must ignore.
	 */
	private void fix(LocationManager manager, double lat, double lng, boolean withAccuracy) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		if (withAccuracy) {
			location.setAccuracy(8);
		}
		shadowOf(manager).simulateLocation(location);
		// Idling the main looper delivers the simulated location to registered listeners before
		// the assertions run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the latitude as the string stored in preferences, so assertions compare text like
	 * "32.07".
	 */
	private static String lat() {
		return PickPackCustomerUtility.getCustomerPositionLat(Device.prefs());
	}

	@Test
	public void bootSetsHeartbeatAlarmWhoseServiceStartsTheLoggerThatStoresTheFix() throws Exception {
		// The boot broadcast makes the receiver schedule the heartbeat alarm.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// 300000 ms is the five-minute repeat interval.
		assertEquals(300000, alarm.getIntervalMs());
		// Firing the pending intent only records the started service; the test builds and starts
		// it itself.
		alarm.operation.send();
		Intent beat = shadowOf(app).getNextStartedService();
		assertEquals(HeartBeatService.class.getName(), beat.getComponent().getClassName());
		// Starting the heartbeat must in turn request the GPS logger service.
		Robolectric.buildService(HeartBeatService.class, beat).create().startCommand(0, 1);
		Intent logger = shadowOf(app).getNextStartedService();
		assertEquals(GPSLoggerService.class.getName(), logger.getComponent().getClassName());
		LocationManager manager = gps();
		Robolectric.buildService(GPSLoggerService.class, logger).create().startCommand(0, 1);
		// Coordinates are stored as text, so 32.0853 reads back as "32.0853".
		fix(manager, 32.0853, 34.7818, true);
		assertEquals("32.0853", lat());
		assertEquals("34.7818", PickPackCustomerUtility.getCustomerPositionLong(Device.prefs()));
	}

	@Test
	public void loggerSeedsFromLastFixAndSkipsFixesWithoutAccuracy() {
		LocationManager manager = gps();
		// The fix is given before the service exists, so the value read after create comes from
		// the last known location.
		fix(manager, 32.07, 34.78, true);
		Robolectric.buildService(GPSLoggerService.class).create();
		assertEquals("32.07", lat());
		fix(manager, 31.5, 34.5, false);
		// A fix without accuracy leaves the stored latitude at the earlier value.
		assertEquals("32.07", lat());
	}

	@Test
	public void busyLoggerKeepsItsFixUntilTheServerConfirmsThePosition() {
		LocationManager manager = gps();
		// The busy logger runs with an order sequence stored in preferences.
		PickPackCustomerUtility.setTaxiSeq(Device.prefs(), "101");
		GPSLoggerServiceBusy busy = Robolectric.buildService(GPSLoggerServiceBusy.class).create().startCommand(0, 1).get();
		String before = lat();
		fix(manager, 32.0853, 34.7818, true);
		// The new fix alone does not change the stored position.
		assertEquals(before, lat());
		// The position is written only after the server call answers, so the test polls for up to
		// 10 s.
		busy.CallUpdateTaxiPosition();
		assertTrue(Device.waitFor(() -> "32.0853".equals(lat()), 10000));
	}

	@Test
	public void tokenServicesStoreTheTokenAndMarkItRegistered() throws Exception {
		// The action must resolve, through the manifest, to the token listener service.
		Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
		assertEquals(MyInstanceIDListenerService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
		Robolectric.buildService(MyInstanceIDListenerService.class, event).create().startCommand(0, 1);
		assertEquals(FirebaseInstanceId.getInstance().getToken(), PickPackCustomerUtility.getDeviceToken(Device.prefs()));

		// The listener is registered before the work is enqueued, so the completion broadcast is
		// not missed.
		List<Intent> heard = listen(Constants.REGISTRATION_COMPLETE);
		RegistrationIntentService.enqueueWork(app, new Intent());
		// enqueueWork only schedules a job; the test checks its target service and then runs the
		// work itself.
		JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
		assertEquals(RegistrationIntentService.class.getName(), job.getService().getClassName());
		// The system runs the enqueued work.
		Method work = RegistrationIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
		// onHandleWork is not public, so it is made accessible through reflection.
		work.setAccessible(true);
		work.invoke(Robolectric.setupService(RegistrationIntentService.class), new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PickPackCustomerUtility.getIsTokenRegistered(Device.prefs()));
		// Exactly one completion broadcast must have been sent.
		assertEquals(1, heard.size());
	}

	@Test
	public void c2dmStatusMessageReachesTheScreensLocalReceivers() {
		// Gives every media source a 1000 ms duration, so any MediaPlayer started while handling
		// the message can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<Intent> heard = listen("Currier_OnTheWayPick");
		// The message has the form status#order: "Currier_OnTheWayPick#5003" goes out as action
		// "Currier_OnTheWayPick" with orderNum "5003".
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Currier_OnTheWayPick#5003"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, heard.size());
		assertEquals("Currier_OnTheWayPick#5003", heard.get(0).getStringExtra("message"));
		assertEquals("5003", heard.get(0).getStringExtra("orderNum"));
		assertEquals("5003", PickPackCustomerUtility.getOrderIDForNotiAlert(Device.prefs()));
	}

	/**
	 * Returns the live list the receiver appends to, so checks made after idling see the
	 * deliveries.
	 */
	private List<Intent> listen(String action) {
		List<Intent> heard = new ArrayList<>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent);
			}
		}, new IntentFilter(action));
		return heard;
	}
}
