/*
 * Tests the My orders screen, opened after a real login with a plain intent that carries no
 * extras. openMyOrders waits until the loading layout is gone, which happens both after a
 * successful load and after a failed one, and openOrder then finds an order's row by its N_ORDER
 * property, taps it and opens the tracking screen the app starts. The tests check row contents and
 * status icons, the empty text for a customer without orders, the error dialog when the server is
 * stopped, the way back to the main screen, and which order and courier details a tap stores in
 * the preferences.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.customer.activities.MainScreenActivity;
import com.customer.activities.MyOrdersListActivity;
import com.customer.activities.OrderAndMapActivity;
import com.customer.standin.StandInServer;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: My orders, from the main screen's drawer (no extras, prefs as login leaves them). */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

	/**
	 * Runs before each test so each one logs in against a running server with its data reset.
	 */
	@Before
	public void freshServer() {
		StandInServer.start();
		StandInServer.reset();
	}

	/** Logs the customer in as the app does, then opens My orders as the drawer does. */
	static Activity openMyOrders(String phone) throws Exception {
		Device.login(phone);
		// The intent has no extras, the same as when the drawer opens the screen, so the screen
		// must work from the preferences login left.
		Activity list = Device.open(new Intent(RuntimeEnvironment.getApplication(), MyOrdersListActivity.class));
		View loading = list.findViewById(R.id.loading_layout);
		// The loading layout goes away once the load ends, whatever its outcome.
		assertTrue(Device.waitFor(() -> loading.getVisibility() == View.GONE, 10000));
		return list;
	}

	/** Taps the order's row and opens the screen the app starts. */
	static Activity openOrder(String orderId) throws Exception {
		ListView list = openMyOrders("0501234567").findViewById(R.id.orderListView);
		int row = 0;
		// The adapter's items are SoapObject rows; the scan goes on until a row's N_ORDER text
		// equals the id.
		while (!((SoapObject) list.getAdapter().getItem(row)).getProperty("N_ORDER").toString().equals(orderId)) {
			row++;
		}
		// The row's view is built through the adapter, since performItemClick needs a view for the
		// tapped position.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent next = Device.waitForStart(10000);
		assertEquals(OrderAndMapActivity.class.getName(), next.getComponent().getClassName());
		return Device.open(next);
	}

	static String text(String key) {
		// Looks up the English text for a key, so expected values match what the screens display.
		return LanguageUtils.getInstance(RuntimeEnvironment.getApplication()).getTextForKey("English", key);
	}

	@Test
	public void listShowsEachOrderOfTheCustomer() throws Exception {
		ListView list = openMyOrders("0501234567").findViewById(R.id.orderListView);
		// The seeded customer has six orders, listed in the server's order.
		assertEquals(6, list.getAdapter().getCount());
		String[][] rows = {
				{"Dizengoff St 50, Tel Aviv-Yafo, Israel", "Rothschild Blvd 22, Tel Aviv-Yafo, Israel", "Treatment_Order", "20/05/2024  09:15"},
				{"Ibn Gabirol St 71, Tel Aviv-Yafo, Israel", "Bialik St 40, Ramat Gan, Israel", "DeliverMatchedToCourier", "20/05/2024  10:00"},
				{"Dizengoff St 50, Tel Aviv-Yafo, Israel", "Allenby St 100, Tel Aviv-Yafo, Israel", "Currier_OnTheWayTo_Pick", "20/05/2024  11:30"},
				{"HaYarkon St 99, Tel Aviv-Yafo, Israel", "Abba Hillel Silver Rd 7, Ramat Gan, Israel", "Currier_OnTheWayTo_Pass", "19/05/2024  14:10"},
				{"Rothschild Blvd 22, Tel Aviv-Yafo, Israel", "Ben Gurion Rd 2, Ramat Gan, Israel", "Currier_Passed_Package", "18/05/2024  08:45"},
				{"Dizengoff St 50, Tel Aviv-Yafo, Israel", "Jaffa St 23, Jerusalem, Israel", "Oderd_Canceled", "17/05/2024  16:20"}};
		// Status icons by row: the first and fifth rows show the delivered icon, rows two to four
		// the picked-up icon, and the cancelled order the cancelled icon.
		int[] icons = {R.drawable.delivered_icon, R.drawable.pickedup_iocn, R.drawable.pickedup_iocn, R.drawable.pickedup_iocn,
				R.drawable.delivered_icon, R.drawable.cancelled_icon};
		for (int i = 0; i < rows.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.txt_PickupAddress)).getText().toString());
			assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.txt_PassAddress)).getText().toString());
			// The status column shows the language text for the status key, not the key itself.
			assertEquals(text(rows[i][2]), ((TextView) row.findViewById(R.id.txt_Status)).getText().toString());
			// The date is expected with two spaces between day and time.
			assertEquals(rows[i][3], ((TextView) row.findViewById(R.id.txt_OrderDate)).getText().toString());
			// The icon is checked through the resource id its drawable was created from.
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.StatusImage)).getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void customerWithoutOrdersSeesTheEmptyText() throws Exception {
		// This phone's customer has no orders, so the list stays empty and the empty-list text
		// shows.
		Activity screen = openMyOrders("0529876543");
		TextView empty = screen.findViewById(R.id.ListIsEmpty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertTrue(empty.getText().length() > 0);
		assertEquals(0, ((ListView) screen.findViewById(R.id.orderListView)).getAdapter().getCount());
	}

	@Test
	public void failedLoadTakesTheLoaderAwayAndSaysSo() throws Exception {
		Device.login("0501234567");
		// The server is stopped after login but before the screen opens, so only the orders
		// request fails.
		StandInServer.stop();
		Activity screen = Device.open(new Intent(RuntimeEnvironment.getApplication(), MyOrdersListActivity.class));
		View loading = screen.findViewById(R.id.loading_layout);
		assertTrue(Device.waitFor(() -> loading.getVisibility() == View.GONE, 10000));
		// The failure is reported in a dialog whose message is the language text for the loading
		// error key.
		TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals(text("Loading_Error"), message.getText().toString());
	}

	@Test
	public void homeAndBackReturnToTheMainScreen() throws Exception {
		Activity screen = openMyOrders("0501234567");
		// The menu icon starts the main screen and finishes this one.
		screen.findViewById(R.id.menu_icon).performClick();
		assertEquals(MainScreenActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// A new list screen is opened because the earlier one is finishing.
		screen = Device.open(new Intent(RuntimeEnvironment.getApplication(), MyOrdersListActivity.class));
		screen.onBackPressed();
		assertEquals(MainScreenActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
	}

	@Test
	public void tappingAnOrderStoresItAsksForItsCourierAndOpensTracking() throws Exception {
		// Order 5003 has a courier, so the app also asks the server for that courier before
		// opening tracking.
		openOrder("5003");
		SharedPreferences prefs = Device.prefs();
		assertEquals("5003", PickPackCustomerUtility.getOrderIDForDetails(prefs));
		// The stored status "2" is the order's status code, not its display text.
		assertEquals("2", PickPackCustomerUtility.getOrderStatusForDetails(prefs));
		assertEquals("Allenby St 100, Tel Aviv-Yafo, Israel", PickPackCustomerUtility.getPassAddressForDetails(prefs));
		assertEquals("32.0776", PickPackCustomerUtility.getPickupLatForDetails(prefs));
		assertEquals("34.7707", PickPackCustomerUtility.getPassLongForDetails(prefs));
		// The taxi sequence and the courier's name and phone come from the courier request.
		assertEquals("102", PickPackCustomerUtility.getTaxiSeq(prefs));
		assertEquals("Moshe Peretz", PickPackCustomerUtility.getCourierNameForDetails(prefs));
		assertEquals("0542223344", PickPackCustomerUtility.getCourierPhoneNumberForDetails(prefs));
	}

	@Test
	public void orderWithoutCourierClearsTheOldCourierAndOpensTracking() throws Exception {
		// Opening 5003 first fills the courier fields, so the later assertions show that opening
		// an order without a courier resets them.
		openOrder("5003");
		openOrder("5001");
		SharedPreferences prefs = Device.prefs();
		// An order without a courier stores "0" as the taxi sequence and empty courier name and
		// phone.
		assertEquals("0", PickPackCustomerUtility.getTaxiSeq(prefs));
		assertEquals("", PickPackCustomerUtility.getCourierNameForDetails(prefs));
		assertEquals("", PickPackCustomerUtility.getCourierPhoneNumberForDetails(prefs));
		assertEquals("Please call on arrival", PickPackCustomerUtility.getCommentsForDetails(prefs));
	}
}
