/*
 * Reaches RateAndTipActivity the way a user does, through a Currier_PassedPackage push and its
 * popup's Show button, then checks the order details, the tip buttons, the rating label and
 * sending the rating. A successful send stores COURIER_RATE on the server, starts the main screen
 * and finishes the rate screen. With the server stopped, the screen stays open and the stored rate
 * is still "-1". A status push arriving on this screen must still open the popup.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.customer.activities.MainScreenActivity;
import com.customer.activities.RateAndTipActivity;
import com.customer.standin.StandInServer;
import com.pickpack.customer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9, rate & tip: a delivered-order popup's Show opens RateAndTipActivity, which sends the courier's rating. */
@RunWith(RobolectricTestRunner.class)
public class RateAndTipTest {

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		Push.device();
	}

	@Test
	public void deliveredOrderIsRatedAndTheCustomerGoesHome() throws Exception {
		Activity rate = openFromDeliveredPush();
		assertEquals(Push.en("NumOfOrder") + "5005", text(rate, R.id.txt_NumOfOrder));
		assertEquals("Rothschild Blvd 22, Tel Aviv-Yafo, Israel", text(rate, R.id.Pickup_dialog_val));
		assertEquals("Ben Gurion Rd 2, Ramat Gan, Israel", text(rate, R.id.Pass_dialog_val));
		assertEquals("Ron Levi", text(rate, R.id.Pass_name_dialog_val));
		ImageView courier = rate.findViewById(R.id.courier_icon);
		// The courier icon is checked by its bitmap width of 48 pixels.
		assertEquals(48, ((BitmapDrawable) courier.getDrawable()).getBitmap().getWidth());

		View tip1 = rate.findViewById(R.id.btn_tip1), tip2 = rate.findViewById(R.id.btn_tip2);
		// Tips behave as one toggled choice: picking tip2 deselects tip1, and tapping the selected
		// tip again clears it.
		tip1.performClick();
		tip2.performClick();
		assertTrue(tip2.isSelected());
		assertFalse(tip1.isSelected());
		tip2.performClick();
		assertFalse(tip2.isSelected());

		((RatingBar) rate.findViewById(R.id.ratingBar_courier)).setRating(4);
		// The label joins the rating caption with the text for the chosen value; a rating of 4
		// reads the key "ratingValue_4".
		assertEquals(Push.en("lbl_ratingCourier") + Push.en("ratingValue_4"), text(rate, R.id.courier_rating_tv));
		// On this screen btn_call_support is the button that sends the rating.
		rate.findViewById(R.id.btn_call_support).performClick();
		assertEquals(MainScreenActivity.class.getName(), Push.nextScreen().getComponent().getClassName());
		assertEquals("4", StandInServer.orderField("5005", "COURIER_RATE"));
		assertTrue(rate.isFinishing());
	}

	@Test
	public void sendThatTheServerDoesNotTakeStaysOnTheScreen() throws Exception {
		Activity rate = openFromDeliveredPush();
		((RatingBar) rate.findViewById(R.id.ratingBar_courier)).setRating(2);
		StandInServer.stop();
		rate.findViewById(R.id.btn_call_support).performClick();
		// The condition never holds, so this is a fixed 2 s pause for the failed send to play out.
		Device.waitFor(() -> false, 2000);
		StandInServer.start();
		assertNull(Device.nextStarted());
		assertFalse(rate.isFinishing());
		// "-1" shows the rating of 2 never reached the server.
		assertEquals("-1", StandInServer.orderField("5005", "COURIER_RATE"));
	}

	@Test
	public void statusPopupOpensOnRateScreen() throws Exception {
		Activity rate = openFromDeliveredPush();
		Push.message("Order_Confirmed#5002");
		assertEquals(Push.en("DeliverMatchedToCourier"), Push.text(Push.popup(rate), R.id.popup_title));
	}

	/** The delivered-order push reaches the main screen; its popup's Show button leads to the rate & tip screen. */
	private static Activity openFromDeliveredPush() throws Exception {
		Activity main = Push.loginToMainScreen();
		Push.message("Currier_PassedPackage#5005");
		// btn_positive is the popup's Show button.
		Push.popup(main).findViewById(R.id.btn_positive).performClick();
		Activity rate = Device.open(Push.nextScreen());
		assertEquals(RateAndTipActivity.class, rate.getClass());
		// A fixed 1.5 s pause, since the condition never holds, before callers read the screen.
		Device.waitFor(() -> false, 1500);
		return rate;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
