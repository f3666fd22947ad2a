/*
 * Checks the profile editor: saving sends the fields to StandInServer and opens the profile
 * screen, bad input is stopped before any request, and a customer the server does not know gets a
 * failure alert. fromDrawer reaches the editor the way a user does, through the main screen's
 * drawer. text gives the English string for a key, and other test classes use it as their expected
 * value too.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.customer.activities.CustomerProfileActivity;
import com.customer.activities.EditCustomerProfileActivity;
import com.customer.standin.StandInServer;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10a: the profile editor (drawer "My profile") saves through UpdateCustomerDetails2; the profile screen shows it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Before
	public void freshServer() {
		StandInServer.start();
		StandInServer.reset();
	}

	/** Logs the seeded customer in (who has granted the main screen's permissions), opens the main screen and taps that drawer item. */
	static Activity fromDrawer(int position) throws Exception {
		// Granting these first lets the main screen open without stopping at permission prompts.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
		Activity main = Device.open(Device.login("0501234567"));
		ListView drawer = main.findViewById(R.id.left_drawer);
		// The position is also passed as the item id; the tap starts an activity, which is awaited
		// and then opened.
		drawer.performItemClick(null, position, position);
		return Device.open(Device.waitForStart(5000));
	}

	static String text(String key) {
		// Always returns the English text, whatever the device locale, which is why Russian-locale
		// screens can be compared with it.
		return LanguageUtils.getInstance(RuntimeEnvironment.getApplication()).getTextForKey("English", key);
	}

	/**
	 * All four fields are set before each save, so a second call on the same screen replaces every
	 * earlier value.
	 */
	private static void fill(Activity edit, String name, String email, String address, String floor) {
		((EditText) edit.findViewById(R.id.txt_CustomerName)).setText(name);
		((EditText) edit.findViewById(R.id.txt_Email)).setText(email);
		((EditText) edit.findViewById(R.id.txt_CustomerAdress)).setText(address);
		((EditText) edit.findViewById(R.id.txt_CustomerFlour)).setText(floor);
		edit.findViewById(R.id.btn_Save).performClick();
	}

	@Test
	public void drawerProfileSavesOnServerAndProfileShowsIt() throws Exception {
		// Drawer item 1 must open the editor, already filled with the customer's stored name.
		Activity edit = fromDrawer(1);
		assertEquals(EditCustomerProfileActivity.class, edit.getClass());
		assertEquals("Dana Levi", ((TextView) edit.findViewById(R.id.txt_CustomerName)).getText().toString());
		fill(edit, "Dana Cohen", "dana.cohen@example.com", "Rothschild Blvd 22, Tel Aviv-Yafo", "4");
		// The profile screen starting is the sign that the save finished; the server fields are
		// read only after that.
		Intent next = Device.waitForStart(10000);
		assertEquals(CustomerProfileActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Dana Cohen", StandInServer.customerField("0501234567", "NAME"));
		assertEquals("dana.cohen@example.com", StandInServer.customerField("0501234567", "EMAIL"));
		assertEquals("Rothschild Blvd 22, Tel Aviv-Yafo", StandInServer.customerField("0501234567", "STREET"));
		assertEquals("4", StandInServer.customerField("0501234567", "FLOOR"));

		Activity profile = Device.open(next);
		assertEquals("Dana Cohen", ((TextView) profile.findViewById(R.id.txt_CustomerName)).getText().toString());
		assertEquals("0501234567", ((TextView) profile.findViewById(R.id.txt_CustomerPhone)).getText().toString());
		assertEquals("dana.cohen@example.com", ((TextView) profile.findViewById(R.id.txt_CustomerMail)).getText().toString());
		assertEquals("Rothschild Blvd 22, Tel Aviv-Yafo", ((TextView) profile.findViewById(R.id.txt_CustomerAdress)).getText().toString());
		// The floor is shown after the MyFlour label and a single space.
		assertEquals(text("MyFlour") + " 4", ((TextView) profile.findViewById(R.id.txt_CustomerFlour)).getText().toString());

		// The edit menu item must lead back to the editor.
		assertTrue(shadowOf(profile).clickMenuItem(R.id.action_edit));
		assertEquals(EditCustomerProfileActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
	}

	@Test
	public void emptyNameOrBadEmailShowsItsToastAndSendsNothing() {
		// There is no login here: the customer id is written straight into the preferences.
		PickPackCustomerUtility.setPassengerID(Device.prefs(), "0501234567");
		Activity edit = Device.open(new Intent(RuntimeEnvironment.getApplication(), EditCustomerProfileActivity.class));
		// A name made only of spaces counts as missing.
		fill(edit, "  ", "dana@example.com", "", "");
		assertEquals(text("Parameters_Missing"), ShadowToast.getTextOfLatestToast());
		// An email with nothing after the domain name is rejected.
		fill(edit, "Dana", "dana@example", "", "");
		assertEquals(text("IlegalEmail"), ShadowToast.getTextOfLatestToast());
		// A one-second pause gives any request time to happen before checking that none did: no
		// screen started and the server still holds the original name.
		Device.waitFor(() -> false, 1000);
		assertNull(Device.nextStarted());
		assertEquals("Dana Levi", StandInServer.customerField("0501234567", "NAME"));
	}

	@Test
	public void customerUnknownToServerGetsFailureAlertAndStays() {
		// This id has no customer on the server, so the save request fails and the alert below
		// must appear.
		PickPackCustomerUtility.setPassengerID(Device.prefs(), "0500000000");
		Activity edit = Device.open(new Intent(RuntimeEnvironment.getApplication(), EditCustomerProfileActivity.class));
		fill(edit, "Dana", "dana@example.com", "", "");
		assertTrue(Device.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
		assertEquals(text("Action_Failed"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_body)).getText().toString());
		assertNull(Device.nextStarted());
	}
}
