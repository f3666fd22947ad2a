/*
 * Shows a registration form for name, phone and email, prefilled from shared preferences and
 * localized by the language file name stored there. Submitting, by the Register button or the Done
 * key on the email field, runs CheckParameters. It validates the three fields in order, saves them
 * to preferences and sends an authentication-needed SOAP request. onSoapResponse sends a reply
 * containing "1" to CodeValidationActivity and shows a failure alert for any other reply. While a
 * request is pending, the callGoingOn flag makes the back key show a wait message instead of
 * leaving, and a Timer polls connectivity every two seconds until finish or onDestroy cancels it.
 */
package com.customer.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.customer.model.GetData;
import com.customer.model.GetSharedpreference;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.GifImageView;
import com.customer.utils.LanguageUtils;
import com.customer.utils.MyDialogs;
import com.customer.utils.PermanentRouteRecord;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener for the Register button and as the SoapListener that receives the
 * outcome of the request it starts, matched by request code.
 */
public class RegistrationActivity extends Activity implements
		View.OnClickListener, SoapListener {
	private EditText txt_Email, txtPhoneNumber, txtCustomerName;

	private LinearLayout layout_bg;
	private SharedPreferences preferences;
	private RegistrationReceiver registrationReceiver;
	private boolean isRegistered, isProviderEnabled;

	private String fileName, fontName;
	private GetSharedpreference getSharedpreference;

	private TextView reg_title;

	private Button btnRegister;
	/**
	 * Static, so the value written by RegistrationReceiver outlives this instance and can be read
	 * through the class.
	 */
	public static String registrationID;

	public int alignment;

	private RelativeLayout loading_layout;
	private GifImageView loading_gif;
	private Typeface typefaceBold, typefaceRegular;

	/**
	 * True while a request started here is pending. setCallGoingOn sets it, and each SOAP callback
	 * and onActivityResult clear it; onBackPressed reads it to choose between a wait message and
	 * leaving.
	 */
	private boolean callGoingOn = false;
	private LanguageUtils languageUtils = null;

	private String welcomeMessage = "";

	int isLoginFirst = 0;

	/**
	 * Request code handed to SoapContentTask and matched in the switches of onSoapResponse and
	 * onSoapError.
	 */
	private static final int ISNEEDAUTHENTICATION = 101;

	private List<PermanentRouteRecord> PR_List = new ArrayList<PermanentRouteRecord>();

	private String regid;

	private String PR_Sunday = "", PR_Monday = "", PR_Tuesday = "",
			PR_Wednesday = "", PR_Thursday = "", PR_Friday = "",
			PR_Satursday = "", PR_FromAddr = "", PR_ToAddr = "", PR_Time = "";
	private String PR_IsEveryWeek = "", PR_ID = "";

	private String PR_IsActive;

	private String SENDER_ID = "YOUR_SENDER_ID";

	private AlertDialog alertDialog;

	private MyDialogs myAlertDialog;

	/**
	 * Message code that makes handler dismiss alertDialog, so alertDialog must be assigned before
	 * such a message is handled or the dismiss call throws.
	 */
	private static final int Ok = 102;
	/**
	 * Codes CheckConnectivity posts to handlerForNet from the timer thread for the online and
	 * offline cases.
	 */
	private static final int NETWORKING = 222;
	private static final int NETNOTWORKING = 223;

	// Swaps the underline drawable of an edit text on focus change
	private View.OnFocusChangeListener myEditTextFocus = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				((EditText) v).setBackgroundResource(R.drawable.edittext_line_focused);
			} else {
				((EditText) v).setBackgroundResource(R.drawable.edittext_line);
			}
		}
	};

	/**
	 * Built during construction on the main thread, so handleMessage runs on that thread's looper.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == Ok) {
				alertDialog.dismiss();
			}
		}
	};

	/**
	 * Owns the background thread that runs CheckConnectivity; created in onCreate and cancelled in
	 * finish and onDestroy.
	 */
	private Timer timerToChkNet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup, such as a missing view or font asset, is caught below and
		// dropped, so the screen can appear partly set up instead of closing.
		try {
			super.onCreate(savedInstanceState);
			languageUtils = LanguageUtils
					.getInstance(getApplicationContext());
			// for preferences
			preferences = getSharedPreferences(
					PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
					Activity.MODE_PRIVATE);
			// Handing the same preferences object to the GetSharedpreference singleton makes it
			// read the store this screen writes.
			getSharedpreference = GetSharedpreference
					.getinstance(getApplicationContext());
			getSharedpreference.setSharedPreferences(preferences);
			fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
			fontName = PickPackCustomerUtility.getLanguageFont(preferences);
			typefaceBold = Typeface.createFromAsset(getApplicationContext()
					.getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
			typefaceRegular = Typeface
					.createFromAsset(getApplicationContext().getAssets(),
							"fonts/VarelaRound-Regular.ttf");

			// Only "Hebrew" gets the Hebrew layout. Any other stored name, for example "Russian",
			// uses the English layout and turns fileName into "English", so later text lookups use
			// one of these two names.
			if (fileName.equals("Hebrew")) {
				setContentView(R.layout.registration_he);
			} else {
				setContentView(R.layout.registration_en);
				fileName = "English";
			}

			// Keeps the screen on and dismisses the keyguard while this window is showing.
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

			loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
			// The overlay stays hidden until CheckParameters passes validation; alpha 64 of 255
			// makes its background about one quarter opaque.
			loading_layout.setVisibility(View.GONE);
			loading_layout.getBackground().setAlpha(64);

			loading_gif = (GifImageView) findViewById(R.id.loading_gif);
			loading_gif.setGifImageResource(R.drawable.loader_points);

			// Defaults to true when the key has never been written.
			isRegistered = preferences.getBoolean(Constants.ISREGISTERED, true);
			layout_bg = (LinearLayout) findViewById(R.id.layout_bg);
			// Alpha 178 of 255 leaves the form background about 70 percent opaque.
			layout_bg.getBackground().setAlpha(178);

			myAlertDialog = new MyDialogs(this);
			reg_title = (TextView) findViewById(R.id.reg_title);
			reg_title.setTypeface(typefaceRegular);
			reg_title.setText(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName,
					"Registartion_title"));

			/**
			 * CUSTOMER NAME
			 */
			txtCustomerName = (EditText) findViewById(R.id.txt_CustomerName);
			// Prefilling from preferences brings back the trimmed values saved by the last
			// CheckParameters that passed validation.
			txtCustomerName.setText(PickPackCustomerUtility.getCustomerName(preferences));
			txtCustomerName.setTypeface(typefaceRegular);
			txtCustomerName.setHint(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName,
					"CustomerName_hint"));
			/**
			 * CUSTOMER NAME text change listener
			 */
			txtCustomerName.addTextChangedListener(new TextWatcher() {

				// Both branches set the same localized hint, so the hint is reapplied on every
				// edit whatever the field holds.
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String customerName = txtCustomerName.getText().toString();
					if (customerName.equals("")) {
						txtCustomerName.setHint(LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
								fileName, "CustomerName_hint"));
					} else {
						txtCustomerName.setHint(LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
								fileName, "CustomerName_hint"));
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					txtCustomerName.setHint(LanguageUtils.getInstance(
							getApplicationContext()).getTextForKey(fileName,
							"CustomerName_hint"));
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			/**
			 * CUSTOMER PHONE NUMBER
			 */
			txtPhoneNumber = (EditText) findViewById(R.id.txt_PhoneNumber);
			txtPhoneNumber.setText(PickPackCustomerUtility.getCustomerPhoneNumber(preferences));
			txtPhoneNumber.setTypeface(typefaceRegular);
			txtPhoneNumber.setHint(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName,
					"PhoneNumber_hint"));

			/**
			 * CUSTOMER PHONE NUMBER text change listener
			 */
			txtPhoneNumber.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String phoneNumber = txtPhoneNumber.getText().toString();
					if (phoneNumber.equals("")) {
						txtPhoneNumber.setHint(LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
								fileName, "PhoneNumber_hint"));
					} else {
						txtPhoneNumber.setHint(LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
								fileName, "PhoneNumber_hint"));
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					txtPhoneNumber.setHint(LanguageUtils.getInstance(
							getApplicationContext()).getTextForKey(fileName,
							"PhoneNumber_hint"));
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			/**
			 * CUSTOMER EMAIL
			 */
			txt_Email = (EditText) findViewById(R.id.txt_Email);
			txt_Email.setText(PickPackCustomerUtility.getCustomerEmail(preferences));
			txt_Email.setTypeface(typefaceRegular);
			txt_Email.setHint(LanguageUtils.getInstance(getApplicationContext())
					.getTextForKey(fileName, "Email_hint"));

			/**
			 * CUSTOMER EMAIL_Text change listener
			 */

			txt_Email.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String email = txt_Email.getText().toString();
					if (email.equals("")) {
						txt_Email.setHint(LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
								fileName, "Email_hint"));
					} else {
						txt_Email.setHint(LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
								fileName, "Email_hint"));
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
					txt_Email.setHint(LanguageUtils.getInstance(
							getApplicationContext()).getTextForKey(fileName,
							"Email_hint"));
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			/**
			 * "Done" on the email field submits the registration
			 */

			txt_Email
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
						public boolean onEditorAction(TextView v, int actionId,
								KeyEvent event) {
							// Only the Done action is consumed; returning false for other actions
							// leaves them to the default editor handling.
							boolean handled = false;
							if (actionId == EditorInfo.IME_ACTION_DONE) {
								InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
								// toggleSoftInput flips the keyboard state, hiding it when it is
								// showing, before the fields are checked.
								imm.toggleSoftInput(0, 0);
								CheckParameters();
								handled = true;
							}
							return handled;
						}
					});

			btnRegister = (Button) findViewById(R.id.btn_Register);
			btnRegister.setTypeface(typefaceRegular);
			btnRegister.setText(LanguageUtils.getInstance(
					getApplicationContext()).getTextForKey(fileName,
					"Register_button"));
			btnRegister.setOnClickListener(this);
			timerToChkNet = new Timer();

	         // The first check runs after 1000 ms and then every 2000 ms on the timer thread until
	         // the timer is cancelled.
	         timerToChkNet.schedule(new CheckConnectivity(), 1000, 2000);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Overwrites five stored customer values with empty strings, so the form prefill in onCreate
	 * would come up blank.
	 */
	private void ResetCustomerValues() {

		PickPackCustomerUtility.setCustomerEmail(preferences, "");
		PickPackCustomerUtility.setCustomerName(preferences, "");
		PickPackCustomerUtility.setCustomerPhoneNumber(preferences, "");
		PickPackCustomerUtility.setCustomerAddress(preferences, "");
		PickPackCustomerUtility.setCustomerFlour(preferences, "");
	}

	/**
	 * Offline, this returns without setting callGoingOn, so no wait state is entered. Otherwise it
	 * marks a call as pending and starts the registration service. RegistrationReceiver handles
	 * the AccountSetUp actions and clears the flag.
	 */
	private void registerAppForNotification() {
		if (!PickPackCustomerUtility
				.isNetWorking(getApplicationContext())) {
			return;
		}

		setCallGoingOn(true);
		Intent intentReg = new Intent(
				"com.google.android.c2dm.intent.REGISTER");
		// The app extra is a broadcast PendingIntent over an empty Intent with request code 0;
		// FLAG_IMMUTABLE stops whoever sends it from filling in the wrapped Intent.
		intentReg.putExtra("app", PendingIntent.getBroadcast(this, 0,
				new Intent(), PendingIntent.FLAG_IMMUTABLE));
		intentReg.putExtra("sender", "push-sender@example.com");
		startService(intentReg);
	}

	public void setCallGoingOn(boolean callGoingOn) {
		this.callGoingOn = callGoingOn;
	}

	protected void onResume() {
		super.onResume();
		try {

			// Exceptions in this block are caught and dropped, so a failure here does not stop the
			// resume.
			btnRegister.setFocusable(true);
			Log.i("onresume method called", "method of homescreen activityu");

			Log.e("fdwfwe", "qwer3re");

			
			// Asks the window to keep the soft keyboard hidden when this screen comes back to the
			// front.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		} catch (Exception e) {
			
		}
	}

	/**
	 * Cancelling here stops the Timer thread; without it the check keeps running every 2 s after
	 * the screen closes. onDestroy cancels it too, for a screen the system destroys without finish().
	 */
	public void finish() {

		if (timerToChkNet != null) {
			timerToChkNet.cancel();
		}
		super.finish();
	}

	/**
	 * Timer.cancel has no further effect after the first call, so cancelling here after finish
	 * already did is harmless.
	 */
	protected void onDestroy() {
		if (timerToChkNet != null) {
			timerToChkNet.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Both language branches do the same thing, so a Register click submits for any of the
		// four names; a fileName outside them makes the click do nothing.
		if (fileName.equals("English") || fileName.equals("Russian")
				|| fileName.equals("Spanish")) {
			if (v.getId() == R.id.btn_Register) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, 0);
				CheckParameters();
			}
		} else if (fileName.equals("Hebrew")) {
			if (v.getId() == R.id.btn_Register) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, 0);
				CheckParameters();
			}
		}

	}

	// PHONE NUMBER validations
	private boolean IsValidPhoneNumber(String phone) {
		// Accepts 6 to 10 characters, all ASCII digits. "0501234567" (10) passes, "12345" (5)
		// fails on length and "050-12345" (9) fails on the dash. The untrimmed field text is
		// checked, so surrounding spaces fail here even though the saved value is trimmed.
		boolean check = false;

		if (phone.length() >= 6 && phone.length() <= 10) {
			if (phone.matches("[0-9]+")) {
				return true;
			}
		}
		return check;
	}

	private boolean ValidateEmailFormat(String email) {
		String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		// The pattern is compiled anew on every call.
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(email);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks run in order and stop at the first failure, each with its own toast: any empty field,
	 * then phone format, then email format. Name and phone are judged empty after trimming, email
	 * as typed, so "   " as the email passes the first check and fails the format check.
	 * Preferences are written only when all checks pass.
	 */
	private void CheckParameters() {

		if (txtCustomerName.getText().toString().trim().length() == 0
				|| txtPhoneNumber.getText().toString().trim().length() == 0
				|| txt_Email.getText().toString().length() == 0) {
			Toast.makeText(
					this,
					languageUtils.getTextForKey(fileName,
							"Parameters_Missing"), Toast.LENGTH_SHORT).show();

		}

		else if (!(IsValidPhoneNumber(txtPhoneNumber.getText().toString()))) {
			Toast.makeText(
					this,
					languageUtils.getTextForKey(fileName, "InValid_phoneNo"),
					Toast.LENGTH_SHORT).show();
		}

		else if (ValidateEmailFormat(txt_Email.getText().toString()) == false) {
			Toast.makeText(
					getBaseContext(),
					LanguageUtils.getInstance(getApplicationContext())
							.getTextForKey(fileName, "IlegalEmail"),
					Toast.LENGTH_SHORT).show();
		} else {
			// Shown before the request starts; callIsNeedAuthenticationWS hides it when offline,
			// and the SOAP callbacks hide it in their failure paths.
			loading_layout.setVisibility(View.VISIBLE);
			PickPackCustomerUtility.setCustomerName(preferences, txtCustomerName.getText()
					.toString().trim());
			PickPackCustomerUtility.setCustomerPhoneNumber(preferences, txtPhoneNumber.getText()
					.toString().trim());
			PickPackCustomerUtility.setCustomerEmail(preferences, txt_Email.getText().toString()
					.trim());

			callIsNeedAuthenticationWS();
		}
	}

	/**
	 * Offline, this hides the overlay and returns with no message, leaving the values already
	 * saved by CheckParameters in place. Otherwise it sets callGoingOn and runs SoapContentTask
	 * with this activity and ISNEEDAUTHENTICATION. The reply then reaches onSoapResponse or
	 * onSoapError, which switch on that code.
	 */
	private void callIsNeedAuthenticationWS() {
		if (!PickPackCustomerUtility
				.isNetWorking(getApplicationContext())) {
			loading_layout.setVisibility(View.GONE);
			return;
		}

		setCallGoingOn(true);
		new SoapContentTask(Constants.SOAP_ACTION_IS_NEED_AUTHENTICATION,
				this, ISNEEDAUTHENTICATION, preferences, this).execute();
	}

	/**
	 * Request code 1 is the account settings screen started from the ACCOUNT_MISSING dialog in
	 * RegistrationReceiver. Whatever its result, this screen finishes and SplashScreen starts
	 * again. Any other code only clears callGoingOn.
	 */
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		setCallGoingOn(false);
		Log.i("on activity result", "" + requestCode);

		if (requestCode == 1) {
			finish();
			startActivity(new Intent(this, SplashScreen.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_up_out);
		}
	}

	/**
	 * The reply text is tested with contains, so "1" takes precedence over "2": a reply of "12"
	 * goes to CodeValidationActivity. When response is null, nothing in this case runs and the
	 * overlay stays visible.
	 */
	@Override
	public void onSoapResponse(GetData response, String statusCode,
			int requestCode) {
		try {
			setCallGoingOn(false);
			switch (requestCode) {
			case ISNEEDAUTHENTICATION:
				if (response != null) {
					// A null statusCode throws here, and the catch below hides the overlay without
					// showing an alert.
					if (statusCode.equals("OK")) {
						if (response.getResponse().contains("1")) {
							loading_layout.setVisibility(View.GONE);
							Intent intent = new Intent(
									RegistrationActivity.this,
									CodeValidationActivity.class);
							startActivity(intent);
							overridePendingTransition(
									R.anim.slide_in_right,
									R.anim.slide_out_left);
							// Finishing after the start removes this screen from the back stack;
							// finish also cancels the connectivity timer.
							finish();
						} else if (response.getResponse().contains("2")) {
							loading_layout.setVisibility(View.GONE);
							myAlertDialog
									.ShowGenericAlert_OneButton(
											LanguageUtils
													.getInstance(
															getApplicationContext())
													.getTextForKey(
															fileName,
															"Action_Failed_Title"),
											LanguageUtils
													.getInstance(
															getApplicationContext())
													.getTextForKey(fileName,
															"Action_Failed"));

						} else {
							loading_layout.setVisibility(View.GONE);
							myAlertDialog
									.ShowGenericAlert_OneButton(
											LanguageUtils
													.getInstance(
															getApplicationContext())
													.getTextForKey(
															fileName,
															"Action_Failed_Title"),
											LanguageUtils
													.getInstance(
															getApplicationContext())
													.getTextForKey(fileName,
															"Action_Failed"));

						}
					} else {
						loading_layout.setVisibility(View.GONE);
						myAlertDialog
								.ShowGenericAlert_OneButton(
										LanguageUtils
												.getInstance(
														getApplicationContext())
												.getTextForKey(fileName,
														"Action_Failed_Title"),
										LanguageUtils
												.getInstance(
														getApplicationContext())
												.getTextForKey(fileName,
														"Action_Failed"));
					}
				}
				break;
			default:
				loading_layout.setVisibility(View.GONE);
				break;
			}
		} catch (Exception e) {
			loading_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSoapError(GetData response, String statusCode, int requestCode) {
		try {
			setCallGoingOn(false);
			switch (requestCode) {
			case ISNEEDAUTHENTICATION:
					loading_layout.setVisibility(View.GONE);
					myAlertDialog
							.ShowGenericAlert_OneButton(
									LanguageUtils.getInstance(
											getApplicationContext())
											.getTextForKey(fileName,
													"Action_Failed_Title"),
									LanguageUtils.getInstance(
											getApplicationContext())
											.getTextForKey(fileName,
													"Action_Failed"));

				break;
			default:
				loading_layout.setVisibility(View.GONE);
				myAlertDialog
						.ShowGenericAlert_OneButton(
								LanguageUtils.getInstance(
										getApplicationContext()).getTextForKey(
										fileName, "Action_Failed_Title"),
								LanguageUtils.getInstance(
										getApplicationContext()).getTextForKey(
										fileName, "Action_Failed"));

				break;
			}
		} catch (Exception e) {
			loading_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * While callGoingOn is set, this shows a wait message with an OK button that only dismisses
	 * it, and the screen stays. Otherwise it stores "0" through setLogin and finishes, which also
	 * cancels the connectivity timer.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (callGoingOn) {
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.create();
				alertDialog.setTitle(languageUtils.getTextForKey(fileName,
						"app_name"));
				alertDialog.setMessage(languageUtils.getTextForKey(fileName,
						"request_for_wait_title"));
				alertDialog.setButton(languageUtils.getTextForKey(fileName,
						"OK_Button"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertDialog.show();
			} else {
				PickPackCustomerUtility.setLogin(preferences, "0");
				finish();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a dialog with the localized no-network message and an OK button that only dismisses
	 * it.
	 */
	private void back() {
		Log.e("", "back button called");
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(languageUtils.getTextForKey(fileName, "app_name"));
		alertDialog.setMessage(languageUtils.getTextForKey(fileName,
				"nonetwork_title"));
		alertDialog.setButton(languageUtils.getTextForKey(fileName, "OK_Button"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
	}

	/**
	 * HIDE_IMPLICIT_ONLY hides the keyboard for the phone and name fields unless the user opened
	 * it explicitly.
	 */
	public void onAttachedToWindow() {
		Log.e("fdwfwe", "qwer3re");
		InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm2.hideSoftInputFromWindow(txtPhoneNumber.getWindowToken(),
				InputMethodManager.HIDE_IMPLICIT_ONLY);
		imm2.hideSoftInputFromWindow(txtCustomerName.getWindowToken(),
				InputMethodManager.HIDE_IMPLICIT_ONLY);
		
		super.onAttachedToWindow();
	}

	/**
	 * Runs on the Timer thread, so instead of touching views it only posts NETWORKING or
	 * NETNOTWORKING to handlerForNet, whose messages are handled on the main thread.
	 */
	private class CheckConnectivity extends TimerTask {

		@Override

		public void run() {


		if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
		Log.e("checking net connction", "net not working");

		handlerForNet.sendEmptyMessage(NETNOTWORKING);

		} else {

		handlerForNet.sendEmptyMessage(NETWORKING);

		

		 Log.e("checking net connction", "net is working");
		}
		}

		}
	
	/**
	 * Created on the main thread with the activity; its switch on msg.what has no cases, so
	 * neither connectivity code changes any state.
	 */
	private Handler handlerForNet = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
		
		switch (msg.what) {
		
		
		}
		
		}
	
		};
	
	/**
	 * Clears callGoingOn before looking at the action. Any exception, including one from a null
	 * action or a null message extra, is caught and dropped.
	 */
	class RegistrationReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				setCallGoingOn(false);
				// The message extra picks the reaction: SERVICE_NOT_AVAILABLE shows an alert,
				// PHONE_REGISTRATION_ERROR does nothing, and ACCOUNT_MISSING shows a dialog that
				// cannot be cancelled by touching outside it or pressing back.
				if (intent.getAction().equals("AccountSetUpErrorAction")) {
					String msg = intent.getStringExtra("message");
					if (msg.equals("SERVICE_NOT_AVAILABLE")) {
						myAlertDialog
								.ShowGenericAlert_OneButton(
										LanguageUtils
												.getInstance(
														getApplicationContext())
												.getTextForKey(
														fileName,
														"service_not_available_title"),
										LanguageUtils
												.getInstance(
														getApplicationContext())
												.getTextForKey(
														fileName,
														"service_not_available_message"));
					} else if (msg.equals("PHONE_REGISTRATION_ERROR")) {
					} else if (msg.equals("ACCOUNT_MISSING")) { //account setup is missing
						AlertDialog.Builder builder = new AlertDialog.Builder(
								RegistrationActivity.this);
						builder.setMessage(
								languageUtils
										.getTextForKey(fileName,
												"account_setup_alert"))
								.setCancelable(false)
								.setPositiveButton(
										languageUtils.getTextForKey(fileName,
												"OK_Button"),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// Request code 1 matches onActivityResult, which
												// closes this screen and restarts at SplashScreen
												// when settings return.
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
										new DialogInterface.OnClickListener() { //this dialog is for cancel
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					}
				}
				// registration succeeded
				else if (intent.getAction().equals("AccountSetUpAction")) {
					setCallGoingOn(true);
					registrationID = intent
							.getStringExtra("registrationID");

					Log.e("id", "registration id received");

					// The registration ID becomes the stored device token, and ISREGISTERED is set
					// to false with commit, which writes to storage synchronously before
					// returning.
					PickPackCustomerUtility.setDeviceToken(preferences, registrationID);
					preferences
							.edit()
							.putBoolean(Constants.ISREGISTERED, false)
							.commit();

					setCallGoingOn(false);

				}

			} catch (Exception exception) {

			}
		}
	}

}
