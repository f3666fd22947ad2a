/*
 * Lets the user edit either the pickup address or the drop-off ("pass") address of an order,
 * together with floor, company, contact name and phone (and email for pickup only), chosen by the
 * "IsPickup" intent extra. onCreate fills each field from SharedPreferences through
 * PickPackCustomerUtility, attaches a PlaceHolder autocomplete adapter and chains keyboard Next
 * actions from field to field. The keyboard Done action or the action_create menu item runs
 * CheckParamAndFinish, which validates the fields, writes them back to preferences and opens
 * OrderFormActivity. While the screen is shown it stores "5" as the visible-activity marker, and
 * ReceiverForNewOrder shows order-status dialogs only while that marker is set. Back and home go
 * to MainScreenActivity or OrderFormActivity depending on the "FromMain" extra.
 */
package com.customer.activities;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.customer.utils.PlaceDetails;
import com.customer.utils.PlaceHolder;
import com.pickpack.customer.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SoapListener so that a SoapContentTask started with this activity as listener reports
 * back through onSoapResponse or onSoapError; OnClickListener serves the clear-address button.
 */
public class ChangeAddressActivity extends AppCompatActivity implements android.view.View.OnClickListener,
		SoapListener {	
	/**
	 * The same five fields serve both modes; Edit_Email is hidden in pass mode, and
	 * CheckParamAndFinish reads its visibility to decide whether to validate it.
	 */
	private EditText Edit_CompanyName, Edit_Floor, Edit_PersonName, Edit_PhoneNumber, Edit_Email;
	private String fileName;
	private String fontName;
	private Typeface typefaceBold;
	private Typeface typefaceRegular;
	private static final int CREATECURRIERUSER = 101;
	/**
	 * Operation code handed to SoapContentTask in callGetOrderDetails and matched again in
	 * onSoapResponse to tell that reply apart.
	 */
	private static final int GET_ORDER_DETAILS = 102;
	/**
	 * Address text as loaded in onCreate. When no suggestion was picked, CheckParamAndFinish
	 * accepts the address only if it still equals this value.
	 */
	private String InitialAddress_str;
	private ImageButton ClearAddress_Button;
	private ProgressDialog dialog;
	private SharedPreferences preferences;
	private Toolbar toolbar;	
	private String PackageType_str;
	private String Urgency_str;
	private Spinner spinnerDropDown_PackageType;
	private Spinner spinnerDropDown_Urgency;
	private AutoCompleteTextView Address;
	private Intent MyIntent;
	private AlertDialog alertDialog;
        /**
         * While true, onBackPressed shows a wait dialog instead of leaving; both SOAP callbacks
         * reset it to false.
         */
        private boolean callGoingOn = false;
        private LanguageUtils languageUtils = null;
	private int statusNum;
	/**
	 * Last suggestion the user picked from the autocomplete list, or null if none was picked.
	 * CheckParamAndFinish uses it to reject text edited after a pick.
	 */
	private String Selected_str = null;	
	private Timer timerToChkNet;
	/**
	 * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it only
	 * receives broadcasts sent inside the app.
	 */
	private ReceiverForNewOrder registrationReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All setup runs inside one try; an exception stops the remaining steps but does not close
		// the activity.
		try{
			super.onCreate(savedInstanceState);
		// Lets the screen show above the keyguard and keeps the display on while it is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.languageUtils = LanguageUtils.getInstance(this.getApplicationContext());  
		preferences = getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
				MODE_PRIVATE);	
		// Language file name used as the key set for every text lookup on this screen.
		// A language other than Hebrew reads the English file.
		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
		fontName = PickPackCustomerUtility.getLanguageFont(preferences);		
		if(!fileName.equals("Hebrew"))
			fileName = "English";
		// Both faces come from bundled assets; typefaceRegular is applied only to the pickup-mode
		// fields.
		typefaceBold = Typeface.createFromAsset(
					this.getApplicationContext().getAssets(),
					"fonts/OpenSansHebrew-Bold.ttf");
		typefaceRegular = Typeface.createFromAsset(
				this.getApplicationContext().getAssets(),
				"fonts/OpenSansHebrew-Regular.ttf");
		if(fileName.equals("English"))
			setContentView(R.layout.change_address_he);
		else
		if(fileName.equals("Hebrew"))
			setContentView(R.layout.change_address_he);
		// "5" is the marker ReceiverForNewOrder tests before showing a dialog; onResume writes it
		// again because another screen may have replaced it meanwhile.
		PickPackCustomerUtility.setVisibleActivity(preferences,"5");
		myDialog = new MyNotificationDialog(ChangeAddressActivity.this);
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes any posted notification with tag "cancel" and id 1000 when this screen opens;
		// onResume repeats the cancel.
		manager.cancel("cancel",1000);
		
		// The filter covers seven status actions; onReceive maps each one to its own dialog.
		registrationReceiver = new ReceiverForNewOrder();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Currier_OnTheWayPick");
        filter.addAction("Currier_PickedPackage");
        filter.addAction("Currier_OnTheWayPass");
        filter.addAction("Currier_PassedPackage");
        filter.addAction("Order_Canceled");
        filter.addAction("Order_Confirmed");
        filter.addAction("Order_NoConfirm");
        
		LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,filter);
		
		toolbar=(Toolbar)findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// The up indicator uses the forward-arrow drawable; tapping it arrives in
		// onOptionsItemSelected as android.R.id.home.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_forward_white_24dp);
		
		 MyIntent = getIntent();		
		// Any extra value containing "true" selects pickup mode. If the extra is missing, contains
		// throws, the outer catch swallows it and no field is filled or wired.
		if(MyIntent.getStringExtra("IsPickup").contains("true"))
		    {
			Address = (AutoCompleteTextView) findViewById(R.id.Address);
			Address.setTypeface(typefaceRegular);
			Address.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Insert_PickupAddress"));
			Address.setText(PickPackCustomerUtility.getOrderPickupAdrees(preferences));
			// The final true tells PlaceHolder to serve pickup suggestions; the pass branch passes
			// false.
			Address.setAdapter(new PlaceHolder(this, R.layout.list_item,preferences,true));
			// Picking a suggestion sets both the text and Selected_str to the same string, which
			// makes the first check in CheckParamAndFinish pass until the text is edited again.
			Address.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(
						AdapterView<?> parent, View view,
						int position, long id) {
					String selectedAddress = (String) parent
							.getItemAtPosition(position);					
					Address.setText(selectedAddress);
					Selected_str = selectedAddress;
					}
				});	
		// Keyboard Next runs Address, company, floor, person, phone, email; Done on email submits.
		// Returning true consumes the action so the default focus move does not run as well.
		Address.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						Edit_CompanyName.requestFocus();
						return true;
					}
					return false;
				}
			});		
		Edit_Floor = (EditText) findViewById(R.id.Edit_Floor);
		Edit_Floor.setTypeface(typefaceRegular);
		Edit_Floor.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Floor_hint"));
                // Floor, phone, contact name and email fall back to the customer's own profile
                // values when the stored pickup value is empty; company name has no fallback.
                if (PickPackCustomerUtility.getPickup_Floor(preferences).length() > 0)
                    Edit_Floor.setText(PickPackCustomerUtility
                                    .getPickup_Floor(preferences));
                else
                    Edit_Floor.setText(PickPackCustomerUtility
                                    .getCustomerFlour(preferences));
		Edit_Floor.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						Edit_PersonName.requestFocus();
						return true;
					}
					return false;
				}
			});			
		Edit_CompanyName = (EditText) findViewById(R.id.Edit_CompanyName);
		Edit_CompanyName.setTypeface(typefaceRegular);
		Edit_CompanyName.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"CompanyName_hint"));
                Edit_CompanyName.setText(PickPackCustomerUtility
				.getPickup_CompanyName(preferences));
		Edit_CompanyName.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						Edit_Floor.requestFocus();
						return true;
					}
					return false;
				}
			});	
		Edit_PhoneNumber = (EditText) findViewById(R.id.Edit_PhoneNumber);
		Edit_PhoneNumber.setTypeface(typefaceRegular);
		Edit_PhoneNumber.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"PhoneNumber_hint"));
                if (PickPackCustomerUtility.getPickup_PhoneNumber(preferences).length() > 0)
                    Edit_PhoneNumber.setText(PickPackCustomerUtility
                                    .getPickup_PhoneNumber(preferences));
                else
                    Edit_PhoneNumber.setText(PickPackCustomerUtility
                                    .getCustomerPhoneNumber(preferences));
		Edit_PhoneNumber.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						Edit_Email.requestFocus();
						return true;
					}
					return false;
				}
			});	
		Edit_PersonName = (EditText) findViewById(R.id.Edit_PersonName);
		Edit_PersonName.setTypeface(typefaceRegular);
		Edit_PersonName.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"ContactName_hint"));
                if (PickPackCustomerUtility.getPickup_PersonName(preferences).length() > 0)
                    Edit_PersonName.setText(PickPackCustomerUtility
                                    .getPickup_PersonName(preferences));
                else
                    Edit_PersonName.setText(PickPackCustomerUtility
                                    .getCustomerName(preferences));
		Edit_PersonName.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						Edit_PhoneNumber.requestFocus();
						return true;
					}
					return false;
				}
			});	
		Edit_Email = (EditText) findViewById(R.id.Edit_Email);
		Edit_Email.setTypeface(typefaceRegular);
		Edit_Email.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Email_hint"));
                if (PickPackCustomerUtility.getPickupEmail(preferences).length() > 0)
                    Edit_Email.setText(PickPackCustomerUtility
                                    .getPickupEmail(preferences));
                else
                    Edit_Email.setText(PickPackCustomerUtility
                                    .getCustomerEmail(preferences));
		Edit_Email.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					// Done on the last pickup field submits. CheckParamAndFinish returns true even
					// when a check fails, and that value is not used here.
					if (actionId == EditorInfo.IME_ACTION_DONE) {					
						CheckParamAndFinish();
						return true;
					}
					return false;
				}
			});	
			getSupportActionBar().setTitle(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"UpdatePickup_Address")); 	
			}
                else
		    {
			// In pass mode no typeface is set and every field is filled only from the stored pass
			// values, with no fallback to the customer profile.
			Address = (AutoCompleteTextView) findViewById(R.id.Address);
			Address.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Insert_PassAddress"));
			Address.setText(PickPackCustomerUtility.getOrderPassAdrees(preferences));
			Address.setAdapter(new PlaceHolder(this, R.layout.list_item,preferences,false));
			Address.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(
						AdapterView<?> parent, View view,
						int position, long id) {
					String selectedAddress = (String) parent
							.getItemAtPosition(position);					
					Address.setText(selectedAddress);
					Selected_str = selectedAddress;
					}
				});	
		Address.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						Edit_CompanyName.requestFocus();
						return true;
					}
					return false;
				}
			});		
		Edit_Floor = (EditText) findViewById(R.id.Edit_Floor);
		Edit_Floor.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Floor_hint"));
                Edit_Floor.setText(PickPackCustomerUtility.getPass_Floor(preferences));
		Edit_Floor.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						Edit_PersonName.requestFocus();
						return true;
					}
					return false;
				}
			});			
		Edit_CompanyName = (EditText) findViewById(R.id.Edit_CompanyName);
		Edit_CompanyName.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"CompanyName_hint"));
                Edit_CompanyName.setText(PickPackCustomerUtility
				.getPass_CompanyName(preferences));
		Edit_CompanyName.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						Edit_Floor.requestFocus();
						return true;
					}
					return false;
				}
			});	
		Edit_PhoneNumber = (EditText) findViewById(R.id.Edit_PhoneNumber);
		Edit_PhoneNumber.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"PhoneNumber_hint"));
                Edit_PhoneNumber.setText(PickPackCustomerUtility
				.getPass_PhoneNumber(preferences));
                // With email hidden, phone becomes the last field, so its IME action is switched
                // to Done and that action submits.
                Edit_PhoneNumber.setImeOptions(EditorInfo.IME_ACTION_DONE);
                Edit_PhoneNumber.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						CheckParamAndFinish();
						return true;
					}
					return false;
				}
			});	
		Edit_PersonName = (EditText) findViewById(R.id.Edit_PersonName);
		Edit_PersonName.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"ContactName_hint"));
                Edit_PersonName.setText(PickPackCustomerUtility
				.getPass_PersonName(preferences));
                // Set explicitly so the contact-name field keeps a Next key that moves focus to
                // phone.
                Edit_PersonName.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		Edit_PersonName.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v,
						int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						Edit_PhoneNumber.requestFocus();
						return true;
					}
					return false;
				}
			});	
		Edit_Email = (EditText) findViewById(R.id.Edit_Email);
		Edit_Email.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Email_hint"));
		// GONE removes the field from the layout, and CheckParamAndFinish then skips email
		// validation; the pass save path also never stores an email.
		Edit_Email.setVisibility(View.GONE);

                getSupportActionBar().setTitle(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"UpdatePass_Address"));
			}
		
		
		ClearAddress_Button = (ImageButton) this
				.findViewById(R.id.ClearAddress_Button);
		ClearAddress_Button.setOnClickListener(this);	
		// Read after the branch has set Address, so it holds the stored address of whichever mode
		// is active.
		InitialAddress_str = Address.getText().toString();
		}
		catch(Exception e)
		{
			
		}
	}
	/**
	 * True for any non-empty text, including spaces only.
	 */
	private boolean ParamsValid() {
		if (Address.getText().toString().length() != 0)
			return true;
		else
			return false;
	}

	/**
	 * Only the clear button is handled. Clearing does not reset Selected_str, so after a pick,
	 * clear and retype the new text is rejected by the first check in CheckParamAndFinish.
	 */
	public void onClick(View v) {
            try
            {
		switch (v.getId()) {
		case R.id.ClearAddress_Button: {
                    Address.setText("");
                    break;
                }
		}
            }
            catch(Exception f)
            {
                
            }

	}

	public void setCallGoingOn(boolean callGoingOn) {
		this.callGoingOn = callGoingOn;

	}

	/**
	 * callGoingOn is cleared before dispatch so back navigation works whatever the operation code.
	 * A GET_ORDER_DETAILS reply with data and "OK" takes no further action; any other code
	 * dismisses the progress dialog.
	 */
	@Override
	public void onSoapResponse(GetData getData,
			 String result, int opertaionCode) {
		try{
			setCallGoingOn(false);
		switch (opertaionCode) {
		case GET_ORDER_DETAILS: {
			if(getData != null){
			if(result.equals("OK"))
			{
			}
			}
		}
			break;		
		default:{
			
			dialog.dismiss();	
			}	
			break;
		}		
		}
		catch (final Exception e) {				
		}
	}

	/**
	 * Shows the localized failure alert, wired to handler, then dismisses the progress dialog; if
	 * showing the alert throws, the catch still tries the dismiss.
	 */
	@Override
	public void onSoapError(GetData getData, String error,
			int oprationCode) {
		try{
			setCallGoingOn(false);
		AlertDialog alertDialog = PickPackCustomerUtility
				.getAlertDialog(
						this,LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"registration_failed_Message"), handler);
		alertDialog.show();	
		dialog.dismiss();	
		}
		catch(Exception f)
		{
			dialog.dismiss();
		}
	}	
	/**
	 * A pending call keeps the user here behind an OK-only dialog. Otherwise the activity leaves
	 * with the left-slide animation, the reverse of the forward move used after a save.
	 */
	@Override
	public void onBackPressed() {
	    try{
		if (callGoingOn) {
			alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(LanguageUtils
					.getInstance(getApplicationContext()).getTextForKey(fileName,"app_name"));
			alertDialog.setMessage(LanguageUtils
					.getInstance(getApplicationContext())
					.getTextForKey(fileName,
							"request_for_wait_title"));
			alertDialog.setButton(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"OK_Button"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					});
			alertDialog.show();
		} else{
			// "FromMain" containing "true" returns to the main screen; any other value returns to
			// the order form. If the extra is missing, the exception is swallowed and back does
			// nothing.
			if(MyIntent.getStringExtra("FromMain").contains("true"))
			{
			Intent intent = new Intent(this,
					MainScreenActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
			}
			else{
			Intent intent = new Intent(this,
					OrderFormActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();
			}
		}
	    }
	    catch(Exception f)
	    {
			
	    }
	}
	 /**
	  * Checks run in a fixed order: picked-address match, typed-address match, floor, phone
	  * (pickup only), email (when visible). The first failure shows a toast and returns before
	  * anything is saved. The method returns true on every path.
	  */
	 private boolean CheckParamAndFinish()
     {
		 // Example: the user picks "Main St 5" and then types it as "Main St 50"; Selected_str
		 // differs from the text, so the change is refused. An empty address skips this check.
		 if(Selected_str != null && !Selected_str.equals(Address.getText().toString()) && Address.getText().toString().length() > 0)
         {
 			Toast.makeText(getBaseContext(), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Address_NotExist"),
 					Toast.LENGTH_SHORT).show();
             return true;
         }
    	 // With no pick, new non-empty text is refused unless it equals the address loaded at
    	 // start. Unchanged text or an empty field passes.
    	 if(Selected_str == null && !Address.getText().toString().equals(InitialAddress_str) &&Address.getText().toString().length() > 0){    		 
  			Toast.makeText(getBaseContext(), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Address_NotExist"),
  					Toast.LENGTH_SHORT).show();
              return true;
          }
    	 // Empty floor passes; any non-digit character fails, e.g. "2a" or "-1".
    	 if(!ValidateFloorNumFormat(Edit_Floor.getText().toString())){
    		 Toast.makeText(getBaseContext(), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"IlegalFloorNumber"),
   					Toast.LENGTH_SHORT).show();
               return true;
    	 }    	
	     // Phone is validated only in pickup mode, so pass mode saves any phone text.
	     if(MyIntent.getStringExtra("IsPickup").contains("true")){
        	 if(!ValidatePhoneNumFormat(Edit_PhoneNumber.getText().toString())){
            	 Toast.makeText(getBaseContext(), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"IlegalPhoneNumber"),
            			 Toast.LENGTH_SHORT).show();
            	 return true;
        	 }
     }
     // Edit_Email is visible only in pickup mode. An empty email fails the pattern, so pickup mode
     // cannot be saved without an email.
     if(Edit_Email.getVisibility() == View.VISIBLE)
     {
    	    if(!ValidateEmailFormat(Edit_Email.getText().toString())){
           	 Toast.makeText(getBaseContext(), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"IlegalEmail"),
           			 Toast.LENGTH_SHORT).show();
           	 return true;
    	    }
     }
     if(MyIntent.getStringExtra("IsPickup").contains("true")){
    	 // The place lookup runs only when a stored place id exists and a suggestion was picked
    	 // during this visit. The id is passed as an argument, so clearing the stored id two lines
    	 // later does not change what the task receives.
    	 if(PickPackCustomerUtility.getgoogle_place_id_pickup(preferences).length() != 0 && Selected_str != null)
    	 {    		 
    		PlaceDetails placeDetail = new PlaceDetails(ChangeAddressActivity.this,preferences,PickPackCustomerUtility.getgoogle_place_id_pickup(preferences), true);
    		placeDetail.execute();
    	 }
    	 PickPackCustomerUtility.setOrderPickupAdrees(preferences, Address.getText().toString());
    	 PickPackCustomerUtility.setPickup_Floor(preferences, Edit_Floor.getText().toString());
    	 PickPackCustomerUtility.setPickup_CompanyName(preferences, Edit_CompanyName.getText().toString());
    	 PickPackCustomerUtility.setPickup_PhoneNumber(preferences, Edit_PhoneNumber.getText().toString());
    	 PickPackCustomerUtility.setPickup_PersonName(preferences, Edit_PersonName.getText().toString());
    	 PickPackCustomerUtility.setPickupEmail(preferences, Edit_Email.getText().toString());
    	 // Clearing the stored id keeps a later save without a new pick from starting another
    	 // lookup.
    	 PickPackCustomerUtility.setgoogle_place_id_pickup(preferences, "");
    	 // A successful save always moves forward to the order form, whatever "FromMain" says,
    	 // using the right-slide animation.
    	 Intent intent = new Intent(this,
					OrderFormActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			finish();
     }
     else{
    	 if(PickPackCustomerUtility.getgoogle_place_id_pass(preferences).length() != 0 && Selected_str != null)
    	 {    		 
    		PlaceDetails placeDetail = new PlaceDetails(ChangeAddressActivity.this,preferences,PickPackCustomerUtility.getgoogle_place_id_pass(preferences), false);
    		placeDetail.execute();
    	 }
    	 // Same save sequence for the pass keys, but no email value is written.
    	 PickPackCustomerUtility.setOrderPassAdrees(preferences, Address.getText().toString());
    	 PickPackCustomerUtility.setPass_Floor(preferences, Edit_Floor.getText().toString());
    	 PickPackCustomerUtility.setPass_CompanyName(preferences, Edit_CompanyName.getText().toString());
    	 PickPackCustomerUtility.setPass_PhoneNumber(preferences, Edit_PhoneNumber.getText().toString());
    	 PickPackCustomerUtility.setPass_PersonName(preferences, Edit_PersonName.getText().toString());
    	 PickPackCustomerUtility.setgoogle_place_id_pass(preferences, "");
    	 Intent intent = new Intent(this,
					OrderFormActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			finish();
     }
         return true;
     }
	 /**
	  * Requests Places details for one place id and reads the whole reply. It returns null if the
	  * URL is malformed or the connection fails. A JSON error is logged and the list is returned
	  * as it stands, which is null if parsing failed before the list was created.
	  */
	 private ArrayList<String> getPlaceDetails(String input) {
		    HttpURLConnection conn = null;
		    StringBuilder jsonResults = new StringBuilder();
		    try {
		        StringBuilder sb = new StringBuilder(Constants.PLACE_DETAILS_API_BASE + "/details/json");
		        sb.append("?placeid=" + input);
		        sb.append("&key=" + "YOUR_PLACES_API_KEY");
		        getCountryCode();
		        // The country filter is fixed, the network country is not used
		        sb.append("&components=country:" + "il");
		 
		        URL url = new URL(sb.toString());
		        conn = (HttpURLConnection) url.openConnection();
		        // getInputStream blocks on the network, so this method must run off the main
		        // thread; Android throws NetworkOnMainThreadException otherwise.
		        InputStreamReader in = new InputStreamReader(conn.getInputStream());
		 
		        // Load the results into a StringBuilder
		        int read;
		        char[] buff = new char[1024];
		        // read returns -1 at end of stream, and only the count it reports is appended, so
		        // a partly filled last buffer adds no stale characters.
		        while ((read = in.read(buff)) != -1) {
		            jsonResults.append(buff, 0, read);
		        }
		    } catch (MalformedURLException e) {
		        Log.e("DemoAddress", "Error processing Places API URL", e);
		        return null;
		    } catch (IOException e) {
		        Log.e("DemoAddress", "Error connecting to Places API", e);
		        return null;
		    } finally {
		        // Disconnecting in finally releases the connection on both the success and the
		        // error paths.
		        if (conn != null) {
		            try {
		                conn.disconnect();
		            } catch (Exception e) {
		                Log.e("DemoAddress", "Error connecting to Places API", e);
		                return null;
		            }
		        }
		    }
		 
		    ArrayList<String> resultList = null;
		    try {
		        // Create a JSON object hierarchy from the results
		        JSONObject jsonObj = new JSONObject(jsonResults.toString());
		        JSONArray predsJsonArray = jsonObj.getJSONObject("result").getJSONArray("address_components");
		 
		        resultList = new ArrayList<String>(predsJsonArray.length());
		        for (int i = 0; i < predsJsonArray.length(); i++) {
		        	// Each component is classified by the text of its "types" field into house
		        	// number, street, city or country; the branches are tested in that order and
		        	// only the first match applies.
		        	if(predsJsonArray.getJSONObject(i).getString("types").equals("street_number"))
                    {
                        String House = predsJsonArray.getJSONObject(i).getString("long_name");
                    }
                    else if(predsJsonArray.getJSONObject(i).getString("types").contains("route"))
                    {
                      String street = predsJsonArray.getJSONObject(i).getString("long_name");
                    }
                    else if(predsJsonArray.getJSONObject(i).getString("types").contains("locality"))
                    {
                        String city = predsJsonArray.getJSONObject(i).getString("long_name");
                    }
                    else if(predsJsonArray.getJSONObject(i).getString("types").equals("country"))
                    {
                         String country = predsJsonArray.getJSONObject(i).getString("long_name");
                    }
		        }
		    } catch (JSONException e) {
		        Log.e("DemoAddress", "Cannot process JSON results", e);
		    }
		 
		    return resultList;
		}
	 /**
	  * Returns the ISO country code of the registered mobile network as reported by
	  * TelephonyManager; it can be empty when the device is not registered on a network.
	  */
	 private String getCountryCode() {
		    String countryCode;
		    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		    countryCode = tm.getNetworkCountryIso();
		    return countryCode;
		}
	 public boolean onCreateOptionsMenu(Menu menu) {
			
			// The inflated menu supplies the action_create item handled below.
			getMenuInflater().inflate(R.menu.createaccount_actionbar, menu);    

		    return super.onCreateOptionsMenu(menu);
		}

		/**
		 * action_create submits the form. Home navigates like back but without the callGoingOn
		 * check, so it leaves even while a call is pending.
		 */
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
			switch (item.getItemId()) {
				case R.id.action_create: 
				{
					CheckParamAndFinish();					
				break;
				}
				case android.R.id.home: {
					if(MyIntent.getStringExtra("FromMain").contains("true"))
					{
					Intent intent = new Intent(this,
							MainScreenActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					finish();
					}
									else{
					Intent intent = new Intent(this,
							OrderFormActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					finish();
					}
					break;}
				default:
					return super.onOptionsItemSelected(item);
		    }
			return true;
		}
		 /**
		  * Shows a status dialog only when the visible marker holds "5" and both the action and
		  * the "message" extra contain the same keyword. Several if blocks run in sequence, so an
		  * action containing two keywords would show two dialogs. A missing "message" extra throws
		  * and is swallowed, and no dialog appears.
		  */
		 public class ReceiverForNewOrder   extends BroadcastReceiver
		  {
		      public ReceiverForNewOrder()
		      {
		      }
		      @Override
		      public void onReceive(Context context, Intent intent) {
		    	  try{
		    	  // contains also matches markers such as "15", so a marker value holding the
		    	  // digit 5 counts as this screen.
		    	  if(PickPackCustomerUtility.getVisibleActivity(preferences).contains("5"))
				  {
		    	  if(intent.getAction().contains("Currier_OnTheWayPick"))
		    	  {
		    		  if(intent.getStringExtra("message").contains("Currier_OnTheWayPick"))
		    		  {
		    			  showOnTheWayToPickDialog();
		    		  }
		    	  }
		    	  if(intent.getAction().contains("Currier_PickedPackage"))
		    	  {
		    		  if(intent.getStringExtra("message").contains("Currier_PickedPackage"))
		    		  {
		    			  showPickedPackageDialog();
		    		  }
		    	  }
		    	  if(intent.getAction().contains("Currier_OnTheWayPass"))
		    	  {
		    		  if(intent.getStringExtra("message").contains("Currier_OnTheWayPass"))
		    		  {
		    			  showOnTheWayToPassDialog();
		    		  }
		    	  }
		    	  if(intent.getAction().contains("Currier_PassedPackage"))
		    	  {
		    		  if(intent.getStringExtra("message").contains("Currier_PassedPackage"))
		    		  {
		    			  showPassedPackageDialog();
		    		  }
		    	  }
		    	  if(intent.getAction().contains("Order_Canceled"))
		    	  {
		    		  if(intent.getStringExtra("message").contains("Order_Canceled"))
		    		  {
		    			  showCanceledDialog();
		    		  }
		    	  }
		    	  if(intent.getAction().contains("Order_Confirmed"))
		    	  {
		    		  if(intent.getStringExtra("message").contains("Order_Confirmed"))
		    		  {
		    			  showMatchedToCourierDialog();
		    		  }
		    	  }
		    	  if(intent.getAction().contains("Order_NoConfirm"))
		    	  {
		    		  if(intent.getStringExtra("message").contains("Order_NoConfirm"))
		    		  {
		    			  showNotConfirmedDialog();
		    		  }
		    	  }
		    	  }
		    	  }
		    	  catch(Exception f)
		    	  {
		    		  
		    	  }
		      }
		  }
	 private boolean ValidateEmailFormat(String input){
			
			String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
					
				if (input.matches(EMAIL_PATTERN)) 				
					return true;
				else			
					return false;				 
		}
	 /**
	  * Accepts digits only, exactly 9 or 10 of them. Example: "0123456789" (10) passes, while
	  * "012-345" fails on the dash and "+0123456789" fails on the plus.
	  */
	 private boolean ValidatePhoneNumFormat(String phone){
			if(phone.matches("[0-9]+") && (phone.length() == 10 || phone.length() == 9))
			{
				return true;
			}
			else
			{
				return false;
			}
	 }
	 /**
	  * An empty floor is valid, and the field is set to "" again. One or more digits is valid, and
	  * anything else is rejected, so "03" passes and "3rd" fails.
	  */
	 private boolean ValidateFloorNumFormat(String floorNum){
			if(floorNum.length() > 0 && floorNum.matches("[0-9]+"))
			{
				return true;
			}
			else if(floorNum.length() == 0)
			{
				Edit_Floor.setText("");
				return true;
			}
			else
			{		
				return false;
			}
	 }
		/**
		 * Only delegates to the framework's finish.
		 */
		public void finish() {						
			super.finish();
		} 
		/**
		 * Created in onCreate; every status helper below shows its text through it.
		 */
		private MyNotificationDialog myDialog;
		NotificationManager manager;
		/**
		 * Passed to getAlertDialog in onSoapError; its handleMessage only reads msg.what.
		 */
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int what = msg.what;			
			}
		};
		/**
		 * Creates and starts a fresh MediaPlayer for the bundled raw sound on each call; only
		 * IllegalStateException is caught, and its stack trace is printed.
		 */
		private void playSound(){
			try
			{
			MediaPlayer mp = MediaPlayer.create(this,R.raw.bipbipbest);
			mp.start();
			}catch(IllegalStateException e)
			{
				e.printStackTrace();
			}
		}
		 /**
		  * Each status helper looks up one localized key in the current language file and shows it
		  * through myDialog; they differ only in the key.
		  */
		 private void showOnTheWayToPickDialog()
		  {
		   myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Currier_OnTheWayTo_Pick"));
		  }
		  private void showPickedPackageDialog()
		  {
		   myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Currier_Picked_Package"));
		  }
		  private void showOnTheWayToPassDialog()
		  {
		   myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Currier_OnTheWayTo_Pass"));
		  }
		  private void showPassedPackageDialog()
		  {
		   myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Currier_Passed_Package"));
		  }
		  private void showCanceledDialog()
		  {
		   myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Oderd_Canceled"));
		  }
		  private void showMatchedToCourierDialog()
		  {
		   myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"DeliverMatchedToCourier"));
		  }
		  private void showNotConfirmedDialog()
		  {
		   myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"Oderd_NotConfirmed"));
		  }
		  /**
		   * The marker and the notification cancel are redone each time the screen returns to the
		   * front, so broadcasts resume reaching this screen after another screen was shown.
		   */
		  @Override
		   protected void onResume() {
		    PickPackCustomerUtility.setVisibleActivity(preferences,"5");
		    manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel("cancel",1000);
		    super.onResume();
		   }
		  @Override
		   protected void onDestroy() {
		    // Pairs with the registration in onCreate so the receiver does not outlive the
		    // activity.
		    LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
		    super.onDestroy();
		   }
		  /**
		   * Any "0" in the value selects the small-package text, so "10" also reads as small;
		   * every other value reads as large.
		   */
		  private String GetPackTypeString(String packType)
		  {
			  if(packType.contains("0"))
				  return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"PackageType_Small");
			  return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"PackageType_Large");
		  }
		  /**
		   * Any "2" in the value selects the regular-urgency text; every other value reads as
		   * urgent.
		   */
		  private String GetUrgencyString(String urgency)
		  {
			  if(urgency.contains("2"))
				  return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"OrderUrgency_Regular");
			  return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName,"OrderUrgency_Urgent");
		  }
		  // Turns "yyyy-MM-ddTHH:mm..." into "dd/MM/yyyy  HH:mm"
		  private String GetOrderDateTime(String dateTime)
		  {
			  try
			  {
				  // Example: "YYYY-MM-DDThh:mm:ss" splits at "T"; the date part becomes
				  // "DD/MM/YYYY" and the time keeps "hh:mm", joined by two spaces. Input without a
				  // "T" or a ":" fails on an index and returns "".
				  String[] parts = dateTime.split("T");
				  String[] dateParts = parts[0].replace("-", "/").replace("T", "").split("/");
				  String date = dateParts[2] + "/" + dateParts[1] + "/" + dateParts[0];
				  String[] timeParts = parts[1].split(":");
				  String time = timeParts[0] + ":" + timeParts[1];
				  return date + "  " + time;
			  }
			  catch(Exception e)
			  {
				  return "";
			  }
		  }
		  /**
		   * Returns silently when there is no network; otherwise the reply arrives in
		   * onSoapResponse tagged GET_ORDER_DETAILS.
		   */
		  private void callGetOrderDetails()
		  {
			  if(!PickPackCustomerUtility.isNetWorking(getApplicationContext()))
				  return;
			  new SoapContentTask(Constants.SOAP_ACTION_GET_ORDER_DETAILS, this, GET_ORDER_DETAILS, preferences, this).execute();
		  }
		
}
