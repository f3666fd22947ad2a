/*
 * Robolectric tests of the code-entry screen, opened through RegistrationTest.openCodeScreen for
 * one phone number. They cover a correct code, which logs in and writes the login file; wrong
 * codes; the resend and back routes to registration; and ending the screen's timer when it is
 * destroyed. The correct code is read back from the server with lastCodeSentTo.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.customer.activities.CodeValidationActivity;
import com.customer.activities.MainScreenActivity;
import com.customer.activities.RegistrationActivity;
import com.customer.standin.StandInServer;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: the code the server sent is checked, the login file written, the customer logged in. */
@RunWith(RobolectricTestRunner.class)
public class CodeValidationTest {

	/**
	 * One number for all tests; the login file content and the passenger id are compared with it.
	 */
	private static final String PHONE = "0529876543";

	@Before
	public void freshServer() {
		StandInServer.start();
		StandInServer.reset();
	}

	/**
	 * The login file lives in the app's files directory.
	 */
	private static File loginFile() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "PickPackCustomerLogin");
	}

	/**
	 * Validation answers asynchronously, so this waits up to 10 s for a showing dialog and returns
	 * its body text.
	 */
	private static String alertBody() {
		Device.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10000);
		Dialog alert = ShadowDialog.getLatestDialog();
		return ((TextView) alert.findViewById(R.id.popup_body)).getText().toString();
	}

	@Test
	public void sentCodeLogsInAndOpensMainScreen() throws Exception {
		Activity screen = RegistrationTest.openCodeScreen(PHONE);
		((TextView) screen.findViewById(R.id.txt_ValidationCode)).setText(StandInServer.lastCodeSentTo(PHONE));
		// Login is never pressed: entering the text alone is enough, so the screen checks the
		// field by itself.
		assertEquals(MainScreenActivity.class.getName(), Device.waitForStart(10000).getComponent().getClassName());
		// The login file holds just the phone number.
		assertEquals(PHONE, new String(Files.readAllBytes(loginFile().toPath())));
		SharedPreferences prefs = Device.prefs();
		assertEquals(PHONE, PickPackCustomerUtility.getPassengerID(prefs));
		assertEquals("Noa Cohen", PickPackCustomerUtility.getCustomerName(prefs));
		assertEquals("035551234", PickPackCustomerUtility.getCallCenterNumber(prefs));
	}

	@Test
	public void shortOrWrongCodeShowsInvalidCode() {
		Activity screen = RegistrationTest.openCodeScreen(PHONE);
		TextView code = screen.findViewById(R.id.txt_ValidationCode);
		// A 3-character code is rejected on the login button, and no code is stored in
		// preferences.
		code.setText("123");
		screen.findViewById(R.id.btn_Login).performClick();
		assertEquals("The code is wrong", alertBody());
		assertEquals("", PickPackCustomerUtility.getValidationCode(Device.prefs()));
		// The old alert is dismissed so the next wait needs a newly shown dialog.
		ShadowDialog.getLatestDialog().dismiss();
		// Picks a code sure to differ from the sent one: "1111" if "0000" was sent, otherwise
		// "0000".
		code.setText(StandInServer.lastCodeSentTo(PHONE).equals("0000") ? "1111" : "0000");
		assertEquals("The code is wrong", alertBody());
		// A wrong code starts no screen and writes no login file.
		assertNull(Device.nextStarted());
		assertFalse(loginFile().exists());
	}

	@Test
	public void resendAndBackGoToRegistration() {
		Activity screen = RegistrationTest.openCodeScreen(PHONE);
		// Resend returns to registration and finishes the code screen.
		screen.findViewById(R.id.btn_ResendCode).performClick();
		assertEquals(RegistrationActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// A fresh screen from the same intent is used to test back on its own.
		screen = Device.open(screen.getIntent());
		screen.onBackPressed();
		assertEquals(RegistrationActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
	}

	@Test
	public void screenTheSystemDestroysStopsItsNetworkCheck() throws Exception {
		Device.assertTimerEndsOnDestroy(() -> Robolectric.buildActivity(CodeValidationActivity.class).setup());
	}
}
