/*
 * Launch screen that plays a bundled video, then gets a Firebase token, logs the customer in
 * through two SOAP calls and opens the main screen, or opens the registration screen when no saved
 * phone number can be read. When the video ends, getNewToken asks for the token, retrying a
 * failing request up to three times, and then calls startToLogin, which posts delayedLogin on the
 * main thread one second later. delayedLogin reads the saved phone number, starts a connectivity
 * timer and calls the login service; its reply arrives in onSoapResponse or onSoapError, and a
 * successful login triggers the customer-parameter call whose parsed values open the main screen.
 * Failures show a network or system-error banner, and either a tap on it or the timer's next
 * connected tick hides it and repeats the token-or-login step. State shared across these steps
 * lives in the shared preferences and in numOfRegTries and timerToChkNet.
 */
package com.customer.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.customer.utils.RegistrationIntentService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.pickpack.customer.R;

import java.io.FileInputStream;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity implements
		SoapListener, View.OnClickListener {
	private int alignment = 3;
	private SharedPreferences preferences;
	private String fileName;
	private LinearLayout networkconnectionlayout, system_error_layout;
	/**
	 * Request code passed to the Play services error dialog in checkPlayServices.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	private BroadcastReceiver mRegistrationBroadcastReceiver;
	private String regid;
	private TextView tv_system_error_message, tv_system_error_tryagain,
			tv_network_connection_message, tv_network_connection_tryagain;
	/**
	 * isReceiverRegistered keeps registerReceiver from registering twice; onPause clears it.
	 */
	private boolean isReceiverRegistered, isRegistered;
	/**
	 * Request ids given to SoapContentTask; onSoapResponse and onSoapError switch on them to tell
	 * the login reply (101) from the customer-parameter reply (102).
	 */
	private static final int LOGIN_PASSENGER = 101;
	private static final int COSTUMER_PARAM = 102;
	private String count = "";
	/**
	 * Set to 1 when a service call is skipped for lack of network or its reply ends in the
	 * system-error banner, and reset to 0 at the start of each reply handler.
	 */
	private int WSnotCalled = 0;
	/**
	 * Message codes sent from CheckConnectivity on the timer thread to handlerForNet.
	 */
	private static final int NETWORKING = 222;
	private static final int NETNOTWORKING = 223;
	/**
	 * A new timer is created on each run of delayedLogin; finish and onDestroy cancel the one
	 * currently held here.
	 */
	private Timer timerToChkNet;
	private RegistrationReceiver registrationReceiver;
	/**
	 * Being public and static, the id stored by RegistrationReceiver can be read from other
	 * classes after this screen is gone.
	 */
	public static String registrationID;
	private String SENDER_ID = "YOUR_SENDER_ID";
	/**
	 * Runs on the main thread, posted by startToLogin one second after the token step ends.
	 */
	private Runnable delayedLogin = new Runnable() {
		@Override
		public void run() {
			// The first connectivity check runs one second from now and then every ten seconds,
			// each one posting to handlerForNet.
			timerToChkNet = new Timer();
			timerToChkNet.schedule(new CheckConnectivity(), 1000, 10000);
			try {
				// The stored login file holds the customer's phone number
				FileInputStream fileInputStream;
				// If the file was never written, openFileInput throws and the catch below opens
				// registration instead of logging in.
				fileInputStream = openFileInput("PickPackCustomerLogin");
				StringBuffer stringBuffer = new StringBuffer("");
				byte[] buffer = new byte[1024];
				// Each read appends the whole 1024-byte buffer, so a short file leaves trailing
				// NUL characters; trim below removes them because it strips every character up to
				// U+0020.
				while (fileInputStream.read(buffer) != -1) {
					stringBuffer.append(new String(buffer));
				}
				fileInputStream.close();

				String custPhone=stringBuffer.toString().trim();
				// Dashes are dropped before storing, so 12-345 is saved as 12345.
				if(custPhone.contains("-")){
					custPhone=custPhone.replace("-", "");
				}
				PickPackCustomerUtility.setCustomerPhoneNumber(preferences,custPhone);
				// A new token is requested only while fewer than three retries were used and no
				// token is marked registered; otherwise login goes ahead.
				if (numOfRegTries < 3
						&& !PickPackCustomerUtility
						.getIsTokenRegistered(preferences)) {
					getNewToken();
				} else {

					callLoginPassengerWS();
				}
			} catch (Exception e) {
				// Any failure while reading or storing the number, including a missing file, opens
				// the registration screen and finishes this one.
				MoveToRegistrationPage();
			}
		}
	};
	private Handler handler;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread, which lets messages from the timer thread change views.
	 */
	private Handler handlerForNet = new Handler() {

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
				case NETWORKING:
					// A connected tick does nothing unless a banner is showing, so the timer
					// retries only after a failure; e.g. after a login error the system-error
					// banner disappears at the next tick, at most ten seconds later, and the
					// token-or-login step runs again.
					if (networkconnectionlayout.getVisibility() == View.VISIBLE
							|| system_error_layout.getVisibility() == View.VISIBLE) {
						networkconnectionlayout.setVisibility(View.GONE);
						system_error_layout.setVisibility(View.GONE);
						// Same token-or-login choice as in delayedLogin.
						if (numOfRegTries < 3
								&& !PickPackCustomerUtility
								.getIsTokenRegistered(preferences)) {
							getNewToken();
						} else {
							callLoginPassengerWS();
						}
					}
					break;
				case NETNOTWORKING:
					// Each offline tick shows the network banner, replacing any system-error
					// banner.
					system_error_layout.setVisibility(View.GONE);
					networkconnectionlayout.setVisibility(View.VISIBLE);
					break;
			}
		}
	};

	/**
	 * Counts token retries after the first request; set back to 0 when a token arrives.
	 */
	private int numOfRegTries = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A launch that is not the root of its task closes at once, so the splash flow does not
		// start again inside a task already in use.
		if (!isTaskRoot()) {
			finish();
			return;
		}
		preferences = getSharedPreferences(
				PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
				MODE_PRIVATE);
		fileName = PickPackCustomerUtility
				.getLanguageFileName(preferences);
		// Both branches load the same layout; only a non-Hebrew name is replaced by English for
		// the text lookups below.
		if (fileName.equals("Hebrew")) {
			setContentView(R.layout.splashscreen);
		} else {
			setContentView(R.layout.splashscreen);
			fileName = "English";
		}
		isRegistered = preferences.getBoolean(Constants.ISREGISTERED, true);
		Locale deflocale = Locale.getDefault();

		Log.e("language", "" + deflocale.getDisplayLanguage());

		networkconnectionlayout = (LinearLayout) findViewById(R.id.network_connection_layout);
		networkconnectionlayout.setOnClickListener(SplashScreen.this);
		networkconnectionlayout.setVisibility(View.GONE);
		system_error_layout = (LinearLayout) findViewById(R.id.system_error_layout);
		system_error_layout.setOnClickListener(SplashScreen.this);
		system_error_layout.setVisibility(View.GONE);
		tv_network_connection_message = (TextView) findViewById(R.id.tv_network_connection_message);
		// Banner texts use the language read above, before the locale-based choice below rewrites
		// the stored language name.
		tv_network_connection_message.setText(LanguageUtils.getInstance(
						getApplicationContext())
				.getTextForKey(fileName, "NetworkConnectionMessage"));
		tv_network_connection_tryagain = (TextView) findViewById(R.id.tv_network_connection_tryagain);
		tv_network_connection_tryagain.setText(LanguageUtils.getInstance(
						getApplicationContext())
				.getTextForKey(fileName, "NetworkConnectionTryagain"));
		tv_system_error_message = (TextView) findViewById(R.id.tv_system_error_message);
		tv_system_error_message.setText(LanguageUtils.getInstance(
						getApplicationContext()).getTextForKey(fileName,
				"SystemErrorMessage"));
		tv_system_error_tryagain = (TextView) findViewById(R.id.tv_system_error_tryagain);
		tv_system_error_tryagain.setText(LanguageUtils.getInstance(
						getApplicationContext()).getTextForKey(fileName,
				"SystemErrorTryagain"));

		PickPackCustomerUtility.getUseCount(preferences);
		// count is fixed to "0", so the first branch runs and the language is chosen again from
		// the device locale on each start.
		count = "0";
		if (count.equals("0")) {
			// Checks run in order: English display name, country IL, Russian display name, country
			// ES, else English; e.g. a device set to Spanish in Spain reaches the ES branch and
			// stores Spanish with index 3.
			if (deflocale.getDisplayLanguage().equals("English")) {
				PickPackCustomerUtility.setLanguageFileName(
						preferences, "English");
				PickPackCustomerUtility.setSelectedlanguage(
						preferences, 0);
			} else if (deflocale.getCountry().equals("IL")) {

				PickPackCustomerUtility.setLanguageFileName(
						preferences, "Hebrew");
				PickPackCustomerUtility.setSelectedlanguage(
						preferences, 1);
			} else if (deflocale.getDisplayLanguage().equals(
					"русский")) {
				PickPackCustomerUtility.setLanguageFileName(
						preferences, "Russian");
				PickPackCustomerUtility.setSelectedlanguage(
						preferences, 2);
			} else if (deflocale.getCountry().equals("ES")) {

				PickPackCustomerUtility.setLanguageFileName(
						preferences, "Spanish");
				PickPackCustomerUtility.setSelectedlanguage(
						preferences, 3);
			} else {
				PickPackCustomerUtility.setLanguageFileName(
						preferences, "English");

				PickPackCustomerUtility.setSelectedlanguage(
						preferences, 0);
			}
		} else if (count.equals("1")) {

			if (PickPackCustomerUtility.getLanguageFileName(
					preferences).equals("English")) {
				PickPackCustomerUtility.setLanguageFileName(
						preferences, "English");
				PickPackCustomerUtility.setSelectedlanguage(
						preferences, 0);

			} else if (PickPackCustomerUtility.getLanguageFileName(
					preferences).equals("Hebrew")) {
				PickPackCustomerUtility.setLanguageFileName(
						preferences, "Hebrew");
				PickPackCustomerUtility.setSelectedlanguage(
						preferences, 1);
			} else if (PickPackCustomerUtility.getLanguageFileName(
					preferences).equals("Russian")) {
				PickPackCustomerUtility.setLanguageFileName(
						preferences, "Russian");
				PickPackCustomerUtility.setSelectedlanguage(
						preferences, 2);
			}

		}
		VideoView videoHolder = (VideoView) findViewById(R.id.splash_video);
		// The video is the raw resource R.raw.version addressed by package name; the token step
		// starts when playback completes.
		Uri uri = Uri.parse(("android.resource://" + getPackageName() + "/"
				+ R.raw.version));
		videoHolder.setVideoURI(uri);
		videoHolder.start();

		videoHolder.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				getNewToken();
			}

		});
	}

	/**
	 * Requests the Firebase instance token. On success it stores the token, resets the try counter
	 * and schedules login. If the call throws or its task fails, the token is marked unregistered
	 * and the request is retried before login starts.
	 */
	private void getNewToken(){
		try {
			FirebaseInstanceId.getInstance().getInstanceId()
					.addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
						@Override
						public void onSuccess(InstanceIdResult instanceIdResult) {
							String newToken = instanceIdResult.getToken();
 							PickPackCustomerUtility.setDeviceToken(preferences, newToken);
							numOfRegTries = 0;
							PickPackCustomerUtility.setIsTokenRegistered(preferences, true);
							startToLogin();
							Log.e("newToken", "token received");
						}
					})
					.addOnFailureListener(this, new OnFailureListener() {
						@Override
						public void onFailure(Exception e) {
							// Handled like a synchronous failure: up to three more tries, then login.
							PickPackCustomerUtility.setIsTokenRegistered(preferences, false);
							// Worked count: if every request fails, calls run with numOfRegTries
							// at 0, 1, 2 and 3, so four requests are made before startToLogin.
							if (numOfRegTries < 3) {
								numOfRegTries += 1;
								getNewToken();
							} else {
								startToLogin();
							}
						}
					});
		} catch (Exception e){
			PickPackCustomerUtility.setIsTokenRegistered(preferences, false);
			// The registered flag was just set to false, so only the counter decides here.
			if (numOfRegTries < 3 && !PickPackCustomerUtility.getIsTokenRegistered(preferences)) {
				numOfRegTries += 1;
				getNewToken();
			} else {
				startToLogin();
			}
		}

	}

	private void registerTokenService() {
		// Nothing is enqueued when Play services is unavailable; checkPlayServices has then
		// already shown its dialog or finished the screen.
		if (checkPlayServices()) {

			Intent intent = new Intent(getApplicationContext(),
					RegistrationIntentService.class);
			RegistrationIntentService.enqueueWork(SplashScreen.this,
					intent);
		}
	}

	private void registerReceiver() {
		// A null receiver is skipped, and a registered one is not added again until onPause clears
		// the flag.
		if (!isReceiverRegistered) {
			if (mRegistrationBroadcastReceiver != null) {
				LocalBroadcastManager.getInstance(this).registerReceiver(
						mRegistrationBroadcastReceiver,
						new IntentFilter(Constants.REGISTRATION_COMPLETE));
				isReceiverRegistered = true;

			}
		}

	}

	@Override
	protected void onPause() {

		LocalBroadcastManager.getInstance(this).unregisterReceiver(
				mRegistrationBroadcastReceiver);
		isReceiverRegistered = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private boolean checkPlayServices() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(this);
		// Any result other than SUCCESS returns false: resolvable errors get the Play services
		// dialog with request code 9000, others close this screen.
		if (result != ConnectionResult.SUCCESS) {
			if (googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(this, result,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}

	private void startToLogin() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Running inside runOnUiThread binds the new Handler to the main looper, so
				// delayedLogin runs on the main thread whichever thread calls startToLogin.
				handler = new Handler();
				handler.postDelayed(delayedLogin, 1000);

			}
		});

	}

	/**
	 * Handles account-setup broadcasts: the error action carries a message extra naming the
	 * failure, the setup action carries the new registration id.
	 */
	class RegistrationReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			try {

				// A null action or message throws here and is swallowed by the empty catch at the
				// end, so such intents are ignored.
				if (intent.getAction().equals("AccountSetUpErrorAction")) {

					String message = intent.getStringExtra("message");

					if (message.equals("SERVICE_NOT_AVAILABLE")) {

						AlertDialog alertDialog = new AlertDialog.Builder(
								SplashScreen.this).create();
						// Setting Dialog Title
						alertDialog.setIcon(R.drawable.customer_icon);
						alertDialog.setTitle(LanguageUtils.getInstance(
								getApplicationContext()).getTextForKey(
								fileName, "service_not_available_title"));
						// Setting Dialog Message
						alertDialog
								.setMessage(LanguageUtils.getInstance(
										getApplicationContext())
										.getTextForKey(fileName,
												"service_not_available_message"));

						// Setting OK Button
						alertDialog
								.setButton(
										LanguageUtils
												.getInstance(
														getApplicationContext())
												.getTextForKey(fileName,
														"OK_Button"),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();

											}
										});

						// Showing Alert Message
						alertDialog.show();

					} else if (message.equals("PHONE_REGISTRATION_ERROR")) {

					} else if (message.equals("ACCOUNT_MISSING")) {

						// Back and outside taps do not dismiss this dialog; OK opens the system
						// add-account screen with request code 1 and Cancel closes the dialog.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								SplashScreen.this);
						builder.setMessage(
								LanguageUtils.getInstance(
										getApplicationContext())
										.getTextForKey(fileName,
												"account_setup_alert"))
								.setCancelable(false)
								.setPositiveButton(
										LanguageUtils
												.getInstance(
														getApplicationContext())
												.getTextForKey(fileName,
														"OK_Button"),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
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
										LanguageUtils
												.getInstance(
														getApplicationContext())
												.getTextForKey(fileName,
														"buttoncancel"),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.cancel();
											}
										});
						AlertDialog alert = builder.create();
						alert.show();

					}

				} else if (intent.getAction().equals("AccountSetUpAction")) {

					// The received id replaces the stored device token, and ISREGISTERED is
					// written as false with a synchronous commit.
					registrationID = intent
							.getStringExtra("registrationID");

					Log.e("id", "registration id received");
					PickPackCustomerUtility.setDeviceToken(
							preferences, registrationID);

					preferences.edit()
							.putBoolean(Constants.ISREGISTERED, false)
							.commit();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The connectivity timer is cancelled here, and in onDestroy for a screen the system destroys
	 * without finish(); otherwise its thread keeps posting to handlerForNet after the screen is gone.
	 */
	@Override
	public void finish() {

		if (timerToChkNet != null) {
			timerToChkNet.cancel();
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (timerToChkNet != null) {
			timerToChkNet.cancel();
		}
		super.onDestroy();
	}

	private void registerAppForNotification() {
		// Returns at once while offline; otherwise starts the C2DM REGISTER service with a
		// broadcast PendingIntent under "app" and a "sender" extra.
		if (!PickPackCustomerUtility
				.isNetWorking(getApplicationContext()))
			return;

		Intent registrationIntent = new Intent(
				"com.google.android.c2dm.intent.REGISTER");

		registrationIntent.putExtra("app", PendingIntent.getBroadcast(this, 0,
				new Intent(), PendingIntent.FLAG_IMMUTABLE));

		registrationIntent.putExtra("sender", "");
		startService(registrationIntent);
	}

	private void MoveToRegistrationPage() {

		// Finishing removes the splash from the back stack and cancels the connectivity timer.
		startActivity(new Intent(SplashScreen.this, RegistrationActivity.class));
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}

	@Override
	public void onClick(View view) {
		try {
			// Tapping a banner hides it and repeats the same token-or-login choice as
			// delayedLogin; any exception is ignored.
			if (view.getId() == R.id.network_connection_layout) {
				networkconnectionlayout.setVisibility(View.GONE);

				if (numOfRegTries < 3
						&& !PickPackCustomerUtility
						.getIsTokenRegistered(preferences)) {
					getNewToken();
				} else {
					callLoginPassengerWS();
				}

			} else if (view.getId() == R.id.system_error_layout) {
				system_error_layout.setVisibility(View.GONE);
				if (numOfRegTries < 3
						&& !PickPackCustomerUtility
						.getIsTokenRegistered(preferences)) {
					getNewToken();
				} else {
					callLoginPassengerWS();
				}
			}
		} catch (Exception e) {
		}
	}

	private void callLoginPassengerWS() {
		// Offline, the network banner is shown instead of calling, and the timer's next connected
		// tick hides it and tries again; online, the reply reaches onSoapResponse or onSoapError
		// with request id 101.
		if (!PickPackCustomerUtility
				.isNetWorking(getApplicationContext())) {
			networkconnectionlayout.setVisibility(View.VISIBLE);
			WSnotCalled = 1;

		} else {
			networkconnectionlayout.setVisibility(View.GONE);
			SoapContentTask soapContentTask = new SoapContentTask(
					Constants.SOAP_ACTION_LOGIN_PASSENGER,
					SplashScreen.this, LOGIN_PASSENGER, preferences,
					SplashScreen.this);
			soapContentTask.execute();
		}

	}

	private void callGetPassengerParamWS() {
		// Same offline handling as the login call, but a later retry starts again from the login
		// call rather than from this one.
		if (!PickPackCustomerUtility
				.isNetWorking(getApplicationContext())) {
			networkconnectionlayout.setVisibility(View.VISIBLE);

		} else {
			networkconnectionlayout.setVisibility(View.GONE);
			SoapContentTask soapContentTask = new SoapContentTask(
					Constants.SOAP_ACTION_GET_PASSENGER_PARAM,
					SplashScreen.this, COSTUMER_PARAM, preferences,
					SplashScreen.this);
			soapContentTask.execute();
		}
	}

	private void MoveToMainPage() {

		// Cancelling before setRepeating leaves a single heartbeat alarm, which fires now and then
		// every 300000 ms, i.e. five minutes, waking the device.
		final PendingIntent pIntent = PendingIntent.getService(
				SplashScreen.this, 0, new Intent(SplashScreen.this,
						HeartBeatService.class), PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(pIntent);
		alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				300000, pIntent);

		startActivity(new Intent(SplashScreen.this, MainScreenActivity.class));
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		finish();
	}

	@Override
	public void onSoapResponse(GetData getData, String response, int requestId) {
		try {

			WSnotCalled = 0;

			switch (requestId) {
				case LOGIN_PASSENGER:
					if (getData != null) {
						if (response.equals("OK")) {
							// The body is only checked for the substring true, so e.g. a body
							// holding <Result>true</Result> passes; the saved phone number then
							// becomes the passenger id before the parameter call.
							if (getData.getResponse().contains("true")) {
								String passengerId= PickPackCustomerUtility.getCustomerPhoneNumber(preferences);
								PickPackCustomerUtility.setPassengerID(
										preferences, passengerId);
								callGetPassengerParamWS();

							} else {
								networkconnectionlayout.setVisibility(View.GONE);
								system_error_layout.setVisibility(View.VISIBLE);
							}
						}
					} else {
						WSnotCalled = 1;
						networkconnectionlayout.setVisibility(View.GONE);
						system_error_layout.setVisibility(View.VISIBLE);
					}
					break;

				case COSTUMER_PARAM:
					if (getData != null) {
						if (response.equals("OK")) {
							// A parse failure has already shown the system-error banner inside
							// getPassengerparameters, so only success is handled here.
							if (getPassengerparameters(getData.getResponse()))
								MoveToMainPage();
						}
					} else {
						WSnotCalled = 1;
						networkconnectionlayout.setVisibility(View.GONE);
						system_error_layout.setVisibility(View.VISIBLE);
					}
					break;
			}

		} catch (Exception e) {
			// Any exception while handling a reply, such as a null response string, ends in the
			// system-error banner.
			WSnotCalled = 1;
			networkconnectionlayout.setVisibility(View.GONE);
			system_error_layout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onSoapError(GetData getData, String response, int requestId) {
		try {
			WSnotCalled = 0;

			switch (requestId) {
				case LOGIN_PASSENGER:
					// For the two known requests the banner appears only when no GetData came
					// back; an error that carries data leaves the screen unchanged.
					if (getData == null) {
						networkconnectionlayout.setVisibility(View.GONE);
						system_error_layout.setVisibility(View.VISIBLE);
					}
					break;

				case COSTUMER_PARAM:
					if (getData == null) {
						networkconnectionlayout.setVisibility(View.GONE);
						system_error_layout.setVisibility(View.VISIBLE);
					}
					break;
				default:
					networkconnectionlayout.setVisibility(View.GONE);
					system_error_layout.setVisibility(View.VISIBLE);

			}
		} catch (Exception e) {
			WSnotCalled = 1;
			networkconnectionlayout.setVisibility(View.GONE);
			system_error_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads four tag values by splitting strings, so "<UpdateETA>30</UpdateETA>" yields "30". A
	 * missing tag makes the [1] index throw, which is caught below, shows the banner and returns
	 * false, so the main screen is not opened; values stored before that point stay saved. The
	 * UpdateBusyTaxiPosition value is stored through setUpdateBusyCourierPos.
	 */
	private boolean getPassengerparameters(String filterData) {
		// Adjacent tags get a space between them, so an empty element such as
		// <UpdateETA></UpdateETA> yields a single space as its value, not an empty string.
		String spacedData = filterData.replaceAll("><", "> <");
		String UpdateBusyCourierPos = "0";
		try {
			// split treats the tag as a regex, which is literal here since it holds no special
			// characters; if the tag occurs more than once, [1] is the text after the first.
			String[] busyPosParts = spacedData
					.split("<UpdateBusyTaxiPosition>");
			String busyPosRest = busyPosParts[1];
			String[] busyPosValueParts = busyPosRest
					.split("</UpdateBusyTaxiPosition>");
			// Removing every < and > keeps the text of nested tags, so a nested <a>5</a> becomes
			// a5/a.
			UpdateBusyCourierPos = busyPosValueParts[0].replace("<", "")
					.replace(">", "");

			PickPackCustomerUtility.setUpdateBusyCourierPos(preferences,
					UpdateBusyCourierPos);

			String[] etaParts = spacedData.split("<UpdateETA>");
			String etaRest = etaParts[1];
			String[] etaValueParts = etaRest.split("</UpdateETA>");
			String UpdateETA = etaValueParts[0].replace("<", "").replace(">", "");

			PickPackCustomerUtility.setUpdateETA(preferences, UpdateETA);

			String[] callCenterParts = spacedData
					.split("<PickPackCallCenter>");
			String callCenterRest = callCenterParts[1];
			String[] callCenterValueParts = callCenterRest
					.split("</PickPackCallCenter>");
			String CallCenterNumber = null;
			// Here only </ and > are removed, so the same nested <a>5</a> would become <a5a
			// instead.
			CallCenterNumber = callCenterValueParts[0].replace("</", "").replace(">", "");

			PickPackCustomerUtility.setCallCenterNumber(preferences,
					CallCenterNumber);
			String[] maxTimeParts = spacedData
					.split("<MaxTimeToComleteInCity>");
			String maxTimeRest = maxTimeParts[1];
			String[] maxTimeValueParts = maxTimeRest
					.split("</MaxTimeToComleteInCity>");
			String MaxTimeToComleteInCity = maxTimeValueParts[0]
					.replace("</", "").replace(">", "");

			PickPackCustomerUtility.setMaxTimeToComleteInCity(
					preferences, MaxTimeToComleteInCity);
			return true;
		}

		catch (Exception e) {
			networkconnectionlayout.setVisibility(View.GONE);
			system_error_layout.setVisibility(View.VISIBLE);
			return false;
		}
	}

	/**
	 * Runs on the Timer thread, so it only posts messages; handlerForNet changes the views on the
	 * thread it is bound to.
	 */
	private class CheckConnectivity extends TimerTask {
		@Override
		public void run() {
			if (!PickPackCustomerUtility
					.isNetWorking(getApplicationContext())) {
				Log.e("checking net connction", "net not working");
				handlerForNet.sendEmptyMessage(NETNOTWORKING);
			} else {
				handlerForNet.sendEmptyMessage(NETWORKING);
				Log.e("checking net connction", "net is working");
			}
		}
	}

}
