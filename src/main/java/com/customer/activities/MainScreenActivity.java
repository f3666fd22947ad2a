/*
 * Runs the customer's main map screen: it shows a styled map, turns the map centre into a pickup
 * address, and hands that address to the order form through shared preferences. onCreate picks the
 * language layout, registers a local receiver for order-status broadcasts, connects the fused
 * location client and requests the map. Both onMapReady and onConnected lead to stupMap, which
 * installs the camera listener. Each camera move starts a GetLocationAsync task; it saves the
 * position, triggers the courier lookup until one OK answer arrives, and reverse-geocodes into
 * fields that onClick later copies. The drawer menu, share dialog and logout dialog lead to the
 * other screens.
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
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.LanguageUtils;
import com.customer.utils.MyDialogs;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pickpack.customer.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

/**
 * Implements the location, click, SOAP, Google API client and map callbacks itself, so the same
 * instance is passed as the listener to each of those services; the LocationListener methods are
 * left empty.
 */
@SuppressWarnings("deprecation")
public class MainScreenActivity extends AppCompatActivity implements LocationListener, OnClickListener, SoapListener, ConnectionCallbacks, OnConnectionFailedListener, OnMapReadyCallback, OnMapsSdkInitializedCallback {

    /**
     * Request ids handed to SoapContentTask; the same id comes back as the id argument of
     * onSoapResponse, which switches on it.
     */
    private static final int LOGOUT = 101;
    private static final int GET_ORDER_DETAILS = 102;
    private static final int FIND_COURIERS_AROUND_CUSTOMER = 210;
    /**
     * Assigned in onMapReady and null before that. onConnected checks it before calling stupMap,
     * and the courier markers from onSoapResponse are added to it.
     */
    GoogleMap mGoogleMap;
    /**
     * get gps static
     **/
    public static String ShopLat, ShopLong, ShopPlaceId;
    /**
     * Written by GetLocationAsync.doInBackground from the first geocoder result and read by
     * onClick. Each stays null until a lookup succeeds, and onClick skips null parts.
     */
    String countryName, cityName, streetName, streetNumber;
    boolean mUpdatesRequested = false;
    /**
     * Requested together on API 33 and later. onRequestPermissionsResult reads grantResults[1] as
     * the location answer, so location must stay at index 1.
     */
    String[] permissions_sdk33 = {
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.ACCESS_FINE_LOCATION"};
    int mPosition = -1;
    /**
     * Request Constants
     *
     **/
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 200;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 201;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 202;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 203;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 204;
    private static final int MY_PERMISSIONS_REQUEST_WAKE_LOCK = 205;
    private static final int MY_PERMISSIONS_REQUEST_RECEIVE_BOOT_COMPLETED = 206;
    private static final int MY_PERMISSIONS_REQUEST_ = 207;
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_NETWORK_STATE = 208;
    private static final int MY_PERMISSIONS_REQUEST_INTERNET = 209;
    /**
     * Request code for the API 33 batch above. Below API 33 only fine location is requested, under
     * code 200, and onRequestPermissionsResult handles both codes.
     */
    private static final int PERMISSION_REQUEST_ALL = 213;
    private TextView txt_PickupAddress;
    private ImageButton StartOrderButton;
    private com.google.android.gms.maps.SupportMapFragment mapFragment;
    private RelativeLayout BottomLayout;
    private LinearLayout markerLayout;
    /**
     * Camera target, read in the camera listener on every move and passed to a new
     * GetLocationAsync.
     */
    private LatLng center;
    private GoogleMap map;
    private Geocoder geocoder;
    /**
     * Geocoder result kept across tasks. doInBackground replaces it only after a lookup returns a
     * non-null list, and onPostExecute reads index 0, so it can still hold the address of an
     * earlier position.
     */
    private List<Address> addresses;
    /**
     * Newest GetLocationAsync, set in its constructor; onPostExecute compares itself with it so
     * that only the latest task writes the address text.
     */
    private GetLocationAsync lastLocationTask;
    /**
     * Address shows either the localised PlacingYourLocation text or a resolved street line;
     * onClick treats the placeholder text as no address.
     */
    private TextView Address, order_a_delivery;
    private Typeface typefaceBold, typefaceRegular;
    private String fontName;
    private String fileName;
    private RelativeLayout mDrawer;
    private String[] mMenuTitles;
    private ListView mDrawerList;
    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar;
    private LinearLayout menu_icon, menu_icon_layout_btn;

    private SharedPreferences preferences;
    private CharSequence mDrawerTitle, mTitle;
    private Intent MyIntent;
    private SimpleAdapter mAdapter;
    private TextView menu_textview;
    private RelativeLayout drawerView;
    private MyNotificationDialog myDialog;
    /**
     * Keys of each drawer row map: COUNTRY holds the menu title and FLAG holds the icon resource
     * id as a string, matching the from and to arrays in onCreate.
     */
    private final String COUNTRY = "country";
    private final String FLAG = "flag";
    /**
     * Must keep the same length and order as mMenuTitles. Row i uses mFlags[i], and selectItem
     * acts on the same positions.
     */
    int[] mFlags = {
            R.drawable.orders_icon,
            R.drawable.profile_icon,
            R.drawable.support_icon,
            R.drawable.share_icon,
            R.drawable.logout_icon
    };
    String[] mCount = new String[]{
            "8", "10", "12"
    };
    private List<HashMap<String, String>> mList;
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it only
     * receives broadcasts sent inside this app's process.
     */
    private ReceiverForNewOrder registrationReceiver = null;
    /**
     * Built on the first showShareAndVoteAlert and reused afterwards. shareMethod starts
     * chooserIntent, which is null until that dialog has been built once.
     */
    Intent sharingIntent = null;
    Intent chooserIntent = null;

    /**
     * Working position for InitialMapScreen; the Last pair records the point the camera was last
     * moved to there.
     */
    private double fCustomerLat, fCustomerLong, LastCustomerLat, LastCustomerLong;
    private LatLng CustomerPoint;
    private String sCustomerLat, sCustomerLong;
    /**
     * Created at most once by DrawCourierMarker; later calls leave it where it was first placed.
     */
    private Marker CustomerMarker;
    /**
     * Stays null when Play services reports an error in onCreate; onDestroy checks for that before
     * disconnecting.
     */
    private GoogleApiClient mLocationClient;
    private LocationRequest mLocationRequest;
    private String soapAction;
    private int statusNum;
    private MyDialogs myAlertDialog;
    NotificationManager manager;
    /**
     * False until the first courier lookup response with status OK. While it is false, each new
     * GetLocationAsync starts another lookup, so camera moves keep retrying until such an answer
     * arrives.
     */
    private boolean is_lat_long_saved = false;

    /**
     * Builds the screen in a fixed order. Language and layout come first, since every view lookup
     * and text key depends on them; then the receiver, dialogs, draft reset, permission request,
     * views, location client, map and drawer. One try covers all of it, so an exception at any
     * step ends the remaining setup without a message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Requests the legacy renderer before any map is created; onMapsSdkInitialized is
            // called back with the renderer actually in use.
            MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LEGACY, this);
            preferences = getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, MODE_PRIVATE);
            // Any stored language other than Hebrew is normalised to English, so later checks and
            // text-key lookups only see these two names. For example, a stored value of French
            // loads the English layout and the English texts.
            fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
            if (fileName.equals("Hebrew")) {
                setContentView(R.layout.main_screen_he);
            } else {
                fileName = "English";
                setContentView(R.layout.main_screen_en);
            }
            // Marks this screen as visible with code 1. ReceiverForNewOrder shows dialogs only
            // while the stored value contains 1, and other screens and logout store different
            // codes.
            PickPackCustomerUtility.setVisibleActivity(preferences, "1");
            // Lets the screen show over the keyguard and keeps the display on while it is in
            // front.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            manager = (NotificationManager) getSystemService(MainScreenActivity.this.NOTIFICATION_SERVICE);
            // Clears any posted notification with tag cancel and id 1000; onResume repeats this
            // each time the screen returns.
            manager.cancel("cancel", 1000);
            fontName = PickPackCustomerUtility.getLanguageFont(preferences);
            typefaceBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
            typefaceRegular = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/VarelaRound-Regular.ttf");

            // Listens for the seven order-status actions; onReceive also requires the message
            // extra to contain the action name before it shows a dialog.
            registrationReceiver = new ReceiverForNewOrder();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("Currier_OnTheWayPick");
            intentFilter.addAction("Currier_PickedPackage");
            intentFilter.addAction("Currier_OnTheWayPass");
            intentFilter.addAction("Currier_PassedPackage");
            intentFilter.addAction("Order_Canceled");
            intentFilter.addAction("Order_Confirmed");
            intentFilter.addAction("Order_NoConfirm");
            LocalBroadcastManager.getInstance(MainScreenActivity.this).registerReceiver(registrationReceiver, intentFilter);
            myDialog = new MyNotificationDialog(MainScreenActivity.this);
            myAlertDialog = new MyDialogs(MainScreenActivity.this);

            // Clears the previous draft order from preferences before the user can start a new one
            // from this screen.
            ResetOrderValues();
            // Only starts the permission request. The answer arrives later in
            // onRequestPermissionsResult, and setup continues without waiting for it.
            requestLocationPermission();

            Address = (TextView) findViewById(R.id.txt_PickupAddress);
            Address.setTypeface(typefaceRegular);
            Address.setOnClickListener(this);

            order_a_delivery = (TextView) findViewById(R.id.order_a_delivery);
            order_a_delivery.setTypeface(typefaceRegular);
            order_a_delivery.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "lbl_order_a_delivery"));
            order_a_delivery.setOnClickListener(this);

            StartOrderButton = (ImageButton) findViewById(R.id.StartOrderButton);
            StartOrderButton.setOnClickListener(this);

            BottomLayout = (RelativeLayout) findViewById(R.id.BottomLayout);
            // Alpha runs from 0 to 255, so 166 makes the bottom bar about 65 percent opaque (166 /
            // 255 ≈ 0.65).
            BottomLayout.getBackground().setAlpha(166);

            markerLayout = (LinearLayout) findViewById(R.id.locationMarker);

            // Without working Play services, the error dialog with request code 10 is shown and no
            // location client is built, so stupMap ends up at the fixed fallback coordinate.
            int isGooglePlayServicesIsOK = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getBaseContext());
            if (isGooglePlayServicesIsOK != ConnectionResult.SUCCESS) {
                GooglePlayServicesUtil.getErrorDialog(isGooglePlayServicesIsOK, this, 10).show();
            } else {
                mLocationRequest = LocationRequest.create();
                // Set the update interval to 5 seconds
                mLocationRequest.setInterval(5000);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // Set the fastest update interval to 1 second
                mLocationRequest.setFastestInterval(1000);
                mUpdatesRequested = false;
                mLocationClient = new GoogleApiClient.Builder(this)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();
                // Connection is asynchronous. onConnected runs later and places the camera again
                // once the fused last location can be read.
                mLocationClient.connect();
            }
            //set map status
             /* Retrieve a reference to the MapFragment */
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // onMapReady receives the map when it is ready; mGoogleMap stays null until then.
            mapFragment.getMapAsync(this);

            //Drawer Icons
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Toolbar alpha of 150 out of 255 is about 59 percent opaque.
            toolbar.getBackground().setAlpha(150);
            menu_icon = (LinearLayout) toolbar.findViewById(R.id.menu_icon);
            setSupportActionBar(toolbar);
            toolbar.setContentInsetsAbsolute(0, 0);

            drawerView = (RelativeLayout) findViewById(R.id.drawerView);

            mTitle = mDrawerTitle = getTitle();
            // Titles must stay in the order of mFlags and of the positions in selectItem: orders,
            // profile, about, share and vote, logout.
            mMenuTitles = new String[]{LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "NavDrawer_MyOrders"), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "NavDrawer_MyProfile"), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "ActionBar_About"), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Menu_ShareAndVote"), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "NavDrawer_Logout")
            };
            mDrawerList = (ListView) findViewById(R.id.left_drawer);

            // Each row in the list stores title and flag
            mList = new ArrayList<HashMap<String, String>>();
            // Pairs title i with icon i. SimpleAdapter binds the FLAG string to the ImageView by
            // parsing it as a resource id.
            for (int i = 0; i < mMenuTitles.length; i++) {
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put(COUNTRY, mMenuTitles[i]);
                hm.put(FLAG, Integer.toString(mFlags[i]));
                mList.add(hm);
            }
            // Keys used in Hashmap
            String[] from = {FLAG, COUNTRY};
            // Ids of views in the drawer row layout
            int[] to = {R.id.flag, R.id.country};
            // Chooses the row layout by language; both branches bind the same keys to R.id.flag
            // and R.id.country.
            if (fileName.equals("Hebrew")) {
                View view = getLayoutInflater().inflate(R.layout.drawer_layout, null);
                menu_textview = (TextView) view.findViewById(R.id.country);
                menu_textview.setTypeface(typefaceRegular);
                mAdapter = new SimpleAdapter(this, mList, R.layout.drawer_layout,
                        from, to);
                mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            } else {
                View view = getLayoutInflater().inflate(R.layout.drawer_layout_en, null);
                menu_textview = (TextView) view.findViewById(R.id.country);
                menu_textview.setTypeface(typefaceRegular);
                mAdapter = new SimpleAdapter(this, mList, R.layout.drawer_layout_en,
                        from, to);
                mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            }

            mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
            mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
            // Opens the drawer from the right edge; every close call in this class also uses
            // Gravity.RIGHT.
            menu_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            });

            // Routed to the activity's onClick, which closes the drawer if it is open.
            menu_icon_layout_btn = (LinearLayout) findViewById(R.id.menu_icon_layout_btn);
            menu_icon_layout_btn.setOnClickListener(this);

            // Hides the title and the home indicator; the menu is opened through menu_icon
            // instead.
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.menu);
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(false);
            }

            mDrawerList.setAdapter(mAdapter);

            // Receiving Intent extras
            Bundle extras = getIntent().getExtras();
            // The dialog runs only when both orderNum and orderStatus are present. The order id is
            // stored for the notification alert, and the status code picks the text: 2, 3, 4 and 5
            // are the courier stages, 7 or 10 is cancelled, 1 or 8 is confirmed, and 11 is not
            // confirmed. Any other code shows no dialog.
            if (extras != null) {
                if (extras.containsKey("orderNum") && extras.containsKey("orderStatus")) {
                    String orderNum = extras.getString("orderNum");
                    String orderStatus = extras.getString("orderStatus");
                    PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, orderNum);
                    if (orderStatus.equals("2")) {
                        //OnTheWayToPickUp
                        myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick"));
                    } else if (orderStatus.equals("3")) {
                        //Picked_Package
                        myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package"));
                    } else if (orderStatus.equals("4")) {
                        //OnTheWayToPass
                        myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass"));
                    } else if (orderStatus.equals("5")) {
                        //Passed_Package
                        myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package"));
                    } else if (orderStatus.equals("10") || orderStatus.equals("7")) {
                        //Order Canceled
                        myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled"));
                    } else if (orderStatus.equals("8") || orderStatus.equals("1")) {
                        //Order Confirmed
                        myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier"));
                    } else if (orderStatus.equals("11")) {
                        //Order Not Confirmed
                        myDialog.ShowOrderStatusDialog(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Oderd_NotConfirmed"));
                    }
                }
            }

            // Shows the first-login popup once: the flag reads 0 only until this branch stores 1.
            if (PickPackCustomerUtility.getfirstLogin(preferences).equals("0")) {
                myAlertDialog.ShowGenericAlert_OneButton(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "FirstLogin_Popup_Title"), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "FirstLogin_Popup_Message"));
                PickPackCustomerUtility.setfirstLogin(preferences, "1");
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Logs which renderer the Maps SDK chose after the initialize call in onCreate.
     */
    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        switch (renderer) {
            case LATEST:
                Log.d("MapsDemo", "The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d("MapsDemo", "The legacy version of the renderer is used.");
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Back does not leave the screen directly. It opens the logout confirmation, whose Yes button
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        ShowLogoutAlert();
    }

    /**
     * Dispatches on the request id. The LOGOUT and GET_ORDER_DETAILS cases take no action, and
     * only the courier lookup changes state. Any exception, such as one from a null success string
     * or a malformed number, is printed and dropped.
     */
    @Override
    public void onSoapResponse(GetData result, String success, int id) {
        try {
            switch (id) {
                case LOGOUT:
                    if (result != null && success.equals("OK")) {
                        String command = result.getResponse();
                        if (command.equals("true")) {

                        } else if (command.equals("false")) {

                        }
                    }
                    break;
                case GET_ORDER_DETAILS:
                    break;
                case FIND_COURIERS_AROUND_CUSTOMER: {
                    if (result != null && success.equals("OK")) {
                        // Set before parsing, so even an OK answer with no couriers stops the
                        // lookups that later camera moves would start.
                        is_lat_long_saved = true;
                        double lit = 0.0;
                        double lan = 0.0;
                        SoapObject GpsArray = result.getGPSValueList();
                        // hasProperty guards the loop; each child is read as a SoapObject with
                        // optional Lat and Long values.
                        if (GpsArray.hasProperty("GpsValue")) {
                            int GpsArrayCount = GpsArray.getPropertyCount();
                            for (int i = 0; i < GpsArrayCount; i++) {
                                SoapObject GpsObj = (SoapObject) GpsArray.getProperty(i);
                                String Details = GpsObj.toString();
                                // The toString check runs before getProperty by name, which in
                                // ksoap2 can throw for a missing property. A property that is
                                // present but null counts as 0.0.
                                if (Details.contains("Lat")) {
                                    if (GpsObj.getProperty("Lat") != null) {
                                        lit = Double.parseDouble(GpsObj.getProperty("Lat").toString());
                                    } else {
                                        lit = 0.0;
                                    }
                                }
                                if (Details.contains("Long")) {
                                    if (GpsObj.getProperty("Long") != null) {
                                        lan = Double.parseDouble(GpsObj.getProperty("Long").toString());
                                    } else {
                                        lan = 0.0;
                                    }
                                }
                                // A marker is added only when both coordinates are non-zero, and
                                // the pair is then reset. For example, Lat 32.1 and Long 34.8 add
                                // one marker at (32.1, 34.8), while a child whose Lat is 0.0 draws
                                // nothing.
                                if (lit != 0.0 && lan != 0.0) {
                                    LatLng latlon = new LatLng(lit, lan);
                                    // Needs mGoogleMap from onMapReady; if it is null, the call
                                    // throws and the outer catch stops the loop.
                                    mGoogleMap.addMarker(new MarkerOptions().position(latlon).icon(BitmapDescriptorFactory.fromResource(R.drawable.logo_circle)));
                                    lit = 0.0;
                                    lan = 0.0;
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSoapError(GetData result, String success, int id) {
    }

    /**
     * Accepts 6 to 10 characters, all ASCII digits. For example, 123456 passes, while 12345 (five
     * digits) and 12345a (a letter) fail. An empty string fails on length, and a null text throws.
     */
    private boolean IsValidPhoneNumber(String text) {
        return text.length() >= 6 && text.length() <= 10 && text.matches("[0-9]+");
    }

    private boolean ValidateEmailFormat(String text) {
        return text.matches("^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$");
    }

    /**
     * Handles the drawer close button and the three entry points to a new order. Any exception is
     * caught and ignored, so the screen stays as it is.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.menu_icon_layout_btn) {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
            }
            if (v.getId() == R.id.StartOrderButton || v.getId() == R.id.txt_PickupAddress || v.getId() == R.id.order_a_delivery) {
                // Pickup parts are blanked first, so values from an earlier order do not remain
                // when the current lookup has nothing for them.
                PickPackCustomerUtility.setpickupCountryName(preferences, "");
                PickPackCustomerUtility.setpickupCityName(preferences, "");
                PickPackCustomerUtility.setpickupStreetName(preferences, "");
                PickPackCustomerUtility.setpickupStreetNumber(preferences, "");
                // While the address view still shows the placeholder text, the pickup address is
                // stored empty and the blanked parts stay empty. Otherwise the shown line and
                // every non-null part are stored.
                if (!Address.getText().toString().contains(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PlacingYourLocation"))) {
                    if (countryName != null) {
                        PickPackCustomerUtility.setpickupCountryName(preferences, countryName);
                    }
                    if (cityName != null) {
                        PickPackCustomerUtility.setpickupCityName(preferences, cityName);
                    }
                    if (streetName != null) {
                        PickPackCustomerUtility.setpickupStreetName(preferences, streetName);
                    }
                    if (streetNumber != null) {
                        PickPackCustomerUtility.setpickupStreetNumber(preferences, streetNumber);
                    }
                    PickPackCustomerUtility.setOrderPickupAdrees(preferences, (Address.getText().toString()));
                } else {
                    PickPackCustomerUtility.setOrderPickupAdrees(preferences, (""));
                }
                // The pickup email starts as the customer's stored email, replacing the value that
                // ResetOrderValues cleared.
                PickPackCustomerUtility.setPickupEmail(preferences, PickPackCustomerUtility.getCustomerEmail(preferences));
                Intent myIntent = new Intent(MainScreenActivity.this, OrderFormActivity.class);
                startActivity(myIntent);
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // This screen finishes after starting the order form, so the form does not return
                // here through the back stack.
                finish();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Resolves one camera position into an address. The constructor runs where the task is
     * created, in the camera listener; onPreExecute and onPostExecute run on the main thread, and
     * doInBackground runs the geocoder off it. Results pass through the activity fields addresses
     * and countryName to streetNumber rather than through the return value.
     */
    private class GetLocationAsync extends AsyncTask<String, Void, String> {

        double x, y;
        StringBuilder addressText;

        public GetLocationAsync(double latitude, double longitude) {
            x = latitude;
            y = longitude;
            // Registering here, before execute, makes this the newest task even while an older one
            // is still running.
            lastLocationTask = this;
            // The position is saved before the courier lookup starts, so the preferences handed to
            // that lookup already hold the new coordinates.
            PickPackCustomerUtility.setCustomerPositionLong(preferences, String.valueOf(longitude));
            PickPackCustomerUtility.setCustomerPositionLat(preferences, String.valueOf(latitude));
            if (!is_lat_long_saved) {
                callFindCouriersAroundCustomer();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the placeholder at once; onClick treats this text as no address until
            // onPostExecute replaces it.
            Address.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PlacingYourLocation"));
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Creates a new Geocoder for each task, using the device's default locale for the
                // returned names.
                geocoder = new Geocoder(MainScreenActivity.this, Locale.getDefault());
                // A coordinate of exactly 0.0 skips the lookup, leaving addresses and the part
                // fields as the previous task set them.
                if (x != 0.0 && y != 0.0) {
                    // The first result is only checked for null; the stored list comes from a
                    // second call with the same arguments.
                    List<Address> listAddresses = geocoder.getFromLocation(x, y, 1);
                    if (listAddresses != null) {
                        addresses = geocoder.getFromLocation(x, y, 1);
                        addressText = new StringBuilder();
                        // An empty result list makes get(0) throw. The generic catch logs it, and
                        // the part fields keep their earlier values.
                        if (Geocoder.isPresent()) {
                            Address returnAddress = addresses.get(0);
                            countryName = returnAddress.getCountryName();
                            cityName = returnAddress.getLocality();
                            streetName = returnAddress.getThoroughfare();
                            streetNumber = returnAddress.getSubThoroughfare();
                            String localityString = returnAddress.getLocality();
                            String country = returnAddress.getCountryName();
                            String countryCode = returnAddress.getCountryCode();
                            String postalCode = returnAddress.getPostalCode();
                            addressText.append("" + localityString);
                            addressText.append(country + countryCode);
                            addressText.append("" + postalCode);
                        }
                    }
                }
            } catch (IOException e) {
                Log.e("tag", e.getMessage());
            } catch (IllegalArgumentException e2) {
                Log.e("tag", e2.getMessage());
            } catch (Exception e3) {
                Log.e("tag", e3.getMessage());
            }
            // Returns null; onPostExecute reads the shared addresses field rather than its
            // argument.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // addresses is a field written by doInBackground. If no lookup has ever succeeded,
                // this throws and is caught, and the placeholder stays shown. A task that a newer
                // camera move has replaced leaves the placeholder for the newer task's address.
                if (this == lastLocationTask && addresses.get(0).getAddressLine(0) != null) {
                    Address.setText(addresses.get(0).getAddressLine(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Places the customer marker and the camera using the last known provider fix, or the
     * coordinates stored in preferences when the provider has none. The stored strings are the
     * ones GetLocationAsync saves, and parseDouble throws if they are missing or not numeric. The
     * camera uses zoom 15, bearing 45 and tilt 90, and the final point is kept in the Last pair.
     */
    private void InitialMapScreen() {
        LocationManager locationmanager;
        locationmanager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Empty Criteria with enabledOnly set to false returns the best provider whether or not it
        // is switched on, so its last fix can be old.
        String provider = locationmanager.getBestProvider(new Criteria(), false);
        Location location = locationmanager.getLastKnownLocation(provider);
        if (location != null) {
            fCustomerLat = location.getLatitude();
            fCustomerLong = location.getLongitude();
        } else {
            sCustomerLat = PickPackCustomerUtility.getCustomerPositionLat(preferences);
            sCustomerLong = PickPackCustomerUtility.getCustomerPositionLong(preferences);
            fCustomerLat = Double.parseDouble(sCustomerLat);
            fCustomerLong = Double.parseDouble(sCustomerLong);
        }
        CustomerPoint = new LatLng(fCustomerLat, fCustomerLong);
        DrawCourierMarker();
        CameraPosition cameraPosition = new CameraPosition.Builder().target(CustomerPoint).bearing(45).tilt(90).zoom(15).build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        LastCustomerLat = fCustomerLat;
        LastCustomerLong = fCustomerLong;
    }

    /**
     * Adds the marker on the first call only; a later call with a new CustomerPoint leaves the
     * marker at its first position.
     */
    private void DrawCourierMarker() {
        if (CustomerMarker == null) {
            CustomerMarker = map.addMarker(new MarkerOptions()
                    .position(CustomerPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_courier)));
        }
    }

    /**
     * The toolbar home item toggles the right-hand drawer; every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == androidx.appcompat.R.id.home) {
            if (item != null) {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Positions follow mMenuTitles: 0 is orders, 1 is profile, 2 is about, 3 is share and vote,
     * and 4 is logout.
     */
    private void selectItem(int position) {
        if (position == 0) {
            // Screen codes are stored before leaving: 2 for orders, and 6 for profile and about.
            // ReceiverForNewOrder stays silent until a screen stores a code containing 1 again.
            PickPackCustomerUtility.setVisibleActivity(preferences, "2");
            Intent myIntent = new Intent(MainScreenActivity.this, MyOrdersListActivity.class);
            startActivity(myIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }
        // Profile Screen
        else if (position == 1) {
            PickPackCustomerUtility.setVisibleActivity(preferences, "6");
            Intent myIntent = new Intent(MainScreenActivity.this, EditCustomerProfileActivity.class);
            startActivity(myIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }
        // About Screen
        else if (position == 2) {
            PickPackCustomerUtility.setVisibleActivity(preferences, "6");
            Intent myIntent = new Intent(MainScreenActivity.this, AboutScreenActivity.class);
            startActivity(myIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }
        // Share & Vote
        else if (position == 3) {
            showShareAndVoteAlert();
        }
        // Logout
        else if (position == 4) {
            ShowLogoutAlert();
        }
        // Runs for every position, including share and logout, where a dialog stays over this
        // screen, so the drawer closes in all cases.
        mDrawerList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Builds a language-specific dialog with share and vote buttons, plus an OK button and a close
     * button that both cancel it. The dialog is not cancelable, so back and outside taps do not
     * close it. The share intent pair is created on the first call and reused after that.
     */
    private void showShareAndVoteAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View alertlayout;
        if (fileName.equals("English")) {
            alertlayout = inflater.inflate(R.layout.share_vote_popup_en, null);
        } else if (fileName.equals("Hebrew")) {
            alertlayout = inflater.inflate(R.layout.share_vote_popup, null);
        } else {
            alertlayout = inflater.inflate(R.layout.share_vote_popup_en, null);
        }
        TextView shareTitle = (TextView) alertlayout.findViewById(R.id.share_title);
        shareTitle.setTypeface(typefaceRegular);
        shareTitle.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Share_Alert_Title"));
        TextView shareMeesage1 = (TextView) alertlayout.findViewById(R.id.share_message1);
        shareMeesage1.setTypeface(typefaceRegular);
        shareMeesage1.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Share_Alert_Message1"));
        TextView shareMessage2 = (TextView) alertlayout.findViewById(R.id.share_message2);
        shareMessage2.setTypeface(typefaceRegular);
        shareMessage2.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Share_Alert_Message2"));
        Button shareButton = ((Button) alertlayout.findViewById(R.id.shareButton));
        shareButton.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "shareButton_txt"));
        Button voteButton = ((Button) alertlayout.findViewById(R.id.voteButton));
        voteButton.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "voteButton_txt"));
        Button btn_positive = (Button) alertlayout.findViewById(R.id.btn_positive);
        btn_positive.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OK_Button"));
        btn_positive.setTypeface(typefaceRegular);
        RelativeLayout btn_close = (RelativeLayout) alertlayout.findViewById(R.id.btn_close);
        builder.setCancelable(false)
                .setIcon(0);
        final AlertDialog shareAndVoteAlertDialog = builder.create();
        shareAndVoteAlertDialog.setView(alertlayout);
        // The animation style is set on the window attributes right before show, so the dialog
        // opens with it.
        shareAndVoteAlertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
        shareAndVoteAlertDialog.show();
        // Built once per activity instance with the current language's text, then reused by
        // shareMethod.
        if (sharingIntent == null || chooserIntent == null) {
            sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "\n\n");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "extraText_share"));
            chooserIntent = Intent.createChooser(sharingIntent, LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "shareChooser_title"));
        }
        btn_positive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAndVoteAlertDialog.cancel();
            }
        });
        btn_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAndVoteAlertDialog.cancel();
            }
        });
    }


    /**
     * Public with a single View parameter, the shape of an XML onClick handler. It starts the
     * chooser built by showShareAndVoteAlert, which is null before the first call.
     */
    public void shareMethod(View v) {
        startActivity(chooserIntent);
    }

    /**
     * Tries the store app through the market scheme first. When no activity handles that scheme,
     * ActivityNotFoundException falls back to the store web page for the same package name.
     */
    public void rateMethod(View v) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName()));
            startActivity(rateIntent);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Replaces the stored intent so that later getIntent calls see the newest one; the
     * order-status extras are read only in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Restores visible-screen code 1 each time the screen returns, since selectItem and other
     * screens store different codes, and clears the status notification again.
     */
    @Override
    protected void onResume() {
        PickPackCustomerUtility.setVisibleActivity(preferences, "1");
        manager = (NotificationManager) getSystemService(MainScreenActivity.this.NOTIFICATION_SERVICE);
        manager.cancel("cancel", 1000);
        super.onResume();
    }

    /**
     * Unregisters the receiver that onCreate registered and disconnects the location client when
     * one was built.
     */
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(MainScreenActivity.this).unregisterReceiver(registrationReceiver);
        if (mLocationClient != null)
            mLocationClient.disconnect();
        super.onDestroy();
    }

    /**
     * Asks for logout confirmation in a non-cancelable dialog. No and close dismiss it, while Yes
     * calls callLogouttaxi without dismissing it first.
     */
    private void ShowLogoutAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View alertlayout;
        if (fileName.equals("Hebrew"))
            alertlayout = inflater.inflate(R.layout.generic_popup, null);
        else
            alertlayout = inflater.inflate(R.layout.generic_popup_en, null);
        TextView title = (TextView) alertlayout.findViewById(R.id.popup_title);
        title.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Logout_Title"));
        title.setTypeface(typefaceRegular);

        TextView textContent = (TextView) alertlayout.findViewById(R.id.popup_body);
        textContent.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Cancel_MessageContent"));
        textContent.setTypeface(typefaceRegular);

        Button btn_negative = ((Button) alertlayout.findViewById(R.id.btn_negative));
        btn_negative.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "No"));
        btn_negative.setTypeface(typefaceRegular);

        Button btn_positive = (Button) alertlayout.findViewById(R.id.btn_positive);
        btn_positive.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Yes"));
        btn_positive.setTypeface(typefaceRegular);

        RelativeLayout btn_close = (RelativeLayout) alertlayout.findViewById(R.id.btn_close);
        builder.setCancelable(false);
        final AlertDialog logoutAlertDialog = builder.create();
        logoutAlertDialog.setView(alertlayout);

        btn_negative.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutAlertDialog.dismiss();
            }
        });
        btn_positive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callLogouttaxi();
            }
        });
        btn_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutAlertDialog.dismiss();
            }
        });
        logoutAlertDialog.show();
    }

    /**
     * Logs out locally: stores visible code 0 and login flag 0, then finishes. No LOGOUT SOAP
     * request is sent from here.
     */
    private void callLogouttaxi() {
        PickPackCustomerUtility.setVisibleActivity(preferences, "0");
        PickPackCustomerUtility.setLogin(preferences, "0");
        finish();
    }

    /**
     * Returns silently when there is no network; the response comes back to onSoapResponse under
     * GET_ORDER_DETAILS.
     */
    private void callGetOrderDetails() {
        if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
            return;
        }
        SoapContentTask soapContentTask = new SoapContentTask(Constants.SOAP_ACTION_GET_ORDER_DETAILS, MainScreenActivity.this, GET_ORDER_DETAILS, preferences, MainScreenActivity.this);
        soapContentTask.execute();
    }

    /**
     * Blanks the draft order in preferences. Sender and receiver contact details are cleared only
     * when their save switch contains 0. Package type and urgency go back to 0, and price, courier
     * name and payment tokens are cleared.
     */
    private void ResetOrderValues() {
        PickPackCustomerUtility.setOrderPickupAdrees(preferences, "");
        PickPackCustomerUtility.setPickup_Floor(preferences, "");

        if (PickPackCustomerUtility.getsave_sender_details_switch(preferences).contains("0")) {
            PickPackCustomerUtility.setPickup_CompanyName(preferences, "");
            PickPackCustomerUtility.setPickup_PhoneNumber(preferences, "");
            PickPackCustomerUtility.setPickup_PersonName(preferences, "");
        }
        PickPackCustomerUtility.setPickupEmail(preferences, "");
        PickPackCustomerUtility.setOrderPassAdrees(preferences, "");
        PickPackCustomerUtility.setPass_Floor(preferences, "");
        if (PickPackCustomerUtility.getsave_reciever_details_switch(preferences).contains("0")) {
            PickPackCustomerUtility.setPass_CompanyName(preferences, "");
            PickPackCustomerUtility.setPass_PhoneNumber(preferences, "");
            PickPackCustomerUtility.setPass_PersonName(preferences, "");
        }
        PickPackCustomerUtility.setOrderPackageType(preferences, "0");
        PickPackCustomerUtility.setOrderUrgency(preferences, "0");
        PickPackCustomerUtility.setOrderComment(preferences, "");
        PickPackCustomerUtility.setCourierNameForDetails(preferences, (""));
        PickPackCustomerUtility.setOrderPrice(preferences, (""));
        PickPackCustomerUtility.setPaymentMethodToken(preferences, (""));
        PickPackCustomerUtility.setPaymentMethodType(preferences, (""));
        PickPackCustomerUtility.setPaymentToken(preferences, (""));
        PickPackCustomerUtility.setUniqueTransactionID(preferences, (""));
    }

    /**
     * Plays the bundled bipbipbest sound once with a new MediaPlayer.
     */
    private void playSound() {
        try {
            MediaPlayer mp = MediaPlayer.create(MainScreenActivity.this, R.raw.bipbipbest);
            mp.start();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The status dialog methods use the same text keys as the status branches in onCreate, in the
     * order of the receiver's actions.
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
     * Shows the matching status dialog only while the stored visible-screen code contains 1. Each
     * action is checked on its own with contains, and the message extra must also contain the
     * action name. For example, action Order_Canceled with message Order_Canceled shows the
     * cancelled text, while a missing message throws and is ignored.
     */
    public class ReceiverForNewOrder extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String visibleActivity = PickPackCustomerUtility.getVisibleActivity(preferences);
                if (visibleActivity.contains("1")) {
                    if (intent.getAction().contains("Currier_OnTheWayPick") && intent.getStringExtra("message").contains("Currier_OnTheWayPick")) {
                        showOnTheWayToPickDialog();
                    }
                    if (intent.getAction().contains("Currier_PickedPackage") && intent.getStringExtra("message").contains("Currier_PickedPackage")) {
                        showPickedPackageDialog();
                    }
                    if (intent.getAction().contains("Currier_OnTheWayPass") && intent.getStringExtra("message").contains("Currier_OnTheWayPass")) {
                        showOnTheWayToPassDialog();
                    }
                    if (intent.getAction().contains("Currier_PassedPackage") && intent.getStringExtra("message").contains("Currier_PassedPackage")) {
                        showPassedPackageDialog();
                    }
                    if (intent.getAction().contains("Order_Canceled") && intent.getStringExtra("message").contains("Order_Canceled")) {
                        showCanceledDialog();
                    }
                    if (intent.getAction().contains("Order_Confirmed") && intent.getStringExtra("message").contains("Order_Confirmed")) {
                        showMatchedToCourierDialog();
                    }
                    if (intent.getAction().contains("Order_NoConfirm") && intent.getStringExtra("message").contains("Order_NoConfirm")) {
                        showNotConfirmedDialog();
                    }
                }
            } catch (Exception ex) {

            }
        }
    }//End ReceiverForNewOrder

    /**
     * Any type containing 0 maps to the small-package text, and everything else to large. For
     * example, 0 and 10 give small, and 1 gives large.
     */
    private String GetPackTypeString(String type) {
        String text = "";
        if (type.contains("0")) {
            text = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PackageType_Small");
        } else {
            text = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PackageType_Large");
        }
        return text;
    }

    /**
     * Any type containing 2 maps to regular urgency, and everything else to urgent. For example, 2
     * and 12 give regular, and 1 gives urgent.
     */
    private String GetUrgencyString(String type) {
        String text = "";
        if (type.contains("2")) {
            text = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Regular");
        } else {
            text = LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Urgent");
        }
        return text;
    }

    /**
     * Turns a Y-M-DTh:m:s string into D/M/Y, then two spaces, then h:m, dropping the seconds. A
     * string without T, or with too few date or time parts, throws an index error and yields an
     * empty string.
     */
    private String GetOrderDateTime(String date) {
        String datetime = "";
        try {
            String time = "";
            String minutes = "";
            String[] tokens = date.split("T");
            if (tokens[0] != null) {
                String[] datetokens = tokens[0].replace("-", "/").replace("T", "").split("/");
                date = datetokens[2] + "/" + datetokens[1] + "/" + datetokens[0];
            }
            if (tokens[1] != null) {
                String[] datetokens1 = tokens[1].split(":");
                if (datetokens1[0] != null)
                    time = datetokens1[0];
                if (datetokens1[1] != null)
                    minutes = datetokens1[1];
                time = time + ":" + minutes;
            }
            datetime = date + "  " + time;
        } catch (Exception e) {
            datetime = "";
        }
        return datetime;
    }

    /**
     * Shows a non-cancelable one-button alert with the given title and body; OK and close both
     * dismiss it.
     */
    private void ShowOneButtonAlertNoTitle(String text, String title1) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View alertlayout;

        if (fileName.equals("Hebrew"))
            alertlayout = inflater.inflate(R.layout.generic_popup_one_button, null);
        else
            alertlayout = inflater.inflate(R.layout.generic_popup_one_button, null);
        TextView title = (TextView) alertlayout.findViewById(R.id.popup_title);
        title.setText(title1);
        title.setTypeface(typefaceRegular);
        TextView textContent = (TextView) alertlayout.findViewById(R.id.popup_body);
        textContent.setText(text);
        textContent.setTypeface(typefaceRegular);

        Button btn_positive = (Button) alertlayout.findViewById(R.id.btn_positive);
        btn_positive.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OK_Button"));
        btn_positive.setTypeface(typefaceRegular);

        RelativeLayout btn_close = (RelativeLayout) alertlayout.findViewById(R.id.btn_close);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(alertlayout);

        btn_positive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btn_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * On API 33 and later, both permissions in permissions_sdk33 are requested together under code
     * 213 if either is missing. Earlier versions ask only for fine location, under code 200.
     * Nothing is requested when everything is already granted.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean allPermissionsGranted = true;
            for (String permission : permissions_sdk33) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (!allPermissionsGranted)
                ActivityCompat.requestPermissions(this, permissions_sdk33, PERMISSION_REQUEST_ALL);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Code 200 shows the GPS alert unless the single result is granted. Code 213 looks only at
     * index 1, the location entry, so a denied notification permission on its own shows nothing.
     * An empty result array, as on a cancelled request, shows nothing for either code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    myAlertDialog.ShowGenericAlert_OneButton(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "No_Permission_GPS_Title"), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "No_Permission_GPS"));
                }
                return;
            }
            case PERMISSION_REQUEST_ALL: {
                if (grantResults.length > 0 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    myAlertDialog.ShowGenericAlert_OneButton(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "No_Permission_GPS_Title"), LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "No_Permission_GPS"));
                }
                return;
            }
        }
    }

    /**
     * Keeps the map, applies the raw style, then places the camera. setMapStyle returns false when
     * the JSON cannot be parsed, and a missing resource throws NotFoundException; both cases are
     * only logged.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            if (!googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.style_json))) {
                Log.e("MapsActivityRaw", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapsActivityRaw", "Can't find style.", e);
        }
        stupMap();
    }

    /**
     * Configures the map and camera and installs the camera listener. It runs from onMapReady and
     * again from onConnected, so it can run twice, and each run clears all markers. With a fused
     * last location the camera goes there and ShopLat and ShopLong are set; otherwise it goes to a
     * fixed fallback coordinate, at zoom 15 either way.
     */
    private void stupMap() {
        try {
            mGoogleMap.setMyLocationEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
            LatLng latLng;
            // The fused API returns null before the client connects or without a fix, which sends
            // the camera to the fallback coordinate.
            if (LocationServices.FusedLocationApi.getLastLocation(mLocationClient) != null) {
                latLng = new LatLng(LocationServices.FusedLocationApi.getLastLocation(mLocationClient).getLatitude(), LocationServices.FusedLocationApi.getLastLocation(mLocationClient).getLongitude());
                ShopLat = "" + LocationServices.FusedLocationApi.getLastLocation(mLocationClient).getLatitude();
                ShopLong = "" + LocationServices.FusedLocationApi.getLastLocation(mLocationClient).getLongitude();
            } else {
                latLng = new LatLng(31.7921225, 34.7138378);
            }
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15).build();
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // Clearing runs after the camera move, so markers added by an earlier courier response
            // are removed when onConnected calls this again.
            mGoogleMap.clear();
            // Each camera change starts a new task. Older tasks still finish, but lastLocationTask
            // lets only the newest one update the address view.
            mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition arg0) {
                    center = mGoogleMap.getCameraPosition().target;
                    markerLayout.setVisibility(View.VISIBLE);
                    try {
                        if (center != null) {
                            new GetLocationAsync(center.latitude, center.longitude).execute();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Repeats the placement and listener of the try branch, using the fallback coordinate.
            LatLng latLng = new LatLng(31.7921225, 34.7138378);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15).build();
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            mGoogleMap.clear();
            mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition arg0) {
                    center = mGoogleMap.getCameraPosition().target;
                    markerLayout.setVisibility(View.VISIBLE);
                    try {
                        if (center != null) {
                            new GetLocationAsync(center.latitude, center.longitude).execute();
                        }
                    } catch (Exception e1) {
                    }
                }
            });
        }
    }

    /**
     * The LocationListener callbacks do nothing; the position comes from the fused client in
     * stupMap and from camera moves.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onConnected(Bundle dataBundle) {
        // The fused last location is only available once connected, so the camera is placed again
        // here; before the map is ready, onMapReady places it.
        if (mGoogleMap != null)
            stupMap();
    }

    public void onDisconnected() {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectResult) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * Returns silently when there is no network; the answer arrives in onSoapResponse under
     * FIND_COURIERS_AROUND_CUSTOMER, where the markers are drawn.
     */
    private void callFindCouriersAroundCustomer() {
        if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
            return;
        }
        SoapContentTask soapContentTask = new SoapContentTask(Constants.SOAP_ACTION_FIND_COURIERS_AROUND_CUSTOMER, MainScreenActivity.this, FIND_COURIERS_AROUND_CUSTOMER, preferences, MainScreenActivity.this);
        soapContentTask.execute();
    }

    /**
     * Clears the stored pictures every time the screen starts, including returns from other
     * activities.
     */
    @Override
    protected void onStart() {
        super.onStart();
        logAndDeleteStoredFiles();
    }

    /**
     * Logs and deletes each entry in the app's external Pictures directory; a missing or empty
     * directory is only logged before returning. File.delete removes a subdirectory only when it
     * is empty, and a failed delete is logged without a retry.
     */
    private void logAndDeleteStoredFiles() {
        try {
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (storageDir == null || !storageDir.exists()) {
                Log.e("FileProviderDebug", "Storage directory does not exist or is null.");
                return;
            }
            File[] files = storageDir.listFiles();
            if (files == null || files.length == 0) {
                Log.d("FileProviderDebug", "No files found in directory: " + storageDir.getAbsolutePath());
                return;
            }
            for (File file : files) {
                Log.d("FileProviderDebug", "File: " + file.getName() + " | Path: " + file.getAbsolutePath() + " | Size: " + file.length() + " bytes");
                // Delete the file
                boolean isDeleted = file.delete();
                if (isDeleted) {
                    Log.d("FileProviderDebug", "Deleted file: " + file.getName());
                } else {
                    Log.e("FileProviderDebug", "Failed to delete file: " + file.getName());
                }
            }
        } catch (Exception e) {
        }
    }

}
