/*
 * Drives the launcher screen end to end under Robolectric: each test starts StandInServer and
 * resets it, then uses the Device helpers to open the launch activity, end its splash video and
 * read which activity it starts next or which banner it shows. What a test puts in place before
 * the app starts decides the path: a login file written through Device, a stopped server, or
 * network info set to disconnected. The two banner tests then undo that condition before clicking
 * the banner, so the click's retry is what reaches the main screen. The last test hands the
 * splash's opening steps to Device.assertTimerEndsOnDestroy to check its Timer thread.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.VideoView;

import com.customer.activities.MainScreenActivity;
import com.customer.activities.RegistrationActivity;
import com.customer.activities.SplashScreen;
import com.customer.standin.StandInServer;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the launcher screen logs a registered customer in, or sends a new user to registration. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Runs before each test; StandInServer is called statically, so a server an earlier test
	 * stopped is started again here before its state is reset.
	 */
	@Before
	public void freshServer() {
		StandInServer.start();
		StandInServer.reset();
	}

	@Test
	public void newUserLandsOnRegistration() {
		// No login file is written, so the launcher has no customer to log in; waitForStart polls
		// the looper for up to 10 seconds for its next start.
		Device.startApp();
		assertEquals(RegistrationActivity.class.getName(), Device.waitForStart(10000).getComponent().getClassName());
	}

	@Test
	public void registeredCustomerIsLoggedInAndLandsOnMainScreen() throws Exception {
		// The login file holds the dashed form of the phone, while the passenger ID asserted below
		// is expected without the dash.
		Device.login("050-1234567");
		SharedPreferences prefs = Device.prefs();
		assertEquals("0501234567", PickPackCustomerUtility.getPassengerID(prefs));
		assertEquals("Dana Levi", PickPackCustomerUtility.getCustomerName(prefs));
		assertEquals("035551234", PickPackCustomerUtility.getCallCenterNumber(prefs));
		// Preference values are stored and compared as strings, so the number is checked as "10".
		assertEquals("10", PickPackCustomerUtility.getUpdateBusyCourierPos(prefs));
	}

	@Test
	public void unreachableServerShowsErrorBannerAndItsRetryLogsIn() throws Exception {
		// The file is written before the server stops, so the launcher has a customer to log in
		// and its request is the one that fails.
		Device.writeLoginFile("0501234567");
		StandInServer.stop();
		Activity splash = Device.startApp();
		View banner = splash.findViewById(R.id.system_error_layout);
		// waitFor keeps idling the main looper, so the failed request's result can reach the UI
		// and show the banner.
		assertTrue(Device.waitFor(() -> banner.getVisibility() == View.VISIBLE, 10000));
		// The server must be up again before the click, otherwise the banner's retry would fail
		// the same way.
		StandInServer.start();
		banner.performClick();
		Intent next = Device.waitForStart(10000);
		assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void noNetworkShowsNetworkBannerAndItsRetryLogsIn() throws Exception {
		Device.writeLoginFile("0501234567");
		// Set before the app starts so the launcher's connectivity check already sees no network.
		setNetwork(NetworkInfo.State.DISCONNECTED);
		Activity splash = Device.startApp();
		View banner = splash.findViewById(R.id.network_connection_layout);
		assertTrue(Device.waitFor(() -> banner.getVisibility() == View.VISIBLE, 10000));
		setNetwork(NetworkInfo.State.CONNECTED);
		banner.performClick();
		assertEquals(MainScreenActivity.class.getName(), Device.waitForStart(10000).getComponent().getClassName());
	}

	@Test
	public void splashTheSystemDestroysStopsItsNetworkCheck() throws Exception {
		// The login file makes the splash try to log in, and the stopped server makes that try
		// fail.
		Device.writeLoginFile("0501234567");
		StandInServer.stop();
		Context context = RuntimeEnvironment.getApplication();
		Device.assertTimerEndsOnDestroy(() -> {
			// Only setup() is called and not visible(); the controller is returned so the helper
			// can pause, stop and destroy it without finish().
			ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup();
			// The splash's login work only follows the end of its video, so the completion
			// listener is called by hand.
			shadowOf((VideoView) splash.get().findViewById(R.id.splash_video)).getOnCompletionListener().onCompletion(null);
			View banner = splash.get().findViewById(R.id.system_error_layout);
			// Waiting for the error banner gives the splash time to start its Timer thread before
			// the helper compares Timer threads before and after opening.
			assertTrue(Device.waitFor(() -> banner.getVisibility() == View.VISIBLE, 10000));
			return splash;
		});
	}

	/**
	 * Sets the shadowed connection state of both the Wi-Fi and the mobile network info; a type
	 * with no info object is skipped.
	 */
	private static void setNetwork(NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			NetworkInfo info = manager.getNetworkInfo(type);
			if (info != null) {
				shadowOf(info).setConnectionStatus(state);
			}
		}
	}
}
