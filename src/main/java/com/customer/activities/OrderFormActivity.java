/*
 * Shows the order's pickup and destination addresses from shared preferences and lets the customer
 * replace either one. Tapping an address hands off to ChangeAddressActivity, with string extras
 * saying which address and that it was not opened from the main screen, then finishes this form.
 * The delivery-type check is started from outside through the static current reference.
 * validateAddr_CheckDeliveryType requires both stored addresses to be non-empty, then sends a
 * SoapContentTask. onSoapResponse writes the answer text into the delivery-type label, and errors
 * show a generic alert.
 */
package com.customer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.LanguageUtils;
import com.customer.utils.MyDialogs;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

/**
 * New-order form: shows the pickup and destination addresses kept in preferences. Tapping one
 * opens ChangeAddressActivity for it. When PlaceDetails has looked up an address, the server is
 * asked for the delivery type and its answer is shown.
 */
public class OrderFormActivity extends AppCompatActivity implements
		View.OnClickListener, SoapListener {

	/**
	 * Request id handed to SoapContentTask; onSoapResponse only accepts answers that carry it back
	 * as pageId.
	 */
	private static final int CHECKDELIVERYTYPE = 101;

	private SharedPreferences preferences;
	private String fileName;
	private Typeface typefaceRegular;

	private Toolbar toolbar;
	private TextView txt_PickupAddress, txt_PassAddress, txt_DeliveryType;

	private MyDialogs myAlertDialog;

	/** The form created last: PlaceDetails, started before it opens, reaches it through this. */
	public static OrderFormActivity current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else in onCreate, so current refers to the newest form as soon as it
		// exists.
		current = this;
		setContentView(R.layout.order_form);

		preferences = getSharedPreferences(
				PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
				Context.MODE_PRIVATE);
		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
		// Any stored language other than "Hebrew" falls back to "English".
		if (!fileName.equals("Hebrew")) {
			fileName = "English";
		}
		typefaceRegular = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/OpenSansHebrew-Regular.ttf");
		myAlertDialog = new MyDialogs(this);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getTextForKey("lbl_order_a_delivery"));
		getSupportActionBar().setHomeAsUpIndicator(
				R.drawable.ic_arrow_forward_white_24dp);

		txt_PickupAddress = (TextView) findViewById(R.id.txt_PickupAddress);
		txt_PickupAddress.setTypeface(typefaceRegular);
		txt_PickupAddress.setHint(getTextForKey("Insert_PickupAddress"));
		// When the stored address is empty the view shows its hint instead.
		txt_PickupAddress.setText(PickPackCustomerUtility
				.getOrderPickupAdrees(preferences));
		txt_PickupAddress.setOnClickListener(this);

		txt_PassAddress = (TextView) findViewById(R.id.txt_PassAddress);
		txt_PassAddress.setTypeface(typefaceRegular);
		txt_PassAddress.setHint(getTextForKey("Insert_PassAddress"));
		txt_PassAddress.setText(PickPackCustomerUtility
				.getOrderPassAdrees(preferences));
		txt_PassAddress.setOnClickListener(this);

		txt_DeliveryType = (TextView) findViewById(R.id.txt_DeliveryType);
		txt_DeliveryType.setTypeface(typefaceRegular);
	}

	/**
	 * Called by PlaceDetails, on the UI thread, once an address has been looked up. A missing
	 * address shows a toast and nothing is sent.
	 */
	public void validateAddr_CheckDeliveryType() {
		// Reads the addresses from preferences, not from the text views. Example: pickup stored
		// and destination "" gives the toast and sends no request.
		if (PickPackCustomerUtility.getOrderPickupAdrees(preferences).length() == 0
				|| PickPackCustomerUtility.getOrderPassAdrees(preferences).length() == 0) {
			Toast.makeText(this, getTextForKey("Parameters_Missing"),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The task takes the addresses from preferences, which is why they are checked there.
		new SoapContentTask(Constants.SOAP_ACTION_CHECK_DELIVERY_TYPE, this,
				CHECKDELIVERYTYPE, preferences, this).execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.txt_PickupAddress
				|| v.getId() == R.id.txt_PassAddress) {
			Intent intent = new Intent(OrderFormActivity.this,
					ChangeAddressActivity.class);
			// Both extras are the strings "true"/"false", not booleans, so the receiving screen
			// must read them as strings.
			intent.putExtra("IsPickup",
					v.getId() == R.id.txt_PickupAddress ? "true" : "false");
			intent.putExtra("FromMain", "false");
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			// The form is finished, so coming back needs a new instance, which re-reads the
			// addresses in onCreate.
			finish();
		}
	}

	@Override
	public void onSoapResponse(GetData response, String statusCode, int pageId) {
		// A null response is ignored without any message; otherwise the raw response text is shown
		// as is, with no parsing.
		if (pageId == CHECKDELIVERYTYPE && response != null) {
			txt_DeliveryType.setText(response.getResponse());
		}
	}

	@Override
	public void onSoapError(GetData response, String statusCode, int pageId) {
		// The response, status and page id are not used; every error shows the same alert.
		myAlertDialog.ShowGenericAlert_OneButton(
				getTextForKey("Action_Failed_Title"),
				getTextForKey("Action_Failed"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Home is routed through onBackPressed so both go to the main screen.
		if (menuItem.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * Back and the toolbar home button both return to the main screen.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(),
				MainScreenActivity.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}

	/**
	 * Needs fileName, so it may only be called after onCreate has set it.
	 */
	private String getTextForKey(String key) {
		return LanguageUtils.getInstance(getApplicationContext())
				.getTextForKey(fileName, key);
	}
}
