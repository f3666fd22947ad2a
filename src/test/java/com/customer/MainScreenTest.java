/*
 * Tests the main screen after a real login through the launcher, with a GPS fix set first and
 * Geocoder replaced by the DeviceGeocoder shadow. Each test opens the screen through mainScreen(),
 * waits for asynchronous results by idling the looper, and checks map markers, the pickup address
 * text, stored preferences or the activity started next. The markers helper reads Marker tags off
 * the map fragment's child views, drawerItem opens the drawer and clicks a row by position, and
 * started() turns the next start into a class name. Clicks that leave the screen finish it, so
 * tests that need the screen again open a new one.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.customer.activities.AboutScreenActivity;
import com.customer.activities.EditCustomerProfileActivity;
import com.customer.activities.MainScreenActivity;
import com.customer.activities.MyOrdersListActivity;
import com.customer.activities.OrderFormActivity;
import com.customer.standin.StandInServer;
import com.customer.utils.PickPackCustomerUtility;
import com.google.android.gms.maps.model.Marker;
import com.pickpack.customer.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the main screen on a location fix, its pickup address, order button and drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainScreenTest.DeviceGeocoder.class)
public class MainScreenTest {

	/**
	 * The address line the geocoder shadow answers with, which the pickup address field is
	 * expected to show.
	 */
	static final String LINE = "Dizengoff St 50, Tel Aviv-Yafo, Israel";

	/** The device's geocoder: answers each reverse lookup with the address set here (none when null). */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		static Address answer;
		/**
		 * Holds the latitude and longitude of the latest reverse lookup, so tests can check which
		 * point was looked up.
		 */
		static double[] asked;

		/**
		 * Reports a geocoder as present, so the app goes on to call getFromLocation.
		 */
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double lat, double lng, int max) {
			asked = new double[] {lat, lng};
			return answer == null ? Collections.emptyList() : Collections.singletonList(answer);
		}

		/** Answers with the address at the tests' and the start's GPS fix in Tel Aviv. */
		static void answerForTheFix() {
			// The address's parts are set one by one because the app stores city and street
			// separately from the full line.
			answer = new Address(Locale.US);
			answer.setAddressLine(0, LINE);
			answer.setThoroughfare("Dizengoff St");
			answer.setSubThoroughfare("50");
			answer.setLocality("Tel Aviv-Yafo");
			answer.setCountryName("Israel");
		}
	}

	@Before
	public void freshServer() {
		StandInServer.start();
		StandInServer.reset();
		// Puts the address back each test, since answer is static and one test clears it.
		DeviceGeocoder.answerForTheFix();
	}

	/** Logs the seeded customer in through the launcher after a GPS fix near Tel Aviv and opens the main screen it starts. */
	static Activity mainScreen() throws Exception {
		// The fix and the location permission are in place before login, so the main screen has a
		// position as soon as it opens.
		Device.gpsFix(32.07, 34.78);
		// login returns the main screen's intent without opening it; Device.open builds the
		// activity and runs it to visible.
		return Device.open(Device.login("0501234567"));
	}

	static Set<String> markers(Activity main) {
		// Markers are read off the map fragment's child views, each counted only when its tag is a
		// Marker.
		ViewGroup map = (ViewGroup) ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.map).getView();
		// A sorted set makes the comparison independent of order and merges markers at the same
		// point; a marker at 32.07, 34.78 gives "32.07,34.78" and 34.80 prints as "34.8".
		Set<String> at = new TreeSet<>();
		for (int i = 0; i < map.getChildCount(); i++)
			if (map.getChildAt(i).getTag() instanceof Marker)
				at.add(((Marker) map.getChildAt(i).getTag()).getPosition().latitude + "," + ((Marker) map.getChildAt(i).getTag()).getPosition().longitude);
		return at;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Gives null when no start comes within the time, so a test can tell no start apart from a
	 * wrong one.
	 */
	static String started(long millis) {
		Intent next = Device.waitForStart(millis);
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void opensOnTheFixAndMarksTheCouriersAroundIt() throws Exception {
		Activity main = mainScreen();
		assertTrue(Device.waitFor(() -> markers(main).size() == 3, 10000));
		assertEquals(new TreeSet<>(List.of("32.06,34.8", "32.07,34.78", "32.09,34.79")), markers(main));
		// The fix is stored as strings in the same decimal form as given to gpsFix.
		assertEquals("32.07", PickPackCustomerUtility.getCustomerPositionLat(Device.prefs()));
		assertEquals("34.78", PickPackCustomerUtility.getCustomerPositionLong(Device.prefs()));
	}

	@Test
	public void locationClientConnectedBeforeTheMapIsReadyStillMarksTheCouriers() throws Exception {
		Device.gpsFix(32.07, 34.78);
		// Only create() runs here, so the map fragment has not yet handed over its map when
		// onConnected is called.
		ActivityController<MainScreenActivity> screen = Robolectric.buildActivity(MainScreenActivity.class, Device.login("0501234567")).create();
		// Play services connects the location client before the map fragment hands over its map.
		screen.get().onConnected(null);
		// The rest of the lifecycle is run step by step, which setup() would otherwise do in one
		// call before onConnected.
		Activity main = screen.start().postCreate(null).resume().visible().get();
		assertTrue(Device.waitFor(() -> markers(main).size() == 3, 10000));
	}

	@Test
	public void mapCentreAddressShowsAsPickupAddress() throws Exception {
		Activity main = mainScreen();
		assertTrue(Device.waitFor(() -> text(main, R.id.txt_PickupAddress).equals(LINE), 10000));
		// The lookup's point equals the fix, with a tolerance of 1e-9 for the doubles.
		assertEquals(32.07, DeviceGeocoder.asked[0], 1e-9);
		assertEquals(34.78, DeviceGeocoder.asked[1], 1e-9);
	}

	@Test
	public void orderButtonOpensOrderFormWithPickupAddressStored() throws Exception {
		Activity main = mainScreen();
		assertTrue(Device.waitFor(() -> text(main, R.id.txt_PickupAddress).equals(LINE), 10000));
		// Discards one pending start, if any, so the start read after the click belongs to the
		// click.
		Device.nextStarted();
		main.findViewById(R.id.StartOrderButton).performClick();
		assertEquals(OrderFormActivity.class.getName(), started(1000));
		assertEquals(LINE, PickPackCustomerUtility.getOrderPickupAdrees(Device.prefs()));
		// City and street come from the address's locality and thoroughfare, not from splitting
		// the line.
		assertEquals("Tel Aviv-Yafo", PickPackCustomerUtility.getpickupCityName(Device.prefs()));
		assertEquals("Dizengoff St", PickPackCustomerUtility.getpickupStreetName(Device.prefs()));
		// The pickup email asserted is the logged-in customer's email from the server data.
		assertEquals("dana.levi@example.com", PickPackCustomerUtility.getPickupEmail(Device.prefs()));
		assertTrue(main.isFinishing());
	}

	@Test
	public void addressBarBeforeTheAddressIsFoundStoresNoPickupAddress() throws Exception {
		// With no answer the geocoder returns an empty list, so no pickup address is ever found.
		DeviceGeocoder.answer = null;
		Activity main = mainScreen();
		// Waits until the lookup has run and returned nothing before tapping the address bar.
		assertTrue(Device.waitFor(() -> DeviceGeocoder.asked != null, 10000));
		Device.nextStarted();
		main.findViewById(R.id.txt_PickupAddress).performClick();
		assertEquals(OrderFormActivity.class.getName(), started(1000));
		// Opening the form this way stores an empty pickup address rather than none.
		assertEquals("", PickPackCustomerUtility.getOrderPickupAdrees(Device.prefs()));
	}

	/**
	 * Opens the drawer with the menu icon, then clicks the list row at that position, passing the
	 * position as the id too.
	 */
	static void drawerItem(Activity main, int position) {
		main.findViewById(R.id.menu_icon).performClick();
		ListView list = main.findViewById(R.id.left_drawer);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	@Test
	public void drawerOpensOrdersProfileAndAbout() throws Exception {
		Activity main = mainScreen();
		Class<?>[] screens = {MyOrdersListActivity.class, EditCustomerProfileActivity.class, AboutScreenActivity.class};
		for (int i = 0; i < screens.length; i++) {
			if (i > 0)
				main = Device.open(new Intent(main, MainScreenActivity.class));
			Device.nextStarted();
			drawerItem(main, i);
			assertEquals(screens[i].getName(), started(1000));
			assertTrue(main.isFinishing());
		}
	}

	@Test
	public void shareAndVoteButtonsOpenChooserAndStorePage() throws Exception {
		Activity main = mainScreen();
		// Row 3 opens a popup dialog rather than starting a screen.
		drawerItem(main, 3);
		Dialog popup = ShadowDialog.getLatestDialog();
		Device.nextStarted();
		popup.findViewById(R.id.shareButton).performClick();
		// Sharing goes through a chooser whose EXTRA_INTENT holds a plain-text send intent.
		Intent chooser = Device.nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		popup.findViewById(R.id.voteButton).performClick();
		Intent vote = Device.nextStarted();
		assertEquals(Intent.ACTION_VIEW, vote.getAction());
		// The vote button opens the store page for the app's own package name.
		assertEquals("market://details?id=" + main.getPackageName(), vote.getDataString());
	}

	@Test
	public void logoutAsksAndYesClearsLoginFlagsAndCloses() throws Exception {
		Activity main = mainScreen();
		drawerItem(main, 4);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("Log out", ((TextView) ask.findViewById(R.id.popup_title)).getText().toString());
		// The negative button keeps the screen open and the visible-activity flag at "1".
		ask.findViewById(R.id.btn_negative).performClick();
		assertFalse(main.isFinishing());
		assertEquals("1", PickPackCustomerUtility.getVisibleActivity(Device.prefs()));
		// Back asks again, so the latest dialog is the new question whose positive button logs
		// out.
		main.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
		assertTrue(main.isFinishing());
		assertEquals("0", PickPackCustomerUtility.getVisibleActivity(Device.prefs()));
		// Logging out clears both the visible-activity flag and the login flag to "0".
		assertEquals("0", PickPackCustomerUtility.getLogin(Device.prefs()));
	}
}
