/*
 * Drives an order status popup through asynchronous SOAP requests whose results come back to
 * onSoapResponse, which picks the next step by the request code each call was tagged with. The
 * handlers read order details, urgency, package type and courier sequence from SharedPreferences;
 * the GetData object is only checked for null. ShowOrderStatusDialog has to run first because it
 * loads the preferences and the language file name that the dialog and every text lookup use. One
 * AlertDialog is kept in a public field and replaced when a new status arrives before the previous
 * popup was closed.
 */
package com.customer.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

/**
 * Shows an order status popup in two rounds of SOAP calls. The first round fetches order details
 * and, if a courier is set, courier details, then shows the dialog. The positive button runs a
 * second round with the FINAL request codes, which ends on the order and map screen, or on the rate
 * and tip screen for a delivered order.
 */
public class MyNotificationDialog implements SoapListener {

	/**
	 * Host activity for the dialog, the SOAP tasks and the screen changes; it is finished when the
	 * flow moves to another screen.
	 */
	private Activity myActivity;
	/**
	 * Status text passed to ShowOrderStatusDialog, held until the asynchronous first round
	 * finishes and the dialog is built.
	 */
	private String statusString;
	private SharedPreferences preferences;
	/**
	 * Language file name used as the first argument of every text lookup; set from preferences and
	 * possibly rewritten to "English" when the layout is chosen.
	 */
	private String fileName;
	
	/**
	 * Set each time the dialog is built, then used by the close and negative buttons to cancel the
	 * notification whose id is the order ID.
	 */
	NotificationManager manager;

	private TextView popup_title;
	private RelativeLayout btn_close;

	private TextView txt_NumOfOrder;
	private TextView PickupAddr, PassAddr, Pickup_name_dialog_val, Pass_name_dialog_val;
	private Button btn_negative;
	private Button btn_positive;

	private Typeface typefaceBold;
	private Typeface typefaceRegular;

	/**
	 * Both stay public and survive between calls, so a later dialog can dismiss this one; the
	 * buttons clear the builder to mark that no popup is open.
	 */
	public AlertDialog MyAlertDialog;
	public AlertDialog.Builder alertDialogBuilder;

	/**
	 * Request codes echoed back in onSoapResponse; the FINAL pair tags the second round, so the
	 * same SOAP actions lead to different next steps.
	 */
	private static final int GET_ORDER_DETAILS_FROMDB = 106;
	private static final int GET_ORDER_DETAILS_FROMDB_FINAL = 107;
	private static final int GET_COURIER_DETAILS = 108;
	private static final int GET_COURIER_DETAILS_FINAL = 109;
	
	public MyNotificationDialog(Activity activity) {
		super();
		myActivity = activity;
	}
	
	/**
	 * Only starts the first round; the dialog shows later, and only if the order details response
	 * has status "OK" (and the courier response too, when one is requested).
	 */
	public void ShowOrderStatusDialog(String status){
		preferences = myActivity.getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Context.MODE_PRIVATE);
		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
		statusString = status;
		callGetOrderDetailsFromDB(myActivity);
	}
	/**
	 * Builds and shows the popup from values already saved in preferences, so it must run after
	 * the order (and, if any, courier) details responses were handled.
	 */
	public void ShowFinalOrderStatusDialog(String status){
		manager = (NotificationManager)myActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

		LayoutInflater layoutInflater = (LayoutInflater) myActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView;
		// Any file name other than "Hebrew" picks the English layout and is rewritten to
		// "English", so the button texts and the title icon lookup below use the English file.
		// fileName is set only in ShowOrderStatusDialog; without that call first it is null and
		// this line throws.
		if(fileName.equals("Hebrew")){
			popupView = layoutInflater.inflate(R.layout.status_updated_dialog, null,false);
		}else{
			popupView = layoutInflater.inflate(R.layout.status_updated_dialog_en, null,false);
			fileName = "English";
		}
		
		typefaceBold = Typeface.createFromAsset(myActivity.getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
		typefaceRegular = Typeface.createFromAsset(myActivity.getApplicationContext().getAssets(), "fonts/VarelaRound-Regular.ttf");

		popup_title = (TextView) popupView.findViewById(R.id.popup_title);
		popup_title.setText(status);
		// Runs after fileName was normalized above, so the status is matched against texts from
		// the same file used for the layout.
		setTitleDrawable(status);
		popup_title.setTypeface(typefaceRegular);

		txt_NumOfOrder = (TextView) popupView.findViewById(R.id.txt_NumOfOrder);
		txt_NumOfOrder.setTypeface(typefaceRegular);

		PickupAddr = (TextView) popupView.findViewById(R.id.Pickup_dialog_val);
		PickupAddr.setTypeface(typefaceRegular);
		PassAddr = (TextView) popupView.findViewById(R.id.Pass_dialog_val);
		PassAddr.setTypeface(typefaceRegular);
		Pickup_name_dialog_val = (TextView) popupView.findViewById(R.id.Pickup_name_dialog_val);
		Pickup_name_dialog_val.setTypeface(typefaceRegular);
		Pass_name_dialog_val = (TextView) popupView.findViewById(R.id.Pass_name_dialog_val);
		Pass_name_dialog_val.setTypeface(typefaceRegular);

		btn_negative = (Button) popupView.findViewById(R.id.btn_negative);
		btn_negative.setText(LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "InOtherTime_txt"));
		btn_negative.setTypeface(typefaceRegular);
		
		btn_positive = (Button) popupView.findViewById(R.id.btn_positive);
		btn_positive.setText(LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Order_Status_Popup_Positive_Btn"));
		btn_positive.setTypeface(typefaceRegular);
		
		btn_close = (RelativeLayout) popupView.findViewById(R.id.btn_close);

		// Captured once as a final local so all three click handlers act on the order this dialog
		// was built for, even if the stored value changes later.
		final String Alert_OrderID = PickPackCustomerUtility.getOrderIDForNotiAlert(preferences);
		// The label and the ID are joined with no separator, so any spacing must come from the
		// text file entry.
		txt_NumOfOrder.setText(""+LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "NumOfOrder")+""+
		 Alert_OrderID);
		 
		PickupAddr.setText(PickPackCustomerUtility.getPickupAddressForDetails(preferences));
		PassAddr.setText(PickPackCustomerUtility.getPassAddressForDetails(preferences));
		Pickup_name_dialog_val.setText(PickPackCustomerUtility.getPickupCustomerNameForDetails(preferences));
		Pass_name_dialog_val.setText(PickPackCustomerUtility.getPassCustomerNameForDetails(preferences));
		
		// A popup that is still open is dismissed and the builder reused, so only the newest
		// status is on screen; a null builder means none is open.
		if (alertDialogBuilder != null) {
			MyAlertDialog.dismiss();
			alertDialogBuilder.setView(popupView).setCancelable(false);
			MyAlertDialog = alertDialogBuilder.create();
			MyAlertDialog.show();

		} else {
			alertDialogBuilder = new AlertDialog.Builder(myActivity);
			alertDialogBuilder.setView(popupView).setCancelable(false);

			MyAlertDialog = alertDialogBuilder.create();
			MyAlertDialog.show();
		}

		btn_negative.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The order ID doubles as the notification id; Integer.valueOf throws
				// NumberFormatException if it is not a plain integer, and the dialog is then not
				// cancelled.
				manager.cancel(Integer.valueOf(Alert_OrderID));
				MyAlertDialog.cancel();
				alertDialogBuilder = null;
			}
		});
		
		btn_positive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writes the captured ID back under the alert order ID key, overwriting any value
				// stored after this dialog was built, then starts the second round.
				PickPackCustomerUtility.setOrderIDForNotiAlert(preferences,Alert_OrderID);
				// The dialog is not closed here; it is dismissed by MoveToOrderAndMapScreen or
				// MoveToRateAndTipScreen when the final round ends.
				callGetOrderDetailsFromDBFinal(myActivity);
				alertDialogBuilder = null;
			}
		});

		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				manager.cancel(Integer.valueOf(Alert_OrderID));
				MyAlertDialog.cancel();
				alertDialogBuilder = null;
			}
		});

	}

	/**
	 * Puts an icon at the right of the title when the status text equals one of seven localized
	 * status texts; a status that matches none gets no icon. The pickedup icon serves three
	 * statuses, the delivered icon two and the cancelled icon two.
	 */
	private void setTitleDrawable(String status) {

		if (status.equals(LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick"))) {

			popup_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pickedup_status_icon, 0);
		} else if (status.equals(LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package"))) {

			popup_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pickedup_status_icon, 0);
		} else if (status.equals(LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass"))) {

			popup_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.delivered_status_icon, 0);
		} else if (status.equals(LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package"))) {

			popup_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.delivered_status_icon, 0);
		} else if (status.equals(LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled"))) {

			popup_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cancelled_icon, 0);
		} else if (status.equals(LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier"))) {

			popup_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pickedup_status_icon, 0);
		} else if (status.equals(LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Oderd_NotConfirmed"))) {

			popup_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cancelled_icon, 0);
		}

	}
	
	/**
	 * The dialog belongs to this activity's window, so it is dismissed before the activity is
	 * finished; overridePendingTransition follows startActivity so the slide animation applies to
	 * this switch.
	 */
	private void MoveToOrderAndMapScreen(Activity myActivity) {
		Intent intent = new Intent(myActivity,OrderAndMapActivity.class);
		myActivity.startActivity(intent);
		myActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		MyAlertDialog.dismiss();
		myActivity.finish();
	}

	private void MoveToRateAndTipScreen(Activity myActivity) {
		Intent intent = new Intent(myActivity, RateAndTipActivity.class);
		myActivity.startActivity(intent);
		myActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		MyAlertDialog.dismiss();
		myActivity.finish();
	}
	
	private String GetStatusString(Activity myActivity, String Status) {
		if (Status.contains("0") || Status.contains("7"))// TREATMENT_ORDER|FOR
															// TEST
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Treatment_Order_List");
		if (Status.contains("1"))// | ORDER MATCHED TO COURIER
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier_List");
		if (Status.contains("2"))// | COURIER ON HIS WAY TO PICKUP
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick_List");
		if (Status.contains("3"))// | COURIER PICKED PACKAGE
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package_List");
		if (Status.contains("4"))// | COURIER ON HIS WAY TO PASS
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass_List");
		if (Status.contains("5"))// | COURIER PASSED PACKAGE
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package_List");
		else
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled_List");
	}
	
	private String GetPackTypeString(Activity myActivity, String PackType) {
		if (PackType.contains("0")){ // PACK TYPE SMALL
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "PackageType_Small");
		}else{ // PACK TYPE LARGE
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "PackageType_Large");
		}
	}
	
	private String GetUrgencyString(Activity myActivity, String Urgency) {
		if (Urgency.contains("2")){ // ORDER URGENCY REGULAR
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Regular");
		}else{ // ORDER URGENCY URGENT
			return LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Urgent");
		}
	}
	
	private String GetOrderDateTime(Activity myActivity, String created) {
		String OrderDateTime="";
		try {
			
			String[] parts = created.split("T");
			String[] Date = parts[0].replace("-", "/").replace("T", "").split("/");
			String MyOrderCreatedDate = Date[2] + "/"+Date[1] + "/" + Date[0];
			
			String[] Time = parts[1].split(":");
			String MyOrderCreatedHour = Time[0] + ":"+ Time[1];
			
			OrderDateTime = MyOrderCreatedDate +"  "+ MyOrderCreatedHour;
		} catch (Exception e) {
			
		}
		return OrderDateTime;
	}

	/**
	 * The four call methods differ only in SOAP action and request code, and the request code is
	 * what onSoapResponse switches on.
	 */
	private void callGetOrderDetailsFromDB(Activity myActivity){
		new SoapContentTask(Constants.SOAP_ACTION_GET_ORDER_DETAILS_FROM_DB,
				MyNotificationDialog.this, GET_ORDER_DETAILS_FROMDB,preferences,myActivity).execute();
	}
	
	private void callGetOrderDetailsFromDBFinal(Activity myActivity){
		new SoapContentTask(Constants.SOAP_ACTION_GET_ORDER_DETAILS_FROM_DB,
				MyNotificationDialog.this, GET_ORDER_DETAILS_FROMDB_FINAL,preferences,myActivity).execute();
	}

	private void callGetCourierDetailsWS(Activity myActivity){
		new SoapContentTask(Constants.SOAP_ACTION_GET_COURIER_DETAILS,
				MyNotificationDialog.this, GET_COURIER_DETAILS,preferences,myActivity).execute();
	}
	
	private void callGetCourierDetailsWSFinal(Activity myActivity){
		new SoapContentTask(Constants.SOAP_ACTION_GET_COURIER_DETAILS,
				MyNotificationDialog.this, GET_COURIER_DETAILS_FINAL,preferences,myActivity).execute();
	}
	
	@Override
	public void onSoapResponse(GetData data, String status, int responseType) {
		// Each response carries back the request code of its call, which decides whether the flow
		// builds the dialog, fetches courier details or leaves the screen.
		switch (responseType) {
		
		case GET_ORDER_DETAILS_FROMDB:
			try {	
				if (data!=null) {
					if (status.equals("OK")) {
						
						// Replaces the stored urgency code with display text for the popup: "-1"
						// gives InnterCityUrgency, "2" and "3" give InCityUrgency2 and
						// InCityUrgency3. For "0", "1" or any other value, InCityUrgency1 is used
						// with each "#" replaced by the stored maximum in-city time.
						if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("-1")){
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "InnterCityUrgency"));
						}else if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("0") ||
								PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("1")){
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext())
									.getTextForKey(fileName, "InCityUrgency1").replace("#", PickPackCustomerUtility.getMaxTimeToComleteInCity(preferences)));
						}else if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("2")){
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext())
									.getTextForKey(fileName, "InCityUrgency2"));
						}else if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("3")){
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext())
									.getTextForKey(fileName, "InCityUrgency3"));
						}else{
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext())
									.getTextForKey(fileName, "InCityUrgency1").replace("#", PickPackCustomerUtility.getMaxTimeToComleteInCity(preferences)));
						}
							
						// A non-empty courier sequence other than "0" means a courier is set, so
						// courier details are fetched before the dialog appears; otherwise the
						// dialog is shown at once.
						if(PickPackCustomerUtility.getTaxiSeq(preferences).toString().length()!=0 && !PickPackCustomerUtility.getTaxiSeq(preferences).toString().equals("0")){
							callGetCourierDetailsWS(myActivity);
						}else{
							ShowFinalOrderStatusDialog(statusString);
						}
						
					}
				}
			} catch (Exception e) {
			}
			break;
			
		case GET_ORDER_DETAILS_FROMDB_FINAL:
			try {	
				if (data!=null) {
					if (status.equals("OK")) {
						
						// Same urgency rewrite as the first round, except that the last branch
						// uses InCityUrgency2 with "#" replaced by the maximum in-city time.
						if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("-1")){
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "InnterCityUrgency"));
						}else if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("0") ||
								PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("1")){
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext())
									.getTextForKey(fileName, "InCityUrgency1").replace("#", PickPackCustomerUtility.getMaxTimeToComleteInCity(preferences)));
						}else if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("2")){
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext())
									.getTextForKey(fileName, "InCityUrgency2"));
						}else if(PickPackCustomerUtility.getUrgencyForDetails(preferences).toString().equals("3")){
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext())
									.getTextForKey(fileName, "InCityUrgency3"));
						}else{
							PickPackCustomerUtility.setUrgencyForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext())
									.getTextForKey(fileName, "InCityUrgency2").replace("#", PickPackCustomerUtility.getMaxTimeToComleteInCity(preferences)));
						}
						
						// Any stored package type containing "0" is saved as the small package
						// text and everything else as the large text, e.g. "0" gives small and "1"
						// gives large.
						if(PickPackCustomerUtility.getPackageTypeForDetails(preferences).toString().contains("0")){
							PickPackCustomerUtility.setPackageTypeForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "PackageType_Small"));
						}else{
							PickPackCustomerUtility.setPackageTypeForDetails(preferences,LanguageUtils.getInstance(myActivity.getApplicationContext()).getTextForKey(fileName, "PackageType_Large"));
						}
						
						// Without a courier the order and map screen opens directly, so the rate
						// and tip screen is reached only through the courier details response
						// below.
						if(PickPackCustomerUtility.getTaxiSeq(preferences).toString().length()!=0 && !PickPackCustomerUtility.getTaxiSeq(preferences).toString().equals("0")){
							callGetCourierDetailsWSFinal(myActivity);
						}else{
							MoveToOrderAndMapScreen(myActivity);
						}
						
					}
				}
			} catch (Exception e) {
			}
			break;
		
		case GET_COURIER_DETAILS:
			try {
				if (data!=null) {
					if (status.equals("OK")) {						
						// Reached only after the order details response already stored order data
						// and chose to fetch a courier, so the dialog shows both.
						ShowFinalOrderStatusDialog(statusString);							
					}
				}
			} catch (Exception e) {
			}
			break;
			
		case GET_COURIER_DETAILS_FINAL:
			try {
				if (data!=null) {
					if (status.equals("OK")) {						
						// Only an order status of exactly "5" leads to the rate and tip screen;
						// any other status, including an empty one, opens the order and map
						// screen.
						if (PickPackCustomerUtility.getOrderStatusForDetails(preferences).equals("5"))
							MoveToRateAndTipScreen(myActivity);
						else
							MoveToOrderAndMapScreen(myActivity);
					}
				}
			} catch (Exception e) {
			}
			break;
		}
	}

	@Override
	public void onSoapError(GetData data, String status, int responseType) {
		switch (responseType) {
		case GET_ORDER_DETAILS_FROMDB:
			break;
		case GET_ORDER_DETAILS_FROMDB_FINAL:
			break;
		}
	}
}
