package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.TextView;

import com.customer.activities.MainScreenActivity;
import com.customer.standin.StandInServer;
import com.customer.utils.Constants;
import com.pickpack.customer.R;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the code SMS, as the device broadcasts it, fills the code field through IncomingSms and logs in. */
@RunWith(RobolectricTestRunner.class)
public class SmsAutoFillTest {

	private static final String PHONE = "0529876543";

	@Before
	public void freshServerAndSmsPermission() {
		StandInServer.start();
		StandInServer.reset();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
	}

	/** GSM 7-bit packing (the default alphabet equals ASCII for letters, digits and space). */
	private static byte[] septets(String text) {
		byte[] out = new byte[(text.length() * 7 + 7) / 8];
		for (int bit = 0; bit < text.length() * 7; bit++)
			if ((text.charAt(bit / 7) >> (bit % 7) & 1) != 0)
				out[bit / 8] |= 1 << (bit % 8);
		return out;
	}

	/** A 3GPP SMS-DELIVER PDU from an alphanumeric sender. */
	private static byte[] pdu(String from, String body) {
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		p.write(0); // no SMSC
		p.write(0x04); // SMS-DELIVER, no more messages
		p.write((from.length() * 7 + 3) / 4); // address length in semi-octets
		p.write(0xD0); // alphanumeric address
		p.writeBytes(septets(from));
		p.write(0); // PID
		p.write(0); // DCS: GSM 7-bit
		p.writeBytes(new byte[] {0x42, 0x10, 0x10, 0, 0, 0, 0}); // 2024-01-01 00:00:00 UTC
		p.write(body.length());
		p.writeBytes(septets(body));
		return p.toByteArray();
	}

	/** What the device does when that SMS arrives. */
	private static void receiveSms(String from, String body) {
		Application app = RuntimeEnvironment.getApplication();
		Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
				.putExtra("pdus", new Object[] {pdu(from, body)}).putExtra("format", "3gpp");
		app.sendBroadcast(sms, Manifest.permission.RECEIVE_SMS);
	}

	@Test
	public void codeSmsFillsTheFieldAndLogsIn() {
		Activity screen = RegistrationTest.openCodeScreen(PHONE);
		String code = StandInServer.lastCodeSentTo(PHONE);
		receiveSms(Constants.SMS_ORIGIN, "Your PickPack code is " + code);
		assertEquals(MainScreenActivity.class.getName(), Device.waitForStart(10000).getComponent().getClassName());
		assertEquals(code, ((TextView) screen.findViewById(R.id.txt_ValidationCode)).getText().toString());
	}

	@Test
	public void smsFromAnotherSenderFillsNothing() {
		Activity screen = RegistrationTest.openCodeScreen(PHONE);
		receiveSms("MyBank", "Your code is " + StandInServer.lastCodeSentTo(PHONE));
		Device.waitFor(() -> false, 1000);
		assertEquals("", ((TextView) screen.findViewById(R.id.txt_ValidationCode)).getText().toString());
		assertNull(Device.nextStarted());
	}
}
