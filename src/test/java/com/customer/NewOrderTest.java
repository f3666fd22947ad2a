/*
 * Tests the new order's address flow: the order form, the change-address screen with Places
 * suggestions from StandInServer, saving an address, and the delivery-type check the form runs.
 * Setup logs in and stores the pickup address and email the main screen would have left.
 * changeAddress opens the form, taps one side's address line and opens the change-address screen
 * that the tap starts, while shown gives that screen's window the visibility and focus a drop-down
 * needs. Tests type into the address field, wait while the looper runs for the suggestions popup,
 * pick a suggestion with pick, fill the other fields and save with the create menu item, then
 * check the started screen, toasts and preferences.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.customer.activities.ChangeAddressActivity;
import com.customer.activities.MainScreenActivity;
import com.customer.activities.OrderFormActivity;
import com.customer.standin.StandInServer;
import com.customer.utils.PickPackCustomerUtility;
import com.customer.utils.PlaceDetails;
import com.pickpack.customer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job 6: the new order's addresses: order form, address screen with Places suggestions, delivery-type check. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {

	static final String DIZENGOFF = "Dizengoff St 50, Tel Aviv-Yafo, Israel";
	static final String ROTHSCHILD = "Rothschild Blvd 22, Tel Aviv-Yafo, Israel";
	/**
	 * Read again after login, so each test works on the same preferences file the app uses.
	 */
	SharedPreferences prefs;

	@Before
	public void loggedInWithPickupFromMainScreen() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		Device.login("0501234567");
		prefs = Device.prefs();
		// The pickup address and the pickup email as the main screen stores them before it opens
		// the order form.
		PickPackCustomerUtility.setOrderPickupAdrees(prefs, DIZENGOFF);
		PickPackCustomerUtility.setPickupEmail(prefs, PickPackCustomerUtility.getCustomerEmail(prefs));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The order form as the main screen opens it, then the address screen its pickup (or pass) line opens. */
	static Activity changeAddress(boolean pickup) {
		Activity form = Device.open(new Intent(RuntimeEnvironment.getApplication(), OrderFormActivity.class));
		// The tapped line decides the side: the pickup line opens the screen for pickup, the pass
		// line for delivery.
		form.findViewById(pickup ? R.id.txt_PickupAddress : R.id.txt_PassAddress).performClick();
		// The tap's start is opened at once, so the previous pending starts must not come first.
		return shown(Device.open(Device.nextStarted()));
	}

	/** The window manager's part, which Robolectric leaves out: shows the screen's window and gives it focus (a drop-down needs both). */
	static Activity shown(Activity screen) {
		// The view root is reached by reflection because its visibility and focus methods are not
		// public.
		Object root = screen.getWindow().getDecorView().getViewRootImpl();
		ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
		ReflectionHelpers.callInstanceMethod(root, "windowFocusChanged", ClassParameter.from(boolean.class, true));
		// Idling the looper lets the visibility and focus changes reach the views before the test
		// types.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** Types into the address field, waits for the suggestions and picks one, as the user would. */
	static void pick(Activity screen, String typed, String suggestion) {
		AutoCompleteTextView address = screen.findViewById(R.id.Address);
		address.requestFocus();
		address.setText(typed);
		// Typing starts the Places lookup; the popup shows only once suggestions have come back.
		assertTrue(Device.waitFor(address::isPopupShowing, 10000));
		int i = 0;
		// Scans the adapter until the item equals the wanted suggestion exactly.
		while (!address.getAdapter().getItem(i).equals(suggestion))
			i++;
		// Selecting the row and then completing makes the field take that suggestion, as a tap on
		// it would.
		address.setListSelection(i);
		address.performCompletion();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	@Test
	public void orderFormShowsBothAddressesAndEachOpensChangeAddressForItsSide() {
		PickPackCustomerUtility.setOrderPassAdrees(prefs, ROTHSCHILD);
		for (boolean pickup : new boolean[] {true, false}) {
			Activity form = Device.open(new Intent(RuntimeEnvironment.getApplication(), OrderFormActivity.class));
			assertEquals(DIZENGOFF, text(form, R.id.txt_PickupAddress));
			assertEquals(ROTHSCHILD, text(form, R.id.txt_PassAddress));
			// Discards one pending start, so the next start read is the one the click makes.
			Device.nextStarted();
			form.findViewById(pickup ? R.id.txt_PickupAddress : R.id.txt_PassAddress).performClick();
			Intent next = Device.nextStarted();
			assertEquals(ChangeAddressActivity.class.getName(), next.getComponent().getClassName());
			// Both extras are strings; IsPickup is "true" or "false" as String.valueOf writes it.
			assertEquals(String.valueOf(pickup), next.getStringExtra("IsPickup"));
			// The form opens the screen with FromMain "false", which decides where back leads.
			assertEquals("false", next.getStringExtra("FromMain"));
		}
	}

	@Test
	public void typingShowsPlacesSuggestions() {
		Activity screen = changeAddress(true);
		AutoCompleteTextView address = screen.findViewById(R.id.Address);
		address.requestFocus();
		address.setText("ramat gan");
		assertTrue(Device.waitFor(address::isPopupShowing, 10000));
		// "ramat gan" yields three suggestions from StandInServer.
		assertEquals(3, address.getAdapter().getCount());
		assertEquals("Bialik St 40, Ramat Gan, Israel", address.getAdapter().getItem(0));
	}

	@Test
	public void typingWhilePlacesIsUnreachableShowsNoSuggestionsUntilItAnswersAgain() {
		Activity screen = changeAddress(false);
		AutoCompleteTextView address = screen.findViewById(R.id.Address);
		address.requestFocus();
		address.setText("Tel");
		assertTrue(Device.waitFor(address::isPopupShowing, 10000));
		StandInServer.stop();
		address.setText("Tel A");
		// Runs the looper for 500 ms with a condition that never holds, so the failed lookup has
		// time to finish.
		Device.waitFor(() -> false, 500);
		// With the server down no suggestions come back and the popup stays closed.
		assertFalse(address.isPopupShowing());
		StandInServer.start();
		address.setText("Tel Av");
		assertTrue(Device.waitFor(address::isPopupShowing, 10000));
		// After the server is back, "Tel Av" yields five suggestions.
		assertEquals(5, address.getAdapter().getCount());
	}

	/** The framework's Filter, which filters on its worker thread as on a device (Robolectric's filters on the calling thread). */
	@Implements(Filter.class)
	public static class DeviceFilter {
	}

	/**
	 * Uses DeviceFilter, so filtering runs on a worker thread and the UI thread's part can be
	 * checked on its own.
	 */
	@Test
	@Config(shadows = DeviceFilter.class)
	public void typingAgainKeepsTheShownSuggestionsUntilTheNewOnesArePublished() throws Exception {
		Activity screen = changeAddress(true);
		AutoCompleteTextView address = screen.findViewById(R.id.Address);
		address.requestFocus();
		address.setText("Tel");
		assertTrue(Device.waitFor(address::isPopupShowing, 10000));
		int shown = address.getAdapter().getCount();
		// Records the count and last item shown before the new typing, to compare after the new
		// results arrive but before they are published.
		String last = (String) address.getAdapter().getItem(shown - 1);
		// Typing on: the text goes in, then the filtering it starts, with nothing else left for the UI thread.
		address.setText("ramat gan", false);
		shadowOf(Looper.getMainLooper()).idle();
		address.refreshAutoCompleteResults();
		// The filter thread gets the 3 new suggestions and posts them; the UI thread has not taken them yet.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(20);
		assertEquals(shown, address.getAdapter().getCount());
		assertEquals(last, address.getAdapter().getItem(shown - 1));
		// Only once the looper runs do the three new suggestions replace the old ones.
		assertTrue(Device.waitFor(() -> address.getAdapter().getCount() == 3, 10000));
	}

	@Test
	public void pickingAndSavingStoresTheSuggestionsPartsOnThePickupSide() {
		Activity screen = changeAddress(true);
		pick(screen, "Tel Aviv", ROTHSCHILD);
		// Typed after the pick, since completing a suggestion fills the address field.
		type(screen, R.id.Edit_Floor, "4");
		type(screen, R.id.Edit_CompanyName, "Acme");
		type(screen, R.id.Edit_PersonName, "Ron Levi");
		type(screen, R.id.Edit_Email, "ron@example.com");
		// Discards one pending start, so the start read after saving is the save's.
		Device.nextStarted();
		shadowOf(screen).clickMenuItem(R.id.action_create);
		assertEquals(OrderFormActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		assertEquals(ROTHSCHILD, PickPackCustomerUtility.getOrderPickupAdrees(prefs));
		assertEquals("4", PickPackCustomerUtility.getPickup_Floor(prefs));
		assertEquals("Acme", PickPackCustomerUtility.getPickup_CompanyName(prefs));
		assertEquals("Ron Levi", PickPackCustomerUtility.getPickup_PersonName(prefs));
		// No phone was typed, so the pickup phone is expected to be the logged-in customer's.
		assertEquals("0501234567", PickPackCustomerUtility.getPickup_PhoneNumber(prefs));
		assertEquals("ron@example.com", PickPackCustomerUtility.getPickupEmail(prefs));
		// The street, number, city and country come from a details lookup after saving, so the
		// first of them is awaited.
		assertTrue(Device.waitFor(() -> PickPackCustomerUtility.getpickupStreetName(prefs).equals("Rothschild Blvd"), 10000));
		assertEquals("22", PickPackCustomerUtility.getpickupStreetNumber(prefs));
		assertEquals("Tel Aviv-Yafo", PickPackCustomerUtility.getpickupCityName(prefs));
		// The country is expected as the two-letter code, not the name.
		assertEquals("IL", PickPackCustomerUtility.getpickupCountryName(prefs));
		// Saving the pickup side leaves the pass address empty and does not write the picked
		// street into the pass fields.
		assertEquals("", PickPackCustomerUtility.getOrderPassAdrees(prefs));
		assertNotEquals("Rothschild Blvd", PickPackCustomerUtility.getpassStreetName(prefs));
	}

	@Test
	public void savedPassAddressLeadsTheOpenFormToShowTheDeliveryType() {
		Activity screen = changeAddress(false);
		pick(screen, "Tel Aviv", "Allenby St 100, Tel Aviv-Yafo, Israel");
		type(screen, R.id.Edit_PhoneNumber, "0521112233");
		shadowOf(screen).clickMenuItem(R.id.action_create);
		// Saving starts the order form, which is opened here to read what it shows.
		Activity form = Device.open(Device.nextStarted());
		assertEquals("Allenby St 100, Tel Aviv-Yafo, Israel", text(form, R.id.txt_PassAddress));
		// The delivery type appears only after the form's check returns, so it is awaited.
		assertTrue(Device.waitFor(() -> text(form, R.id.txt_DeliveryType).equals("1"), 10000));
		assertEquals("Allenby St", PickPackCustomerUtility.getpassStreetName(prefs));
		assertEquals("0521112233", PickPackCustomerUtility.getPass_PhoneNumber(prefs));
	}

	@Test
	public void aPlaceTheDetailsLookupDoesNotFindKeepsTheStoredParts() {
		// A stored street set beforehand, which the lookup must leave as it is.
		PickPackCustomerUtility.setpassStreetName(prefs, "Rothschild Blvd");
		Activity screen = changeAddress(false);
		// Runs the details lookup directly for the pass side with a place id the server does not
		// find.
		AsyncTask<String, Void, String> details = new PlaceDetails(screen, prefs, "gone", false).execute();
		// Waits until the task has finished, so its result has been handled before the street is
		// checked.
		assertTrue(Device.waitFor(() -> details.getStatus() == AsyncTask.Status.FINISHED, 10000));
		assertEquals("Rothschild Blvd", PickPackCustomerUtility.getpassStreetName(prefs));
	}

	@Test
	public void eachFailedCheckShowsItsToastAndSavesNothing() {
		// Each case names a field id, a bad value and the toast expected: a street that was not
		// picked, a floor with a letter, a short phone and an e-mail without a domain.
		String[][] cases = {{"Address", "Dizengoff", "Address not found"}, {"Edit_Floor", "3a", "Invalid floor number"},
				{"Edit_PhoneNumber", "05012", "Invalid phone number"}, {"Edit_Email", "dana@", "Invalid e-mail"}};
		for (String[] c : cases) {
			Activity screen = changeAddress(true);
			// The id is found by its resource name, so the table can hold names instead of R ids.
			type(screen, screen.getResources().getIdentifier(c[0], "id", screen.getPackageName()), c[1]);
			Device.nextStarted();
			shadowOf(screen).clickMenuItem(R.id.action_create);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// After the discarded start, null means saving started no screen.
			assertNull(Device.nextStarted());
			assertEquals(DIZENGOFF, PickPackCustomerUtility.getOrderPickupAdrees(prefs));
			// The floor stays empty, showing no part of the address was saved.
			assertEquals("", PickPackCustomerUtility.getPickup_Floor(prefs));
		}
	}

	@Test
	public void clearEmptiesTheAddressAndBackOrHomeFollowFromMain() {
		Activity screen = changeAddress(true);
		screen.findViewById(R.id.ClearAddress_Button).performClick();
		// The clear button empties the address field.
		assertEquals("", text(screen, R.id.Address));
		// Back from the screen the form opened returns to the form and leaves the stored pickup
		// address as it was.
		screen.onBackPressed();
		assertEquals(OrderFormActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		assertEquals(DIZENGOFF, PickPackCustomerUtility.getOrderPickupAdrees(prefs));
		// Opened with FromMain "true", as when the main screen opens it directly.
		Intent fromMain = new Intent(RuntimeEnvironment.getApplication(), ChangeAddressActivity.class)
				.putExtra("IsPickup", "true").putExtra("FromMain", "true");
		screen = Device.open(fromMain);
		// With FromMain "true" the home button leads to the main screen instead of the form.
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertEquals(MainScreenActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
	}
}
