/*
 * Shows the About screen in Hebrew or English, choosing the layout and the text table from the
 * stored language setting. It offers a terms-of-use link, a mail link, a hidden welcome-screen
 * button and a support call. While the screen is shown, it stores the visibility marker "6" and
 * listens on the local broadcast bus for courier and order status actions, turning each into a
 * localized status dialog. The receiver is registered in onCreate and unregistered in onDestroy.
 * Back, the toolbar menu icon and the home item all start MainScreenActivity and finish this
 * activity.
 */
package com.customer.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.actions.MyActions;
import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.FontUtils;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.pickpack.customer.R;

import java.util.List;
import java.util.Timer;

/**
 * Serves as the click listener for its own clickable views and as the SoapListener for the
 * order-details request.
 */
public class AboutScreenActivity extends AppCompatActivity implements View.OnClickListener, SoapListener{

	private LinearLayout layoutViewHebrew;
	private SharedPreferences preferences;
	private int statusNum;
	private String fontName;
	private LinearLayout layoutViewEnglish;
	private String fileName;
	private Button welcome_screen_button;
	private TextView lbl_1, lbl_2,lbl_3,lbl_4,lbl_5,lbl_6,lbl_7;
	private TextView lbl_8;
	private TextView txt_terms_of_use;
	private EditText txtUserName,txtName, txtPassword,txtRepeatPsw, txtPhoneNo,txtSeatNo,txttaxicolor,txtcartype,txttaxiNo;
	/**
	 * Set only through setCallGoingOn, and cleared at the start of every SOAP response.
	 */
	private boolean callGoingOn = false;
	private EditText txtUserNameh,txtNameh, txtPasswordh,txtRepeatPswh, txtPhoneNoh,txtSeatNoh,txttaxicolorh,txtcartypeh,txttaxiNoh;
	private TextView term_of_use_txt1;
	private int alignment;
	private RelativeLayout networkConnectionLayout;
	private TextView lblNetworkConnectionMessage;
	private ImageView imageview,imageviewh;
	private TextView lblCreateAccount, lblcartypeh, lblusernameh, lblnameh, lblpassword, lblrepeatpassword,
	lblphnoh, lbltaxinoh, lblseatnoh, lbltaxicolorh, txtLoadingTitleh, lblCreateAccounth,lblpasswordh,lblrepeatpasswordh;
	
	private Typeface typeface,typefaceBold,typefaceRegular;
	NotificationManager manager;
	private Toolbar toolbar;
	private TextView title;
	private Button btn_call_support;
	private LinearLayout menu_icon;
	private Button image1;
	private AlertDialog alertDialog;
	private static final int SELECT_PICTURE = 1;
	
	private String selectedImagePath;
	
	/**
	 * Request code that selfDestruct passes to startActivityForResult with the camera intent.
	 */
	private static final int CAMERA_PIC_REQUEST = 1337;
	
	/**
	 * Request id given to SoapContentTask and compared in onSoapResponse to recognize the
	 * order-details reply.
	 */
	private static final int GET_ORDER_DETAILS = 103;
	/**
	 * 222 IS KEY FOR NET_CONN
	 */
	private static final int NETWORKING = 222;
	/**
	 * 223 IS KEY FOR NET_DISCON
	 */
	private static final int NETNOTWORKING = 223;
		
	/**
	 * Request code for the CALL_PHONE permission prompt. onRequestPermissionsResult dials only
	 * when this code comes back granted.
	 */
	private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 224;
	 
	/**
	 * One-element recipient array for the mail intent, because EXTRA_EMAIL takes a String array.
	 */
	private String[] emailAddress;
	private LinearLayout progressLayout;
	/**
	 * Shared dialog that every status-broadcast handler uses to show its localized text.
	 */
	private MyNotificationDialog myDialog;

	/**
	 * Ignores every message it receives.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	// Shows or hides the "no network" bar
	private Handler handlerForNet = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any what value other than NETWORKING or NETNOTWORKING leaves the bar unchanged.
			switch (msg.what) {
			case NETWORKING:
				networkConnectionLayout.setVisibility(View.GONE);
				break;
			case NETNOTWORKING:
				networkConnectionLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All setup runs in one try block, so an exception at any step skips the steps after it
		// and is caught below without a message.
		try {
			super.onCreate(savedInstanceState);
			preferences = getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Context.MODE_PRIVATE);
			fileName = PickPackCustomerUtility.getLanguageFileName(preferences);

			// Only the exact value "Hebrew" selects the Hebrew layout. Any other value falls back
			// to the English layout and is reset to "English", so every later text lookup reads
			// the English table.
			if (fileName.equals("Hebrew")) {
				setContentView(R.layout.about_screen);

			}else{
				setContentView(R.layout.about_screen_en);
				fileName = "English";
			}
			// Applied after setContentView and before any view lookups.
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			fontName = PickPackCustomerUtility.getLanguageFont(preferences);
			typeface = FontUtils.getFont(getApplicationContext(), fontName);
			
			alignment = PickPackCustomerUtility.getAlignment(preferences);

			myDialog = new MyNotificationDialog(this);
			
			manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Clears the notification posted under tag "cancel" and id 1000. onResume repeats
			// this, so returning to the screen clears it too.
			manager.cancel("cancel", 1000);
			
			// The receiver is kept in a field because onDestroy must unregister this same
			// instance.
			registrationReceiver = new ReceiverForNewOrder();
			// Subscribes to seven status actions. The receiver checks each one again against both
			// the action and the message extra.
			IntentFilter filter = new IntentFilter();
			filter.addAction(MyActions.MY_CUSTOM_ON_THE_WAY_PICK);
			filter.addAction(MyActions.MY_CUSTOM_PICKED);
			filter.addAction(MyActions.MY_CUSTOM_ON_THE_WAY_PASS);
			filter.addAction(MyActions.MY_CUSTOM_PASSED);
			filter.addAction(MyActions.MY_CUSTOM_PASSENGERCANCELLED);
			filter.addAction(MyActions.ORDER_CONFIRMED );
			filter.addAction(MyActions.ORDER_NOTCONFIRMED );
			
			// A local registration receives only broadcasts sent in-process through
			// LocalBroadcastManager, not system-wide ones.
			LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, filter);
			
			// Written right after registration so the receiver's marker check passes as soon as
			// broadcasts can arrive.
			PickPackCustomerUtility.setVisibleActivity(preferences, "6");
		
			
			// Both fonts load from the app's assets folder. A missing file throws and ends setup
			// through the catch.
			typefaceBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
			typefaceRegular = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/VarelaRound-Regular.ttf");
			
			
			/*************Welcome Screen*****************/
			welcome_screen_button = (Button) findViewById(R.id.welcome_screen_button);
			welcome_screen_button.setTypeface(typefaceRegular);
			// Every label's text is looked up by key in the table named by fileName, so one key
			// serves both languages.
			String btnText = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "ToWelcomScreen_button");
			
			
			welcome_screen_button.setText(btnText);
			welcome_screen_button.setOnClickListener(this);
			// The button is configured but hidden. If it is shown, its click still leads to
			// MoveToWelcomeScreen.
			welcome_screen_button.setVisibility(View.GONE);
			
			btn_call_support = (Button) findViewById(R.id.btn_call_support);
			btn_call_support.setTypeface(typefaceRegular);
			String callSupport = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Call_Suppoert_Center_btn");
			// Builds "<localized label> - <call-center number>", using the same stored number that
			// checkCallPhonePermission dials.
			btn_call_support.setText(callSupport + " - " + PickPackCustomerUtility.getCallCenterNumber(preferences));
			btn_call_support.setOnClickListener(this);
			
			term_of_use_txt1 = (TextView)findViewById(R.id.term_of_use_txt1);
			term_of_use_txt1.setTypeface(typefaceRegular);
			String text_txt1 = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "term_of_use_txt1");
			term_of_use_txt1.setText(text_txt1);
			
			lbl_1 = (TextView) findViewById(R.id.lbl_1);
			lbl_1.setTypeface(typefaceRegular);
			String text_1 = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "about_lbl1");
			lbl_1.setText(text_1);
			lbl_2 = (TextView) findViewById(R.id.lbl_2);
			lbl_2.setTypeface(typefaceRegular);
			String text_2 = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "about_lbl_2");
			lbl_2.setText(text_2);
			lbl_3 = (TextView) findViewById(R.id.lbl_3);
			lbl_3.setTypeface(typefaceRegular);
			String text_3 = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "about_details_1");
			lbl_3.setText(text_3);
			lbl_4 = (TextView) findViewById(R.id.lbl_4);
			lbl_4.setTypeface(typefaceRegular);
			String text_4 = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "about_details_2");
			lbl_4.setText(text_4);
			
			lbl_5 = (TextView) findViewById(R.id.lbl_5);
			lbl_5.setTypeface(typefaceRegular);
			lbl_5.setOnClickListener(this);
			emailAddress = new String[1];
			// The recipient is copied from the text the layout already shows, not from a
			// translated key.
			emailAddress[0] = lbl_5.getText().toString();
			
			lbl_8 = (TextView) findViewById(R.id.lbl_8);
			lbl_8.setTypeface(typefaceRegular);
			String text_6 = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "about_details_6");
			lbl_8.setText(text_6);
			
			
			txt_terms_of_use = (TextView) findViewById(R.id.txt_terms_of_use);
			txt_terms_of_use.setTypeface(typefaceRegular);
			txt_terms_of_use.setOnClickListener(this);
			
			/******************************ToolBar********************************************/
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			// Home-as-up is turned off, so navigation comes from the toolbar's own menu_icon view.
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setHomeButtonEnabled(false);
			
			
			// Zero insets let the custom title and menu icon reach the toolbar edges.
			toolbar.setContentInsetsAbsolute(0, 0);
			
			
			
			title = (TextView)toolbar.findViewById(R.id.title);
			title.setTypeface(typefaceRegular);
			String title_about = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "ActionBar_About");
			title.setText(title_about);
			
			menu_icon = (LinearLayout) toolbar.findViewById(R.id.menu_icon);
			menu_icon.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View v) {
					HomeButton();									
				}
			});
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * Starts MainScreenActivity, applies a left slide and finishes. overridePendingTransition must
	 * follow startActivity to affect that transition.
	 */
	private void HomeButton() {
		Intent i = new Intent(getApplicationContext(), MainScreenActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		finish();
	}
	@Override
	public void onClick(View v) {
		// Each id is tested in turn. The ids are distinct, so at most one branch runs per click.
		try {
			
			if (v.getId() == R.id.txt_terms_of_use) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("https://vendor.example/il/TemrsofUse.html")) ;    
				startActivity(browserIntent);
				
			}
			
			if (v.getId() == R.id.lbl_5) {
				// Only the recipient is filled in; the subject and body are empty.
				shareToMail(emailAddress,"","");
			}
			
			if (v.getId() == R.id.welcome_screen_button) {
				
				MoveToWelcomeScreen();				
			} 
			
			if (v.getId() == R.id.btn_call_support) {
				// Dialling goes through the permission check. If CALL_PHONE is missing, the call
				// is placed later from onRequestPermissionsResult.
				checkCallPhonePermission(MY_PERMISSIONS_REQUEST_CALL_PHONE);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Builds a plain-text send intent. If an installed handler's package ends in ".gm" or its
	 * activity name contains "gmail", the intent is pinned to that activity, and the last match in
	 * the list wins. With no match the intent stays implicit and the system picks a handler.
	 */
	public void shareToGMail(String[] Address, String Subject, String Body) {

		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_EMAIL, Address);
		i.putExtra(Intent.EXTRA_SUBJECT, Subject);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_TEXT, Body);
		ResolveInfo matchedResolveInfo = null;

		List<ResolveInfo> matches = getPackageManager().queryIntentActivities(
				i, 0);
		for (ResolveInfo info : matches) {

			if (info.activityInfo.packageName.endsWith(".gm")
					|| info.activityInfo.name.toLowerCase().contains("gmail")) {
				matchedResolveInfo = info;
			}

		}

		if (null != matchedResolveInfo) {
			i.setClassName(matchedResolveInfo.activityInfo.packageName,
					matchedResolveInfo.activityInfo.name);
		}

		startActivity(i);

	}
	
	
	/**
	 * The message/rfc822 type asks for handlers of e-mail messages, and the chooser lists them
	 * under the localized Send_Mail title.
	 */
	private void shareToMail(String[] Address, String Subject, String Body) {
	    Intent i = new Intent(Intent.ACTION_SEND);
	    i.putExtra(Intent.EXTRA_EMAIL, Address);
	    i.putExtra(Intent.EXTRA_SUBJECT, Subject);
	    i.putExtra(Intent.EXTRA_TEXT   , Body);
	    i.setType("message/rfc822");
	    
	    String chooserTitle = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Send_Mail");
	    
	    startActivity(Intent.createChooser(i, chooserTitle));
	}
	
	/**
	 * An empty number does nothing. Dashes are removed, so "12-34" becomes "tel:1234". ACTION_CALL
	 * dials directly, so the intent starts only when CALL_PHONE is already granted.
	 */
	private void callToPhoneNumber(String phoneNo) {
		
		try {
			if (phoneNo.length() > 0) {
				Intent phIntent = new Intent(Intent.ACTION_CALL);
				String telUri="tel:" + phoneNo;
				if(telUri.contains("-")) {
					
					telUri=telUri.replace("-", "");
				}
				phIntent.setData(Uri.parse(telUri));
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
					
					startActivity(phIntent);
				}
	
				
			}
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks for the permission when it is missing. When it is already granted, reads the
	 * call-center number and dials at once.
	 */
	private void checkCallPhonePermission(int permissionRequest) {
			if(ContextCompat.checkSelfPermission(this, 
					Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ) {
	
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CALL_PHONE},
						permissionRequest);
			} else {
				String phoneNo = PickPackCustomerUtility.getCallCenterNumber(preferences);
				callToPhoneNumber(phoneNo);
			}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch(requestCode) {
		case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				String phoneNo = PickPackCustomerUtility.getCallCenterNumber(preferences);
				callToPhoneNumber(phoneNo);
			} 
		}
		}
	}
	/**
	 * Adds the string extra From_AboutScreen set to "true", slides right-to-left and finishes this
	 * screen, so back does not return here.
	 */
	private void MoveToWelcomeScreen() {
		Intent i = new Intent(this, WelcomeScreen.class);
		i.putExtra("From_AboutScreen", "true");
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		finish();
	}
		
	
	/**
	 * Starts the system camera capture with CAMERA_PIC_REQUEST. If no camera app is found, the
	 * exception is caught here.
	 */
	public void selfDestruct(View view) {
		try {


			 Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			 startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
		   
		} catch (Exception e) {
		}
		
	}
	 public void setCallGoingOn(boolean callGoingOn) {
		 this.callGoingOn = callGoingOn;
	 }


	@Override
	public void onBackPressed() {
		 Intent i = new Intent(getApplicationContext(), MainScreenActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			finish();	
	}
	
	@Override
	protected void onResume() {
		
		PickPackCustomerUtility.setVisibleActivity(preferences, "6");
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel("cancel", 1000);

		
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		Log.e("ondestroy", "ondestroy");
		System.gc();
		System.runFinalization();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
		
		super.onDestroy();
	}

	/**
	 * Walks the view tree depth-first. It detaches each background drawable's callback, then
	 * empties each ViewGroup after its children are handled, so no drawable still refers to its
	 * view.
	 */
	private void unbindDrawables(View view) {
		try {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
		} catch (Exception e) {
		}
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.empty_actionbar, menu); 
		return super.onCreateOptionsMenu(menu);
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home item navigates like HomeButton. Any other item goes to the default handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			Intent i = new Intent(getApplicationContext(), MainScreenActivity.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	        finish();
	        return true;		
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void finish() {
	    if (timerToChkNet != null) {
        timerToChkNet.cancel();
        Log.e("timer for net", "cancelled>>>>>>>>>>>>>");
        }
		super.finish();
	
	}
	
	private ReceiverForNewOrder registrationReceiver = null;
	private Timer timerToChkNet;
    /**
     * Shows a toast and plays the bipbipbest raw sound. An IllegalStateException from the player
     * is printed and not rethrown.
     */
    private void playSound(){
		try {
			
			Toast.makeText(getApplicationContext(), "In Main Screen Activity", Toast.LENGTH_SHORT).show();
			MediaPlayer.create(this, R.raw.bipbipbest).start();
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}

				
	}
	/**
	 * A dialog opens only when a status value appears both in the action and in the "message"
	 * extra. The checks are independent ifs, so a broadcast matching several values would open
	 * several dialogs. A broadcast without a "message" extra throws at the first check and is
	 * dropped by the catch.
	 */
	public class ReceiverForNewOrder extends BroadcastReceiver {

    	@Override
    	public void onReceive(Context context, Intent intent) {

    		try {

			// Dialogs appear only while the stored visible-activity marker contains "6", which
			// this screen writes in onCreate and onResume. Any other value makes the receiver
			// ignore every broadcast.
			if (PickPackCustomerUtility.getVisibleActivity(preferences).contains("6")) {
				
					if (intent.getAction().contains(MyActions.MY_CUSTOM_ON_THE_WAY_PICK)
	    					&& intent.getStringExtra("message").contains(MyActions.MY_CUSTOM_ON_THE_WAY_PICK)) {
	    				
	    				showOnTheWayToPickDialog();
	    			}
					if (intent.getAction().contains(MyActions.MY_CUSTOM_PICKED)
	    					&& intent.getStringExtra("message").contains(MyActions.MY_CUSTOM_PICKED)) {
	    					
	    				showPickedPackageDialog();
	    			
	    			}
					if (intent.getAction().contains(MyActions.MY_CUSTOM_ON_THE_WAY_PASS)
	    					&& intent.getStringExtra("message").contains(MyActions.MY_CUSTOM_ON_THE_WAY_PASS)) {
	    				
	    				showOnTheWayToPassDialog();
	    			}
					if (intent.getAction().contains(MyActions.MY_CUSTOM_PASSED)
	    					&& intent.getStringExtra("message").contains(MyActions.MY_CUSTOM_PASSED)) {
	    				
	    				showPassedPackageDialog();
	    			}
					if (intent.getAction().contains(MyActions.MY_CUSTOM_PASSENGERCANCELLED)
	    					&& intent.getStringExtra("message").contains(MyActions.MY_CUSTOM_PASSENGERCANCELLED)) {
	    				
	    				showCanceledDialog();
	    			}
					if (intent.getAction().contains(MyActions.ORDER_CONFIRMED)
	    					&& intent.getStringExtra("message").contains(MyActions.ORDER_CONFIRMED)) {
	    				
	    				showMatchedToCourierDialog();
	    			}
					if (intent.getAction().contains(MyActions.ORDER_NOTCONFIRMED)
	    					&& intent.getStringExtra("message").contains(MyActions.ORDER_NOTCONFIRMED)) {
	    				
	    				showNotConfirmedDialog();
	    			}
					
				
			}
    		} catch (Exception e) {
    		}
    	}

    }
	/**
	 * Each show method looks up its own key in the current language table and hands the text to
	 * the shared dialog.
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
	 * Any type string containing "0" maps to the small label and everything else to large; for
	 * example, "10" gives small.
	 */
	private String GetPackTypeString(String packType){
		if (packType.contains("0")){
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PackageType_Small");
					
		}
		return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PackageType_Large");

	}
	
	/**
	 * Any value containing "2" maps to regular and anything else to urgent; for example, "12"
	 * gives regular and "1" gives urgent.
	 */
	private String GetUrgencyString(String urgency){
		if (urgency.contains("2")){
			return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Regular");
			
		}
		return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Urgent");

	}
	
	/**
	 * Reformats "YYYY-MM-DDTHH:MM:SS" into "DD/MM/YYYY  HH:MM", with two spaces between date and
	 * time. Input without a "T", or with too few date or time parts, throws inside the try and
	 * returns an empty string.
	 */
	private String GetOrderDateTime(String datetime){
		try {
			String[] orderDate = datetime.split("T");
			// Dashes become slashes so the date splits on "/". The three parts are then reversed
			// from year-first to day-first.
			String[] orderDate1 = orderDate[0].replace("-", "/").replace("T", "").split("/");
			String orderDate2 = orderDate1[2]+"/"+orderDate1[1]+"/"+orderDate1[0]; 
			String[] orderTime = orderDate[1].split(":");
			String orderTime1 = orderTime[0] +":"+orderTime[1]; 
			
			return orderDate2 +"  "+ orderTime1 ;
		} catch (Exception e) {
			return "";
		}
		
				
	}
	
	/**
	 * Skips the request while offline. Otherwise SoapContentTask runs with GET_ORDER_DETAILS as
	 * its id, and the reply comes back through onSoapResponse with that id.
	 */
	private void callGetOrderDetails(){
		if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
        	return;
        }
		
		new SoapContentTask(Constants.SOAP_ACTION_GET_ORDER_DETAILS, this, GET_ORDER_DETAILS, preferences, this).execute();
	}
	
	
    @Override
    public void onSoapResponse(GetData response, String statusCode, int id) {

        try {
            setCallGoingOn(false);
            if (id == GET_ORDER_DETAILS) {

                if (response != null && statusCode.equals("OK")) {
                    // the order details are not used on this screen
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onSoapError(GetData response, String statusCode, int id) {

    }

}
