/*
 * Lets a user finish sign-in by entering a four-character validation code, typed in or filled in
 * from an in-app SMS broadcast, and then runs three SOAP calls in a chain. A complete code or the
 * login button leads to startToLogin, then CheckCodeParameter, which saves the code and sends
 * IS_VALID_CODE. A reply containing "true" makes writeToFile store the phone number and send
 * LOGIN_PASSENGER. That reply leads to the passenger-parameter call, whose fields
 * getPassengerparameters saves before MoveToMainPage. While a call runs, a loading overlay and
 * FLAG_NOT_TOUCHABLE block the screen and callGoingOn is true; every failure branch that ends the
 * chain clears the overlay and the touch block again.
 */
package com.customer.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.model.GetData;
import com.customer.model.GetSharedpreference;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.GifImageView;
import com.customer.utils.LanguageUtils;
import com.customer.utils.MyDialogs;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.pickpack.customer.R;

import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener for the login and resend controls, and SoapListener so that each
 * SoapContentTask started here reports back through onSoapResponse or onSoapError, carrying one of
 * the request codes declared below.
 */
public class CodeValidationActivity extends Activity implements View.OnClickListener,SoapListener{
	
	// Private Variables
	
	//Text view
	private TextView title;
	private Button btnLogin;
	/**
	 * A TextView that works as a button; onClick sends the user back to RegistrationActivity.
	 */
	private TextView btn_ResendCode;
	
	//Edit Text
	private EditText txtCode;
	
	//SharedPreferences 
	
	private SharedPreferences preferences;
	
	private GetSharedpreference getSharedpreference;
	
	//Relative layout 
	private RelativeLayout loading_layout;
	
	//Gifview
	private GifImageView loading_gif;
	
	//Cursor
	private Cursor smsCursor ;
	
	//Alert dialog
	private AlertDialog alertDialog;
	
	/**
	 * Filled by RegistrationReceiver from the "registrationID" extra of an "AccountSetUpAction"
	 * broadcast; the same value is saved as the device token that startToLogin requires.
	 */
	public static String registrationID;
	
	//REQUEST_IS_VALID_CODE
	private static final int IS_VALID_CODE = 101;
	
	/**
	 * Message code that handler answers by dismissing the alertDialog field.
	 */
	private static final int Ok = 102;
	
	//Login Passenger Request code
	private static final int LOGIN_PASSENGER = 103;
	
	//Costumer Param Request code
	private static final int COSTUMER_PARAM = 104;
	
	//private boolean 
	private boolean isRegistered;
	
	/**
	 * Guards registerReceiver, so SmsReceiver is added to LocalBroadcastManager at most once;
	 * unregisterReceiver checks it before removing the receiver.
	 */
	private boolean isReceiverRegistered;
	
	/**
	 * Both typefaces are loaded from assets in onCreate; typefaceRegular is the one set on the
	 * title, the code field, both buttons and the ShowOneButtonAlertNoTitle dialog.
	 */
	private Typeface typefaceBold,typefaceRegular ;
	
	/**
	 * Shows every one-button error alert on this screen, with title and text looked up by key for
	 * the current language.
	 */
	private MyDialogs myAlertDialog;
	
	private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 200;
	
	
	/**
	 * Language key for every LanguageUtils.getTextForKey lookup; onCreate leaves it as "Hebrew" or
	 * overwrites it with "English".
	 */
	private String fileName ;
	
	/**
	 * True while a SOAP call is pending: each call*WS method sets it before executing, and both
	 * SOAP callbacks clear it first; onBackPressed reads it to decide between a wait dialog and
	 * leaving.
	 */
	private boolean callGoingOn = false;
	
	private String regid ; 
	
	private RegistrationReceiver registrationReceiver;
	
	private boolean isProviderEnabled;
	
    private LanguageUtils languageUtils = null;
	
	private String welcomeMessage = "";
	
	/**
	 * Background timer that drives CheckConnectivity; finish() and onDestroy both cancel it so its
	 * thread does not outlive the screen.
	 */
	private Timer timerToChkNet;
	
	int isLoginFirst = 0;
	
	private String  SENDER_ID;
	
	/**
	 * NETNOTWORKING and NETWORKING are the what-codes CheckConnectivity posts to handlerForNet on
	 * every tick.
	 */
	private static final int NETNOTWORKING = 223;
	
	private static final int NETWORKING = 222;
	
	/**
	 * Created with the no-argument constructor while the activity is being built on the main
	 * thread, so its messages are handled on the main thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Ok:
				alertDialog.dismiss();
				
				break;

		
			}
		}

	};
	/**
	 * Request code for the RECEIVE_SMS prompt, matched again in onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_REQUEST_RECEIVE_SMS = 207;
	
	/**
	 * Null until enableSMSReceiver runs; registerReceiver and unregisterReceiver do nothing while
	 * it is null.
	 */
	private SmsReceiver SmsBroadcastReceiver ; 
	public int alignment;
	/**
	 * Setup runs in a fixed order: the layout chosen by language, views bound, text watchers and
	 * click listeners attached, the connectivity timer started, then SMS listening and the
	 * permission request. An exception at any step skips the steps after it, and the catch block
	 * does nothing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		try {
		super.onCreate(savedInstanceState);
		
		SENDER_ID = "YOUR_GCM_SENDER_ID";
		
		preferences = getSharedPreferences(
				PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
				Context.MODE_PRIVATE);
		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
		// Only the exact value "Hebrew" selects the Hebrew layout; any other stored value gets the
		// English layout, and fileName is reset so that later text lookups use the English key
		// too.
		if(fileName.equals("Hebrew")){
			setContentView(R.layout.code_validation_he);
		}
		else
		{
			setContentView(R.layout.code_validation_en);
			fileName="English";
		}
		// Keeps the screen on and dismisses the keyguard while this screen is shown, so an
		// incoming code is not hidden behind the lock screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		languageUtils = LanguageUtils.getInstance(getApplicationContext());
		
		getSharedpreference = GetSharedpreference.getinstance(getApplicationContext());
		// Hands this activity's preferences to the shared GetSharedpreference singleton, so it
		// works on the same preference file.
		getSharedpreference.setSharedPreferences(preferences);
		// A missing key reads as true; RegistrationReceiver writes false after it stores a device
		// token.
		isRegistered = preferences.getBoolean(Constants.ISREGISTERED, true);
		//Create type face
		
		typefaceBold = Typeface.createFromAsset(
				getApplicationContext().getAssets(),
				"fonts/OpenSansHebrew-Bold.ttf");

		typefaceRegular = Typeface.createFromAsset(
				getApplicationContext().getAssets(),
				"fonts/VarelaRound-Regular.ttf");
		
		
		loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
		// The overlay starts hidden and is shown only around a pending call; an alpha of 64 out of
		// 255 makes its background about a quarter opaque.
		loading_layout.setVisibility(View.GONE);
		loading_layout.getBackground().setAlpha(64);
		loading_gif = (GifImageView) findViewById(R.id.loading_gif);
		loading_gif.setGifImageResource(R.drawable.loader_points);
		
		//Create instance for MyAlertAlertDialog
		myAlertDialog = new MyDialogs(this);
		
		//text view 
		title = (TextView) findViewById(R.id.title);
		// Set type face for font
		title.setTypeface(typefaceRegular);
		title.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
				fileName, "CodeValidation_EnterCode"));
		//Edit Text
		txtCode = (EditText) findViewById(R.id.txt_ValidationCode);
		// Set type face for font
		txtCode.setTypeface(typefaceRegular);
		// Set Hint
		txtCode.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
				fileName, "ValidationCode_hint"));
		
		// Sets the localized hint again before and during every edit; afterTextChanged is left
		// empty.
		txtCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				txtCode.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
						fileName, "ValidationCode_hint"));

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				txtCode.setHint(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
						fileName, "ValidationCode_hint"));

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		
		
		// This watcher is added after the hint watcher, so both run on every edit. Login starts
		// when an edit that adds text leaves 4 characters; deleting a fifth one back to four
		// doesn't start it again.
		TextWatcher codeWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// A complete 4-digit code starts the login automatically
				if(s.toString().length()==4 && count > 0)
				{
				    // Hides the keyboard if it is open; a closed keyboard stays closed.
				    final InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(txtCode.getWindowToken(), 0);
					// The overlay and FLAG_NOT_TOUCHABLE block a second submission while the chain
					// runs; each branch that ends the chain clears both flags again.
					loading_layout.setVisibility(View.VISIBLE);
					CodeValidationActivity.this.getWindow().setFlags(
							LayoutParams.FLAG_NOT_TOUCHABLE,
							LayoutParams.FLAG_NOT_TOUCHABLE);
					startToLogin();
				}
				
				
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};
		// Registered second, so for the same edit it runs after the hint watcher.
		txtCode.addTextChangedListener(codeWatcher);
		btnLogin = (Button) findViewById(R.id.btn_Login);
		// Set type face for font
		btnLogin.setTypeface(typefaceRegular);
		btnLogin.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
				fileName, "Login_button"));
		
		btn_ResendCode = (TextView) findViewById(R.id.btn_ResendCode);
		// Set type face for font
		btn_ResendCode.setTypeface(typefaceRegular);
		btn_ResendCode.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
				fileName, "Resend_button"));
		
		//set on click listener
		btnLogin.setOnClickListener(this);
		btn_ResendCode.setOnClickListener(this);
		
		
		timerToChkNet = new Timer();
		// CheckConnectivity first runs after 1000 ms and then every 2000 ms, on the Timer's own
		// thread rather than the UI thread.
		timerToChkNet.schedule(new CheckConnectivity(), 1000, 2000);
		
		// Starts the SMS Retriever through Play services; both result listeners below are empty,
		// so neither outcome changes this screen. In code, txtCode is filled only by SmsReceiver.
		SmsRetrieverClient client = SmsRetriever.getClient(this);
		
		//Start listening for SMS
		
		 Task<Void> task = client.startSmsRetriever();
		 task.addOnSuccessListener(new OnSuccessListener<Void>() {
			    @Override
			    public void onSuccess(Void aVoid) {
			        // Successfully listening for SMS
			    }
			});

			task.addOnFailureListener(new OnFailureListener() {
			    @Override
			    public void onFailure(Exception e) {
			        // Failed to start listening
			    }
			});
			
			 // IncomingSms only gets the code SMS once RECEIVE_SMS is granted; the code then arrives
			 // by in-app local broadcast.
			 requestReceiveSMSPermission();
		
		} catch (Exception e) {
		}
	}
	
	/**
	 * Swaps the underline drawable of whatever view it is set on: the focused drawable on gaining
	 * focus, the plain one on losing it.
	 */
	private View.OnFocusChangeListener myEditTextFocus= new View.OnFocusChangeListener(){

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (hasFocus) {
				view.setBackgroundResource(R.drawable.edittext_line_focused);
			} else {
				view.setBackgroundResource(R.drawable.edittext_line);
			}
			
		}
		
	};
	
	private void registerAppForNotification() {

		if (PickPackCustomerUtility.isNetWorking(getApplicationContext()) == false) {
			return;
		}
		setCallGoingOn(true);
		Intent registrationIntent = new Intent(
				"com.google.android.c2dm.intent.REGISTER");

		registrationIntent.putExtra("app", PendingIntent.getBroadcast(this, 0,
				new Intent(), PendingIntent.FLAG_IMMUTABLE));
		registrationIntent.putExtra("sender", "");
		startService(registrationIntent);

	}

	/**
	 * Public, so RegistrationReceiver and the SOAP callbacks share one flag.
	 */
	public void setCallGoingOn(boolean callGoingOn) {
		this.callGoingOn = callGoingOn;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
	}
	
	
	/**
	 * Cancelling here stops the Timer thread on every exit that goes through finish(); onDestroy
	 * cancels it for a screen the system destroys without finish().
	 */
	@Override
	public void finish() {
		if (timerToChkNet != null) {
			timerToChkNet.cancel();
		}
		super.finish();
	}
	
	//handler for net

	private Handler handlerForNet = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

		
			}
		}

	};


	
	/**
	 * Both controls are checked with separate ifs, and each one either starts the login chain or
	 * leaves the screen.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_Login) {
		    final InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		    // toggleSoftInput flips the keyboard state, hiding it if shown and showing it if
		    // hidden, whereas the code watcher always hides it.
		    imm.toggleSoftInput(0, 0);
			loading_layout.setVisibility(View.VISIBLE);
			CodeValidationActivity.this.getWindow().setFlags(
					LayoutParams.FLAG_NOT_TOUCHABLE,
					LayoutParams.FLAG_NOT_TOUCHABLE);
			
			startToLogin();
		}
		// Clears the overlay and the touch block before leaving, so the window never stays
		// untouchable during the transition.
		if (v.getId() == R.id.btn_ResendCode) {
			loading_layout.setVisibility(View.GONE);
			CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
			MoveToRegistrationPage();
		}
		
	}
	
	/**
	 * Slides left-in and right-out, the reverse of MoveToMainPage, and finishes this screen so
	 * Back from registration cannot return to it.
	 */
	private void MoveToRegistrationPage() {
		
		final Intent intent = new Intent(this,
				RegistrationActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		// Close current Page
		finish();
	}
	
	/**
	 * Cancelling first and then calling setRepeating with a PendingIntent for the same service and
	 * request code 0 keeps a single alarm, even after repeated logins. The alarm first fires now
	 * and then every 5 * 60 * 1000 = 300000 ms (five minutes), waking the device (RTC_WAKEUP).
	 */
	private void MoveToMainPage() {
		
		final Intent intent = new Intent(this,
				MainScreenActivity.class);
		
		PendingIntent service = PendingIntent.getService(this,
				0, new Intent(this, HeartBeatService.class),
				PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		am.cancel(service);
		am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				5 * 60 * 1000, service);
		
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		// Close current Page
		finish();
	}
	
	
	
	/**
	 * Trims before checking the length, so " 1234 " passes as "1234" while "123" or "12345" shows
	 * the InvalidCode alert and releases the screen. The trimmed code is saved to preferences
	 * because the SOAP task gets only the action, the request code and the preferences, not the
	 * code itself.
	 */
	private void CheckCodeParameter() {
		
		if(!(txtCode.getText().toString().trim().length()==4))
		{
			myAlertDialog.ShowGenericAlert_OneButton(
					LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
							fileName, "InvalidCode_Title"),
					LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
							fileName, "InvalidCode"));

			loading_layout.setVisibility(View.GONE);
			CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
		}
		else
		{
			loading_layout.setVisibility(View.VISIBLE);
			CodeValidationActivity.this.getWindow().setFlags(
					LayoutParams.FLAG_NOT_TOUCHABLE,
					LayoutParams.FLAG_NOT_TOUCHABLE);
			PickPackCustomerUtility.setValidationCode(preferences,txtCode.getText().toString().trim());
			callIsValidCodeWS();
		}
	
	
	}
	
	
	
	/**
	 * When offline it releases the screen and returns without an alert, and callGoingOn stays
	 * false; otherwise the result arrives in onSoapResponse or onSoapError under IS_VALID_CODE.
	 */
	private void callIsValidCodeWS() {
		
		// check whether the network is working
					if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
						loading_layout.setVisibility(View.GONE);
						CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
						return;
					}
					
					setCallGoingOn(true);
					
					SoapContentTask soapContentTask = new SoapContentTask(
							Constants.SOAP_ACTION_IS_VALID_CODE,
							this, IS_VALID_CODE, preferences, this);
					soapContentTask.execute();
		
	}
	
	/**
	 * Same offline check and pattern as callIsValidCodeWS, reported under LOGIN_PASSENGER; it runs
	 * only after writeToFile has succeeded.
	 */
	private void callLoginPassengerWS(){
		// check whether the network is working
				if (!PickPackCustomerUtility
						.isNetWorking(getApplicationContext())) {
					loading_layout.setVisibility(View.GONE);
					CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
					return;
				}
				
				setCallGoingOn(true);
				
				SoapContentTask soapContentTask = new SoapContentTask(
						Constants.SOAP_ACTION_LOGIN_PASSENGER,
						this, LOGIN_PASSENGER, preferences, this);
				soapContentTask.execute();

		
	}
	
	/**
	 * Last step of the chain, reported under COSTUMER_PARAM; a successful reply leads to
	 * getPassengerparameters and MoveToMainPage.
	 */
	private void callGetPassengerParamWS(){
		// check whether the network is working
				if (!PickPackCustomerUtility
						.isNetWorking(getApplicationContext())) {
					loading_layout.setVisibility(View.GONE);
					CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
					return;
				}
				
				setCallGoingOn(true);
				
				SoapContentTask soapContentTask = new SoapContentTask(
						Constants.SOAP_ACTION_GET_PASSENGER_PARAM,
						this, COSTUMER_PARAM, preferences, this);
				soapContentTask.execute();
				
	}
	
	
	/**
	 * Request code 1 comes only from the add-account settings screen opened in
	 * RegistrationReceiver. Whatever the resultCode, this screen finishes and SplashScreen starts
	 * again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		setCallGoingOn(false);

		Log.i("on activity result", "" + requestCode);

		if (requestCode == 1) {
			finish();
			
			Intent intent = new Intent(this, SplashScreen.class);

			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_up_out);

		}
	}
	
	private void MoveToWelcomeScreen(){
		
		final Intent intent = new Intent(this,
				WelcomeScreen.class);
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		// Close current Page
		finish();
	}	

	/**
	 * Each request code moves the chain one step forward on success. Replies that end the chain
	 * release the screen; the COSTUMER_PARAM success also navigates away.
	 */
	@Override
	public void onSoapResponse(GetData getData, String statusCode,
			int requestCode) {
		try{
		setCallGoingOn(false);
		
		switch (requestCode) {
		case IS_VALID_CODE:
			
			// The second argument carries the call status here, and only "OK" with data counts as a reply.
			if (getData != null && statusCode.equals("OK")) {
				String Valid = getData.getResponse();
				// A substring test: any reply text containing "true" counts as a valid code. In
				// that case the overlay stays up, because writeToFile goes straight on to the
				// login call.
				if (Valid.contains("true")) {
					writeToFile();
				} else {
					loading_layout.setVisibility(View.GONE);
					CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
					myAlertDialog.ShowGenericAlert_OneButton(
							LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
									fileName, "InvalidCode_Title"),
							LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
									fileName, "InvalidCode"));
				}
				
			}
			else
			{
				loading_layout.setVisibility(View.GONE);
				CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				myAlertDialog.ShowGenericAlert_OneButton(
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "InvalidCode_Title"),
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "InvalidCode"));
			}
			break;
		case LOGIN_PASSENGER:
			
			if (getData != null && statusCode.equals("OK")) {
				
				
				// On success the stored phone number also becomes the passenger ID before the
				// parameter call. A reply without "true" releases the screen without an alert,
				// unlike the failed-call branch below.
				if (getData.getResponse().contains("true")) {
					
					String passengerID = PickPackCustomerUtility.getCustomerPhoneNumber(preferences);
					PickPackCustomerUtility.setPassengerID(preferences, passengerID);
					callGetPassengerParamWS();
				} else {
					loading_layout.setVisibility(View.GONE);
					CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				}

		  }else{
				loading_layout.setVisibility(View.GONE);
				CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				myAlertDialog.ShowGenericAlert_OneButton(
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "InvalidCode_Title"),
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "InvalidCode"));
		  }
			break;
			
		case COSTUMER_PARAM:
			
			// With data but a status other than "OK", no alert is shown; the fall-through into
			// default still releases the screen.
			if(getData != null){	
			if(statusCode.equals("OK")){
				
				getPassengerparameters(getData.getResponse());
				loading_layout.setVisibility(View.GONE);
				CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				MoveToMainPage();
			}
		 }else{
			    loading_layout.setVisibility(View.GONE);
				CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				myAlertDialog.ShowGenericAlert_OneButton(
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "Action_Failed_Title"),
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "Action_Failed"));	
			}
			// falls through to hide the loader
		default:
			loading_layout.setVisibility(View.GONE);
			CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
			break;

		}
		}catch(Exception e){
			// Any exception in the handling releases the screen without showing a message.
			loading_layout.setVisibility(View.GONE);
			CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
		}
	
	}

	

	/**
	 * For the three known request codes, something happens only when getData is null: the screen
	 * is released and Action_Failed is shown. Any other request code is always released and
	 * alerted.
	 */
	@Override
	public void onSoapError(GetData getData, String statusCode, int requestCode) {
		try{
		setCallGoingOn(false);
		
		switch (requestCode) {
		case IS_VALID_CODE:
			
		    if(getData == null){	
		    	loading_layout.setVisibility(View.GONE);
				CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				
				//call alert dialog class
				myAlertDialog.ShowGenericAlert_OneButton(
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "Action_Failed_Title"),
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "Action_Failed"));
		       }
			break;
		case LOGIN_PASSENGER:
			
			if(getData == null){	
				loading_layout.setVisibility(View.GONE);
				CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				 //call alert dialog class
				
				
				myAlertDialog.ShowGenericAlert_OneButton(
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "Action_Failed_Title"),
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "Action_Failed"));
			
		  }
			break;
			
		case COSTUMER_PARAM:
			
		   if(getData == null){	
				loading_layout.setVisibility(View.GONE);
				CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				myAlertDialog.ShowGenericAlert_OneButton(
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "Action_Failed_Title"),
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "Action_Failed"));	
		    }
			
			break;
		default:
			loading_layout.setVisibility(View.GONE);
			CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				
			//call alert dialog class
			myAlertDialog.ShowGenericAlert_OneButton(
					LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
							fileName, "Action_Failed_Title"),
					LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
							fileName, "Action_Failed"));

		}
		}catch(Exception e){
			loading_layout.setVisibility(View.GONE);
			CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
		}
	
	}
	
	
	/**
	 * While a call is pending, Back shows a wait dialog and stays on this screen; otherwise it
	 * opens RegistrationActivity and finishes. The local alertDialog hides the field of the same
	 * name.
	 */
	@Override
	public void onBackPressed() {
		
		try {
			if(callGoingOn == true){
				
				AlertDialog alertDialog = new AlertDialog.Builder(
						CodeValidationActivity.this).create();
				alertDialog.setTitle(languageUtils.getTextForKey(
						fileName, "app_name"));
				alertDialog.setMessage(languageUtils
						.getTextForKey(fileName, "request_for_wait_title"));
				alertDialog.setButton(languageUtils
						.getTextForKey(fileName, "OK_Button"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						} });
				
						alertDialog.show();
			
			}else{
				final Intent intent = new Intent(this,
						RegistrationActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			}
		} catch (Exception e) {
			
		}
	}

	
	private void back() {
		Log.e("", "back button called");

		AlertDialog alertDialog = new AlertDialog.Builder(
				CodeValidationActivity.this).create();
		alertDialog.setTitle(languageUtils.getTextForKey(
				fileName, "app_name"));
		alertDialog.setMessage(languageUtils
				.getTextForKey(fileName, "nonetwork_title"));
		alertDialog.setButton(languageUtils
				.getTextForKey(fileName, "OK_Button"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				} });

	}

	
	/**
	 * HIDE_IMPLICIT_ONLY hides the keyboard only if it was shown implicitly, not if the user asked
	 * for it; txtCode has already been bound in onCreate by the time the window is attached.
	 */
	@Override
	public void onAttachedToWindow() {
		Log.e("fdwfwe","qwer3re");
		final InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(txtCode.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);		
		super.onAttachedToWindow();

	}

	/**
	 * Runs on the Timer thread, so it reports through handlerForNet, whose handleMessage runs on
	 * the main thread.
	 */
	private class CheckConnectivity extends TimerTask {

		@Override
		public void run() {

			if (!(PickPackCustomerUtility
					.isNetWorking(getApplicationContext()))) {

				Log.e("checking net connction", "net not working");
				handlerForNet.sendEmptyMessage(NETNOTWORKING);
			
		}else {

			handlerForNet.sendEmptyMessage(NETWORKING);
			Log.e("checking net connction", "net is working");
		}

	}

}
	
	
/**
 * Inserting a space between adjacent tags and then splitting on an opening and a closing tag picks
 * out each value; for example, "<UpdateETA>30</UpdateETA>" yields "30", and an empty
 * "<UpdateETA></UpdateETA>" yields a single space. The values are saved one by one, so if a tag is
 * missing, the fields before it are already saved when the catch shows Action_Failed. The caller
 * then still moves to the main page.
 */
private void getPassengerparameters(String response) {
	
		String ResponseData1 = response.replaceAll("><", "> <");
	try{
		
		
		String UpdateBusyTaxiPosition = ResponseData1
				.split("<UpdateBusyTaxiPosition>")[1]
				.split("</UpdateBusyTaxiPosition>")[0];
		// The first two values strip every "<" and ">" character, while the last two strip "</"
		// and ">"; all four are saved as strings.
		UpdateBusyTaxiPosition = UpdateBusyTaxiPosition.replace("<",
				"");
		UpdateBusyTaxiPosition = UpdateBusyTaxiPosition.replace(
				">", "");

		PickPackCustomerUtility.setUpdateBusyCourierPos(preferences,
				UpdateBusyTaxiPosition);

		String UpdateETA = ResponseData1
				.split("<UpdateETA>")[1].split("</UpdateETA>")[0];
		UpdateETA = UpdateETA.replace("<", "");
		UpdateETA = UpdateETA.replace(">", "");

		PickPackCustomerUtility.setUpdateETA(preferences, UpdateETA);

		String PickPackCallCenter = ResponseData1
				.split("<PickPackCallCenter>")[1]
				.split("</PickPackCallCenter>")[0];
		PickPackCallCenter = PickPackCallCenter.replace("</", "");
		PickPackCallCenter = PickPackCallCenter.replace(">", "");

		PickPackCustomerUtility.setCallCenterNumber(preferences,
				PickPackCallCenter);

		String MaxTimeToComleteInCity = ResponseData1
				.split("<MaxTimeToComleteInCity>")[1]
				.split("</MaxTimeToComleteInCity>")[0];
		MaxTimeToComleteInCity = MaxTimeToComleteInCity.replace(
				"</", "");
		MaxTimeToComleteInCity = MaxTimeToComleteInCity.replace(">",
				"");

		PickPackCustomerUtility.setMaxTimeToComleteInCity(preferences,MaxTimeToComleteInCity);

		
	    
	}catch (Exception e){
		myAlertDialog.ShowGenericAlert_OneButton(
				LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
						fileName, "Action_Failed_Title"),
				LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
						fileName, "Action_Failed"));
	}
	
   }
	
	/**
	 * The dialog's message view and positive button exist only after show(), so their font and
	 * size are set after it. A null transformation method keeps the button text as given instead
	 * of the theme's default transformation.
	 */
	private void ShowOneButtonAlertNoTitle(final String Message) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle(null);

		// set dialog message
		alertDialogBuilder
				.setMessage(Message)
				.setCancelable(false)
				.setIcon(0)
				.setPositiveButton(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
						fileName, "OK_Button"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {

								// if this button is clicked, just close
								// the dialog box and do nothing
								dialog.dismiss();

							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
				// show it
		alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		alertDialog.show();
		TextView alertTextView = (TextView) alertDialog.findViewById(android.R.id.message);
		if (alertTextView != null) {
			alertTextView.setTypeface(typefaceRegular);
			alertTextView.setTextSize(16);
		}
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
		alertDialog.getButton(
				AlertDialog.BUTTON_POSITIVE).setTypeface(typefaceRegular);
		alertDialog.getButton(
				AlertDialog.BUTTON_POSITIVE)
				.setTransformationMethod(null);

	}
	
		/**
		 * Its callers already run on the UI thread, where runOnUiThread runs the block at once. An
		 * empty device token ends the attempt with the Google network alert; in code, only
		 * RegistrationReceiver stores a token.
		 */
		private void startToLogin() {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
			if(PickPackCustomerUtility.getDeviceToken(preferences).length()== 0)
			{
				loading_layout.setVisibility(View.GONE);
				CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
				myAlertDialog.ShowGenericAlert_OneButton(
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "NetworkWithGoogle_ERROR_Title"),
						LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
								fileName, "NetworkWithGoogle_ERROR"));
				
			}
			else
			{
				CheckCodeParameter();
			}
			
			}
		});
		


	}
	
	public String getAllSms(String tag) {
		Uri message = Uri.parse("content://sms/" + tag);
		ContentResolver cr = getContentResolver();
		String[] projection = new String[] {"_id", "address", "person", "body", "date", "type" };
		String orderby = "date desc";
		String address = "address='PickPack'";
		smsCursor = cr.query(message, projection, address, null, orderby);
		
		
		
		if (smsCursor == null) return null;

		startManagingCursor(smsCursor);
		String sms = null;
		if (smsCursor.moveToFirst())
			sms = smsCursor.getString(smsCursor.getColumnIndexOrThrow("body"));

		return sms;
	}

	/**
	 * The "message" extra of an "AccountSetUpErrorAction" broadcast selects which alert to show.
	 * An "AccountSetUpAction" broadcast stores the registration ID as the device token and writes
	 * ISREGISTERED as false, with a synchronous commit.
	 */
	class RegistrationReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			try{
			setCallGoingOn(false);
			if (intent.getAction().equals(
					"AccountSetUpErrorAction")) {

				String errorID = intent.getStringExtra("message");

				if (errorID.equals("SERVICE_NOT_AVAILABLE")) {
					myAlertDialog.ShowGenericAlert_OneButton(
							LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
									fileName, "service_not_available_title"),
							LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
									fileName, "service_not_available_message"));

				} else if (errorID.equals("PHONE_REGISTRATION_ERROR")) {
					// no message is shown for this error

				} else if (errorID.equals("ACCOUNT_MISSING")) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							CodeValidationActivity.this);
					builder.setMessage(
							languageUtils.getTextForKey(fileName,
									"account_setup_alert"))
							.setCancelable(false)
							.setPositiveButton(
									languageUtils.getTextForKey(fileName,
											"OK_Button"),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {

											// Opens the system add-account screen with request
											// code 1, which onActivityResult answers by restarting
											// SplashScreen.
											startActivityForResult(
													new Intent(
															Settings.ACTION_ADD_ACCOUNT),
													1);
											overridePendingTransition(
													R.anim.zoom_enter,
													R.anim.zoom_exit);
										}
									})
							.setNegativeButton(
									languageUtils.getTextForKey(fileName,
											"buttoncancel"),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();

				}

			} else if (intent.getAction().equals(
					"AccountSetUpAction")) {

				setCallGoingOn(true);
				registrationID = intent
						.getStringExtra("registrationID");
				Log.e("id", registrationID);

				PickPackCustomerUtility.setDeviceToken(preferences, registrationID);

				
				preferences.edit()
						.putBoolean(Constants.ISREGISTERED, false)
						.commit();
				setCallGoingOn(false);
            }
			
			}catch(Exception e){
				
			}
			
		}
		
	}
	
	
	/******************************* Fills in the code delivered by local broadcast **************************************/

	 class SmsReceiver extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				
				// The local filter already limits delivery to "new_incoming_sms". setText fires
				// both watchers, so a four-character code such as "4821" arrives with count 4 and
				// length 4 and starts the login without a tap.
				if (intent.getAction().contains("new_incoming_sms")) {
					if(intent.getStringExtra("Code")!= null)
                       txtCode.setText(intent.getStringExtra("Code"));
					}

			 } catch (Exception e) {

			}
		}

	}
	 
	 /**
	  * Takes no arguments and registers through LocalBroadcastManager, so only broadcasts sent
	  * inside this app reach SmsReceiver.
	  */
	 private void registerReceiver(){
		 
		 if(!isReceiverRegistered)
		 {
			 if(SmsBroadcastReceiver != null)
			 {
			   LocalBroadcastManager.getInstance(this).registerReceiver(SmsBroadcastReceiver, new IntentFilter("new_incoming_sms"));
			   isReceiverRegistered = true;
			 }
		}
	}
	 
	 /**
	  * Called from onDestroy; does nothing if the receiver was never registered.
	  */
	 private void unregisterReceiver(){
		 
		 if(isReceiverRegistered)
		 {
			 if(SmsBroadcastReceiver != null)
			 LocalBroadcastManager.getInstance(this).unregisterReceiver(SmsBroadcastReceiver);
		}

	 }
	 
	 /********************* request RECEIVE_SMS permission on Android 6.0 and above ****************/

		private void requestReceiveSMSPermission() {

			// From API 23 (M) RECEIVE_SMS must be granted at runtime; on older versions it is
			// granted at install, so the receiver is enabled directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {

					ActivityCompat.requestPermissions(this,
							new String[] { Manifest.permission.RECEIVE_SMS },
							MY_PERMISSIONS_REQUEST_RECEIVE_SMS);

				} else {
					enableSMSReceiver();
				}

			} else {
				enableSMSReceiver();
			}
		}
		
		
		private void enableSMSReceiver(){
			
			SmsBroadcastReceiver = new SmsReceiver(); 
			registerReceiver();
		}
		
		/**
		 * Only one permission is requested, so only grantResults[0] is checked. If it is denied or
		 * the result is empty, no receiver is created and the code must be typed.
		 */
		@Override
		public void onRequestPermissionsResult(int requestCode,
				String permissions[], int[] grantResults) {
			switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_RECEIVE_SMS: {

				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					
					enableSMSReceiver();
				}
				break;
			}
			}
		}	
		
		/************************ Write To File **************************************/
		private void writeToFile(){
			
			// MODE_PRIVATE without append replaces any earlier contents of the file with the
			// current phone number's bytes. The login call is inside the try, so a write failure
			// skips it, shows Action_Failed and releases the screen.
			String customerPhoneNumber = PickPackCustomerUtility.getCustomerPhoneNumber(preferences);
			
			
					try{
	
						FileOutputStream fos = openFileOutput("PickPackCustomerLogin", Context.MODE_PRIVATE);
					    fos.write(customerPhoneNumber.getBytes());
					    fos.close();
					    
					    callLoginPassengerWS();
						} catch(Exception e) {
						    e.getStackTrace();
						    myAlertDialog.ShowGenericAlert_OneButton(
									LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
											fileName, "Action_Failed_Title"),
									LanguageUtils.getInstance(getApplicationContext()).getTextForKey(
											fileName, "Action_Failed"));
							
							    loading_layout.setVisibility(View.GONE);
								CodeValidationActivity.this.getWindow().clearFlags(LayoutParams.FLAG_NOT_TOUCHABLE);
						}
		}
		
		
		/*///////////////////****************/// Unregister receiver ////////////////****************/////////////////////////// */

		@Override
		protected void onDestroy() {
			
			// Removes the local SMS receiver and stops the timer thread when the screen is
			// destroyed; Timer.cancel has no further effect if finish() already called it.
			unregisterReceiver();
			if (timerToChkNet != null) {
				timerToChkNet.cancel();
			}
			super.onDestroy();
			
		}
		
		
		
		
	}
