/*
 * Shows the customer's stored profile in the language saved in shared preferences, and pops up
 * order status dialogs while the screen is open. onCreate picks the layout and text language,
 * loads fonts, cancels one notification and registers ReceiverForNewOrder for seven status
 * actions. It then fills the text views from preferences and shows a circular crop of the stored
 * photo. The receiver sends each matching action to one show method, which looks up a localized
 * text with the same fileName and hands it to MyNotificationDialog. onDestroy unregisters the
 * receiver, and edit, home and back each start another activity and finish this one.
 */
package com.customer.activities;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

public class CustomerProfileActivity extends AppCompatActivity implements
		View.OnClickListener {

	/**
	 * Single preferences file read for the language, alignment, profile values and photo, and
	 * written once through setVisibleActivity.
	 */
	private SharedPreferences preferences;
	/**
	 * fileName is the language key passed to every LanguageUtils lookup, including the status
	 * dialog texts read long after onCreate.
	 */
	private String fileName, fontName;
	private Typeface typefaceRegular, typefaceBold;

	private Toolbar toolbar;

	private int alignment;

	private AlertDialog alertDialog;

	private Button btnBack;
	private boolean callGoingOn = false;

	private Button btn_edit1, btn_edit2, btn_editCar, btn_editDriver;
	private ImageView CustomerImage;
	private TextView txt_CustomerName, txt_CustomerPhone, txt_CustomerMail,
			txt_CustomerAdress, txt_CustomerFlour;

	private MyNotificationDialog myDialog;

	/**
	 * MyName_str and MyEmail_str hold the localized placeholders shown when the stored name or
	 * email is empty.
	 */
	private String MyName_str, MyEmail_str, sDriverName = "", sDriverPhone = "",
			sDriverEmail = "", sDriverRating = "", sDriverSeniority = "",
			sDriverID = "", sVehicleNumber = "", sVehicleType = "",
			sVehicleModel = "", sVehicleLicensePhoto = "",
			sDrivingLicensePhoto = "";

	NotificationManager manager;

	/**
	 * Created and registered in onCreate and unregistered in onDestroy; both calls must use this
	 * same instance.
	 */
	private ReceiverForNewOrder registrationReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferences = getSharedPreferences(
				PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
				Context.MODE_PRIVATE);

		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);

		// Only "Hebrew" selects customer_profile. "English" and any unknown value fall back to the
		// English layout and texts.
		if (fileName.equals("English")) {
			setContentView(R.layout.customer_profile_en);
		} else if (fileName.equals("Hebrew")) {
			setContentView(R.layout.customer_profile);
		} else {
			// Resetting fileName makes every later text lookup use English instead of the unknown
			// stored value.
			fileName = "English";
			setContentView(R.layout.customer_profile_en);
		}

		fontName = PickPackCustomerUtility.getLanguageFont(preferences);

		typefaceBold = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
		typefaceRegular = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/OpenSansHebrew-Regular.ttf");

		alignment = PickPackCustomerUtility.getAlignment(preferences);

		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes the notification posted with tag "cancel" and id 1000; if none is showing, the
		// call does nothing.
		manager.cancel("cancel", 1000);

		registrationReceiver = new ReceiverForNewOrder();
		// The filter admits exactly these seven actions, and the receiver then checks each one
		// again against the intent's message extra.
		IntentFilter intentFilt = new IntentFilter();
		intentFilt.addAction("Currier_OnTheWayPick");
		intentFilt.addAction("Currier_PickedPackage");
		intentFilt.addAction("Currier_OnTheWayPass");
		intentFilt.addAction("Currier_PassedPackage");
		intentFilt.addAction("Order_Canceled");
		intentFilt.addAction("Order_Confirmed");
		intentFilt.addAction("Order_NoConfirm");
		// Local broadcasts are delivered only within this app's process.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				registrationReceiver, intentFilt);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar is non-null here only because the layout's toolbar was just
		// installed as the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(
				LanguageUtils.getInstance(getApplicationContext())
						.getTextForKey(fileName, "ActionBar_Profile"));
		getSupportActionBar().setHomeAsUpIndicator(
				R.drawable.ic_arrow_forward_white_24dp);

		myDialog = new MyNotificationDialog(CustomerProfileActivity.this);

		PickPackCustomerUtility.setVisibleActivity(preferences, "6");

		MyName_str = LanguageUtils.getInstance(getApplicationContext())
				.getTextForKey(fileName, "My_Name");
		MyEmail_str = LanguageUtils.getInstance(getApplicationContext())
				.getTextForKey(fileName, "My_Email");

		txt_CustomerName = (TextView) findViewById(R.id.txt_CustomerName);
		txt_CustomerName.setTypeface(typefaceBold);
		txt_CustomerPhone = (TextView) findViewById(R.id.txt_CustomerPhone);
		txt_CustomerPhone.setTypeface(typefaceRegular);
		txt_CustomerMail = (TextView) findViewById(R.id.txt_CustomerMail);
		txt_CustomerMail.setTypeface(typefaceRegular);
		txt_CustomerAdress = (TextView) findViewById(R.id.txt_CustomerAdress);
		txt_CustomerAdress.setTypeface(typefaceRegular);
		txt_CustomerFlour = (TextView) findViewById(R.id.txt_CustomerFlour);
		txt_CustomerFlour.setTypeface(typefaceRegular);

		// An empty stored name shows the localized My_Name placeholder instead of a blank field.
		if (PickPackCustomerUtility.getCustomerName(preferences).length() == 0) {
			txt_CustomerName.setText(MyName_str);
		} else {
			txt_CustomerName.setText(PickPackCustomerUtility
					.getCustomerName(preferences));
		}

		// The phone has no placeholder, so an empty stored number leaves this view blank.
		txt_CustomerPhone.setText(PickPackCustomerUtility
				.getCustomerPhoneNumber(preferences));

		if (PickPackCustomerUtility.getCustomerEmail(preferences).length() == 0) {
			txt_CustomerMail.setText(MyEmail_str);
		} else {
			txt_CustomerMail.setText(PickPackCustomerUtility
					.getCustomerEmail(preferences));
		}

		if (PickPackCustomerUtility.getCustomerAddress(preferences).length() == 0) {
			txt_CustomerAdress.setText(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName,
					"MyAddress"));
		} else {
			txt_CustomerAdress.setText(PickPackCustomerUtility
					.getCustomerAddress(preferences));
		}

		if (PickPackCustomerUtility.getCustomerFlour(preferences).length() == 0) {
			txt_CustomerFlour.setText(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName,
					"MyFlour"));
		} else {
			// A stored floor is shown after the localized MyFlour label and a space, e.g. stored
			// "3" gives the label followed by " 3"; with no floor only the label is shown.
			txt_CustomerFlour.setText(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName, "MyFlour")
					+ " "
					+ PickPackCustomerUtility.getCustomerFlour(preferences));
		}

		// Any exception in this block is swallowed, so a bad photo never stops the screen from
		// opening.
		try {
			CustomerImage = (ImageView) findViewById(R.id.CustomerImage);
			// The photo is stored as a Base64 string. Bad Base64 is caught below. Bytes that do not
			// decode to an image give a null bitmap, which leaves the layout's default image in place.
			if (PickPackCustomerUtility.getCustomerImage(preferences).length() > 0) {
				byte[] decodedBytes = Base64.decode(
						PickPackCustomerUtility.getCustomerImage(preferences),
						Base64.DEFAULT);

				Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0,
						decodedBytes.length);

				if (bitmap != null) {
					CustomerImage.setImageBitmap(getCircleBitmap(bitmap));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Inner, non-static receiver so it can call the activity's dialog methods. Each branch needs
	 * both the action and the "message" extra to contain the same status name. A missing extra
	 * throws NullPointerException, which the empty catch swallows, so no dialog appears.
	 */
	public class ReceiverForNewOrder extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			try {

				if (intent.getAction().contains("Currier_OnTheWayPick")
						&& intent.getStringExtra("message").contains(
								"Currier_OnTheWayPick")) {

					showOnTheWayToPickDialog();
				}

				if (intent.getAction().contains("Currier_PickedPackage")
						&& intent.getStringExtra("message").contains(
								"Currier_PickedPackage")) {

					showPickedPackageDialog();
				}

				if (intent.getAction().contains("Currier_OnTheWayPass")
						&& intent.getStringExtra("message").contains(
								"Currier_OnTheWayPass")) {

					showOnTheWayToPassDialog();
				}

				if (intent.getAction().contains("Currier_PassedPackage")
						&& intent.getStringExtra("message").contains(
								"Currier_PassedPackage")) {

					showPassedPackageDialog();
				}

				if (intent.getAction().contains("Order_Canceled")
						&& intent.getStringExtra("message").contains(
								"Order_Canceled")) {

					showCanceledDialog();
				}

				if (intent.getAction().contains("Order_Confirmed")
						&& intent.getStringExtra("message").contains(
								"Order_Confirmed")) {

					// An Order_Confirmed broadcast shows the text saying the delivery was matched
					// to a courier.
					showMatchedToCourierDialog();
				}

				if (intent.getAction().contains("Order_NoConfirm")
						&& intent.getStringExtra("message").contains(
								"Order_NoConfirm")) {

					showNotConfirmedDialog();
				}

			} catch (Exception e) {
			}
		}
	}

	// Create Option Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The edit item handled in onOptionsItemSelected comes from this menu resource.
		getMenuInflater().inflate(R.menu.profile_actionbar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	// Click event on menu item
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {

		// Opens the edit screen and finishes this one, so leaving the edit screen does not return
		// to this instance.
		case R.id.action_edit:
			Intent myIntent = new Intent(getApplicationContext(),
					EditCustomerProfileActivity.class);
			startActivity(myIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			finish();
			return true;

		// The home arrow, set with a forward-arrow icon in onCreate, behaves like back and
		// rebuilds the main screen.
		case android.R.id.home:
			Intent backIntent = new Intent(getApplicationContext(),
					MainScreenActivity.class);
			startActivity(backIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(menuItem);
		}

	}

	@Override
	public void onBackPressed() {

		// Back does not just pop this activity; it starts MainScreenActivity with the same slide
		// animation and then finishes.
		Intent backIntent = new Intent(getApplicationContext(),
				MainScreenActivity.class);

		startActivity(backIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Unregistering here keeps the receiver from calling dialog methods on a destroyed
		// activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
		super.onDestroy();
	}

	/**
	 * Draws an oval filling the bitmap's bounds, then draws the photo with SRC_IN so only pixels
	 * inside the oval survive. A non-square input gives an ellipse, e.g. 200x100 yields a 200x100
	 * ellipse, not a circle. The red paint color only shapes the mask and never shows. The input
	 * bitmap is recycled, so callers must not use it afterwards.
	 */
	private Bitmap getCircleBitmap(Bitmap bitmap) {
		final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final int color = Color.RED;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clearing to fully transparent keeps everything outside the oval invisible in the result.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawOval(rectF, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Source and destination rects match, so the photo is copied at its own size with no
		// scaling.
		canvas.drawBitmap(bitmap, rect, rect, paint);
		bitmap.recycle();
		return output;
	}

	@Override
	public void onClick(View v) {
	}

	private void playSound() {
		try {
			// Plays the bipbipbest raw sound once; only IllegalStateException is caught and
			// printed.
			MediaPlayer mp = MediaPlayer.create(CustomerProfileActivity.this,
					R.raw.bipbipbest);
			mp.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each status dialog method shows one localized status text. The keys must match the language file
	 * entries exactly as spelled.
	 */
	private void showOnTheWayToPickDialog() {
		// The text depends on fileName as fixed in onCreate, so a language change made while this
		// screen is open does not affect these dialogs.
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(
				getApplicationContext()).getTextForKey(fileName,
				"Currier_OnTheWayTo_Pick"));
	}

	private void showPickedPackageDialog() {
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
	 * The Order_Canceled broadcast uses the language key spelled Oderd_Canceled, which must stay
	 * as is.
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

	/**
	 * The Order_NoConfirm broadcast shows the text stored under Oderd_NotConfirmed.
	 */
	private void showNotConfirmedDialog() {
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(
				getApplicationContext()).getTextForKey(fileName,
				"Oderd_NotConfirmed"));
	}

}
