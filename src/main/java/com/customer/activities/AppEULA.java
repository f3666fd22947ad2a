/*
 * Builds and shows a terms-of-use dialog over the given activity, in Hebrew or English according
 * to the language stored in the app preferences. The caller constructs it with an Activity and
 * then calls show(). show() reads the language, locks the activity to portrait, inflates the
 * matching layout, fills the title, body and button with localized text and fonts, and shows the
 * dialog. Back presses and outside touches cannot cancel it; only its OK or close control
 * dismisses it, and neither records any acceptance.
 */
package com.customer.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.customer.utils.LanguageUtils;
import com.customer.utils.MyDialogs;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

public class AppEULA {

	private Activity mContext;
	private MyDialogs myAlertDialog;

	private SharedPreferences preferences;
	private String fileName;
	private Typeface typefaceBold;
	private Typeface typefaceRegular;
	private String term_title;
	private String ok_txt;

	public AppEULA(Activity context) {

		this.mContext = context;

	}

	/**
	 * Shows the terms-of-use dialog in the user's language.
	 */
	public void show() {

		preferences = mContext.getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Activity.MODE_PRIVATE);
		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);

		// Any stored value other than "Hebrew" takes the English strings.
		if (fileName.equals("Hebrew")) {
			term_title = mContext.getString(R.string.txt_terms_of_use_he);
			ok_txt = mContext.getString(R.string.OK_button_he);

		} else {
			term_title = mContext.getString(R.string.txt_terms_of_use_en);
			ok_txt = mContext.getString(R.string.OK_button_en);
			fileName = "English";
		}

		final String EULA_TEXT = mContext.getString(R.string.eula_string);

		// Portrait is requested on the host activity itself, and the dismiss handlers do not
		// restore the previous orientation.
		mContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		preferences = mContext.getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Activity.MODE_PRIVATE);
		// fileName is read again here; for a non-Hebrew language the layout branch below sets it
		// back to "English" before the OK label lookup uses it.
		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);

		typefaceBold = Typeface.createFromAsset(mContext.getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
		typefaceRegular = Typeface.createFromAsset(mContext.getApplicationContext().getAssets(), "fonts/VarelaRound-Regular.ttf");

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
		dialogBuilder.setCancelable(false);

		LayoutInflater inflater = mContext.getLayoutInflater();
		View eulaView;
		if (fileName.equals("Hebrew")) {
			eulaView = inflater.inflate(R.layout.eula_popup, null);
		} else {
			eulaView = inflater.inflate(R.layout.eula_popup_en, null);
			fileName = "English";
		}

		TextView titleHead = (TextView) eulaView.findViewById(R.id.popup_title);
		titleHead.setText(term_title);
		titleHead.setTypeface(typefaceRegular);

		TextView eulaBody = (TextView) eulaView.findViewById(R.id.popup_body);
		eulaBody.setText(EULA_TEXT);
		eulaBody.setTypeface(typefaceRegular);

		final Button okBtn = (Button) eulaView.findViewById(R.id.btn_positive);
		// Looked up under "OK_Button" in the table named by fileName, which is "Hebrew" or
		// "English" at this point.
		okBtn.setText(LanguageUtils.getInstance(mContext.getApplicationContext()).getTextForKey(fileName, "OK_Button"));
		okBtn.setTypeface(typefaceRegular);

		final RelativeLayout cancellBtn = (RelativeLayout) eulaView.findViewById(R.id.btn_close);

		dialogBuilder.setCancelable(false);
		final AlertDialog eulaAlertDialog = dialogBuilder.create();
		// The view is set on the already-created dialog and must be in place before show().
		eulaAlertDialog.setView(eulaView);

		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				eulaAlertDialog.dismiss();
			}
		});

		cancellBtn.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				eulaAlertDialog.dismiss();
			}
		});

		eulaAlertDialog.show();

	}
}
