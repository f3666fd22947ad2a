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
	String TAG = getClass().getSimpleName();

	private SharedPreferences preferences;
	private GetSharedpreference getSharedpreference;
	private String fileName;

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.i("&&&&&&&&&&&&&&&&", "on receive method called");

		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			handleRegistration(context, intent);
		} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			handleMessage(context, intent);
		}

	}

	private void handleMessage(Context context, Intent intent) {
		NotificationManager notificationManager;
		PendingIntent contentIntent;
		Notification notification;
		try {
			getSharedpreference = GetSharedpreference.getinstance(context);

			preferences = context.getSharedPreferences(
					PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
					0);
			fileName = PickPackCustomerUtility
					.getLanguageFileName(preferences);
			if (!fileName.equals("Hebrew")) {
				fileName = "English";
			}
			Log.i("$$$$$$$$$$$$$$$$$$$$", "Message received");
			Bundle extras = intent.getExtras();

			Log.i("extras", "" + extras);

			if (extras != null) {
				String OrderIDs = (String) extras.get("message");
				Log.d("bundle", OrderIDs); // status messages look like "<event>#<orderId>"

				if (OrderIDs.equals("Passenger_Order")) {
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					notification = new Notification(R.drawable.customer_icon,
							LanguageUtils.getInstance(context)
									.getTextForKey(fileName, "new_order"),
							System.currentTimeMillis());
					notification.flags += Notification.FLAG_AUTO_CANCEL;
					notificationManager.cancel("cancel", 1000);
					notificationManager.notify("cancel", 1000, notification);
					Intent intent2 = new Intent("Passenger_Order");
					intent2.setPackage(context.getPackageName());
					intent2.putExtra("message", OrderIDs);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
				} else if (OrderIDs.contains("Order_Canceled")) {
					String[] splitOrderId = OrderIDs.split("#");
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

					Intent intent4 = new Intent(context,
							MainScreenActivity.class);
					intent4.putExtra("orderNum", orderId);
					intent4.putExtra("orderStatus", "7");
					intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), intent4,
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

					int id = Integer.parseInt(orderId);
					if (allowPlaySound(context) == 2) {
						playSound(context);
					} else if (allowPlaySound(context) == 1) {
						builder.setVibrate(new long[] { 1000, 1000, 1000, 1000,
								1000 });
					}
					notificationManager.notify(id, builder.build());
					Intent intent2 = new Intent("Order_Canceled");
					intent2.setPackage(context.getPackageName());
					intent2.putExtra("message", OrderIDs);
					intent2.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
				} else if (OrderIDs.contains("Currier_PickedPackage")) {
					String[] splitOrderId = OrderIDs.split("#");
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

					Intent intent4 = new Intent(context,
							MainScreenActivity.class);
					intent4.putExtra("orderNum", orderId);
					intent4.putExtra("orderStatus", "3");
					intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), intent4,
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
					Intent intent2 = new Intent("Currier_PickedPackage");
					intent2.setPackage(context.getPackageName());
					intent2.putExtra("message", OrderIDs);
					intent2.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
				} else if (OrderIDs.contains("Currier_OnTheWayPick")) {
					String[] splitOrderId = OrderIDs.split("#");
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

					Intent intent4 = new Intent(context,
							MainScreenActivity.class);
					intent4.putExtra("orderNum", orderId);
					intent4.putExtra("orderStatus", "2");
					intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), intent4,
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
					Intent intent2 = new Intent("Currier_OnTheWayPick");
					intent2.setPackage(context.getPackageName());
					intent2.putExtra("message", OrderIDs);
					intent2.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
				} else if (OrderIDs.contains("Currier_OnTheWayPass")) {
					String[] splitOrderId = OrderIDs.split("#");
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

					Intent intent4 = new Intent(context,
							MainScreenActivity.class);
					intent4.putExtra("orderNum", orderId);
					intent4.putExtra("orderStatus", "4");
					intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), intent4,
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
					Intent intent2 = new Intent("Currier_OnTheWayPass");
					intent2.setPackage(context.getPackageName());
					intent2.putExtra("message", OrderIDs);
					intent2.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
				} else if (OrderIDs.contains("Currier_PassedPackage")) {
					String[] splitOrderId = OrderIDs.split("#");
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

					Intent intent4 = new Intent(context,
							MainScreenActivity.class);
					intent4.putExtra("orderNum", orderId);
					intent4.putExtra("orderStatus", "5");
					intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), intent4,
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
					Intent intent2 = new Intent("Currier_PassedPackage");
					intent2.setPackage(context.getPackageName());
					intent2.putExtra("message", OrderIDs);
					intent2.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
				} else if (OrderIDs.contains("Order_Confirmed")) {
					String[] splitOrderId = OrderIDs.split("#");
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

					Intent intent4 = new Intent(context,
							MainScreenActivity.class);
					intent4.putExtra("orderNum", orderId);
					intent4.putExtra("orderStatus", "8");
					intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), intent4,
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

					Intent intent2 = new Intent("Order_Confirmed");
					intent2.setPackage(context.getPackageName());
					intent2.putExtra("message", OrderIDs);
					intent2.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
				} else if (OrderIDs.contains("Order_NoConfirm")) {
					String[] splitOrderId = OrderIDs.split("#");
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

					Intent intent4 = new Intent(context,
							MainScreenActivity.class);
					intent4.putExtra("orderNum", orderId);
					intent4.putExtra("orderStatus", "11");
					intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context,
							Integer.valueOf(orderId), intent4,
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
					Intent intent2 = new Intent("Order_NoConfirm");
					intent2.setPackage(context.getPackageName());
					intent2.putExtra("message", OrderIDs);
					intent2.putExtra("orderNum", orderId);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
				} else {
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					String Text = OrderIDs;

					Intent intent4 = new Intent(context,
							MainScreenActivity.class);
					intent4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					contentIntent = PendingIntent.getActivity(context, 0,
							intent4, 0);

					NotificationCompat.Builder builder = new NotificationCompat.Builder(
							context)
							.setSmallIcon(R.drawable.customer_icon)
							.setTicker(Text)
							.setContentTitle("PickPack")
							.setStyle(
									new NotificationCompat.BigTextStyle()
											.bigText(OrderIDs))
							.setPriority(NotificationCompat.PRIORITY_HIGH)
							.setContentText(Text)
							.setContentIntent(contentIntent);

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

	private void handleRegistration(final Context context, Intent intent) {
		String registration = intent.getStringExtra("registration_id");
		Log.i(TAG, "" + intent);
		if (intent.getStringExtra("error") != null) {
			String langName = intent.getStringExtra("error");
			Log.i(TAG, "first if called-----------" + langName);
			Intent registrationIntent = new Intent("AccountSetUpErrorAction");
			registrationIntent.setPackage(context.getPackageName());
			registrationIntent.putExtra("message", intent.getStringExtra("error"));
			context.sendBroadcast(registrationIntent);
		} else if (intent.getStringExtra("unregistered") != null) {
			Log.i(TAG, "second if called" + intent.getStringExtra("unregistered"));
		} else if (registration != null) {
			Intent registrationIntent = new Intent("AccountSetUpAction");
			registrationIntent.setPackage(context.getPackageName());
			registrationIntent.putExtra("registrationID", registration);
			context.sendBroadcast(registrationIntent);
		}
	}

	private void playSound(Context context) {
		try {
			MediaPlayer createPackage = MediaPlayer.create(context,
					R.raw.bipbipbest);
			createPackage.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			createPackage.start();

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	private int allowPlaySound(Context context) {
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// 0 = silent, 1 = vibrate only, 2 = play sound
		if (audioManager.getRingerMode() == 0) {
			return 0;
		} else if (audioManager.getRingerMode() == 1) {
			return 1;
		} else {
			return 2;
		}
	}
}
