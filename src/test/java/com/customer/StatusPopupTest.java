/*
 * Checks what a status push does on the screen in front. On most screens it opens the order popup,
 * filled from the server's order data rather than from the push. The popup's Show button opens
 * OrderAndMapActivity and finishes the screen, and Later and Close clear that order's
 * notification. On the tracking screen, a push about the order it follows updates the status text,
 * the courier marker and the cancel button, with no popup or notification, while a push about
 * another order still pops up. The last test checks that a destroyed screen gets no popup when a
 * fresh instance of it is open.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.customer.activities.AboutScreenActivity;
import com.customer.activities.ChangeAddressActivity;
import com.customer.activities.CustomerProfileActivity;
import com.customer.activities.MainScreenActivity;
import com.customer.activities.MyOrdersListActivity;
import com.customer.activities.OrderAndMapActivity;
import com.customer.activities.RateAndTipActivity;
import com.customer.standin.StandInServer;
import com.customer.utils.PickPackCustomerUtility;
import com.google.android.gms.maps.model.Marker;
import com.pickpack.customer.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 9, status popups: a status broadcast on the visible screen opens MyNotificationDialog; on the tracking screen it updates the order. */
@RunWith(RobolectricTestRunner.class)
public class StatusPopupTest {

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		Push.device();
	}

	@Test
	public void statusPushOnVisibleScreenShowsOrderFromServerAndShowOpensTracking() throws Exception {
		Activity main = Push.loginToMainScreen();
		// Status "3" is the value the Currier_PickedPackage push carries, so server and push
		// agree.
		StandInServer.setOrderField("5003", "ORDER_STATUS", "3");
		Push.message("Currier_PickedPackage#5003");
		Dialog popup = Push.popup(main);
		assertEquals(Push.en("Currier_Picked_Package"), Push.text(popup, R.id.popup_title));
		assertEquals(Push.en("NumOfOrder") + "5003", Push.text(popup, R.id.txt_NumOfOrder));
		assertEquals("Allenby St 100, Tel Aviv-Yafo, Israel", Push.text(popup, R.id.Pass_dialog_val));
		assertEquals("Eli Ben David", Push.text(popup, R.id.Pass_name_dialog_val));
		// Besides filling the popup, the server's order data stores the courier's name in
		// preferences.
		assertEquals("Moshe Peretz", PickPackCustomerUtility.getCourierNameForDetails(Device.prefs()));
		popup.findViewById(R.id.btn_positive).performClick();
		assertEquals(OrderAndMapActivity.class.getName(), Push.nextScreen().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void laterAndCloseClearTheOrdersNotification() throws Exception {
		Activity main = Push.loginToMainScreen();
		// One round with Later (btn_negative) and one with Close; each round pushes again, because
		// the previous round cleared the notification.
		for (int button : new int[] {R.id.btn_negative, R.id.btn_close}) {
			Push.message("Order_Confirmed#5002");
			Dialog popup = Push.popup(main);
			assertNotNull(Push.notifications().getNotification(5002));
			popup.findViewById(button).performClick();
			assertFalse(popup.isShowing());
			assertNull(Push.notifications().getNotification(5002));
		}
	}

	@Test
	public void onTrackingScreenAPushAboutItsOrderUpdatesTabsAndMapAndOtherOrdersPopUp() throws Exception {
		Activity main = Push.loginToMainScreen();
		Push.message("Currier_OnTheWayPick#5003");
		Push.popup(main).findViewById(R.id.btn_positive).performClick();
		Activity tracking = Device.open(Push.nextScreen());
		TextView status = tracking.findViewById(R.id.txt_OrderStatus);
		// Waits up to 10 s until exactly one courier marker is on the map.
		assertTrue(Device.waitFor(() -> courierMarkers(tracking) == 1, 10000));
		assertEquals(Push.en("Currier_OnTheWayTo_Pick"), status.getText().toString());

		StandInServer.setOrderField("5003", "ORDER_STATUS", "3");
		Push.message("Currier_PickedPackage#5003");
		// A fixed 1 s pause, since the condition never holds.
		Device.waitFor(() -> false, 1000);
		assertEquals(Push.en("Currier_Picked_Package"), status.getText().toString());
		// Once the order is at status 3, the courier marker disappears; it was there at status 2.
		assertEquals(0, courierMarkers(tracking));
		// A push about the tracked order leaves neither a notification nor a popup on the tracking
		// screen.
		assertNull(Push.notifications().getNotification(5003));
		assertNull(Push.showingPopup(tracking));

		// Status "7" is the value the Order_Canceled push carries; the screen then shows the
		// canceled text and hides the cancel button.
		StandInServer.setOrderField("5003", "ORDER_STATUS", "7");
		Push.message("Order_Canceled#5003");
		Device.waitFor(() -> false, 1000);
		assertEquals(Push.en("Oderd_Canceled"), status.getText().toString());
		assertEquals(View.GONE, tracking.findViewById(R.id.CancelOrder_Button).getVisibility());

		// 5002 is not the tracked order, so it pops up even here.
		Push.message("Order_Confirmed#5002");
		assertEquals(Push.en("NumOfOrder") + "5002", Push.text(Push.popup(tracking), R.id.txt_NumOfOrder));
	}

	@Test
	public void statusPopupOpensOnAboutScreen() throws Exception {
		Activity main = Push.loginToMainScreen();
		Activity about = Device.open(new Intent(main, AboutScreenActivity.class));
		Push.message("Currier_OnTheWayPass#5004");
		assertEquals(Push.en("Currier_OnTheWayTo_Pass"), Push.text(Push.popup(about), R.id.popup_title));
		// Only the screen in front shows the popup; the main screen behind it does not.
		assertNull(Push.showingPopup(main));
	}

	@Test
	public void aClosedScreenNoLongerPopsUpWhenTheUserOpensItAgain() throws Exception {
		Activity main = Push.loginToMainScreen();
		for (Class<? extends Activity> type : Arrays.asList(MainScreenActivity.class, AboutScreenActivity.class, ChangeAddressActivity.class,
				CustomerProfileActivity.class, MyOrdersListActivity.class, RateAndTipActivity.class, OrderAndMapActivity.class)) {
			// The address screen needs IsPickup; tracking follows order 5003, so the push about 5002 pops up there too.
			Intent intent = new Intent(main, type).putExtra("IsPickup", "true");
			PickPackCustomerUtility.setOrderIDForDetails(Device.prefs(), "5003");
			// Each screen is built, made visible, then paused, stopped and destroyed as the system
			// would; the same intent then opens a second instance.
			ActivityController<? extends Activity> closed = Robolectric.buildActivity(type, intent).setup().visible();
			closed.pause().stop().destroy();
			Activity reopened = Device.open(intent);
			Push.message("Order_Confirmed#5002");
			Push.popup(reopened).dismiss();
			// The destroyed instance must show no popup; the assertion message names the screen
			// type.
			assertNull(type.getSimpleName(), Push.showingPopup(closed.get()));
		}
	}

	/**
	 * Counts children of the map fragment's view that are tagged with a Marker and whose drawable
	 * came from icon_courier; other markers are skipped, so one courier and two other markers give
	 * 1.
	 */
	private static int courierMarkers(Activity tracking) {
		ViewGroup map = (ViewGroup) ((FragmentActivity) tracking).getSupportFragmentManager().findFragmentById(R.id.map).getView();
		int count = 0;
		for (int i = 0; i < map.getChildCount(); i++) {
			View child = map.getChildAt(i);
			if (child.getTag() instanceof Marker && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == R.drawable.icon_courier) {
				count++;
			}
		}
		return count;
	}
}
