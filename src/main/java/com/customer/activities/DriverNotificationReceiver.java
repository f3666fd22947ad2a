/*
 * Turns C2DM push intents into order-status notifications and in-app broadcasts. onReceive sends
 * registration intents to handleRegistration, which passes the registration id or error to the app
 * as a broadcast limited to this package. It sends message intents to handleMessage. handleMessage
 * reads the "message" extra and tests it against a fixed chain of event names. For order events
 * written as "<event>#<orderId>", it saves the id in preferences, posts a notification keyed by
 * that id that opens MainScreenActivity with a status code, and rebroadcasts the event locally;
 * allowPlaySound's ringer level decides whether playSound runs, the notification vibrates, or
 * neither.
 */
package com.customer.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.model.GetSharedpreference;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

public class DriverNotificationReceiver extends BroadcastReceiver {
	private static final int GET_ORDER_DETAILS_FROMDB = 106;
	private static final int GET_ORDER_DETAILS_FROMDB_FINAL = 107;
	private static final int GET_COURIER_DETAILS = 108;
	private static final int GET_COURIER_DETAILS_FINAL = 109;
	/**
	 * Log tag is the runtime simple class name, so a subclass would log under its own name.
	 */
	String TAG = getClass().getSimpleName();

	/**
	 * Reassigned at the start of each handleMessage call and shared by every branch that saves an
	 * order id.
	 */
	private SharedPreferences preferences;
	private GetSharedpreference getSharedpreference;
	/**
	 * Language file name passed to LanguageUtils, normalized to either "Hebrew" or "English"
	 * before any text lookup.
	 */
	private String fileName;

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.i("&&&&&&&&&&&&&&&&", "on receive method called");

		// Only the two C2DM actions are handled; a broadcast with any other action falls through
		// and does nothing.
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			handleRegistration(context, intent);
		} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			handleMessage(context, intent);
		}

	}

	/**
	 * Builds the user-visible response to one push message. Branches are tested top to bottom and
	 * the first match wins, and the order events use contains, so a message naming two events is
	 * handled by whichever comes first in this chain. Everything runs inside one try, so a failure
	 * anywhere, such as a message with no "#" part or a non-numeric order id, ends handling with
	 * no notification or broadcast.
	 */
	private void handleMessage(Context context, Intent intent) {
		NotificationManager notificationManager;
		PendingIntent contentIntent;
		Notification notification;
		try {
			getSharedpreference = GetSharedpreference.getinstance(context);

			preferences = context.getSharedPreferences(
					PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
					Context.MODE_PRIVATE);
			fileName = PickPackCustomerUtility
					.getLanguageFileName(preferences);
			// Any language other than Hebrew, including an unknown value, falls back to English
			// text.
			if (!fileName.equals("Hebrew")) {
				fileName = "English";
			}
			Log.i("$$$$$$$$$$$$$$$$$$$$", "Message received");
			Bundle extras = intent.getExtras();

			Log.i("extras", "" + extras);

			// A message intent without extras posts nothing.
			if (extras != null) {
				// The extra is read with get and cast, so a non-String "message" value throws a
				// ClassCastException that the catch at the end absorbs.
				String message = (String) extras.get("message");
				Log.d("bundle", message); // status messages look like "<event>#<orderId>"

				// Exact match, unlike the order events below, and the message carries no order id.
				if (message.equals("Passenger_Order")) {
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					notification = new Notification(R.drawable.customer_icon,
							LanguageUtils.getInstance(context)
									.getTextForKey(fileName, "new_order"),
							System.currentTimeMillis());
					// Auto-cancel removes the notification once the user taps it.
					notification.flags += Notification.FLAG_AUTO_CANCEL;
					// Tag "cancel" with id 1000 is fixed, so cancelling and then notifying leaves
					// at most one new-order notification showing, the latest one.
					notificationManager.cancel("cancel", 1000);
					notificationManager.notify("cancel", 1000, notification);
					// In-process broadcast; screens listening for "Passenger_Order" receive the
					// raw message only.
					Intent statusBroadcast = new Intent("Passenger_Order");
					statusBroadcast.setPackage(context.getPackageName());
					statusBroadcast.putExtra("message", message);
					LocalBroadcastManager.getInstance(context).sendBroadcast(statusBroadcast);
				} else if (message.contains("Order_Canceled")) {
					// Example: "Order_Canceled#42" splits into ["Order_Canceled", "42"], so
					// orderId is "42"; any text after a second "#" is ignored.
					String[] splitOrderId = message.split("#");
					String orderId = splitOrderId[1];

					// Stores the id under both preference keys before posting, so code that reads
					// them when the notification is opened sees this order.
					PickPackCustomerUtility.setOrderIDForNotiAlert(preferences,
							orderId);
					PickPackCustomerUtility.setOrderIDForDetails(preferences,
							orderId);
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					// Body text is the localized "NumOfOrder" label with the raw id appended, for
					// example the label followed by "42".
					String Text = LanguageUtils.getInstance(context)
							.getTextForKey(fileName, "NumOfOrder")
							+ orderId;

					Intent mainScreenIntent = new Intent(context,
							MainScreenActivity.class);
					mainScreenIntent.putExtra("orderNum", orderId);
					// Status code "7" tells MainScreenActivity which state this order reached;
					// each event branch sends its own code (3, 2, 4, 5, 8, 11).
					mainScreenIntent.putExtra("orderStatus", "7");
					mainScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					// The order id doubles as the request code, and FLAG_UPDATE_CURRENT replaces
					// the extras of an existing PendingIntent with the same code. Tapping an older
					// notification for order 42 therefore opens with the newest status sent for
					// that order.
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), mainScreenIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context)
							.setSmallIcon(R.drawable.customer_icon)
							.setTicker(Text)
							.setContentTitle(
									LanguageUtils
											.getInstance(context)
											.getTextForKey(fileName,
													"CanceledMission_Not"))
							.setContentText(Text)
							.setContentIntent(contentIntent);

					// Notification id equals the order number, so each new event for order 42
					// replaces the previous one in the shade, while different orders stay
					// separate.
					int id = Integer.parseInt(orderId);
					// The ringer decides alerting: normal mode plays the custom sound and adds no
					// vibration, vibrate mode adds a pattern, and silent mode adds neither.
					if (allowPlaySound(context) == 2) {
						playSound(context);
					} else if (allowPlaySound(context) == 1) {
						// The pattern starts with a delay and then alternates on and off: wait 1
						// s, buzz 1 s, pause 1 s, buzz 1 s, pause 1 s, giving two one-second
						// pulses.
						builder.setVibrate(new long[] { 1000, 1000, 1000, 1000,
								1000 });
					}
					notificationManager.notify(id, builder.build());
					// Local broadcast lets an open screen refresh this order; it carries both the
					// raw message and the parsed id.
					Intent statusBroadcast = new Intent("Order_Canceled");
					statusBroadcast.setPackage(context.getPackageName());
					statusBroadcast.putExtra("message", message);
					statusBroadcast.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(statusBroadcast);
				} else if (message.contains("Currier_PickedPackage")) {
					// Same parsing, storage and posting as the cancel branch; only the status
					// code, title key and broadcast action differ.
					String[] splitOrderId = message.split("#");
					String orderId = splitOrderId[1];

					PickPackCustomerUtility.setOrderIDForNotiAlert(preferences,
							orderId);
					PickPackCustomerUtility.setOrderIDForDetails(preferences,
							orderId);
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					String Text = LanguageUtils.getInstance(context)
							.getTextForKey(fileName, "NumOfOrder")
							+ orderId;

					Intent mainScreenIntent = new Intent(context,
							MainScreenActivity.class);
					mainScreenIntent.putExtra("orderNum", orderId);
					// Status code "3" for this event.
					mainScreenIntent.putExtra("orderStatus", "3");
					mainScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), mainScreenIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context)
							.setSmallIcon(R.drawable.customer_icon)
							.setTicker(Text)
							.setContentTitle(
									LanguageUtils
											.getInstance(context)
											.getTextForKey(fileName,
													"Currier_Picked_Package"))
							.setContentText(Text)
							.setContentIntent(contentIntent);

					int id = Integer.parseInt(orderId);

					if (allowPlaySound(context) == 2) {
						playSound(context);
					} else if (allowPlaySound(context) == 1) {

						builder.setVibrate(new long[] { 1000, 1000, 1000, 1000,
								1000 });
					}
					notificationManager.notify(id, builder.build());
					Intent statusBroadcast = new Intent("Currier_PickedPackage");
					statusBroadcast.setPackage(context.getPackageName());
					statusBroadcast.putExtra("message", message);
					statusBroadcast.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(statusBroadcast);
				} else if (message.contains("Currier_OnTheWayPick")) {
					String[] splitOrderId = message.split("#");
					String orderId = splitOrderId[1];

					PickPackCustomerUtility.setOrderIDForNotiAlert(preferences,
							orderId);
					PickPackCustomerUtility.setOrderIDForDetails(preferences,
							orderId);
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					String Text = LanguageUtils.getInstance(context)
							.getTextForKey(fileName, "NumOfOrder")
							+ orderId;

					Intent mainScreenIntent = new Intent(context,
							MainScreenActivity.class);
					mainScreenIntent.putExtra("orderNum", orderId);
					// Status code "2" for this event.
					mainScreenIntent.putExtra("orderStatus", "2");
					mainScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), mainScreenIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context)
							.setSmallIcon(R.drawable.customer_icon)
							.setTicker(Text)
							.setContentTitle(
									LanguageUtils
											.getInstance(context)
											.getTextForKey(fileName,
													"Currier_OnTheWayTo_Pick"))
							.setContentText(Text)
							.setContentIntent(contentIntent);

					int id = Integer.parseInt(orderId);

					if (allowPlaySound(context) == 2) {
						playSound(context);
					} else if (allowPlaySound(context) == 1) {

						builder.setVibrate(new long[] { 1000, 1000, 1000, 1000,
								1000 });
					}
					notificationManager.notify(id, builder.build());
					Intent statusBroadcast = new Intent("Currier_OnTheWayPick");
					statusBroadcast.setPackage(context.getPackageName());
					statusBroadcast.putExtra("message", message);
					statusBroadcast.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(statusBroadcast);
				} else if (message.contains("Currier_OnTheWayPass")) {
					String[] splitOrderId = message.split("#");
					String orderId = splitOrderId[1];

					PickPackCustomerUtility.setOrderIDForNotiAlert(preferences,
							orderId);
					PickPackCustomerUtility.setOrderIDForDetails(preferences,
							orderId);
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					String Text = LanguageUtils.getInstance(context)
							.getTextForKey(fileName, "NumOfOrder")
							+ orderId;

					Intent mainScreenIntent = new Intent(context,
							MainScreenActivity.class);
					mainScreenIntent.putExtra("orderNum", orderId);
					// Status code "4" for this event.
					mainScreenIntent.putExtra("orderStatus", "4");
					mainScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), mainScreenIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context)
							.setSmallIcon(R.drawable.customer_icon)
							.setTicker(Text)
							.setContentTitle(
									LanguageUtils
											.getInstance(context)
											.getTextForKey(fileName,
													"Currier_OnTheWayTo_Pass"))
							.setContentText(Text)
							.setContentIntent(contentIntent);

					int id = Integer.parseInt(orderId);

					if (allowPlaySound(context) == 2) {
						playSound(context);
					} else if (allowPlaySound(context) == 1) {

						builder.setVibrate(new long[] { 1000, 1000, 1000, 1000,
								1000 });
					}
					notificationManager.notify(id, builder.build());
					Intent statusBroadcast = new Intent("Currier_OnTheWayPass");
					statusBroadcast.setPackage(context.getPackageName());
					statusBroadcast.putExtra("message", message);
					statusBroadcast.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(statusBroadcast);
				} else if (message.contains("Currier_PassedPackage")) {
					String[] splitOrderId = message.split("#");
					String orderId = splitOrderId[1];

					PickPackCustomerUtility.setOrderIDForNotiAlert(preferences,
							orderId);
					PickPackCustomerUtility.setOrderIDForDetails(preferences,
							orderId);
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					String Text = LanguageUtils.getInstance(context)
							.getTextForKey(fileName, "NumOfOrder")
							+ orderId;

					Intent mainScreenIntent = new Intent(context,
							MainScreenActivity.class);
					mainScreenIntent.putExtra("orderNum", orderId);
					// Status code "5" for this event.
					mainScreenIntent.putExtra("orderStatus", "5");
					mainScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), mainScreenIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context)
							.setSmallIcon(R.drawable.customer_icon)
							.setTicker(Text)
							.setContentTitle(
									LanguageUtils
											.getInstance(context)
											.getTextForKey(fileName,
													"Currier_Passed_Package"))
							.setContentText(Text)
							.setContentIntent(contentIntent);

					int id = Integer.parseInt(orderId);

					if (allowPlaySound(context) == 2) {
						playSound(context);
					} else if (allowPlaySound(context) == 1) {

						builder.setVibrate(new long[] { 1000, 1000, 1000, 1000,
								1000 });
					}
					notificationManager.notify(id, builder.build());
					Intent statusBroadcast = new Intent("Currier_PassedPackage");
					statusBroadcast.setPackage(context.getPackageName());
					statusBroadcast.putExtra("message", message);
					statusBroadcast.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(statusBroadcast);
				} else if (message.contains("Order_Confirmed")) {
					String[] splitOrderId = message.split("#");
					String orderId = splitOrderId[1];

					PickPackCustomerUtility.setOrderIDForNotiAlert(preferences,
							orderId);
					PickPackCustomerUtility.setOrderIDForDetails(preferences,
							orderId);
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					String Text = LanguageUtils.getInstance(context)
							.getTextForKey(fileName, "NumOfOrder")
							+ orderId;

					Intent mainScreenIntent = new Intent(context,
							MainScreenActivity.class);
					mainScreenIntent.putExtra("orderNum", orderId);
					// Status code "8"; the title key differs from the event name and uses the
					// "DeliverMatchedToCourier" text.
					mainScreenIntent.putExtra("orderStatus", "8");
					mainScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), mainScreenIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context)
							.setSmallIcon(R.drawable.customer_icon)
							.setTicker(Text)
							.setContentTitle(
									LanguageUtils
											.getInstance(context)
											.getTextForKey(fileName,
													"DeliverMatchedToCourier"))
							.setContentText(Text)
							.setContentIntent(contentIntent);

					int id = Integer.parseInt(orderId);
					if (allowPlaySound(context) == 2) {
						playSound(context);
					} else if (allowPlaySound(context) == 1) {

						builder.setVibrate(new long[] { 1000, 1000, 1000, 1000,
								1000 });
					}
					notificationManager.notify(id, builder.build());

					Intent statusBroadcast = new Intent("Order_Confirmed");
					statusBroadcast.setPackage(context.getPackageName());
					statusBroadcast.putExtra("message", message);
					statusBroadcast.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(statusBroadcast);
				} else if (message.contains("Order_NoConfirm")) {
					String[] splitOrderId = message.split("#");
					String orderId = splitOrderId[1];

					PickPackCustomerUtility.setOrderIDForNotiAlert(preferences,
							orderId);
					PickPackCustomerUtility.setOrderIDForDetails(preferences,
							orderId);
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					String Text = LanguageUtils.getInstance(context)
							.getTextForKey(fileName, "NumOfOrder")
							+ orderId;

					Intent mainScreenIntent = new Intent(context,
							MainScreenActivity.class);
					mainScreenIntent.putExtra("orderNum", orderId);
					// Status code "11", the only two-digit code; like the others it travels as a
					// string extra.
					mainScreenIntent.putExtra("orderStatus", "11");
					mainScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), mainScreenIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context)
							.setSmallIcon(R.drawable.customer_icon)
							.setTicker(Text)
							.setContentTitle(
									LanguageUtils
											.getInstance(context)
											.getTextForKey(fileName,
													"Oderd_NotConfirmed"))
							.setContentText(Text)
							.setContentIntent(contentIntent);

					int id = Integer.parseInt(orderId);

					if (allowPlaySound(context) == 2) {
						playSound(context);
					} else if (allowPlaySound(context) == 1) {

						builder.setVibrate(new long[] { 1000, 1000, 1000, 1000,
								1000 });
					}
					notificationManager.notify(id, builder.build());
					Intent statusBroadcast = new Intent("Order_NoConfirm");
					statusBroadcast.setPackage(context.getPackageName());
					statusBroadcast.putExtra("message", message);
					statusBroadcast.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(statusBroadcast);
				} else {
					// An unrecognized message is shown verbatim, with no order id parsed or stored
					// and no local broadcast sent.
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					String Text = message;

					Intent mainScreenIntent = new Intent(context,
							MainScreenActivity.class);
					mainScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					// Request code 0 with no flags means every generic notification uses the same
					// request code, and it opens MainScreenActivity without order extras.
					contentIntent = PendingIntent.getActivity(context, 0,
							mainScreenIntent, 0);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context)
							.setSmallIcon(R.drawable.customer_icon)
							.setTicker(Text)
							.setContentTitle("PickPack")
							.setStyle(
									new NotificationCompat.BigTextStyle()
											.bigText(message))
							.setPriority(NotificationCompat.PRIORITY_HIGH)
							.setContentText(Text)
							.setContentIntent(contentIntent);

					// Fixed id -3, so each generic message replaces the previous generic one,
					// while order notifications use their order numbers.
					int id = -3;
					if (allowPlaySound(context) == 2) {
						playSound(context);
					} else if (allowPlaySound(context) == 1) {

						builder.setVibrate(new long[] { 1000, 1000, 1000, 1000,
								1000 });
					}
					notificationManager.notify(id, builder.build());
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Checks the extras in priority order: an error wins over an unregistration notice, which wins
	 * over a new registration id. Results go out through context.sendBroadcast limited to this
	 * package, not the local broadcast manager used for order events, so receivers registered with
	 * the system context in this app get them.
	 */
	private void handleRegistration(final Context context, Intent intent) {
		String registration = intent.getStringExtra("registration_id");
		Log.i(TAG, "" + intent);
		if (intent.getStringExtra("error") != null) {
			String errorMessage = intent.getStringExtra("error");
			Log.i(TAG, "first if called-----------" + errorMessage);
			// Error text is forwarded under "message" to whatever handles account setup.
			Intent registrationIntent = new Intent("AccountSetUpErrorAction");
			registrationIntent.setPackage(context.getPackageName());
			registrationIntent.putExtra("message", intent.getStringExtra("error"));
			context.sendBroadcast(registrationIntent);
		} else if (intent.getStringExtra("unregistered") != null) {
			// Unregistration is only logged; nothing is broadcast.
			Log.i(TAG, "second if called" + intent.getStringExtra("unregistered"));
		} else if (registration != null) {
			// The new registration id goes out under "registrationID" for the account-setup flow.
			Intent registrationIntent = new Intent("AccountSetUpAction");
			registrationIntent.setPackage(context.getPackageName());
			registrationIntent.putExtra("registrationID", registration);
			context.sendBroadcast(registrationIntent);
		}
	}

	/**
	 * Plays the bundled sound once on a new MediaPlayer for each call, so overlapping messages
	 * each get their own player. The completion listener releases the player when playback ends.
	 * Callers start it before the notification is posted.
	 */
	private void playSound(Context context) {
		try {
			MediaPlayer mediaPlayer = MediaPlayer.create(context,
					R.raw.bipbipbest);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mediaPlayer.start();

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the current ringer mode to an alert level; normal mode, and any mode other than silent
	 * or vibrate, yields 2. Each call queries AudioManager again, so the two checks in a branch
	 * read the mode twice.
	 */
	private int allowPlaySound(Context context) {
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// 0 = silent, 1 = vibrate only, 2 = play sound
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			return 0;
		} else if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			return 1;
		} else {
			return 2;
		}
	}
}
