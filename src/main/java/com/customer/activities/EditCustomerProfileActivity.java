/*
 * Lets the customer change the profile held in the app's shared preferences and push it to the
 * server. onCreate fills four fields from preferences and labels every view through getTextForKey
 * in the stored language. The save button runs CheckParameters, which validates the input, writes
 * the trimmed values back to preferences and only then starts a SoapContentTask, because the
 * request reads them from there. The task answers through onSoapResponse or onSoapError on this
 * activity, which either moves on to the profile screen or shows a one-button failure alert.
 */
package com.customer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.regex.Pattern;

/**
 * Profile editor: name, email, address and floor from preferences. Save checks name and email as
 * RegistrationActivity does, stores the values and sends them to the server. On a "true" answer
 * the profile screen opens, otherwise a failure alert is shown.
 */
public class EditCustomerProfileActivity extends AppCompatActivity implements
		View.OnClickListener, SoapListener {

	/**
	 * Request id passed to SoapContentTask and handed back as pageId; onSoapResponse does not
	 * check it, since this screen sends only this one request.
	 */
	private static final int UPDATECUSTOMERDETAILS = 101;

	/**
	 * Used three ways: to prefill the fields, to store the edited values, and as the source the
	 * request task reads from.
	 */
	private SharedPreferences preferences;
	/**
	 * Language file name for every label lookup; onCreate narrows it to "Hebrew" or "English".
	 */
	private String fileName;
	private Typeface typefaceRegular;

	private Toolbar toolbar;
	private EditText txt_CustomerName, txt_Email, txt_CustomerAdress,
			txt_CustomerFlour;
	private Button btn_Save;

	private MyDialogs myAlertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_customer_profile);

		preferences = getSharedPreferences(
				PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
				Context.MODE_PRIVATE);
		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
		// Any stored value other than "Hebrew", for example "French", becomes "English", so
		// lookups only ever use these two names.
		if (!fileName.equals("Hebrew")) {
			fileName = "English";
		}
		// Loaded once and applied to each field and to the save button.
		typefaceRegular = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "fonts/OpenSansHebrew-Regular.ttf");
		myAlertDialog = new MyDialogs(this);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// getSupportActionBar() is non-null here only because the toolbar was installed as the
		// action bar on the line before.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(getTextForKey("ActionBar_Profile"));
		getSupportActionBar().setHomeAsUpIndicator(
				R.drawable.ic_arrow_forward_white_24dp);

		txt_CustomerName = (EditText) findViewById(R.id.txt_CustomerName);
		txt_CustomerName.setTypeface(typefaceRegular);
		txt_CustomerName.setHint(getTextForKey("CustomerName_hint"));
		// Fields start with the stored values, so saving without edits resends the current
		// profile.
		txt_CustomerName.setText(PickPackCustomerUtility
				.getCustomerName(preferences));

		txt_Email = (EditText) findViewById(R.id.txt_Email);
		txt_Email.setTypeface(typefaceRegular);
		txt_Email.setHint(getTextForKey("Email_hint"));
		txt_Email.setText(PickPackCustomerUtility.getCustomerEmail(preferences));

		txt_CustomerAdress = (EditText) findViewById(R.id.txt_CustomerAdress);
		txt_CustomerAdress.setTypeface(typefaceRegular);
		txt_CustomerAdress.setHint(getTextForKey("MyAddress"));
		txt_CustomerAdress.setText(PickPackCustomerUtility
				.getCustomerAddress(preferences));

		txt_CustomerFlour = (EditText) findViewById(R.id.txt_CustomerFlour);
		txt_CustomerFlour.setTypeface(typefaceRegular);
		txt_CustomerFlour.setHint(getTextForKey("Floor_hint"));
		txt_CustomerFlour.setText(PickPackCustomerUtility
				.getCustomerFlour(preferences));

		btn_Save = (Button) findViewById(R.id.btn_Save);
		btn_Save.setTypeface(typefaceRegular);
		btn_Save.setText(getTextForKey("submit_btn"));
		btn_Save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_Save) {
			CheckParameters();
		}
	}

	// Same checks, toasts and email expression as RegistrationActivity (its helpers are private).
	private void CheckParameters() {
		// The email is checked untrimmed, while the name is trimmed before its check: a name of
		// only spaces counts as missing, but an email with a trailing space fails the pattern.
		String email = txt_Email.getText().toString();
		if (txt_CustomerName.getText().toString().trim().length() == 0
				|| email.length() == 0) {
			// The missing check runs first, so an empty email gets the missing-parameters toast
			// rather than the illegal-email one.
			Toast.makeText(this, getTextForKey("Parameters_Missing"),
					Toast.LENGTH_SHORT).show();
		} else if (!Pattern.matches(
				"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$",
				email)) {
			Toast.makeText(this, getTextForKey("IlegalEmail"),
					Toast.LENGTH_SHORT).show();
		} else {
			// UpdateCustomerDetails2 sends these preferences.
			PickPackCustomerUtility.setCustomerName(preferences,
					txt_CustomerName.getText().toString().trim());
			PickPackCustomerUtility.setCustomerEmail(preferences, email.trim());
			PickPackCustomerUtility.setCustomerAddress(preferences,
					txt_CustomerAdress.getText().toString().trim());
			PickPackCustomerUtility.setCustomerFlour(preferences,
					txt_CustomerFlour.getText().toString().trim());
			// Preferences are already updated at this point, so if the request fails the stored
			// profile still holds the new values.
			new SoapContentTask(Constants.SOAP_ACTION_UPDATE_CUSTOMER_DETAILS,
					this, UPDATECUSTOMERDETAILS, preferences, this).execute();
		}
	}

	@Override
	public void onSoapResponse(GetData response, String statusCode, int pageId) {
		// Any response text containing "true" counts as success; a null response or null text
		// falls to the failure path.
		if (response != null && response.getResponse() != null
				&& response.getResponse().contains("true")) {
			startActivity(new Intent(getApplicationContext(),
					CustomerProfileActivity.class));
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			// Finishing takes the editor off the back stack once the profile screen is shown.
			finish();
		} else {
			// Failures in the answer reuse the error handler, so both paths show the same alert.
			onSoapError(response, statusCode, pageId);
		}
	}

	@Override
	public void onSoapError(GetData response, String statusCode, int pageId) {
		myAlertDialog.ShowGenericAlert_OneButton(
				getTextForKey("Action_Failed_Title"),
				getTextForKey("Action_Failed"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The toolbar home button is routed through onBackPressed so both share the same
		// navigation.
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
		// Starts a new main screen instead of popping the stack, then finishes this one.
		startActivity(new Intent(getApplicationContext(),
				MainScreenActivity.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}

	/**
	 * Depends on fileName, so it works only after onCreate has set it; the LanguageUtils instance
	 * is fetched on each call.
	 */
	private String getTextForKey(String key) {
		return LanguageUtils.getInstance(getApplicationContext())
				.getTextForKey(fileName, key);
	}
}
