/*
 * Shows the customer's orders in a list loaded over SOAP and opens a detail screen for the order
 * that is tapped. onCreate starts the MY_ORDERS_LIST request, and onSoapResponse fills ordersjson
 * and builds the adapter over it. A tap copies that order's properties into shared preferences
 * through PickPackCustomerUtility, then either moves straight to OrderAndMapActivity or first runs
 * the courier details request, depending on the stored N_TAXI value. A local broadcast receiver
 * shows status dialogs only while the visible-activity preference holds "2". The home, menu and
 * back paths write "1" there before returning to MainScreenActivity.
 */
package com.customer.activities;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.model.GetData;
import com.customer.model.GetSharedpreference;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.GifImageView;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * Implements SoapListener, so each SoapContentTask started here reports back through
 * onSoapResponse or onSoapError with the request code it was given.
 */
public class MyOrdersListActivity extends AppCompatActivity implements View.OnClickListener,
		SoapListener {

	private Toolbar toolbar;
	private LinearLayout menu_icon;
	private TextView title;
	private TextView toolbar_title;

	/**
	 * Bound to orderListView in onCreate and looked up again when the orders arrive; its adapter
	 * is cleared in onDestroy.
	 */
	ListView list;
	MyOrdersListAdaptor adapter;
	/**
	 * Set to true when onCreate starts the first request, and set back to false at the start of
	 * every SOAP response or error callback.
	 */
	private boolean callGoingOn = false;
	private Typeface typefaceRegular;
	private Typeface  typefaceBold;
	private AlertDialog alertDialog;
	private SharedPreferences preferences;
	private LanguageUtils languageUtils = null;
	private String fileName;
	/**
	 * Holds one SoapObject per order in list order, so a tapped row position indexes it directly;
	 * it stays empty until the MY_ORDERS_LIST response replaces it.
	 */
	private SoapObject[] ordersjson = new SoapObject[] {};

	/**
	 * These fields keep the values read from the most recently tapped order. A field is
	 * overwritten only when its property is found, so a missing property leaves the previous
	 * order's value in place.
	 */
	private String OrderID = "";
	private String Status = "";
	private String PackageType = "";
	private String Price = "";
	private String PickupAddress = "";
	private String DestinationAddress = "";
	private String OrderDateTime = "";
	private String Urgency = "";
	private String PickupFloor = "";
	private String DestinationFloor = "";
	private String PickupCustomerName = "";
	private String PassCustomerName = "";
	private String TimeLeft = "";
	private String Comments = "";
	private String CourierName = "";
	private String VehicleID = "";
	private String SignatureImage = "";
	private String CourierImage = "";
	private String PickupCompanyName = "";
	private String PassCompanyName = "";
	private String PickupLat = "";
	private String PickupLong = "";
	private String PassLat = "";
	private String PassLong = "";
	private String OrderDateTimeExecution = "";
	
	/**
	 * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy; the two
	 * calls must stay paired.
	 */
	private ReceiverForNewOrder registrationReceiver = null;
	NotificationManager manager;
	private GetSharedpreference getSharedpreference;
	private MyNotificationDialog myDialog;
	
	/*
	 * Soap requests
	 */
	private static final int DRIVER_ORDERS = 101;
	/**
	 * Request codes passed to SoapContentTask and matched in the switch of onSoapResponse and
	 * onSoapError to tell which call answered.
	 */
	private static final int Ok = 102;
	private static final int MY_ORDERS_LIST = 107;
	private static final int GET_COURIER_DETAILS = 108;
	private static final int GET_ORDER_DETAILS_FROMDB = 109;
	
	/*
	 * Loading layout
	 */
	private RelativeLayout loading_layout;
	private GifImageView loading_gif;
	private TextView ListIsEmpty;
	private LinearLayout progressLayout;
	private LinearLayout SignatureLayout;

	private int statusNum;
	private String fontName;
	
	private boolean isRegistered;

	private TextView lbl_MyOrders;

	/**
	 * Set from the tapped order's B_PERMANENT_ORDER property: 1 only when that property's text is
	 * exactly "1", otherwise 0.
	 */
	private int B_PERMANENT_ORDER = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Preferences, language utilities and the language file name are set up before
		// super.onCreate and before any layout, because every label below is looked up through
		// fileName.
		preferences = this.getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,Context.MODE_PRIVATE);
		languageUtils = LanguageUtils.getInstance(getApplicationContext());
		// init of shared preference
		getSharedpreference = GetSharedpreference.getinstance(getApplicationContext());
		getSharedpreference.setSharedPreferences(preferences);

		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
		super.onCreate(savedInstanceState);
		// Both branches load the same layout. Any name other than Hebrew is replaced by English,
		// so from here fileName is only Hebrew or English, and the later English/Russian/Spanish
		// tests pick the non-Hebrew text exactly when this else ran.
		if (this.fileName.equals("Hebrew")) {
			setContentView(R.layout.my_orders);
		}else {
			setContentView(R.layout.my_orders);
			this.fileName = "English";
		}

		fontName=PickPackCustomerUtility.getLanguageFont(this.preferences);

		 /*  Fonts    */
	     typefaceBold = Typeface.createFromAsset(getApplicationContext().getAssets(),
	    		 "fonts/OpenSansHebrew-Bold.ttf");
	     typefaceRegular = Typeface.createFromAsset(getApplicationContext().getAssets(),
	    		 "fonts/VarelaRound-Regular.ttf");
		// Marks a request as pending; the flag is cleared when the orders request below answers.
		this.setCallGoingOn(true);
		
		ListIsEmpty = (TextView) findViewById(R.id.ListIsEmpty);
		ListIsEmpty.setTypeface(typefaceRegular);
		// Clears the notification posted with tag "cancel" and id 1000; onResume clears it again
		// each time the screen returns.
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    manager.cancel("cancel",1000);
	    // The receiver listens for the seven actions added below, and its onReceive also checks
	    // the message extra before it shows a dialog.
	    registrationReceiver = new ReceiverForNewOrder();
		IntentFilter filter = new IntentFilter();
		filter.addAction("Currier_OnTheWayPick"); 
		filter.addAction("Currier_PickedPackage"); 
		filter.addAction("Currier_OnTheWayPass"); 
		filter.addAction("Currier_PassedPackage");
		filter.addAction("Order_Canceled");
		filter.addAction("Order_Confirmed");
		filter.addAction("Order_NoConfirm");
		LocalBroadcastManager.getInstance(MyOrdersListActivity.this).registerReceiver(registrationReceiver, filter);
		// "2" marks this screen as the visible one. ReceiverForNewOrder shows dialogs only while
		// the stored value contains "2", and every exit to MainScreenActivity writes "1".
		PickPackCustomerUtility.setVisibleActivity(preferences, "2");

		loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
		loading_layout.setVisibility(View.VISIBLE);
		// Drawable alpha runs from 0 to 255, so 64 leaves the overlay background at about a
		// quarter opacity while the list loads.
		loading_layout.getBackground().setAlpha(64);
		loading_gif = (GifImageView) findViewById(R.id.loading_gif);
		loading_gif.setGifImageResource(R.drawable.loader_points);
		myDialog = new MyNotificationDialog(this);

		list=(ListView)findViewById(R.id.orderListView);
		
		/*
		 * Loading texts
		 */
		
		LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Title_Message");
		LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Loading_Data");
		
		/*
		 * ActionBar
		 */
		toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
		// The built-in home button is turned off, so navigation back goes through the menu_icon
		// view in the toolbar, whose click calls HomeButton.
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setHomeButtonEnabled(false);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu_icon);
		
		// set the header title
		title = (TextView) toolbar.findViewById(R.id.title);
		title.setTypeface(typefaceRegular);
		title.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "ActionBar_MyOrders"));

		// set onClick on menu icon
		menu_icon = (LinearLayout) toolbar.findViewById(R.id.menu_icon);
		menu_icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HomeButton();
			}
		});
		
		// Starts the orders request. Its result arrives in onSoapResponse or onSoapError under
		// MY_ORDERS_LIST, and both of those hide the loading overlay.
		new SoapContentTask(Constants.SOAP_ACTION_GET_PASSENGER_ORDERS,this, MY_ORDERS_LIST,preferences,this).execute();
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {
				// The row position indexes ordersjson, which lines up because the adapter is built
				// from the same array. Each block below searches the whole text of the order for a
				// property name, reads the property when it is non-null, and writes it into shared
				// preferences through a PickPackCustomerUtility setter.
				SoapObject soapObj = ordersjson[position];
		        String temp = soapObj.toString().replace("/", "-").trim();
            	
            	// Status
		        if(soapObj.toString().contains("ORDER_STATUS")){
		        	if(soapObj.getProperty("ORDER_STATUS") != null){
		        		Status = soapObj.getProperty("ORDER_STATUS").toString();
		        		
		        		PickPackCustomerUtility.setOrderStatusForDetails(preferences, Status);
		        	}
		        }

            	// OrderID
		        if(soapObj.toString().contains("N_ORDER")){
		        	if(soapObj.getProperty("N_ORDER") != null){
		        		OrderID = soapObj.getProperty("N_ORDER").toString();
		        		
		        		PickPackCustomerUtility.setOrderIDForDetails(preferences, OrderID);
		        	}
		        }

		        // Pick Up Name
		        if(soapObj.toString().contains("PICKUP_CUSTOMER_NAME")){
		        	if(soapObj.getProperty("PICKUP_CUSTOMER_NAME") != null){
		        		PickupCustomerName = soapObj.getProperty("PICKUP_CUSTOMER_NAME").toString();

		        		PickPackCustomerUtility.setPickupCustomerNameForDetails(preferences, PickupCustomerName);
		        	}
		        }

		        // Pass Name 
		        if(soapObj.toString().contains("PASS_CUSTOMER_NAME")){
		        	if(soapObj.getProperty("PASS_CUSTOMER_NAME") != null){
		        		PassCustomerName = soapObj.getProperty("PASS_CUSTOMER_NAME").toString();

		        		PickPackCustomerUtility.setPassCustomerNameForDetails(preferences, PassCustomerName);
		        	}
		        }
		        
	        	/*Package Type*/
				 if(soapObj.toString().contains("PACKAGETYPE")){
					if(soapObj.getProperty("PACKAGETYPE") != null){
						PackageType = soapObj.getProperty("PACKAGETYPE").toString();

						// The stored package type is the localized label from GetPackTypeString,
						// not the raw code; for example "0" gives the PackageType_Small text.
						PickPackCustomerUtility.setPackageTypeForDetails(preferences, GetPackTypeString(PackageType));
					}
				 }
	        	
	        	/*Price*/
				 if(soapObj.toString().contains("DELIVERY_PRICE")){
					if(soapObj.getProperty("DELIVERY_PRICE") != null){
						Price = soapObj.getProperty("DELIVERY_PRICE").toString();

						PickPackCustomerUtility.setPriceForDetails(preferences, Price);
					}
				 }

				 /*Comments*/
				 if(soapObj.toString().contains("CUSTOMER_MESSAGE")){
					if(soapObj.getProperty("CUSTOMER_MESSAGE") != null){
						Comments = soapObj.getProperty("CUSTOMER_MESSAGE").toString();
					}
					// Text containing anyType is replaced by a fallback: "No Comments" when
					// fileName is English, Russian or Spanish, otherwise the Hebrew text. When
					// CUSTOMER_MESSAGE is null, Comments still holds the earlier tap's value at
					// this test.
					if (Comments.contains("anyType")) {
						if (fileName.equals("English") || fileName.equals("Russian") || fileName.equals("Spanish")) {
							Comments = "No Comments";
							
						}else {
							Comments = "אין הערות";
						}
					}
					PickPackCustomerUtility.setCommentsForDetails(preferences, Comments);
				 }

				 /*Pickup Address*/
				 if(soapObj.toString().contains("PICKUP_ADDRESS")){
					if(soapObj.getProperty("PICKUP_ADDRESS") != null){
						PickupAddress = soapObj.getProperty("PICKUP_ADDRESS").toString();

						PickPackCustomerUtility.setPickupAddressForDetails(preferences, PickupAddress);
					}
				 }

				 /*Pass Address*/
				 if(soapObj.toString().contains("DESTINATION")){
					if(soapObj.getProperty("DESTINATION") != null){
						DestinationAddress = soapObj.getProperty("DESTINATION").toString();

						PickPackCustomerUtility.setPassAddressForDetails(preferences, DestinationAddress);
					}
				 }

				 /*Order Date*/
				 if(soapObj.toString().contains("D_ORDER")){
					if(soapObj.getProperty("D_ORDER") != null){
						OrderDateTime = soapObj.getProperty("D_ORDER").toString();

						// Stored in the day-first form built by GetOrderDateTime, or as an empty
						// string when that parse fails.
						PickPackCustomerUtility.setOrderDateForDetails(preferences, GetOrderDateTime(OrderDateTime));
					}
				 }

				/*Order Type*/
				if(soapObj.toString().contains("B_PERMANENT_ORDER")){
					if(soapObj.getProperty("B_PERMANENT_ORDER") != null){
						if (soapObj.getProperty("B_PERMANENT_ORDER").toString().equals("1")) {
							B_PERMANENT_ORDER = 1;
						}else {
							B_PERMANENT_ORDER = 0;
						}
					}else {
						B_PERMANENT_ORDER = 0;
					}
				}else {
					B_PERMANENT_ORDER = 0;
				}

				 // For a permanent order the urgency label comes from the InnterCityUrgency key,
				 // and the URGENCY property is not read at all.
				 if (B_PERMANENT_ORDER == 1) {
					 PickPackCustomerUtility.setUrgencyForDetails(preferences, LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "InnterCityUrgency"));
				 }else {
					 /*Urgency*/
					 if(soapObj.toString().contains("URGENCY")){
						 if(soapObj.getProperty("URGENCY") != null){
							 Urgency = soapObj.getProperty("URGENCY").toString();

							 PickPackCustomerUtility.setUrgencyForDetails(preferences, GetUrgencyString(Urgency));
						 }
					 }
				 }

				 /*Signature*/
				 if(soapObj.toString().contains("SIGNATURE_IMG")){
					if(soapObj.getProperty("SIGNATURE_IMG") != null){
						SignatureImage = soapObj.getProperty("SIGNATURE_IMG").toString();

						PickPackCustomerUtility.setSignatureImageForDetails(preferences, SignatureImage);
					}
				 }

				 /*Pickup Floor*/
				 if(soapObj.toString().contains("PICKUP_FLOUR")){
					if(soapObj.getProperty("PICKUP_FLOUR") != null){
						PickupFloor = soapObj.getProperty("PICKUP_FLOUR").toString();
					}
					// Any floor text containing -1 is stored as an empty string; both language
					// branches give the same result.
					if (PickupFloor.contains("-1")) {
						if (fileName.equals("English") || fileName.equals("Russian") || fileName.equals("Spanish")) {
							PickupFloor = "" ;
							
						}else {
							PickupFloor = "" ;
						}
					}
					PickPackCustomerUtility.setPickupFloorForDetails(preferences, PickupFloor);
				 }

				 /*Pass Floor*/
				 if(soapObj.toString().contains("DESTINATION_FLOUR")){
					if(soapObj.getProperty("DESTINATION_FLOUR") != null){
						DestinationFloor = soapObj.getProperty("DESTINATION_FLOUR").toString();
					}
					// Same rule as the pickup floor: text containing -1 is stored as an empty
					// string.
					if (DestinationFloor.contains("-1")) {
						if (fileName.equals("English") || fileName.equals("Russian") || fileName.equals("Spanish")) {
							DestinationFloor = "" ;
							
						}else {
							DestinationFloor = "" ;
						}
					}
					PickPackCustomerUtility.setPassFloorForDetails(preferences, DestinationFloor);
				 }

				/*Taxi */
				 if(soapObj.toString().contains("N_TAXI")){
					if(soapObj.getProperty("N_TAXI") != null){
						PickPackCustomerUtility.setTaxiSeq(preferences, soapObj.getProperty("N_TAXI").toString());
					}else {
						PickPackCustomerUtility.setTaxiSeq(preferences, "");
					}
				 }
				
				 /*Pickup Lat*/
				 if(soapObj.toString().contains("LAT")){
					if(soapObj.getProperty("LAT") != null){
						PickupLat = soapObj.getProperty("LAT").toString();

						PickPackCustomerUtility.setPickupLatForDetails(preferences, PickupLat);
					}
				 }
				
				 /*Pickup Long*/
				 if(soapObj.toString().contains("LONG")){
					if(soapObj.getProperty("LONG") != null){
						PickupLong = soapObj.getProperty("LONG").toString();

						PickPackCustomerUtility.setPickupLongForDetails(preferences, PickupLong);
					}
				 }

				 /*Passenger Lat*/
				 if(soapObj.toString().contains("DESTINATION_LAT")){
					if(soapObj.getProperty("DESTINATION_LAT") != null){
						PassLat = soapObj.getProperty("DESTINATION_LAT").toString();

						PickPackCustomerUtility.setPassLatForDetails(preferences, PassLat);
					}
				 }

				 /*Passenger Long*/
				 if(soapObj.toString().contains("DESTINATION_LONG")){
					if(soapObj.getProperty("DESTINATION_LONG") != null){
						PassLong = soapObj.getProperty("DESTINATION_LONG").toString();

						PickPackCustomerUtility.setPassLongForDetails(preferences, PassLong);
					}
				 }

				 /*Courier Rating*/
				 if(soapObj.toString().contains("COURIER_RATE")){
					if(soapObj.getProperty("COURIER_RATE") != null){
						PickPackCustomerUtility.setCourierRatingForDetails(preferences, soapObj.getProperty("COURIER_RATE").toString());
					}else {
						PickPackCustomerUtility.setCourierRatingForDetails(preferences, "-1");	
					}
				 }else {
					 PickPackCustomerUtility.setCourierRatingForDetails(preferences, "-1");				
				 }

				
				 // For a stored N_TAXI that is neither empty nor "0", the courier details request
				 // runs and the move to OrderAndMapActivity happens in the SOAP callback.
				 // Otherwise the courier image, name and phone are blanked and the move happens
				 // right away.
				 if ((PickPackCustomerUtility.getTaxiSeq(preferences).toString().length() != 0) && (!PickPackCustomerUtility.getTaxiSeq(preferences).toString().equals("0"))) {
					 callGetCourierDetailsWS();
				 }else {
					 PickPackCustomerUtility.setCourierImageForDetails(preferences, "");
					 PickPackCustomerUtility.setCourierNameForDetails(preferences, "");
					 PickPackCustomerUtility.setCourierPhoneNumberForDetails(preferences, "");
					 MoveToOrderAndMapScreen();
				}
            }
        });

		
		/*
		 * Getting data from extras
		 */
		Bundle extras = getIntent().getExtras();
		// When both orderNum and orderStatus extras are present, the order id is stored for the
		// alert and a dialog is chosen by status. The tests use contains in the order 2, 3, 4, 5,
		// then 10 or 7, so "12" shows the Currier_OnTheWayTo_Pick text, "10" passes the first four
		// and shows Oderd_Canceled, and any other value shows nothing.
		if (extras != null) {

			if (extras.containsKey("orderNum") && extras.containsKey("orderStatus")) {
				String orderNum = extras.getString("orderNum");
				String orderStatus = extras.getString("orderStatus");

				PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, orderNum);
				if (orderStatus.contains("2")) {
					myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick"));
				}else if (orderStatus.contains("3")) {
					myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package"));
				}else if (orderStatus.contains("4")) {
					myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass"));
				}else if (orderStatus.contains("5")) {
					myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package"));
				}else if (orderStatus.contains("10") || orderStatus.contains("7")) {
					myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled"));
				}
			}
		}
	}

	/**
	 * Marks the screen as not visible, opens MainScreenActivity with a slide from the left and
	 * finishes this one; onBackPressed and the toolbar home item run the same steps.
	 */
	private void HomeButton(){
		PickPackCustomerUtility.setVisibleActivity(preferences, "1");
		Intent intent = new Intent(this, com.customer.activities.MainScreenActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		this.finish();
	}


	@Override
	protected void onResume() {
		// Marks this screen as visible again each time it returns to the foreground, since leaving
		// through MainScreenActivity writes "1".
		PickPackCustomerUtility.setVisibleActivity(preferences, "2");
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel("cancel", 1000);

		super.onResume();
	}

	/**
	 * Finishes this screen after starting OrderAndMapActivity, so this list instance is no longer
	 * on the back stack.
	 */
	private void MoveToOrderAndMapScreen() {
		Intent intent = new Intent(this, com.customer.activities.OrderAndMapActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		this.finish();
	}

	
	@Override
	public void onClick(View v) {
	}
	
	/**
	 * For this code, onSoapResponse always moves on to OrderAndMapActivity, while onSoapError
	 * moves on only when getData is null.
	 */
	private void callGetCourierDetailsWS(){
		new SoapContentTask(Constants.SOAP_ACTION_GET_COURIER_DETAILS,this, GET_COURIER_DETAILS,preferences,this).execute();
	}
	
	/**
	 * Builds a deadline from OrderDateTime and Urgency and stores the time left. "Y-M-DTHH:mm:ss"
	 * is split at T and the date part is rearranged to "M/D/Y". The hour gets 2 added when Urgency
	 * contains "1" and 4 otherwise, so 09:30 with urgency "1" becomes 11:30.
	 */
	private void CalculateTimeLeft(){
		String formteddate = "";
		try {
			String[] splittedDate = OrderDateTime.split("T");
			
			String slashedDate = splittedDate[0].replace("-", "/");
			slashedDate = slashedDate.replace("T","");
			String[] splittedDate1 = slashedDate.split("/");

			/*Date*/
			String dateText = splittedDate1[0];
			dateText = splittedDate1[1]+"/"+splittedDate1[2]+"/"+dateText;
			
			/*Time */
			String[] splittedTime = splittedDate[1].split(":");
			String timeText = splittedTime[0];
			timeText = timeText+":"+splittedTime[1];

			int hour = Integer.parseInt(splittedTime[0]);
			if (Urgency.contains("1")) {
				hour = hour+2;
			}else {
				hour = hour+4;
			}
			timeText = String.valueOf(hour);
			timeText = timeText+":"+splittedTime[1];

			formteddate = dateText+" "+timeText;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Now and the deadline both go through the same MM/dd/yy HH:mm pattern, so the difference
		// is computed at minute precision.
		SimpleDateFormat httpDate = new SimpleDateFormat("MM/dd/yy HH:mm");

		String nowText = httpDate.format(Calendar.getInstance().getTime());
		try {
            Date date1 = httpDate.parse(nowText);
            Date date2 = httpDate.parse(formteddate);
            long diff = date2.getTime() - date1.getTime();
            
            
            // A difference of 150 minutes gives diffHours 2 and diffMinutes 30, so the stored text
            // is "2Hrs, 30Min". Hours wrap through % 24, and when formteddate is empty the parse
            // throws and TimeLeft is left unchanged.
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);

            // Both language branches build and store the same text, with "0" whenever the hour
            // count is negative.
            if (fileName.equals("English") || fileName.equals("Russian") || fileName.equals("Spanish")) {
            	if(diffHours<0){
            		TimeLeft = "0";
        		}
            	else{
            		TimeLeft = diffHours +"Hrs, "+diffMinutes+"Min";
            	}
            	PickPackCustomerUtility.setTimeLeftForDetails(preferences, TimeLeft);
			}else {
            	if(diffHours<0){
            		TimeLeft = "0";
        		}
            	else{
            		TimeLeft = diffHours +"Hrs, "+diffMinutes+"Min";
            	}
            	PickPackCustomerUtility.setTimeLeftForDetails(preferences, TimeLeft);
			}
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	 public void setCallGoingOn(boolean goingOn){
	   	  callGoingOn = goingOn;
	    }
	 
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	     getMenuInflater().inflate(R.menu.empty_actionbar, menu);
	    return super.onCreateOptionsMenu(menu);
	    }
	    
		@Override
		public boolean onOptionsItemSelected(MenuItem menuitem){
			// Runs the same exit steps as HomeButton when the toolbar home item is chosen, and the
			// super call still runs after finish.
			int itemId = menuitem.getItemId();
			if (itemId == android.R.id.home) {
				PickPackCustomerUtility.setVisibleActivity(preferences, "1");
				Intent intent = new Intent(this, com.customer.activities.MainScreenActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				this.finish();
			}
			
			return super.onOptionsItemSelected(menuitem);
		}
		
	@Override
	public void finish(){
    	super.finish();
    }
        
    /*************************** SOAP RESPONSE ******************************/

	@Override
	public void onSoapResponse(GetData getData, String result, int reqCode) {
		
        // Every response first clears callGoingOn. DRIVER_ORDERS, Ok and GET_ORDER_DETAILS_FROMDB
        // do nothing beyond the overlay being hidden at the end.
        try {
    		this.setCallGoingOn( false);
        	 switch (reqCode) {
	             case DRIVER_ORDERS:
	             {
	            	break;
	             }
	             case Ok:
	             {
	            	break;
	             }
	             case MY_ORDERS_LIST:
	             {
	            	// Only a non-null getData with result "OK" rebuilds the list; any other result
	            	// keeps the current list and just hides the overlay.
	            	if (getData != null && result.equals("OK")) {
		            	SoapObject listOfOrders = getData.getMyOrdersList();
		            	list=(ListView)findViewById(R.id.orderListView);
		            	// Arrays.copyOf resizes ordersjson to the response's property count and
		            	// pads it with nulls. The slots are then filled from each property when
		            	// the response has an ORDERS property, so three order properties give an
		            	// array of length 3, which also drives the empty-list label.
		            	ordersjson = Arrays.copyOf(ordersjson, listOfOrders.getPropertyCount());
		            	
		            	if(listOfOrders.hasProperty("ORDERS")){
		            		for (int j = 0; j < listOfOrders.getPropertyCount(); j++) {
		                        final SoapObject soapObj = (SoapObject) listOfOrders.getProperty(j);
		                        ordersjson[j] = soapObj;
		                    }
		            	}
		            	loading_layout.setVisibility(View.GONE);
		        		// A new adapter is built over the fresh array each time, so the rows and
		        		// the tap handler read the same array.
		        		adapter = new MyOrdersListAdaptor(MyOrdersListActivity.this,ordersjson);
		        		list.setAdapter(adapter);
		        		if (ordersjson.length == 0) {
		        			ListIsEmpty.setVisibility(View.VISIBLE);
		        		}else {
							ListIsEmpty.setVisibility(View.GONE);
						}
	            	}
	            	
	            	loading_layout.setVisibility(View.GONE);
	            	break;
	             }
	             case GET_COURIER_DETAILS:
	             {
	            	// Every outcome of the courier request continues to OrderAndMapActivity, and
	            	// no response field is read here.
	            	if (getData != null){

		                if (result.equals("OK")) {
							MoveToOrderAndMapScreen();

		                }else {
							MoveToOrderAndMapScreen();

						}
	            	}else {
						MoveToOrderAndMapScreen();

					}

	            	 break;
             }
	           
	             case GET_ORDER_DETAILS_FROMDB:
	             {
	            	break;
	             }
	             
        	 }
        	 
        // Hides the overlay for every request code that reaches this point without an exception.
        loading_layout.setVisibility(View.GONE);
        } catch (Exception en) {
        	
        }
	}

	@Override
	public void onSoapError(GetData getData, String errorMsg, int reqCode) {
		
        try {
    		// Clears callGoingOn; only MY_ORDERS_LIST and GET_COURIER_DETAILS react to an error.
    		this.setCallGoingOn( false);
        	 switch (reqCode) {
	             case DRIVER_ORDERS:
	             {
	            	break;
	             }
	             case Ok:
	             {
	            	break;
	             }
	             case MY_ORDERS_LIST:
	             {
	            	 // A failed orders load hides the overlay and shows the localized
	            	 // Loading_Error alert, leaving the list as it was.
	            	 loading_layout.setVisibility(View.GONE);
	            	 ShowLoadingErrorAlert();
	            	 break;
	             }
	             case GET_COURIER_DETAILS:
	             {
	            	 // A courier details error continues to OrderAndMapActivity only when getData
	            	 // is null; otherwise the user stays on the list.
	            	 if(getData == null) {
	            		 MoveToOrderAndMapScreen();
	            	}
	            	break;
             }
        	 }
        } catch (Exception en) {
        }
	}
	
	/**
	 * Sends the same orders request as onCreate, answered under MY_ORDERS_LIST.
	 */
	private void callGetMyOrdersList() {
		new SoapContentTask(Constants.SOAP_ACTION_GET_PASSENGER_ORDERS,this, MY_ORDERS_LIST,preferences,this).execute();
	}
	
	
    /**
     * Touching outside does not dismiss the alert; its single localized OK button cancels it and
     * leaves the screen as it is.
     */
    private void ShowLoadingErrorAlert(){
    	alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setIcon(R.drawable.pickpack_logo);
		alertDialog.setTitle("PickPack");
		alertDialog.setMessage(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Loading_Error"));
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, 
				LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OK_Button"), 
				new DialogInterface.OnClickListener() 
		        {
		            public void onClick(DialogInterface dialog, int which) 
		            {
		            	dialog.cancel();
		            }
		        });
		alertDialog.show();
    }
	
	@Override
	public void onBackPressed() {
		// Back always leaves to MainScreenActivity rather than running the default back handling,
		// after marking the screen as not visible.
		PickPackCustomerUtility.setVisibleActivity(preferences, "1");
		Intent intent = new Intent(this, com.customer.activities.MainScreenActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		this.finish();
	}
	
	@Override
	public void onDestroy() { 
		// Detaches the adapter and unregisters the receiver registered in onCreate before the
		// activity is torn down.
		list.setAdapter(null);
		LocalBroadcastManager.getInstance(MyOrdersListActivity.this).unregisterReceiver(registrationReceiver);
		super.onDestroy();
	}
	
	/**
	 * Picks a list label by contains, tested in order. For example, "10" already matches "0" and
	 * returns the Treatment_Order_List text, and a status with none of 0 to 5 or 7, such as "8",
	 * returns Oderd_Canceled_List.
	 */
	private String GetStatusString(String status){
		if (status.contains("0") || (status.contains("7"))) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Treatment_Order_List");
		}else if (status.contains("1")) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier_List");
		}else if (status.contains("2")) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick_List");
		}else if (status.contains("3")) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package_List");
		}else if (status.contains("4")) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass_List");
		}else if (status.contains("5")) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package_List");
		}
		else {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled_List");
		}
	}
	
	/**
	 * Any code containing "0" gives the small label; every other code, including an empty one,
	 * gives the large label.
	 */
	private String GetPackTypeString(String PackageType){
		if (PackageType.contains("0")) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PackageType_Small");
		}else {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PackageType_Large");
		}
	}
	
	/**
	 * "0", "1" and any code matching neither 2 nor 3 give InCityUrgency1 with each # replaced by
	 * getMaxTimeToComleteInCity's value. Since 0 and 1 are tested first, "12" also gives
	 * InCityUrgency1.
	 */
	private String GetUrgencyString(String Urgency){
		if(Urgency.contains("0") || Urgency.contains("1")) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "InCityUrgency1").replace("#",PickPackCustomerUtility.getMaxTimeToComleteInCity(preferences));
		}else if (Urgency.contains("2")) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "InCityUrgency2");
		}else if (Urgency.contains("3")) {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"InCityUrgency3");
		}else {
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "InCityUrgency1").replace("#",PickPackCustomerUtility.getMaxTimeToComleteInCity(preferences));
		}
	}
	
	/**
	 * Rearranges "Y-M-DTHH:mm:ss" into "D/M/Y  HH:mm" with two spaces and drops the seconds, so
	 * 14:05:33 becomes 14:05. Input without a T, or with fewer than three date parts, throws
	 * inside the try and yields an empty string.
	 */
	private String GetOrderDateTime(String date){
		String OrderDate = "";
		try {
			String[] splittedDate = date.split("T");
			
			String slashedDate = splittedDate[0].replace("-", "/");
			slashedDate = slashedDate.replace("T","");
			String[] splittedDate1 = slashedDate.split("/");

			/*Date*/
			String dateText = splittedDate1[0];
			dateText = splittedDate1[2]+"/"+splittedDate1[1]+"/"+dateText;
			
			/*Time */
			String[] splittedTime = splittedDate[1].split(":");
			String timeText = splittedTime[0];
			timeText = timeText+":"+splittedTime[1];
	
			OrderDate = dateText+"  "+timeText;
		} catch (Exception e) {
			OrderDate = "";
		}
		return OrderDate;
	}
	
	/**
	 * Plays the bundled bipbipbest sound once; only IllegalStateException is caught.
	 */
	private void playSound() {
		try {
			
			MediaPlayer mp = MediaPlayer.create(this, R.raw.bipbipbest);
		    
		    mp.start();
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Each helper below shows one localized status text through the shared MyNotificationDialog
	 * created in onCreate.
	 */
	private void showOnTheWayToPickDialog() {  
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick"));
	}  
	
	private void showPickedPackageDialog() {  
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package"));
	}
	
	private void showOnTheWayToPassDialog() {  
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass"));
	}
	
	private void showPassedPackageDialog() {  
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package"));
	}
	
	private void showCanceledDialog() {  
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled"));
	} 
	
	private void showMatchedToCourierDialog() {  
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier"));
	} 
	
	private void showNotConfirmedDialog() {  
		myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Oderd_NotConfirmed"));
	}
	
	/**
	 * Handles the local broadcasts registered in onCreate. A dialog appears only when the stored
	 * visible-activity value contains "2" and both the action and its "message" extra contain the
	 * same name; for example, Order_Confirmed shows the DeliverMatchedToCourier text. A missing
	 * message extra throws inside the try, and no dialog is shown.
	 */
	public class ReceiverForNewOrder extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			try {
				if(PickPackCustomerUtility.getVisibleActivity(preferences).contains("2")){
					
						if(intent.getAction().contains("Currier_OnTheWayPick")){
							if(intent.getStringExtra("message").contains("Currier_OnTheWayPick")){
								showOnTheWayToPickDialog();
							}
						} 
						if(intent.getAction().contains("Currier_PickedPackage")){
							if(intent.getStringExtra("message").contains("Currier_PickedPackage")){
								showPickedPackageDialog();
							}
						}
						if(intent.getAction().contains("Currier_OnTheWayPass")){
							if(intent.getStringExtra("message").contains("Currier_OnTheWayPass")){
								showOnTheWayToPassDialog();
								
							}
						}
						if(intent.getAction().contains("Currier_PassedPackage")){
							if(intent.getStringExtra("message").contains("Currier_PassedPackage")){
								showPassedPackageDialog();
							}
						}
						if(intent.getAction().contains("Order_Canceled")){
							if(intent.getStringExtra("message").contains("Order_Canceled")){
								showCanceledDialog();
								
							}
						}
						if(intent.getAction().contains("Order_Confirmed")){
							if(intent.getStringExtra("message").contains("Order_Confirmed")){
								showMatchedToCourierDialog();
								
							}
						}
						if(intent.getAction().contains("Order_NoConfirm")){
							if(intent.getStringExtra("message").contains("Order_NoConfirm")){
								showNotConfirmedDialog();
							}
						}
					}
			} catch (Exception e) {}
			
		}
	}

	/**
	 * Skips the request when isNetWorking reports no connection; a reply under
	 * GET_ORDER_DETAILS_FROMDB only hides the loading overlay.
	 */
	private void callGetOrderDetails() {
		
		if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
			return;
		}
		new SoapContentTask(Constants.SOAP_ACTION_GET_ORDER_DETAILS_FROM_DB, this,GET_ORDER_DETAILS_FROMDB, preferences, this).execute();
	}
	
	/**
	 * Starts a fresh instance of this activity with no transition animation, which runs onCreate
	 * and the orders request again.
	 */
	private void ReloadContent(){
		Intent intent = new Intent(this, com.customer.activities.MyOrdersListActivity.class);
		startActivity(intent);
		this.finish();
		overridePendingTransition(0, 0);
	}
	
}
