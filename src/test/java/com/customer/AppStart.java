package com.customer;

import android.app.Activity;
import android.content.Intent;

import com.customer.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): boots the launcher activity with the stand-in server running, plays the
 * device's part (the splash video ends), follows every activity the app starts and saves each screen
 * as target/screens/*.png; the device has a GPS fix in Tel Aviv and its geocoder answers for it. Run
 * twice: a first start, and a start with a seeded customer's login file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MainScreenTest.DeviceGeocoder.class)
public class AppStart {

	@BeforeClass
	public static void startServer() {
		StandInServer.start();
	}

	@Test
	public void firstStart() throws Exception {
		run("first-start");
	}

	@Test
	public void seededCustomer() throws Exception {
		Device.writeLoginFile(System.getProperty("start.phone", "0501234567"));
		run("seeded-customer");
	}

	private static void run(String name) throws Exception {
		Device.gpsFix(32.07, 34.78);
		MainScreenTest.DeviceGeocoder.answerForTheFix();
		Activity screen = Device.startApp();
		Device.save(screen, name + "-1-" + screen.getClass().getSimpleName());
		for (int step = 2; step < 8; step++) {
			Intent next = Device.waitForStart(15000);
			if (next == null) {
				break;
			}
			if (next.getComponent() == null) {
				System.out.println("start: not an app screen: " + next);
				continue;
			}
			screen = Device.open(next);
			Device.waitFor(() -> false, 2000);
			Device.save(screen, name + "-" + step + "-" + screen.getClass().getSimpleName());
			System.out.println("start: " + name + " reached " + screen.getClass().getName());
		}
	}
}
