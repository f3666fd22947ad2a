/*
 * Shows a finished order's pickup and drop-off details so the customer can rate the courier, pick
 * one of three tip buttons and send the rating. onCreate fills the views from shared preferences,
 * wires the rating bar and tip buttons, registers a local receiver for order-status broadcasts,
 * and ends by requesting order details over SOAP. onSoapResponse switches on the task id: the
 * order-details reply rewrites urgency and package-type codes in preferences into localized text
 * and then either requests courier details or returns to the main screen. The send button submits
 * the star count stored in preferences, and an accepted rating also returns to the main screen.
 * The receiver shows a status dialog only while onResume's marker "4" is the visible-activity
 * value, and onDestroy unregisters it.
 */
package com.customer.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.FontUtils;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import java.net.URL;

public class RateAndTipActivity extends AppCompatActivity implements
		OnClickListener, SoapListener {

	private Toolbar toolbar;
	/**
	 * Shared store for the whole screen: it supplies the language, the displayed order details and
	 * the courier image, receives the star count from the rating bar, and is handed to every
	 * SoapContentTask.
	 */
	private SharedPreferences preferences;
	/**
	 * Language name used for every LanguageUtils lookup; onCreate narrows it to "Hebrew" or
	 * "English".
	 */
	private String fileName;
	private String fontName;
	/**
	 * Created and registered in onCreate; onDestroy unregisters this same instance.
	 */
	private ReceiverForNewOrder registrationReceiver = null;
	/**
	 * Shows the localized status text for each order-status broadcast the receiver accepts.
	 */
	private MyNotificationDialog myDialog;
	/**
	 * Used to cancel the notification with tag "cancel" and id 1000, both on create and on every
	 * resume.
	 */
	NotificationManager manager;
	private TextView title, txt_NumOfOrder, PickupAddr, PassAddr,
			Pickup_name_dialog_val, Pass_name_dialog_val;
	private TextView courier_rating_tv;
	private ImageView courier_icon;
	/**
	 * btn_call_support is labelled with the "submit_btn" text and sends the rating; the three tip
	 * buttons act as one exclusive toggle group.
	 */
	private Button btn_tip1, btn_tip2, btn_tip3, btn_call_support;
	private LinearLayout menu_icon;
	private RatingBar ratingBar_courier;
	/**
	 * Localized phrase for the current star count, rebuilt on every rating change; a count outside
	 * 0 to 5 leaves it null.
	 */
	private String rating_message;
	private Typeface typeface;
	private Typeface typefaceBold, typefaceRegular;

	/**
	 * Cleared through setCallGoingOn at the start of every SOAP response.
	 */
	private boolean callGoingOn = false;

	/**
	 * Task id given to SoapContentTask and passed back to onSoapResponse, where it selects the
	 * order-details branch.
	 */
	private static final int GET_ORDER_DETAILS_FROMDB = 106;

	private static final int GET_ORDER_DETAILS_FROMDB_FINAL = 107;

	/**
	 * Task id for the courier-details request made after a successful order-details reply.
	 */
	private static final int GET_COURIER_DETAILS = 108;

	private static final int GET_COURIER_DETAILS_FINAL = 109;

	/**
	 * Task id for the rating submission; its reply decides whether to return to the main screen.
	 */
	private static final int RATING_COURIER = 101;

	private static final int NETWORKING = 222;

	private static final int NETNOTWORKING = 223;

	/**
	 * Setup order matters: preferences first, because the language, fonts and every displayed
	 * value come from them; the network request comes last, once all views and the receiver are
	 * ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			preferences = getSharedPreferences(
					PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
					MODE_PRIVATE);
			fileName = PickPackCustomerUtility
					.getLanguageFileName(preferences);

			// Any stored language other than "Hebrew" is replaced by "English", so every later
			// getTextForKey call uses one of those two names.
			if (fileName.equals("Hebrew")) {
				setContentView(R.layout.rate_and_tip_he);
			} else {
				setContentView(R.layout.rate_and_tip_he);
				fileName = "English";
			}
			// Lets the screen appear over the lock screen and stay lit while it is shown.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			fontName = PickPackCustomerUtility
					.getLanguageFont(preferences);
			typeface = FontUtils.getFont(getApplicationContext(), fontName);

			myDialog = new MyNotificationDialog(this);

			manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Removes the tag "cancel", id 1000 notification so it does not linger once this
			// screen is open.
			manager.cancel("cancel", 1000);

			registrationReceiver = new ReceiverForNewOrder();
			// Seven status actions; the receiver also checks the "message" extra before it shows a
			// dialog.
			IntentFilter intentToReceiveFilter = new IntentFilter();
			intentToReceiveFilter.addAction("Currier_OnTheWayPick");
			intentToReceiveFilter.addAction("Currier_PickedPackage");
			intentToReceiveFilter.addAction("Currier_OnTheWayPass");
			intentToReceiveFilter.addAction("Currier_PassedPackage");
			intentToReceiveFilter.addAction("Order_Canceled");
			intentToReceiveFilter.addAction("Order_Confirmed");
			intentToReceiveFilter.addAction("Order_NoConfirm");
			// A LocalBroadcastManager registration only receives broadcasts sent inside this app's
			// process.
			LocalBroadcastManager.getInstance(this).registerReceiver(
					registrationReceiver, intentToReceiveFilter);

			// Both fonts are loaded from fixed asset paths whatever the language; only the regular
			// one is applied to this screen's text.
			typefaceBold = Typeface.createFromAsset(getApplicationContext()
					.getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
			typefaceRegular = Typeface.createFromAsset(getApplicationContext()
					.getAssets(), "fonts/VarelaRound-Regular.ttf");

			txt_NumOfOrder = (TextView) findViewById(R.id.txt_NumOfOrder);
			txt_NumOfOrder.setTypeface(typefaceRegular);

			PickupAddr = (TextView) findViewById(R.id.Pickup_dialog_val);
			PickupAddr.setTypeface(typefaceRegular);
			PassAddr = (TextView) findViewById(R.id.Pass_dialog_val);
			PassAddr.setTypeface(typefaceRegular);
			Pickup_name_dialog_val = (TextView) findViewById(R.id.Pickup_name_dialog_val);
			Pickup_name_dialog_val.setTypeface(typefaceRegular);
			Pass_name_dialog_val = (TextView) findViewById(R.id.Pass_name_dialog_val);
			Pass_name_dialog_val.setTypeface(typefaceRegular);
			
			// The localized label and the stored order id are joined with no separator, so the
			// label text itself must carry any spacing; for example "Order " plus "1234" gives
			// "Order 1234".
			txt_NumOfOrder.setText(LanguageUtils
					.getInstance(getApplicationContext()).getTextForKey(
							fileName, "NumOfOrder")
					+ PickPackCustomerUtility
					.getOrderIDForNotiAlert(preferences));
			// Addresses and names are read once here; the order-details reply later rewrites other
			// preference keys but does not refresh these views.
			PickupAddr.setText(PickPackCustomerUtility
					.getPickupAddressForDetails(preferences));
			PassAddr.setText(PickPackCustomerUtility
					.getPassAddressForDetails(preferences));
			Pickup_name_dialog_val.setText(PickPackCustomerUtility
					.getPickupCustomerNameForDetails(preferences));
			Pass_name_dialog_val.setText(PickPackCustomerUtility
					.getPassCustomerNameForDetails(preferences));

			// Starts with the bare label; it is replaced just below with the label plus the phrase
			// for the bar's starting rating.
			courier_rating_tv = (TextView) findViewById(R.id.courier_rating_tv);
			courier_rating_tv.setText(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName,
							"lbl_ratingCourier"));
			courier_rating_tv.setTypeface(typefaceRegular);

			ratingBar_courier = (RatingBar) findViewById(R.id.ratingBar_courier);
			// The listener truncates the rating to whole stars, picks the matching "ratingValue_N"
			// phrase, stores the star count and appends the phrase to the label.
			ratingBar_courier
			.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@SuppressLint("NewApi")
				@Override
				public void onRatingChanged(RatingBar ratingBar,
						float rating, boolean fromUser) {
					// The cast truncates toward zero, so 4.5 stars counts as 4 and selects
					// "ratingValue_4".
					final int numberOfStars = (int) rating;

					rating_message = null;

					switch (numberOfStars) {
					case 0:
						rating_message = LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
										fileName, "ratingValue_0");
						break;
					case 1:
						rating_message = LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
										fileName, "ratingValue_1");
						break;
					case 2:
						rating_message = LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
										fileName, "ratingValue_2");
						break;
					case 3:
						rating_message = LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
										fileName, "ratingValue_3");
						break;
					case 4:
						rating_message = LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
										fileName, "ratingValue_4");
						break;
					case 5:
						rating_message = LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
										fileName, "ratingValue_5");
						break;
					}
					// The count is saved as a string, for example "3", on every change, whether or
					// not the user made it; the send button relies on this stored value.
					PickPackCustomerUtility.setCourierRatingForDetails(preferences, String.valueOf(numberOfStars));

					courier_rating_tv
					.setText((LanguageUtils
							.getInstance(getBaseContext())
							.getTextForKey(fileName,
									"lbl_ratingCourier"))
									+ rating_message);
				}
			});

			// The listener fires only on changes, so the label for the bar's starting rating is
			// set here; this starting value is not written to preferences, which keep their
			// earlier rating until the bar changes.
			int numberOfStars = (int) ratingBar_courier.getRating();

			String rating_text = null;

			switch (numberOfStars) {
			case 0:
				rating_text = LanguageUtils.getInstance(
						getApplicationContext()).getTextForKey(fileName,
								"ratingValue_0");
				break;
			case 1:
				rating_text = LanguageUtils.getInstance(
						getApplicationContext()).getTextForKey(fileName,
								"ratingValue_1");
				break;
			case 2:
				rating_text = LanguageUtils.getInstance(
						getApplicationContext()).getTextForKey(fileName,
								"ratingValue_2");
				break;
			case 3:
				rating_text = LanguageUtils.getInstance(
						getApplicationContext()).getTextForKey(fileName,
								"ratingValue_3");
				break;
			case 4:
				rating_text = LanguageUtils.getInstance(
						getApplicationContext()).getTextForKey(fileName,
								"ratingValue_4");
				break;
			case 5:
				rating_text = LanguageUtils.getInstance(
						getApplicationContext()).getTextForKey(fileName,
								"ratingValue_5");
				break;
			}

			courier_rating_tv.setText(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName,
							"lbl_ratingCourier")
							+ rating_text);

			courier_icon = (ImageView) findViewById(R.id.courier_icon);
			// The stored courier image is either Base64 data or a URL
			try {
				// Base64 decoding is tried first. If it succeeds but BitmapFactory returns null
				// because the bytes are not an image, the value is handed to setImageFromUrl. Any
				// exception, including a string Base64 rejects, shows the placeholder drawable
				// instead.
				byte[] decodedString = Base64.decode(
						PickPackCustomerUtility
						.getCourierImageForDetails(preferences),
						Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(
						decodedString, 0, decodedString.length);

				if(decodedByte!=null)
					courier_icon.setImageBitmap(decodedByte);
				else
				{
					PickPackCustomerUtility.setImageFromUrl(courier_icon, PickPackCustomerUtility.getCourierImageForDetails(preferences));
				}
			} catch (Exception e) {
				courier_icon.setImageDrawable(ContextCompat.getDrawable(this,
						R.drawable.add_picutre_withoutplus));
			}

			// This click goes to the activity's own onClick, which starts the RATING_COURIER
			// request.
			btn_call_support = (Button) findViewById(R.id.btn_call_support);
			btn_call_support.setTypeface(typefaceRegular);
			btn_call_support.setOnClickListener(this);
			btn_call_support.setText(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName,
							"submit_btn"));

			// Each tip button toggles. Tapping an unselected one selects it, clears the other two
			// and gives only it the pressed background. Tapping the selected one clears all three,
			// so no tip stays chosen.
			btn_tip1 = (Button) findViewById(R.id.btn_tip1);
			btn_tip1.setTypeface(typefaceRegular);
			// The listener refers to btn_tip2 and btn_tip3, which are assigned further down; this
			// works because no click can arrive before onCreate has finished.
			btn_tip1.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					if (!btn_tip1.isSelected()) {
						btn_tip1.setSelected(true);
						btn_tip2.setSelected(false);
						btn_tip3.setSelected(false);
						// API 16 and later use setBackground; older versions fall back to the
						// deprecated setBackgroundDrawable with the same drawables.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						{
							btn_tip1.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn_pressed));
							btn_tip2.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						} else {
							btn_tip1.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn_pressed));
							btn_tip2.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						}
					} else {
						btn_tip1.setSelected(false);
						btn_tip2.setSelected(false);
						btn_tip3.setSelected(false);
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						{
							btn_tip1.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						} else {
							btn_tip1.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						}
					}
				}
			});

			btn_tip2 = (Button) findViewById(R.id.btn_tip2);
			btn_tip2.setTypeface(typefaceRegular);
			// Same toggle rule as the first tip button, with the second button as the one
			// selected.
			btn_tip2.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					if (!btn_tip2.isSelected()) {
						btn_tip1.setSelected(false);
						btn_tip2.setSelected(true);
						btn_tip3.setSelected(false);
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						{
							btn_tip1.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn_pressed));
							btn_tip3.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						} else {
							btn_tip1.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn_pressed));
							btn_tip3.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						}
					} else {
						btn_tip1.setSelected(false);
						btn_tip2.setSelected(false);
						btn_tip3.setSelected(false);
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						{
							btn_tip1.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						} else {
							btn_tip1.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						}
					}
				}
			});

			btn_tip3 = (Button) findViewById(R.id.btn_tip3);
			btn_tip3.setTypeface(typefaceRegular);
			// Same toggle rule, with the third button as the one selected.
			btn_tip3.setOnClickListener(new OnClickListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					if (!btn_tip3.isSelected()) {
						btn_tip1.setSelected(false);
						btn_tip2.setSelected(false);
						btn_tip3.setSelected(true);
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						{
							btn_tip1.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn_pressed));
						} else {
							btn_tip1.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn_pressed));
						}
					} else {
						btn_tip1.setSelected(false);
						btn_tip2.setSelected(false);
						btn_tip3.setSelected(false);
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
						{
							btn_tip1.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackground(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						} else {
							btn_tip1.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip2.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
							btn_tip3.setBackgroundDrawable(getBaseContext()
									.getResources().getDrawable(
											R.drawable.tip_btn));
						}
					}
				}
			});

			courier_icon = (ImageView) findViewById(R.id.courier_icon);

			// The toolbar becomes the action bar with home and up turned off; navigation goes
			// through the custom menu_icon instead.
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setHomeButtonEnabled(false);
			// Zero insets let the toolbar's custom layout start at the very edge.
			toolbar.setContentInsetsAbsolute(0, 0);

			title = (TextView) toolbar.findViewById(R.id.title);
			title.setTypeface(typefaceRegular);
			title.setText(LanguageUtils.getInstance(getApplicationContext())
					.getTextForKey(fileName, "ActionBar_RateAndTip"));
			menu_icon = (LinearLayout) toolbar.findViewById(R.id.menu_icon);

			// The menu icon takes the same path as the back key: main screen, slide animation,
			// finish.
			menu_icon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					HomeButton();
				}
			});

			// Issued last because its reply may leave this screen or start the courier-details
			// request.
			callGetOrderDetailsFromDB();
		}catch(Exception ex)
		{

		}
	}

	/**
	 * Opens MainScreenActivity with a left slide and finishes this activity, so back does not
	 * return here; onBackPressed and the home menu item follow the same steps.
	 */
	private void HomeButton() {
		Intent intent = new Intent(getApplicationContext(),
				MainScreenActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}

	/**
	 * Only the send button is registered with this listener; the task id RATING_COURIER routes the
	 * reply to the matching case in onSoapResponse.
	 */
	@Override
	public void onClick(View v) {
		try{
			// Send: the stars stored in CourierRatingForDetails go to the server as the rating.
			if (v.getId() == R.id.btn_call_support)
				new SoapContentTask(Constants.SOAP_ACTION_RATING_COURIER, this, RATING_COURIER, preferences, this).execute();
		}catch(Exception ex)
		{

		}
	}

	public void setCallGoingOn(boolean callGoingOn) {
		this.callGoingOn = callGoingOn;
	}

	/**
	 * Does not call super: back always opens the main screen and closes this one rather than
	 * popping the stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(),
				MainScreenActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}

	/**
	 * Marks "4" as the visible activity, which the receiver checks before it shows any dialog, and
	 * cancels the notification again in case it was posted while the screen was paused.
	 */
	@Override
	protected void onResume() {
		PickPackCustomerUtility.setVisibleActivity(preferences, "4");
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel("cancel", 1000);
		super.onResume();
	}

	/**
	 * Unregisters the receiver registered in onCreate, so no status dialogs are raised for a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		Log.e("ondestroy", "ondestroy");
		System.gc();
		System.runFinalization();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
		super.onDestroy();
	}

	/**
	 * Inflates the empty_actionbar menu resource into the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.empty_actionbar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The system home item repeats the HomeButton steps; every other item goes to the default
	 * handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent intent = new Intent(getApplicationContext(),
					MainScreenActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			finish();

			return true;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();

	}

	/**
	 * Acts only while the stored visible-activity value contains "4", a test of containment, not
	 * equality. Each check needs both the action and the "message" extra to contain the same name;
	 * for example action "Order_Canceled" with a message containing "Order_Canceled" shows the
	 * canceled dialog. A missing extra makes getStringExtra return null, and the resulting
	 * exception is swallowed, so nothing is shown.
	 */
	public class ReceiverForNewOrder extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (PickPackCustomerUtility
						.getVisibleActivity(preferences)
						.contains("4")) {
					if (intent.getAction().contains(
							"Currier_OnTheWayPick")
							&& intent
							.getStringExtra("message")
							.contains(
									"Currier_OnTheWayPick")) {
						showOnTheWayToPickDialog();
					}
					if (intent.getAction().contains(
							"Currier_PickedPackage")
							&& intent
							.getStringExtra("message")
							.contains(
									"Currier_PickedPackage")) {
						showPickedPackageDialog();
					}
					if (intent.getAction().contains(
							"Currier_OnTheWayPass")
							&& intent
							.getStringExtra("message")
							.contains(
									"Currier_OnTheWayPass")) {
						showOnTheWayToPassDialog();
					}
					if (intent.getAction().contains("Currier_PassedPackage")
							&& intent.getStringExtra("message").contains(
									"Currier_PassedPackage")) {
						showPassedPackageDialog();
					}
					if (intent.getAction().contains(
							"Order_Canceled")
							&& intent.getStringExtra("message").contains(
									"Order_Canceled")) {
						showCanceledDialog();
					}
					if (intent.getAction().contains(
							"Order_Confirmed")
							&& intent.getStringExtra("message").contains(
									"Order_Confirmed")) {
						showMatchedToCourierDialog();
					}
					if (intent.getAction().contains(
							"Order_NoConfirm")
							&& intent.getStringExtra("message").contains(
									"Order_NoConfirm")) {
						showNotConfirmedDialog();
					}

				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Shows a short toast, then plays the bundled raw sound once; only IllegalStateException is
	 * caught here.
	 */
	private void playSound() {
		try {
			Toast.makeText(getApplicationContext(),
					"In Main Screen Activity",
					Toast.LENGTH_SHORT).show();

			MediaPlayer mp = MediaPlayer
					.create(this, R.raw.bipbipbest);
			mp.start();

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each show...Dialog method maps one broadcast action to one language key and passes the
	 * localized text to myDialog.ShowOrderStatusDialog.
	 */
	private void showOnTheWayToPickDialog() {
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(
				getApplicationContext()).getTextForKey(fileName,
						"Currier_OnTheWayTo_Pick"));
	}

	private void showPickedPackageDialog(){
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(
				getApplicationContext()).getTextForKey(fileName,
						"Currier_Picked_Package"));
	}

	private void showOnTheWayToPassDialog() {
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(
				getApplicationContext()).getTextForKey(fileName,
						"Currier_OnTheWayTo_Pass"));
	}

	private void showPassedPackageDialog() {
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(
				getApplicationContext()).getTextForKey(fileName,
						"Currier_Passed_Package"));
	}

	/**
	 * The lookup key is "Oderd_Canceled", spelled differently from the action name
	 * "Order_Canceled" it answers.
	 */
	private void showCanceledDialog() {
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(
				getApplicationContext()).getTextForKey(fileName,
						"Oderd_Canceled"));
	}

	private void showMatchedToCourierDialog() {
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(
				getApplicationContext()).getTextForKey(fileName,
						"DeliverMatchedToCourier"));
	}

	private void showNotConfirmedDialog() {
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(
				getApplicationContext()).getTextForKey(fileName,
						"Oderd_NotConfirmed"));
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;

		}
	};

	/**
	 * Errors for every task id are ignored, and the screen stays as it is.
	 */
	@Override
	public void onSoapError(GetData getData, String error_message, int task_id) {

	}

	/**
	 * Dispatches on the task id given when each SoapContentTask was created. Every branch ignores
	 * a null getData except order details, which returns to the main screen.
	 */
	@Override
	public void onSoapResponse(GetData getData, String response_message,
			int task_id) {
			try{

					setCallGoingOn(false);
					switch (task_id) {

					case GET_ORDER_DETAILS_FROMDB:
						if (getData != null) {

							// With a non-null result but a message other than "OK", order details
							// do nothing and the user stays on this screen.
							if (response_message.equals("OK"))
							{						
								// Replaces the stored urgency code with display text. "-1" gives
								// "InnterCityUrgency"; "0" or "1" gives "InCityUrgency1"; "2"
								// gives "InCityUrgency2"; "3" gives "InCityUrgency3"; anything
								// else gives "InCityUrgency2". The first and last of these put the
								// max in-city time in place of "#", so a template "up to # min"
								// with time "90" becomes "up to 90 min".
								if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("-1"))
								{
									PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(
											getApplicationContext()).getTextForKey(fileName,
													"InnterCityUrgency"));
								}
								else if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("0") || 
										PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("1"))
								{
									PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(
											getApplicationContext()).getTextForKey(fileName,
													"InCityUrgency1").replace("#", PickPackCustomerUtility.getMaxTimeToComleteInCity(preferences)));
								}
								else if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("2"))
								{
									PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(
											getApplicationContext()).getTextForKey(fileName,
													"InCityUrgency2"));
								}
								else if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("3"))
								{
									PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(
											getApplicationContext()).getTextForKey(fileName,
													"InCityUrgency3"));
								}
								else
								{
									PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(
											getApplicationContext()).getTextForKey(fileName,
													"InCityUrgency2").replace("#", PickPackCustomerUtility.getMaxTimeToComleteInCity(preferences)));
								}
								
								// Codes are replaced in place by display text, so the mapping
								// expects raw codes on entry. A package type containing "0"
								// anywhere, for example "0" or "10", becomes "PackageType_Small";
								// all others become "PackageType_Large".
								if(PickPackCustomerUtility.getPackageTypeForDetails(preferences).toString().contains("0"))
								{
									PickPackCustomerUtility.setPackageTypeForDetails(preferences,LanguageUtils.getInstance(
											getApplicationContext()).getTextForKey(fileName,
													"PackageType_Small"));
								}
								else
								{
									PickPackCustomerUtility.setPackageTypeForDetails(preferences,LanguageUtils.getInstance(
											getApplicationContext()).getTextForKey(fileName,
													"PackageType_Large"));
								}
								
								// Courier details are requested only for a non-empty taxi sequence
								// other than "0"; an empty or "0" value returns straight to the
								// main screen.
								if(PickPackCustomerUtility.
										getTaxiSeq(preferences).toString().length()!=0 &&
										!PickPackCustomerUtility.
										getTaxiSeq(preferences).toString().equals("0"))
								{
									callGetCourierDetailsWS();
								}
								else
								{
									HomeButton();
								}
							}
						}
						else
						{
							HomeButton();
						}

						break;
					case GET_COURIER_DETAILS:
						if (getData != null) {

							if (response_message.equals("OK"))
							{	
									
							}
						}
						
						break;
					// All three must hold: non-null data, the message "OK" and a response
					// containing "true". Otherwise the screen stays open and the send button can
					// be pressed again.
					case RATING_COURIER:
						// Once the server has taken the rating, back to the main screen.
						if (getData != null && response_message.equals("OK") && getData.getResponse().contains("true"))
							HomeButton();
						break;
					}
				}catch(Exception ex)
				{

				}
			}
	/**
	 * The request takes its inputs from the preferences passed in; its reply is handled in the
	 * GET_ORDER_DETAILS_FROMDB branch of onSoapResponse.
	 */
	private void callGetOrderDetailsFromDB() {
		new SoapContentTask(
				Constants.SOAP_ACTION_GET_ORDER_DETAILS_FROM_DB,
				this, GET_ORDER_DETAILS_FROMDB,
				preferences, this).execute();
	}
	
	/**
	 * Called only from the order-details "OK" branch, and only when the taxi sequence is non-empty
	 * and not "0".
	 */
	private void callGetCourierDetailsWS() {
		// The result returns through onSoapResponse with task id GET_COURIER_DETAILS.
		new SoapContentTask(
				Constants.SOAP_ACTION_GET_COURIER_DETAILS,
				this, GET_COURIER_DETAILS,
				preferences, this).execute();

	}

}
