/*
 * Robolectric tests for the About screen and the terms dialog, each starting from a reset server.
 * The first test reaches the screen from the drawer and checks, in turn, the call-support
 * permission flow, the email chooser, the terms link and both ways home, reading each started
 * intent from Device.nextStarted. The second shows AppEULA once per stored language and checks its
 * texts, the portrait lock and how it closes.
 */
package com.customer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.customer.activities.AboutScreenActivity;
import com.customer.activities.AppEULA;
import com.customer.activities.MainScreenActivity;
import com.customer.standin.StandInServer;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 10b: the About screen (call support, e-mail, terms page, home/back) and the terms dialog AppEULA. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Before
	public void freshServer() {
		// Started, then reset, so each test begins from the same server state.
		StandInServer.start();
		StandInServer.reset();
	}

	@Test
	public void drawerAboutCallsSupportMailsShowsTermsAndGoesHome() throws Exception {
		// Drawer entry 2 is expected to open the About screen.
		Activity about = ProfileTest.fromDrawer(2);
		assertEquals(AboutScreenActivity.class, about.getClass());
		about.findViewById(R.id.btn_call_support).performClick();
		// The first click only asks for the call permission; the call intent appears after the
		// grant is delivered.
		ShadowActivity.PermissionsRequest asked = shadowOf(about).getLastRequestedPermission();
		assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, asked.requestedPermissions);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		// The test delivers the permission result to the activity itself, after granting it in the
		// shadow application.
		about.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		Intent call = Device.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:035551234", call.getDataString());
		// With the permission already granted, a second click starts the call at once, with no new
		// request.
		about.findViewById(R.id.btn_call_support).performClick();
		assertEquals("tel:035551234", Device.nextStarted().getDataString());

		TextView address = about.findViewById(R.id.lbl_5);
		address.performClick();
		// The email click starts a chooser, so the send intent is read from its EXTRA_INTENT.
		Intent mail = Device.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The recipient must be exactly the text shown in the address label.
		assertArrayEquals(new String[] {address.getText().toString()}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		about.findViewById(R.id.txt_terms_of_use).performClick();
		Intent terms = Device.nextStarted();
		assertEquals(Intent.ACTION_VIEW, terms.getAction());
		assertEquals("https://vendor.example/il/TemrsofUse.html", terms.getDataString());

		// The menu icon goes home and finishes the About screen.
		about.findViewById(R.id.menu_icon).performClick();
		assertEquals(MainScreenActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
		assertTrue(about.isFinishing());
		about.onBackPressed();
		assertEquals(MainScreenActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
	}

	@Test
	public void termsDialogShowsStoredLanguageAndEitherButtonClosesIt() {
		Activity host = Device.open(new Intent(RuntimeEnvironment.getApplication(), AboutScreenActivity.class));
		for (String language : new String[] {"Hebrew", "English"}) {
			// The language is stored before each show, so the dialog picks it up when it is shown.
			PickPackCustomerUtility.setLanguageFileName(Device.prefs(), language);
			new AppEULA(host).show();
			Dialog eula = ShadowDialog.getLatestDialog();
			boolean hebrew = language.equals("Hebrew");
			// The title differs per language, while the body string is the same for both.
			assertEquals(host.getString(hebrew ? R.string.txt_terms_of_use_he : R.string.txt_terms_of_use_en), ((TextView) eula.findViewById(R.id.popup_title)).getText().toString());
			assertEquals(host.getString(R.string.eula_string), ((TextView) eula.findViewById(R.id.popup_body)).getText().toString());
			assertEquals(LanguageUtils.getInstance(host).getTextForKey(language, "OK_Button"), ((TextView) eula.findViewById(R.id.btn_positive)).getText().toString());
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
			// Back does not close the dialog; only a button does.
			eula.onBackPressed();
			assertTrue(eula.isShowing());
			// In Hebrew the positive button closes it, in English the close button.
			eula.findViewById(hebrew ? R.id.btn_positive : R.id.btn_close).performClick();
			assertFalse(eula.isShowing());
		}
	}
}
