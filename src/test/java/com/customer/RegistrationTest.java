/*
 * Takes a first start through SplashScreen to RegistrationActivity and checks its form. A valid
 * name, phone and email makes the server send a four-digit code to that phone and opens
 * CodeValidationActivity. A blank name, a bad phone or a bad e-mail each shows its own toast and
 * sends nothing, and a stopped server gives the "action failed" popup. openRegistration, register
 * and openCodeScreen are static, so other tests reuse them to reach these screens. The last test
 * uses Device.assertTimerEndsOnDestroy to check the screen's timer when the screen is destroyed.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.customer.activities.CodeValidationActivity;
import com.customer.activities.RegistrationActivity;
import com.customer.standin.StandInServer;
import com.pickpack.customer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the registration form is checked, IsNeedAuthentication has a code sent, the code screen opens. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

	@Before
	public void freshServer() {
		StandInServer.start();
		StandInServer.reset();
	}

	/** A first start up to the registration screen, as SplashScreen opens it. */
	static Activity openRegistration() {
		Device.startApp();
		// Waits up to 10 s for the next screen started, then asserts that it is registration
		// before opening it.
		Intent next = Device.waitForStart(10000);
		assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
		return Device.open(next);
	}

	/** Fills the form and taps Register. */
	static void register(Activity registration, String name, String phone, String email) {
		((TextView) registration.findViewById(R.id.txt_CustomerName)).setText(name);
		((TextView) registration.findViewById(R.id.txt_PhoneNumber)).setText(phone);
		((TextView) registration.findViewById(R.id.txt_Email)).setText(email);
		registration.findViewById(R.id.btn_Register).performClick();
	}

	/** A new user registered with that phone, on the code screen RegistrationActivity opened. */
	static Activity openCodeScreen(String phone) {
		// Name and e-mail are fixed; only the phone varies, because the sent code is looked up by
		// phone.
		register(openRegistration(), "Noa Cohen", phone, "noa@example.com");
		Intent next = Device.waitForStart(10000);
		assertEquals(CodeValidationActivity.class.getName(), next.getComponent().getClassName());
		return Device.open(next);
	}

	@Test
	public void validFormHasCodeSentAndOpensCodeScreen() {
		register(openRegistration(), "Noa Cohen", "0529876543", "noa@example.com");
		Intent next = Device.waitForStart(10000);
		assertEquals(CodeValidationActivity.class.getName(), next.getComponent().getClassName());
		// The code the server recorded for that phone must be exactly four digits.
		assertTrue(StandInServer.lastCodeSentTo("0529876543").matches("[0-9]{4}"));
	}

	@Test
	public void badFieldsShowTheirToastAndSendNothing() {
		Activity registration = openRegistration();
		// A name of a single space counts as empty.
		register(registration, " ", "0529876543", "noa@example.com");
		assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
		register(registration, "Noa", "+97252987", "noa@example.com");
		assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
		// "noa@example" has no dot after the @, and it is rejected.
		register(registration, "Noa", "0529876543", "noa@example");
		assertEquals("Invalid e-mail", ShadowToast.getTextOfLatestToast());
		// A 1 s pause with a never-true condition, so any request sent by mistake would have
		// arrived before the null checks.
		Device.waitFor(() -> false, 1000);
		assertNull(StandInServer.lastCodeSentTo("0529876543"));
		assertNull(Device.nextStarted());
	}

	@Test
	public void unreachableServerShowsActionFailed() {
		Activity registration = openRegistration();
		// The server stops only after the screen has opened, so only the registration request
		// fails.
		StandInServer.stop();
		register(registration, "Noa Cohen", "0529876543", "noa@example.com");
		assertTrue(Device.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10000));
		Dialog alert = ShadowDialog.getLatestDialog();
		assertNull(Device.nextStarted());
		assertEquals("The action failed. Please try again.", ((TextView) alert.findViewById(R.id.popup_body)).getText().toString());
	}

	@Test
	public void screenTheSystemDestroysStopsItsNetworkCheck() throws Exception {
		// setup() takes the screen through create, start and resume before the helper checks its
		// timer.
		Device.assertTimerEndsOnDestroy(() -> Robolectric.buildActivity(RegistrationActivity.class).setup());
	}
}
