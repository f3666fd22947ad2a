/*
 * Drives the order-tracking screen through Robolectric against StandInServer, each test opening
 * one order by number with openOrder and then reading tab views, map markers, dialogs and started
 * intents. freshServer runs before every test, so server-side results such as a cancellation or a
 * stored rating are checked from the same starting data. The private helpers find a tab's view by
 * its fragment class, find a map marker by its icon resource, and drive the cancel confirmation.
 * Asynchronous results are awaited with Device.waitFor under a time limit, and started activities
 * are read with Device.nextStarted or Device.waitForStart.
 */
package com.customer;

import static com.customer.MyOrdersTest.openOrder;
import static com.customer.MyOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.customer.activities.CourierDetailsFragment;
import com.customer.activities.DeliveryProcessFragment;
import com.customer.activities.MainScreenActivity;
import com.customer.activities.OrderDetails;
import com.customer.standin.StandInServer;
import com.customer.utils.PickPackCustomerUtility;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.pickpack.customer.R;

import java.text.DecimalFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: order tracking (OrderAndMapActivity and its tabs), opened by tapping the order in My orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackingTest {

	@Before
	public void freshServer() {
		// Start comes before reset, and both run before every test, so orders one test changes
		// (5001 is cancelled here and read again in another test) begin alike in the next.
		StandInServer.start();
		StandInServer.reset();
	}

	/**
	 * Returns the root view of the first attached fragment of that class; when none is attached
	 * the test fails at once with an AssertionError naming the class, rather than later on a null
	 * view.
	 */
	private static View tab(Activity screen, Class<? extends Fragment> type) {
		for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError(type.getSimpleName());
	}

	private static String textOf(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The marker drawn with that icon on the map, or null. */
	private static Marker marker(Activity screen, int icon) {
		// Only the direct children of the map fragment's view are scanned; a child counts when its
		// tag is a Marker and its drawable was created from the given resource id, and because the
		// ImageView cast comes after the tag check, tagged children must be ImageViews.
		ViewGroup map = (ViewGroup) ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map).getView();
		for (int i = 0; i < map.getChildCount(); i++) {
			View v = map.getChildAt(i);
			if (v.getTag() instanceof Marker && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == icon) {
				return (Marker) v.getTag();
			}
		}
		return null;
	}

	/**
	 * The 1e-9 degree tolerance makes this an effectively exact match; a null marker gives false,
	 * so a wait on this condition keeps going while the marker is not yet drawn instead of
	 * throwing.
	 */
	private static boolean at(Marker m, double lat, double lng) {
		return m != null && Math.abs(m.getPosition().latitude - lat) < 1e-9 && Math.abs(m.getPosition().longitude - lng) < 1e-9;
	}

	/**
	 * The message is checked before the positive button is tapped, so a wrong dialog fails here
	 * instead of being confirmed; the dialog is returned so a caller can tell a later dialog apart
	 * by identity.
	 */
	private static Dialog clickCancelAndConfirm(Activity screen) {
		tab(screen, OrderDetails.class).findViewById(R.id.CancelOrder_Button).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(text("CancelOrder_Message"), ((TextView) confirm.findViewById(R.id.popup_body)).getText().toString());
		confirm.findViewById(R.id.btn_positive).performClick();
		return confirm;
	}

	@Test
	public void threeTabsShowTheCourierTheOrderAndTheDeliveryProcess() throws Exception {
		Activity screen = openOrder("5003");
		TabLayout tabs = screen.findViewById(R.id.tabLayout);
		// Labels are checked by position, so reordering the tabs breaks this test even when each
		// tab still works.
		assertEquals(text("TAB_CourierDetails"), tabs.getTabAt(0).getText().toString());
		assertEquals(text("TAB_OrderDetails"), tabs.getTabAt(1).getText().toString());
		assertEquals(text("TAB_Map"), tabs.getTabAt(2).getText().toString());
		View courier = tab(screen, CourierDetailsFragment.class);
		assertEquals("Moshe Peretz", textOf(courier, R.id.txt_CourierName));
		assertEquals("0542223344", textOf(courier, R.id.courier_phone_btn_tv));
		assertEquals(View.VISIBLE, courier.findViewById(R.id.call_courier_btn_layout).getVisibility());
		View order = tab(screen, OrderDetails.class);
		assertEquals(text("Currier_OnTheWayTo_Pick"), textOf(order, R.id.txt_OrderStatus));
		assertEquals("Dizengoff St 50, Tel Aviv-Yafo, Israel", textOf(order, R.id.txt_PickupAddress));
		assertEquals("Allenby St 100, Tel Aviv-Yafo, Israel", textOf(order, R.id.txt_PassAddress));
		assertEquals("Fragile", textOf(order, R.id.txt_Comments));
		assertEquals(View.VISIBLE, order.findViewById(R.id.CancelOrder_Button).getVisibility());
		View process = tab(screen, DeliveryProcessFragment.class);
		assertEquals(View.VISIBLE, process.findViewById(R.id.on_the_way_pick_chosen_point).getVisibility());
		assertEquals(View.GONE, process.findViewById(R.id.success_chosen_point).getVisibility());
	}

	@Test
	public void mapShowsPickupDestinationAndTheCourierWhoMoves() throws Exception {
		Activity screen = openOrder("5003");
		// Only the courier marker is waited for; the pickup and destination markers are then read
		// without waiting.
		assertTrue(Device.waitFor(() -> at(marker(screen, R.drawable.icon_courier), 32.09, 34.79), 10000));
		assertTrue(at(marker(screen, R.drawable.a_icon_map), 32.0776, 34.7740));
		assertTrue(at(marker(screen, R.drawable.b_icon_map), 32.0666, 34.7707));
		// Moving courier 102 on the server, with no action on the screen, must move the same
		// marker within 20 seconds.
		StandInServer.setCourierPosition("102", 32.08, 34.785);
		assertTrue(Device.waitFor(() -> at(marker(screen, R.drawable.icon_courier), 32.08, 34.785), 20000));
	}

	@Test
	public void distanceAndEtaComeFromTheRoute() throws Exception {
		Activity screen = openOrder("5003");
		TextView distance = screen.findViewById(R.id.distance_tv);
		TextView eta = screen.findViewById(R.id.eta_tv);
		// courier 102 (32.09, 34.79) to the pickup (32.0776, 34.7740), straight line
		double dLat = Math.toRadians(32.0776 - 32.09), dLng = Math.toRadians(34.7740 - 34.79);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(32.09)) * Math.cos(Math.toRadians(32.0776)) * Math.pow(Math.sin(dLng / 2), 2);
		// "#0.#" keeps at most one decimal and drops a trailing zero: the roughly 2.04 km here
		// rounds to 2.0 and prints as "2 km", so the screen must format its distance the same way.
		String km = new DecimalFormat("#0.#").format(2 * 6371 * Math.asin(Math.sqrt(h))) + " km";
		assertTrue(Device.waitFor(() -> distance.getText().toString().equals(km), 10000));
		// The ETA must be two-digit hours and minutes, and the process tab must show the very same
		// text.
		assertTrue(eta.getText().toString().matches("\\d\\d:\\d\\d"));
		assertEquals(eta.getText().toString(), textOf(tab(screen, DeliveryProcessFragment.class), R.id.on_the_way_pick_eta));
		// The same formatted distance is also expected in the preferences.
		assertEquals(km, PickPackCustomerUtility.getcourier_distance(Device.prefs()));
	}

	@Test
	public void deliveredOrderCannotBeCancelled() throws Exception {
		// Order 5005 is the delivered order, also used by the rating and signature tests.
		Activity screen = openOrder("5005");
		assertEquals(View.GONE, tab(screen, OrderDetails.class).findViewById(R.id.CancelOrder_Button).getVisibility());
		for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
			if (f instanceof CourierDetailsFragment) {
				((CourierDetailsFragment) f).setCancelOrderBtnVisibility("5");
			}
		}
	}

	@Test
	public void confirmedCancelCancelsTheOrderAndGoesToTheMainScreen() throws Exception {
		Activity screen = openOrder("5001");
		clickCancelAndConfirm(screen);
		Intent next = Device.waitForStart(10000);
		assertEquals(MainScreenActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("7", StandInServer.orderField("5001", "ORDER_STATUS"));
	}

	@Test
	public void refusedCancelShowsTheErrorPopupWhoseButtonCallsTheCentre() throws Exception {
		// Granting the permission up front lets the error popup's button start the call directly,
		// with no permission request in between.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		Activity screen = openOrder("5004");
		Dialog confirm = clickCancelAndConfirm(screen);
		// The error popup is recognised only as a dialog other than the confirmation, which is why
		// clickCancelAndConfirm returns that dialog.
		assertTrue(Device.waitFor(() -> ShadowDialog.getLatestDialog() != confirm, 10000));
		Dialog error = ShadowDialog.getLatestDialog();
		assertEquals(text("message_CancelOrderFailed"), ((TextView) error.findViewById(R.id.popup_body)).getText().toString());
		// A refused cancel must leave order 5004 at status "4" and start no screen.
		assertEquals("4", StandInServer.orderField("5004", "ORDER_STATUS"));
		assertNull(Device.nextStarted());
		error.findViewById(R.id.btn_positive).performClick();
		Intent dial = Device.nextStarted();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:035551234", dial.getDataString());
	}

	@Test
	public void ratingTheDeliveredOrdersCourierIsStoredAndTheButtonDisabled() throws Exception {
		Activity screen = openOrder("5005");
		View courier = tab(screen, CourierDetailsFragment.class);
		RatingBar bar = courier.findViewById(R.id.ratingBar_courier);
		View rate = courier.findViewById(R.id.rate_courier_btn_layout);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The rating is set before the tap, so 4 is what gets sent; the button turning disabled
		// marks the end of the save, and only then is the server field read.
		bar.setRating(4);
		rate.performClick();
		assertTrue(Device.waitFor(() -> !rate.isEnabled(), 10000));
		assertEquals("4", StandInServer.orderField("5005", "COURIER_RATE"));
	}

	@Test
	public void callingTheCourierAsksForThePermissionThenDialsHisNumber() throws Exception {
		Activity screen = openOrder("5003");
		tab(screen, CourierDetailsFragment.class).findViewById(R.id.call_courier_btn_layout).performClick();
		// CALL_PHONE is not granted yet, so the tap must request it instead of dialling.
		assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		// The result is delivered by hand with the recorded request code, as the activity's
		// handler would receive it; only after that is the call intent expected.
		screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
				new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
		Intent dial = Device.nextStarted();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:0542223344", dial.getDataString());
	}

	@Test
	public void orderWithoutCourierHasNoNumberToCall() throws Exception {
		// With the permission granted, a call that fails to start can only be due to the order
		// having no courier number.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		Activity screen = openOrder("5001");
		View call = tab(screen, CourierDetailsFragment.class).findViewById(R.id.call_courier_btn_layout);
		assertEquals(View.GONE, call.getVisibility());
		// performClick still reaches the listener of a GONE view, so this covers the click handler
		// and not just the visibility.
		call.performClick();
		assertNull(Device.nextStarted());
	}

	@Test
	public void deliveredOrderShowsTheSignatureAndItsPopup() throws Exception {
		Activity screen = openOrder("5005");
		ImageView sign = tab(screen, OrderDetails.class).findViewById(R.id.customer_sign);
		// The signature loads asynchronously, so both visibility and a non-null drawable are
		// awaited before the tap.
		assertTrue(Device.waitFor(() -> sign.getVisibility() == View.VISIBLE && sign.getDrawable() != null, 10000));
		sign.performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertNotNull(popup);
		assertEquals(text("Customer_Sign"), ((TextView) popup.findViewById(R.id.popup_title)).getText().toString());
		// The popup's image must be a BitmapDrawable, otherwise this cast fails the test.
		BitmapDrawable image = (BitmapDrawable) ((ImageView) popup.findViewById(R.id.sign_imageview)).getDrawable();
		assertEquals(160, image.getBitmap().getWidth());
	}
}
