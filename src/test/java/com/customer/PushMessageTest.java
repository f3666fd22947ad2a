/*
 * Drives the app's messaging service through the Push helper and checks what each push leaves
 * behind: a stored device token, a notification, and a local broadcast whose action is the message
 * type. setUp registers one LocalBroadcastManager receiver for eight actions, and it collects
 * every intent into broadcasts so a test can count and inspect them. Status pushes are sent as
 * "type#orderNumber", and the tests read the notification's title, text, channel and tap intent,
 * plus the order id saved in preferences. Topic, malformed and null messages must produce neither
 * a notification nor a broadcast.
 */
package com.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.activities.MainScreenActivity;
import com.customer.standin.StandInServer;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 9, push messages: the device token, and each message type as a notification plus the local broadcast the screens listen to. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	private final List<Intent> broadcasts = new ArrayList<>();

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		Push.device();
		IntentFilter filter = new IntentFilter();
		// The filter holds the seven status actions plus Passenger_Order, so broadcasts on any
		// other action never reach the list and the size checks below count only these.
		for (String action : new String[] {"Order_Confirmed", "Order_NoConfirm", "Currier_OnTheWayPick", "Currier_PickedPackage",
				"Currier_OnTheWayPass", "Currier_PassedPackage", "Order_Canceled", "Passenger_Order"}) {
			filter.addAction(action);
		}
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, filter);
	}

	@Test
	public void newTokenIsStoredWhereTheAppReadsIt() {
		Push.token("tok-42");
		assertEquals("tok-42", PickPackCustomerUtility.getDeviceToken(Device.prefs()));
	}

	@Test
	public void eachStatusMessagePostsANotificationOnItsChannelAndBroadcastsIt() {
		// Each row holds the message type, the orderStatus the tap intent must carry, and the
		// language key of the expected title; for example "Order_Confirmed" expects status "8" and
		// the title en("DeliverMatchedToCourier").
		String[][] table = {{"Order_Confirmed", "8", "DeliverMatchedToCourier"}, {"Order_NoConfirm", "11", "Oderd_NotConfirmed"},
				{"Currier_OnTheWayPick", "2", "Currier_OnTheWayTo_Pick"}, {"Currier_PickedPackage", "3", "Currier_Picked_Package"},
				{"Currier_OnTheWayPass", "4", "Currier_OnTheWayTo_Pass"}, {"Currier_PassedPackage", "5", "Currier_Passed_Package"},
				{"Order_Canceled", "7", "CanceledMission_Not"}};
		for (String[] row : table) {
			// Cleared per row so the check that exactly one broadcast arrived applies to this
			// row's message alone.
			broadcasts.clear();
			Push.message(row[0] + "#5003");
			// The notification id is the order number taken from the message, so every row posts
			// under 5003 and the lookup sees the latest row's notification.
			Notification n = Push.notifications().getNotification(5003);
			assertEquals(row[0], Push.en(row[2]), n.extras.getString(Notification.EXTRA_TITLE));
			assertEquals(row[0], Push.en("NumOfOrder") + "5003", n.extras.getString(Notification.EXTRA_TEXT));
			assertChannel(n);
			// The saved intent is the one the PendingIntent wraps, i.e. what tapping the
			// notification would start.
			Intent tap = shadowOf(n.contentIntent).getSavedIntent();
			assertEquals(row[0], MainScreenActivity.class.getName(), tap.getComponent().getClassName());
			assertEquals(row[0], "5003", tap.getStringExtra("orderNum"));
			assertEquals(row[0], row[1], tap.getStringExtra("orderStatus"));
			assertEquals(row[0], 1, broadcasts.size());
			assertEquals(row[0], broadcasts.get(0).getAction());
			assertEquals(row[0] + "#5003", broadcasts.get(0).getStringExtra("message"));
			assertEquals(row[0], "5003", broadcasts.get(0).getStringExtra("orderNum"));
			assertEquals(row[0], "5003", PickPackCustomerUtility.getOrderIDForNotiAlert(Device.prefs()));
		}
	}

	@Test
	public void tappingAStatusNotificationOpensMainScreenShowingThatStatus() throws Exception {
		Push.loginToMainScreen();
		Push.message("Currier_OnTheWayPass#5004");
		Intent tap = shadowOf(Push.notifications().getNotification(5004).contentIntent).getSavedIntent();
		// Opening the saved intent stands for the tap; the push carried only "type#5004", so the
		// address and name checked below must come from the server's data for that order.
		Activity main = Device.open(tap);
		Dialog popup = Push.popup(main);
		assertEquals(Push.en("Currier_OnTheWayTo_Pass"), Push.text(popup, R.id.popup_title));
		assertEquals(Push.en("NumOfOrder") + "5004", Push.text(popup, R.id.txt_NumOfOrder));
		assertEquals("HaYarkon St 99, Tel Aviv-Yafo, Israel", Push.text(popup, R.id.Pickup_dialog_val));
		assertEquals("Tamar Katz", Push.text(popup, R.id.Pass_name_dialog_val));
	}

	@Test
	public void newOrderAndFreeTextMessagesPostOnChannelsAndAScreenClearsTheNewOrderOne() throws Exception {
		Push.message("Passenger_Order");
		// Unlike status notifications, which use the order number as id and no tag, the new-order
		// one is found by tag "cancel" and id 1000.
		Notification order = Push.notifications().getNotification("cancel", 1000);
		assertTrue((order.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertChannel(order);
		assertEquals("Passenger_Order", broadcasts.get(0).getAction());
		// A message that matches no known type is shown as free text under id -3 with the title
		// "PickPack".
		Push.message("Office closed on Friday");
		Notification text = Push.notifications().getNotification(-3);
		assertEquals("PickPack", text.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Office closed on Friday", text.extras.getString(Notification.EXTRA_TEXT));
		assertChannel(text);
		// The free-text message adds no broadcast, so the count stays at the single
		// Passenger_Order one.
		assertEquals(1, broadcasts.size());
		Push.loginToMainScreen();
		// Reaching the main screen cancels the tagged new-order notification.
		assertNull(Push.notifications().getNotification("cancel", 1000));
	}

	@Test
	public void topicMessagesAndMalformedStatusMessagesPostNothing() {
		// Ignored cases in turn: a topic sender with an otherwise valid body, a type with no
		// "#number", a non-numeric number, and no message extra at all.
		Push.message("/topics/news", "Currier_OnTheWayPick#5003");
		Push.message("Currier_OnTheWayPick");
		Push.message("Order_Confirmed#50x3");
		Push.message(null);
		assertEquals(0, Push.notifications().size());
		assertTrue(broadcasts.isEmpty());
	}

	/**
	 * A channel id alone is not enough; the channel must also be registered with the
	 * NotificationManager.
	 */
	private static void assertChannel(Notification n) {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull(n.getChannelId());
		assertNotNull(manager.getNotificationChannel(n.getChannelId()));
	}
}
