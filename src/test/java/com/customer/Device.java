package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.customer.activities.MainScreenActivity;
import com.customer.utils.PickPackCustomerPreferences;
import com.pickpack.customer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays the device's part for tests and the start: runs the main looper, opens started activities, saves screens. */
public final class Device {

	private Device() {
	}

	/** Runs the main looper (its clock too) until the condition holds; background work runs meanwhile. */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return condition.getAsBoolean();
	}

	/** The next activity some component asked to start, or null; the system's permission prompts are passed over. */
	public static Intent nextStarted() {
		Intent next;
		do {
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		} while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
		return next;
	}

	/** Waits for the next activity start, within the given time. */
	public static Intent waitForStart(long millis) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = nextStarted()) != null, millis);
		return started[0];
	}

	/** Creates, starts, resumes and shows the activity the intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
			shadowOf(Looper.getMainLooper()).idle();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Opens the launcher activity and lets its splash video end, as the device would. */
	public static Activity startApp() {
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		VideoView video = splash.findViewById(R.id.splash_video);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		return splash;
	}

	/** The customer with that phone starts the app with a login file and is logged in; returns the main screen's intent. */
	public static Intent login(String phone) throws Exception {
		writeLoginFile(phone);
		startApp();
		Intent main = waitForStart(10000);
		assertEquals(MainScreenActivity.class.getName(), main.getComponent().getClassName());
		return main;
	}

	/** Writes the login file that code validation leaves for a registered customer. */
	public static void writeLoginFile(String phone) throws Exception {
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("PickPackCustomerLogin", Context.MODE_PRIVATE)) {
			out.write(phone.getBytes());
		}
	}

	/** The device has location permission and a GPS fix at that point. */
	public static void gpsFix(double lat, double lng) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
	}

	/** Opens a screen by the given steps; the one Timer thread it starts must end when the system destroys the screen without finish(). */
	public static void assertTimerEndsOnDestroy(Supplier<ActivityController<? extends Activity>> open) throws InterruptedException {
		Set<Thread> before = timerThreads();
		ActivityController<? extends Activity> screen = open.get();
		Set<Thread> started = timerThreads();
		started.removeAll(before);
		assertEquals(1, started.size());
		screen.pause().stop().destroy();
		Thread check = started.iterator().next();
		check.join(2000);
		assertFalse(check.isAlive());
	}

	private static Set<Thread> timerThreads() {
		Set<Thread> timers = new HashSet<>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-")) {
				timers.add(thread);
			}
		}
		return timers;
	}

	/** The app's preferences file. */
	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Context.MODE_PRIVATE);
	}

	/** Saves the activity's window as target/screens/NAME.png. */
	public static File save(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File out = new File("target/screens/" + name + ".png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		return out;
	}
}
