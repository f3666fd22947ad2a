/*
 * Receives Firebase Cloud Messaging events and turns them into stored values, notifications and
 * in-app broadcasts. New device tokens go straight into the app's private preferences.
 * onMessageReceived takes the "message" string from a direct data message and passes it to
 * handleMessage. handleMessage tests that string against a fixed chain of keywords, and the first
 * match wins. For an order status it reads the order number after "#", stores it in preferences,
 * posts a localized notification keyed by that number and sends a local broadcast; any other text
 * becomes a generic notification. allowPlaySound and playSound choose between sound, vibration or
 * nothing from the ringer mode.
 */
package com.customer.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.activities.MainScreenActivity;
import com.customer.model.GetSharedpreference;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pickpack.customer.R;

import java.util.Map;

public class MyFCMListenerService extends FirebaseMessagingService
{
    /**
     * Used only as the log tag for the error logged in handleMessage's catch.
     */
    private static final String TAG = "MyGcmListenerService";
    /**
     * These three fields are rewritten at the start of every handleMessage call, so they always
     * reflect the most recent message; the branches read preferences and fileName only after that
     * refresh.
     */
    private SharedPreferences preferences;
    private String fileName;
    private GetSharedpreference getSharedpreference;
    /**
     * One channel ID per message kind, so each kind can be muted separately on Android 8.0 and
     * later. IDs 1 to 7 go with the order-status branches, 8 with the fallback text branch and 9
     * with Passenger_Order. Changing an ID creates a new channel and leaves the old one, with its
     * user settings, on the device.
     */
    private final static String CHANNEL_ID_1 = "channel_id_Order_Canceled";
    private final static String CHANNEL_ID_2 = "channel_id_Currier_PickedPackage";
    private final static String CHANNEL_ID_3 = "channel_id_Currier_OnTheWayPick";
    private final static String CHANNEL_ID_4 = "channel_id_Currier_OnTheWayPass";
    private final static String CHANNEL_ID_5 = "channel_id_Currier_PassedPackage";
    private final static String CHANNEL_ID_6 = "channel_id_Order_Confirmed";
    private final static String CHANNEL_ID_7 = "channel_id_Order_Order_NoConfirm";
    private final static String CHANNEL_ID_8 = "channel_id_adminMessage";
    private final static String CHANNEL_ID_9 = "channel_id_Passenger_Order";
    /**
     * Channel names are shown to the user in system settings; they are fixed raw strings, not
     * localized text.
     */
    private static final CharSequence CHANNEL_NAME_1 = "channel_name_Order_Canceled";
    private static final CharSequence CHANNEL_NAME_2 = "channel_name_Currier_PickedPackage";
    private static final CharSequence CHANNEL_NAME_3 = "channel_name_Currier_OnTheWayPick";
    private static final CharSequence CHANNEL_NAME_4 = "channel_name_Currier_OnTheWayPass";
    private static final CharSequence CHANNEL_NAME_5 = "channel_name_Currier_PassedPackage";
    private static final CharSequence CHANNEL_NAME_6 = "channel_name_Order_Confirmed";
    private static final CharSequence CHANNEL_NAME_7 = "channel_name_Order_Order_NoConfirm";
    private static final CharSequence CHANNEL_NAME_8 = "channel_name_adminMessage";
    private static final CharSequence CHANNEL_NAME_9 = "channel_name_Passenger_Order";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SharedPreferences prefs = getBaseContext().getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
                Context.MODE_PRIVATE);
        PickPackCustomerUtility.setDeviceToken(prefs, token);
    }

    /**
     * Messages from a sender starting with "/topics/" are dropped silently. Notification-only
     * pushes with an empty data map are also dropped.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();

        // Ignore topic messages; handle only direct messages with a data payload.
        if (!from.startsWith("/topics/")) {
            if (remoteMessage.getData().size() > 0) {
                Map<String,String> data = remoteMessage.getData();
                // Only the "message" entry of the data map is used. If the entry is missing, null
                // is passed on; handleMessage's first string comparison then throws, and its catch
                // logs the failure.
                String message = data.get("message");
                handleMessage(getBaseContext(), message);
            }
        }
    }

    /**
     * Dispatches on the message text. The first test is an exact match for "Passenger_Order";
     * every later test uses contains, so "Order_Confirmed#42" matches its keyword. The order of
     * the else-if chain decides the winner when a text holds more than one keyword. Any exception
     * inside, from null input, a missing "#", a non-numeric number or a failed lookup, is logged
     * with the message and not rethrown.
     */
    private void handleMessage(final Context context, final String message)
    {
        try{
            getSharedpreference = GetSharedpreference.getinstance(context);
            // Same preferences file and private mode as onNewToken, so the device token and the
            // order IDs written below share one file.
            preferences = context.getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
                    MODE_PRIVATE);
            // Only two language files are used: any stored value other than "Hebrew" falls back to
            // "English" before any text lookup.
            fileName=PickPackCustomerUtility.getLanguageFileName(preferences);
            if(!fileName.equals("Hebrew")){
                fileName = "English";
            }
            // New order for the passenger
            if (message.equals("Passenger_Order"))
            {
                NotificationManager  mNotificationManager=(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
                // Built with the legacy Notification constructor from icon, ticker text and
                // timestamp, unlike every other branch, which uses NotificationCompat.Builder.
                Notification notification=new Notification(R.drawable.customer_icon,
                        LanguageUtils.getInstance(context).getTextForKey(fileName, "new_order"),
                        System.currentTimeMillis());
                notification.flags+= Notification.FLAG_AUTO_CANCEL;
                // Create a notification channel on Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID_9, CHANNEL_NAME_9, NotificationManager.IMPORTANCE_DEFAULT));
                    // recoverBuilder turns the legacy notification back into a Builder so a
                    // channel ID can be attached. On Android 8.0 and later, a notification posted
                    // without a channel is not shown.
                    notification = Notification.Builder.recoverBuilder(context, notification).setChannelId(CHANNEL_ID_9).build();
                }
                // Tag "cancel" with ID 1000 is one slot, kept apart from the per-order
                // notifications, and the one each screen clears when it opens. Cancelling it first
                // leaves at most one new-order notification.
                mNotificationManager.cancel("cancel",1000);
                mNotificationManager.notify("cancel",1000, notification);
                // The local broadcast carries the raw message under "message" and has no order
                // number. Only receivers registered with LocalBroadcastManager in this process for
                // action "Passenger_Order" get it.
                Intent intent = new Intent("Passenger_Order");
                intent.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
            // Order Canceled
            else if (message.contains("Order_Canceled"))
            {
                // The order number is the text after the first "#": "Order_Canceled#1234" gives
                // "1234", and "Order_Canceled#12#x" gives "12". A message with no "#", or with
                // nothing after it, throws ArrayIndexOutOfBoundsException. The outer catch then
                // logs it, and no notification or broadcast follows.
                String orderNum=message.split("#")[1];
                // Both preference values are written before any later step can fail. They
                // therefore hold this order number even if parsing it below throws.
                PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, orderNum);
                PickPackCustomerUtility.setOrderIDForDetails(preferences, orderNum);
                NotificationManager  mNotificationManager=(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
                // Content text is the localized "NumOfOrder" label with the number appended
                // directly; no separator is added here.
                String text=LanguageUtils.getInstance(context).getTextForKey(fileName, "NumOfOrder")+orderNum;
                // Tapping the notification opens MainScreenActivity with the order number and a
                // status code as string extras. This branch passes "7", and each order-status
                // branch passes its own code.
                Intent intent = new Intent(context, MainScreenActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("orderStatus", "7");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The order number doubles as the PendingIntent request code, so each order gets
                // its own PendingIntent, and another order's extras cannot overwrite it. For the
                // same order, FLAG_UPDATE_CURRENT swaps in the newest status. Integer.valueOf
                // throws NumberFormatException for a non-numeric number or one beyond int range,
                // such as "3000000000".
                PendingIntent contentIntent = PendingIntent.getActivity(context,
                        Integer.valueOf(orderNum), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                final NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.customer_icon)
                        .setTicker(text)
                        .setContentTitle(LanguageUtils.getInstance(context)
                                .getTextForKey(fileName, "CanceledMission_Not"))
                        .setContentText(text)
                        .setContentIntent(contentIntent);
                // The same number is the notification ID, so a later status for an order replaces
                // its shown notification instead of adding a second one. For example,
                // "Order_Confirmed#1234" followed by "Order_Canceled#1234" leaves a single
                // notification, even though the two use different channels.
                int notifiID =Integer.parseInt(orderNum);
                // Play sound or vibrate depending on the ringer mode
                if (allowPlaySound(context) == 2){
                    playSound(context);
                }else if (allowPlaySound(context) == 1){
                    mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000,1000});
                }
                // Create a notification channel on Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose ID already exists leaves its importance and the
                    // user's settings unchanged, so this step runs on every message without
                    // resetting anything.
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_1, CHANNEL_NAME_1, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(CHANNEL_ID_1);
                }
                // Send Notification
                mNotificationManager.notify(notifiID, mBuilder.build());

                // After posting, a local broadcast with action "Order_Canceled" carries the raw
                // message and the order number to in-process receivers. It is not sent if any
                // earlier step threw.
                Intent intentNotiListener = new Intent("Order_Canceled");
                intentNotiListener.putExtra("message", message);
                intentNotiListener.putExtra("orderNum", orderNum);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentNotiListener);
            }
            // Currier_PickedPackage
            else if (message.contains("Currier_PickedPackage"))
            {
                // Same flow as the cancel branch: the number after "#" is stored and used as
                // request code and notification ID, then a broadcast follows. Only the status code
                // "3", the title key and channel 2 differ.
                String orderNum=message.split("#")[1];
                PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, orderNum);
                PickPackCustomerUtility.setOrderIDForDetails(preferences, orderNum);
                NotificationManager  mNotificationManager=(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
                String text=LanguageUtils.getInstance(context).getTextForKey(fileName, "NumOfOrder")+orderNum;
                Intent intent = new Intent(context, MainScreenActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("orderStatus", "3");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent contentIntent = PendingIntent.getActivity(context,
                        Integer.valueOf(orderNum), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                final NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.customer_icon)
                        .setTicker(text)
                        .setContentTitle(LanguageUtils.getInstance(context)
                                .getTextForKey(fileName, "Currier_Picked_Package"))
                        .setContentText(text)
                        .setContentIntent(contentIntent);
                int notifiID =Integer.parseInt(orderNum);
                // Play sound or vibrate depending on the ringer mode
                if (allowPlaySound(context) == 2){
                    playSound(context);
                }else if (allowPlaySound(context) == 1){
                    mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000,1000});
                }
                // Create a notification channel on Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_2, CHANNEL_NAME_2, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(CHANNEL_ID_2);
                }
                // Send Notification
                mNotificationManager.notify(notifiID, mBuilder.build());

                Intent intentNotiListener = new Intent("Currier_PickedPackage");
                intentNotiListener.putExtra("message", message);
                intentNotiListener.putExtra("orderNum", orderNum);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentNotiListener);
            }
            // Currier_OnTheWayPick
            else if (message.contains("Currier_OnTheWayPick"))
            {
                // Same flow as the cancel branch, with status code "2", title key
                // "Currier_OnTheWayTo_Pick" and channel 3.
                String orderNum=message.split("#")[1];
                PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, orderNum);
                PickPackCustomerUtility.setOrderIDForDetails(preferences, orderNum);
                NotificationManager  mNotificationManager=(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
                String text=LanguageUtils.getInstance(context).getTextForKey(fileName, "NumOfOrder")+orderNum;
                Intent intent = new Intent(context, MainScreenActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("orderStatus", "2");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent contentIntent = PendingIntent.getActivity(context,
                        Integer.valueOf(orderNum), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                final NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.customer_icon)
                        .setTicker(text)
                        .setContentTitle(LanguageUtils.getInstance(context)
                                .getTextForKey(fileName, "Currier_OnTheWayTo_Pick"))
                        .setContentText(text)
                        .setContentIntent(contentIntent);
                int notifiID =Integer.parseInt(orderNum);
                // Play sound or vibrate depending on the ringer mode
                if (allowPlaySound(context) == 2){
                    playSound(context);
                }else if (allowPlaySound(context) == 1){
                    mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000,1000});
                }
                // Create a notification channel on Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_3, CHANNEL_NAME_3, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(CHANNEL_ID_3);
                }
                // Send Notification
                mNotificationManager.notify(notifiID, mBuilder.build());

                Intent intentNotiListener = new Intent("Currier_OnTheWayPick");
                intentNotiListener.putExtra("message", message);
                intentNotiListener.putExtra("orderNum", orderNum);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentNotiListener);
            }
            // Currier_OnTheWayPass
            else if (message.contains("Currier_OnTheWayPass"))
            {
                // Same flow as the cancel branch, with status code "4", title key
                // "Currier_OnTheWayTo_Pass" and channel 4.
                String orderNum=message.split("#")[1];
                PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, orderNum);
                PickPackCustomerUtility.setOrderIDForDetails(preferences, orderNum);
                NotificationManager  mNotificationManager=(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
                String text=LanguageUtils.getInstance(context).getTextForKey(fileName, "NumOfOrder")+orderNum;
                Intent intent = new Intent(context, MainScreenActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("orderStatus", "4");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent contentIntent = PendingIntent.getActivity(context,
                        Integer.valueOf(orderNum), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                final NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.customer_icon)
                        .setTicker(text)
                        .setContentTitle(LanguageUtils.getInstance(context)
                                .getTextForKey(fileName, "Currier_OnTheWayTo_Pass"))
                        .setContentText(text)
                        .setContentIntent(contentIntent);
                int notifiID =Integer.parseInt(orderNum);
                // Play sound or vibrate depending on the ringer mode
                if (allowPlaySound(context) == 2){
                    playSound(context);
                }else if (allowPlaySound(context) == 1){
                    mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000,1000});
                }
                // Create a notification channel on Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_4, CHANNEL_NAME_4, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(CHANNEL_ID_4);
                }
                // Send Notification
                mNotificationManager.notify(notifiID, mBuilder.build());

                Intent intentNotiListener = new Intent("Currier_OnTheWayPass");
                intentNotiListener.putExtra("message", message);
                intentNotiListener.putExtra("orderNum", orderNum);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentNotiListener);
            }
            // Currier_PassedPackage
            else if (message.contains("Currier_PassedPackage"))
            {
                // Same flow as the cancel branch, with status code "5", title key
                // "Currier_Passed_Package" and channel 5.
                String orderNum=message.split("#")[1];
                PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, orderNum);
                PickPackCustomerUtility.setOrderIDForDetails(preferences, orderNum);
                NotificationManager  mNotificationManager=(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
                String text=LanguageUtils.getInstance(context).getTextForKey(fileName, "NumOfOrder")+orderNum;

                Intent intent = new Intent(context, MainScreenActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("orderStatus", "5");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent contentIntent = PendingIntent.getActivity(context,
                        Integer.valueOf(orderNum), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                final NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.customer_icon)
                        .setTicker(text)
                        .setContentTitle(LanguageUtils.getInstance(context)
                                .getTextForKey(fileName, "Currier_Passed_Package"))
                        .setContentText(text)
                        .setContentIntent(contentIntent);
                int notifiID =Integer.parseInt(orderNum);
                // Play sound or vibrate depending on the ringer mode
                if (allowPlaySound(context) == 2){
                    playSound(context);
                }else if (allowPlaySound(context) == 1){
                    mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000,1000});
                }
                // Create a notification channel on Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_5, CHANNEL_NAME_5, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(CHANNEL_ID_5);
                }
                // Send Notification
                mNotificationManager.notify(notifiID, mBuilder.build());

                Intent intentNotiListener = new Intent("Currier_PassedPackage");
                intentNotiListener.putExtra("message", message);
                intentNotiListener.putExtra("orderNum", orderNum);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentNotiListener);
            }
            // Order Confirmed
            else if (message.contains("Order_Confirmed"))
            {
                // Same flow as the cancel branch, with status code "8", title key
                // "DeliverMatchedToCourier" and channel 6. Neither keyword contains the other, so
                // this test and the "Order_NoConfirm" test below cannot both match because of
                // substring overlap.
                String orderNum=message.split("#")[1];
                PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, orderNum);
                PickPackCustomerUtility.setOrderIDForDetails(preferences, orderNum);
                NotificationManager  mNotificationManager=(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
                String text=LanguageUtils.getInstance(context).getTextForKey(fileName, "NumOfOrder")+orderNum;
                Intent intent = new Intent(context, MainScreenActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("orderStatus", "8");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent contentIntent = PendingIntent.getActivity(context,
                        Integer.valueOf(orderNum), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                final NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.customer_icon)
                        .setTicker(text)
                        .setContentTitle(LanguageUtils.getInstance(context)
                                .getTextForKey(fileName, "DeliverMatchedToCourier"))
                        .setContentText(text)
                        .setContentIntent(contentIntent);
                int notifiID =Integer.parseInt(orderNum);
                // Play sound or vibrate depending on the ringer mode
                if (allowPlaySound(context) == 2){
                    playSound(context);
                }else if (allowPlaySound(context) == 1){
                    mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000,1000});
                }
                // Create a notification channel on Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_6, CHANNEL_NAME_6, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(CHANNEL_ID_6);
                }
                // Send Notification
                mNotificationManager.notify(notifiID, mBuilder.build());
                Intent intentNotiListener = new Intent("Order_Confirmed");
                intentNotiListener.putExtra("message", message);
                intentNotiListener.putExtra("orderNum", orderNum);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentNotiListener);
            }
            // Order Un Confirmed
            else if (message.contains("Order_NoConfirm"))
            {
                // Same flow as the cancel branch, with status code "11", title key
                // "Oderd_NotConfirmed" and channel 7.
                String orderNum=message.split("#")[1];
                PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, orderNum);
                PickPackCustomerUtility.setOrderIDForDetails(preferences, orderNum);
                NotificationManager  mNotificationManager=(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
                String text=LanguageUtils.getInstance(context).getTextForKey(fileName, "NumOfOrder")+orderNum;
                Intent intent = new Intent(context, MainScreenActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("orderStatus", "11");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent contentIntent = PendingIntent.getActivity(context,
                        Integer.valueOf(orderNum), intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                final NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.customer_icon)
                        .setTicker(text)
                        .setContentTitle(LanguageUtils.getInstance(context)
                                .getTextForKey(fileName, "Oderd_NotConfirmed"))
                        .setContentText(text)
                        .setContentIntent(contentIntent);
                int notifiID =Integer.parseInt(orderNum);
                // Play sound or vibrate depending on the ringer mode
                if (allowPlaySound(context) == 2){
                    playSound(context);
                }else if (allowPlaySound(context) == 1){
                    mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000,1000});
                }
                // Create a notification channel on Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_7, CHANNEL_NAME_7, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(CHANNEL_ID_7);
                }
                // Send Notification
                mNotificationManager.notify(notifiID, mBuilder.build());
                Intent intentNotiListener = new Intent("Order_NoConfirm");
                intentNotiListener.putExtra("message", message);
                intentNotiListener.putExtra("orderNum", orderNum);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intentNotiListener);
            }
            else
            {
                // Any text that matches none of the keywords is shown as it is, in full through
                // BigTextStyle, under the fixed title "PickPack". This branch writes no preference
                // and sends no broadcast.
                NotificationManager  mNotificationManager=(NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);
                Intent intent = new Intent(context, MainScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Request code 0 and no extras mean that every message of this kind shares one
                // PendingIntent, which just opens MainScreenActivity.
                PendingIntent contentIntent = PendingIntent.getActivity(context,
                        0, intent, PendingIntent.FLAG_IMMUTABLE);
                // PRIORITY_HIGH affects only Android 7.1 and lower; on 8.0 and later the channel's
                // default importance applies instead.
                final NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.customer_icon)
                        .setTicker(message)
                        .setContentTitle("PickPack")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(message))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentText(message)
                        .setContentIntent(contentIntent);
                if (allowPlaySound(context) == 2){
                    playSound(context);
                }else if (allowPlaySound(context) == 1){
                    mBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000,1000});
                }
                // Create a notification channel on Android 8.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_8, CHANNEL_NAME_8, NotificationManager.IMPORTANCE_DEFAULT);
                    mNotificationManager.createNotificationChannel(notificationChannel);
                    mBuilder.setChannelId(CHANNEL_ID_8);
                }
                // Fixed ID -3 does not clash with a parsed order number as long as order numbers
                // stay non-negative. Each new message of this kind replaces the previous one.
                int NOTIFICATION_ID2 = -3;
                // Send Notification
                mNotificationManager.notify(NOTIFICATION_ID2, mBuilder.build());
            }

        }catch (final Exception e){
            Log.e(TAG, "Cannot handle message: " + message, e);
        }
    }

    /**
     * Plays the bundled sound once per call and releases the player when it ends.
     * MediaPlayer.create returns null if the resource cannot be prepared. The player calls would
     * then throw NullPointerException, which is not caught here but by the catch in handleMessage.
     */
    private void playSound(Context context)
    {
        try {
            MediaPlayer mp = MediaPlayer.create(context, R.raw.bipbipbest);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.start();
        }
        catch (IllegalStateException e)
        {
            // An IllegalStateException from the player is printed and swallowed here, so playSound
            // returns normally and the caller still posts the notification.
            e.printStackTrace();
        }
    }

    /**
     * Maps the ringer mode to 0 (silent), 1 (vibrate) or 2 (normal). handleMessage plays the sound
     * for 2 and sets vibration for 1.
     */
    private int allowPlaySound(Context context)
    {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        switch( audioManager.getRingerMode() ){
            case AudioManager.RINGER_MODE_SILENT:
                return 0;
            case AudioManager.RINGER_MODE_VIBRATE:
                //action vibrate
                return 1;
            case AudioManager.RINGER_MODE_NORMAL:
                //action normal
                return 2;
        }
        // Any ringer mode outside the three cases is treated as normal, so the sound plays.
        return 2;
    }

}
