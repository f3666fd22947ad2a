package com.customer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import com.customer.utils.LanguageUtils;
import com.customer.utils.MyFCMListenerService;
import com.pickpack.customer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

/** Plays the messaging host's part (a push, a new token) and the device's (sound, granted permissions) for the push tests. */
final class Push {

	private Push() {
	}

	/** The device can play the app's sounds and the user has granted what the main screen asks for. */
	static void device() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
	}

	/** Delivers a data message to the app's messaging service as the messaging host does. */
	static void message(String from, String message) {
		Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(RuntimeEnvironment.getApplication(), MyFCMListenerService.class).putExtra("from", from);
		if (message != null) {
			intent.putExtra("message", message);
		}
		Robolectric.buildService(MyFCMListenerService.class, intent).create().startCommand(0, 1);
	}

	static void message(String message) {
		message("739201847562", message);
	}

	static void token(String token) {
		Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN").setClass(RuntimeEnvironment.getApplication(), MyFCMListenerService.class).putExtra("token", token);
		Robolectric.buildService(MyFCMListenerService.class, intent).create().startCommand(0, 1);
	}

	static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** The seeded customer starts the app and lands on the main screen. */
	static Activity loginToMainScreen() throws Exception {
		return Device.open(Device.login("0501234567"));
	}

	/** The next app screen started (skipping system screens such as the permission request), within 15 s. */
	static Intent nextScreen() {
		Intent[] started = new Intent[1];
		Device.waitFor(() -> (started[0] = Device.nextStarted()) != null && started[0].getComponent() != null, 15000);
		return started[0];
	}

	/** Waits for the order-status popup (MyNotificationDialog) to show on the given screen. */
	static Dialog popup(Activity screen) {
		Dialog[] shown = new Dialog[1];
		Device.waitFor(() -> (shown[0] = showingPopup(screen)) != null, 15000);
		return shown[0];
	}

	static Dialog showingPopup(Activity screen) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			Context context = dialog.getContext();
			while (context instanceof ContextWrapper && context != screen) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if (dialog.isShowing() && context == screen && dialog.findViewById(R.id.txt_NumOfOrder) != null) {
				return dialog;
			}
		}
		return null;
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** A text of the app's English language file. */
	static String en(String key) {
		return LanguageUtils.getInstance(RuntimeEnvironment.getApplication()).getTextForKey("English", key);
	}
}
