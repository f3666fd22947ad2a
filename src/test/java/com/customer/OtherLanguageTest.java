/*
 * Runs screens under a Russian device locale, set by the Config qualifiers, and compares titles,
 * hints and a list row with the English texts from ProfileTest.text. The first test needs the
 * server for login; the second builds an adapter row from an in-memory offer and needs no server.
 */
package com.customer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.customer.activities.ChangeAddressActivity;
import com.customer.activities.CustomerProfileActivity;
import com.customer.activities.EditCustomerProfileActivity;
import com.customer.activities.OrderFormActivity;
import com.customer.activities.PermanentPerHourAdaptor;
import com.customer.standin.StandInServer;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 6 and 10 on a Russian-language device: the app has no Russian texts, so these screens read the English ones; a part that asks for Russian ones still shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-rRU")
public class OtherLanguageTest {

	/**
	 * Reads the support action bar's title, so it only works on AppCompatActivity screens that
	 * have set one.
	 */
	static String title(Activity screen) {
		return ((AppCompatActivity) screen).getSupportActionBar().getTitle().toString();
	}

	@Test
	public void orderFormAddressScreenProfileEditorAndProfileShowEnglishTexts() throws Exception {
		StandInServer.start();
		StandInServer.reset();
		Device.login("0501234567");
		// Login is expected to choose the language file from the device locale, giving "Russian"
		// even though the expected texts below are English.
		assertEquals("Russian", PickPackCustomerUtility.getLanguageFileName(Device.prefs()));

		Activity form = Device.open(new Intent(RuntimeEnvironment.getApplication(), OrderFormActivity.class));
		assertEquals(ProfileTest.text("lbl_order_a_delivery"), title(form));
		// Tapping the pickup field must start the address screen; that same intent is then opened
		// so its hint and title can be checked.
		form.findViewById(R.id.txt_PickupAddress).performClick();
		Intent next = Device.nextStarted();
		assertEquals(ChangeAddressActivity.class.getName(), next.getComponent().getClassName());
		Activity address = Device.open(next);
		assertEquals(ProfileTest.text("Insert_PickupAddress"), ((TextView) address.findViewById(R.id.Address)).getHint().toString());
		assertEquals(ProfileTest.text("UpdatePickup_Address"), title(address));

		Activity edit = Device.open(new Intent(RuntimeEnvironment.getApplication(), EditCustomerProfileActivity.class));
		assertEquals(ProfileTest.text("ActionBar_Profile"), title(edit));
		Activity profile = Device.open(new Intent(RuntimeEnvironment.getApplication(), CustomerProfileActivity.class));
		assertEquals(ProfileTest.text("ActionBar_Profile"), title(profile));
	}

	@Test
	public void hourlyOfferRowIsShownThoughThereIsNoRussianTextFile() {
		// With no login in this test, the language is written straight into the preferences.
		PickPackCustomerUtility.setLanguageFileName(Device.prefs(), "Russian");
		// Row 0 of an adapter holding one offer, built with a fresh parent, must still carry the
		// courier's name under the Russian setting.
		View row = new PermanentPerHourAdaptor(RuntimeEnvironment.getApplication(), new SoapObject[] {PartsTest.offer()})
				.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		assertEquals("Avi Cohen", ((TextView) row.findViewById(R.id.PermanentCourierName)).getText().toString());
	}
}
