/*
 * Builds one list row per SOAP order object for the My Orders screen. getView picks a Hebrew or
 * English row layout from the stored language setting, loads the fonts, looks up the row's views
 * into shared fields, then copies the pickup address, destination, status and order date from the
 * order object into them. GetStatusString and SetOrderDateTime write straight into those shared
 * fields, so they act on whichever row getView is building and must run only after its views have
 * been looked up. Text is fetched from LanguageUtils with the current language name as its file
 * key.
 */
package com.customer.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.customer.model.GetSharedpreference;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import org.ksoap2.serialization.SoapObject;

/**
 * List view adapter that displays the orders shown in the My Orders screen
 * 
 */
public class MyOrdersListAdaptor extends ArrayAdapter<SoapObject> {
	private final Context context;
	/**
	 * Same array handed to the superclass; getView reads it directly by position.
	 */
	private final SoapObject[] values;
	/**
	 * These views belong to the row most recently built in getView, and each call overwrites them.
	 */
	private TextView lbl_PickUpAddress, txt_PickUpAddress, lbl_PackageType,
			txt_PassAddress, txt_PackageType, lbl_Urgency, txt_Urgency,
			lbl_Status, txt_Status, txt_OrderDate, distance , eta  ;
	private ImageView StatusImage;
	private Typeface typefaceBold, typefaceRegular;
	private LinearLayout StatusLayout;
	private Intent    MissionDetailsActivity;
	/**
	 * Language key passed to LanguageUtils; getView sets it to "Hebrew" or "English" before any
	 * text lookup.
	 */
	private String fileName ;
	private SharedPreferences preferences;
	private GetSharedpreference getSharedpreference;
	private LanguageUtils languageUtils = null;
	public MyOrdersListAdaptor(Context context, SoapObject[] values){
		super(context, R.layout.my_orders_row_screen, values);
		this.context = context;
		this.values = values;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		SoapObject order_Obj = values[position];

		View rowView;
		preferences = parent.getContext().getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Context.MODE_PRIVATE);
		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
		// Any stored language other than "Hebrew" gets the English layout, and fileName is then
		// forced to "English" so text lookups match that layout.
		if (fileName.equals("Hebrew")) {
		
			rowView = inflater.inflate(R.layout.my_orders_row_screen, parent,
					false);
		} else {
			rowView = inflater.inflate(R.layout.my_orders_row_screen_en, parent,
					false);
			fileName = "English";
		}
		
		languageUtils=LanguageUtils.getInstance(parent.getContext());
		getSharedpreference = GetSharedpreference.getinstance(parent.getContext());
		// Hands the freshly read preferences to the shared GetSharedpreference instance on every
		// row.
		getSharedpreference.setSharedPreferences(preferences);

		// Both typefaces are loaded from assets again for every row.
		typefaceBold = Typeface.createFromAsset(context.getApplicationContext()
				.getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
		typefaceRegular = Typeface.createFromAsset(context
				.getApplicationContext().getAssets(),
				"fonts/VarelaRound-Regular.ttf");

		txt_PickUpAddress = (TextView) rowView
				.findViewById(R.id.txt_PickupAddress);
		txt_PickUpAddress.setTypeface(typefaceRegular);
		txt_PassAddress = (TextView) rowView.findViewById(R.id.txt_PassAddress);
		txt_PassAddress.setTypeface(typefaceRegular);
		txt_Status = (TextView) rowView.findViewById(R.id.txt_Status);
		txt_Status.setTypeface(typefaceRegular);
		txt_OrderDate = (TextView) rowView.findViewById(R.id.txt_OrderDate);
		txt_OrderDate.setTypeface(typefaceRegular);

		// Must be looked up before GetStatusString runs, since that method sets this view's icon.
		StatusImage = (ImageView) rowView.findViewById(R.id.StatusImage);

		eta = (TextView) rowView.findViewById(R.id.eta);
		eta.setTypeface(typefaceRegular);

		distance = (TextView) rowView.findViewById(R.id.distance);
		distance.setTypeface(typefaceRegular);

		// A field is filled only when its name appears in the object's string form and its value
		// is non-null; otherwise the view keeps the layout's default text.
		if (order_Obj.toString().contains("PICKUP_ADDRESS")) {
			if (order_Obj.getProperty("PICKUP_ADDRESS") != null) {
				txt_PickUpAddress.setText(order_Obj.getProperty(
						"PICKUP_ADDRESS").toString());
			}
		}
		if (order_Obj.toString().contains("DESTINATION")) {

			if (order_Obj.hasProperty("DESTINATION")) {
				if (order_Obj.getProperty("DESTINATION") != null) {
					txt_PassAddress.setText(order_Obj.getProperty(
							"DESTINATION").toString());
				}
			} else {
				txt_PassAddress.setText("");
			}
		}
		if (order_Obj.toString().contains("ORDER_STATUS")) {
			if (order_Obj.getProperty("ORDER_STATUS") != null) {
				txt_Status.setText(GetStatusString(order_Obj.getProperty(
						"ORDER_STATUS").toString()));

			}
		}
		if (order_Obj.toString().contains("D_ORDER")) {
			if (order_Obj.getProperty("D_ORDER") != null) {
				SetOrderDateTime(order_Obj.getProperty("D_ORDER")
						.toString());
			}
		}
		return rowView;
	}
	
	/**
	 * Tests substrings in a fixed order, and the first match sets both the icon and the text. For
	 * example, "6" goes to the first branch. "10" skips the first two branches because they
	 * exclude "10", then matches the cancelled branch. "11" also falls through but matches
	 * nothing, so it ends as not confirmed. "3" gives the picked-package text.
	 */
	private String GetStatusString(String status) {
		String StatusString = "";

		if ((status.contains("0") || status.contains("6")) && !status.contains("10")) {
			StatusImage.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.delivered_icon));
			StatusString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "Treatment_Order");
		}

		else if ((status.contains("8") || status.contains("1"))
				&& !status.contains("11") && !status.contains("10")) {
			StatusImage.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.pickedup_iocn));
			StatusString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier");
		}

		else if (status.contains("2")) {

			StatusImage.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.pickedup_iocn));
			StatusString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick");

		}

		else if (status.contains("3")) {

			StatusImage.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.pickedup_iocn));
			StatusString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package");

		}

		else if (status.contains("4")) {

			StatusImage.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.pickedup_iocn));
			StatusString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass");

		}

		else if (status.contains("5")) {

			StatusImage.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.delivered_icon));
			StatusString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package");

		}

		else if (status.contains("10") || status.contains("7")) {

			StatusImage.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.cancelled_icon));
			StatusString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled");

		} else {

			StatusImage.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.cancelled_icon));
			StatusString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "Oderd_NotConfirmed");

		}

		return StatusString;
	}

	/**
	 * Any value containing "0" counts as small, so "0" and "10" are small and "1" is large.
	 */
	private String GetPackTypeString(String packType) {
		String PackTypeString = "";

		if (packType.contains("0") ) {
			PackTypeString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "PackageType_Small");
		} else {

			PackTypeString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "PackageType_Large");
		}

		return PackTypeString;
	}

	/**
	 * Any value containing "2" counts as regular, and everything else, including an empty string,
	 * counts as urgent.
	 */
	private String GetUrgencyString(String urgency) {
		String UrgencyString = "";

		if (urgency.contains("2")) {
			UrgencyString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Regular");
		} else {
			UrgencyString = LanguageUtils.getInstance(context.getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Urgent");
		}

		return UrgencyString;
	}

	/**
	 * Expects the form YYYY-MM-DDThh:mm:ss and shows it as "DD/MM/YYYY  hh:mm", with two spaces
	 * between date and time and the seconds dropped.
	 */
	private void SetOrderDateTime(String Date_Time) {
		try {

			String DateValue = "";
			String TimeValue = "";

			String[] dateTime = Date_Time.split("T");

			// Dashes become slashes, and the date is then split into year, month and day, in that
			// order.
			String[] date = dateTime[0].replace("-", "/").replace("T", "")
					.split("/");
			DateValue = date[2] + "/" + date[1] + "/" + date[0];

			String[] time = dateTime[1].split(":");
			TimeValue = time[0] + ":" + time[1];

			txt_OrderDate.setText(DateValue + "  " + TimeValue);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
