/*
 * Runs the delivery screen for one order: a three-tab pager (courier details, order details, map)
 * over a Google map with pickup, destination and courier markers, plus a top panel with distance
 * and arrival time. Order data is read from shared preferences; SOAP tasks report back through
 * onSoapResponse, keyed by the request codes below. Local broadcasts about the order's status
 * update the stored status, each tab fragment and the map. Two Handler loops drive live tracking:
 * UpdateCourierPosition polls the courier position, and its first successful reply starts
 * GetDistanceETA, which asks a routing URL for duration and distance. The map field is only set in
 * onMapReady, so the drawing and marker methods depend on that callback having run.
 */
package com.customer.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.customer.model.GetData;
import com.customer.soap.SoapContentTask;
import com.customer.soap.SoapListener;
import com.customer.utils.Constants;
import com.customer.utils.FontUtils;
import com.customer.utils.LanguageUtils;
import com.customer.utils.Pager;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.pickpack.customer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// OrderAndMapActivity: This class activates the Tabbed Activity, including: 
//                      Courier details/Order details/Mark location on map.
public class OrderAndMapActivity extends AppCompatActivity implements SoapListener, TabLayout.OnTabSelectedListener, View.OnClickListener, OnMapReadyCallback, OnMapsSdkInitializedCallback {

    // shared preferences variables
    private SharedPreferences preferences;
    /**
     * fileName is the language key passed to every LanguageUtils lookup; onCreate leaves it as
     * "Hebrew" or forces it to "English", so only those two values are used afterwards.
     */
    private String fileName, fontName;

    // WS functions values
    private static final int GET_COURIER_POSITION = 101;    // Caution - magic number
    /**
     * Request codes handed to SoapContentTask and returned as wsFunction to onSoapResponse and
     * onSoapError; the switch in onSoapResponse routes each reply by this value, so the codes must
     * stay distinct.
     */
    private static final int GETDISTANCEETA = 102;
    private static final int GET_COURIER_DETAILS = 103;
    private static final int GET_ORDER_DETAILS = 104;
    private static final int CANCEL_BY_CUSTOMER = 105;
    private static final int GET_SIGNATURE_IMAGE = 107;
    /**
     * Set to true just before the position and signature requests, and reset to false at the start
     * of every response and error callback, whatever the request was.
     */
    private boolean callGoingOn = false;

    // camera functions values and objects
    private Handler handlerGetCourierPosition = new Handler();
    /**
     * Two separate handlers let the position loop and the ETA loop be stopped on their own;
     * callers cancel them with removeMessages(0), which removes the runnables because messages
     * posted with postDelayed carry a what value of 0.
     */
    private Handler handlerGetDistanceETA = new Handler();
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it listens for the
     * whole life of the activity; onReceive itself then checks whether this screen is marked
     * visible.
     */
    private ReceiverForNewOrder registrationReceiver = null;
    /**
     * Guards the ETA loop from being started more than once: the first successful position reply
     * sets it and posts GetDistanceETA, and later replies skip that step. Every place that
     * restarts position polling resets it to false, so the next reply starts the ETA loop again.
     */
    private boolean bIsGetCourierPosition = false;
    /**
     * Read once in onCreate from preferences; each broadcast's "orderNum" extra is compared with
     * it to decide between updating this screen and showing a popup about another order.
     */
    private String current_orderID = "";
    /**
     * A null value means no courier marker is on the map; animateMarker then draws a fresh one
     * instead of animating. It is set back to null after each status change because drawOnMap
     * calls map.clear, which removes the old marker.
     */
    private Marker CourierMarker = null;
    private Marker DestMarker = null;
    private Marker pickupMarker = null;
    /**
     * Arrival time as an "HH:mm" clock string, not a duration; it is also written to preferences
     * and passed to the map tab fragment.
     */
    private String updated_ETA = "";
    /**
     * Pickup and destination coordinates; they are parsed again from preference strings on every
     * redraw, so they follow any change stored there.
     */
    private double PickupLat;
    private double PickupLong;
    private double PassLat;
    private double PassLong;
    /**
     * Courier coordinates kept as the raw preference strings and parsed into CourierPoint on each
     * successful position reply.
     */
    private String CourierLat;
    private String CourierLong;

    private ProgressDialog pDialog;
    private Typeface typeface;
    private AlertDialog alertDialog;
    NotificationManager manager;

    /**
     * A 24-hour "HH:mm" pattern used both to print arrival times and, through a format-then-parse
     * round trip, to drop the date and seconds from the current time.
     */
    private SimpleDateFormat timeFormat;

    /**
     * Holds the last number passed to callToPhoneNumber so the call can be placed again from
     * onRequestPermissionsResult once CALL_PHONE is granted.
     */
    private String callPhoneNumber = "";
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 224;   // Caution - magic number

    // new tabs code
    private Toolbar toolbar;
    private TextView title;
    private TabLayout tabLayout;
    private int selectedTab;
    private Typeface typefaceRegular, typefaceBold;
    private LinearLayout menu_icon;
    private ImageButton exit_order_form_btn;

    /**
     * Localized status text built by GetStatusString in onCreate and exposed through
     * getOrderStatus and setOrderStatus.
     */
    private String status_str;
    /**
     * The numeric order status kept as a string; it chooses the ETA target ("2" pickup, "4"
     * destination), whether the courier marker is drawn and animated, and which follow-up request
     * runs after order details arrive.
     */
    private String status_int;

    /**
     * Null until onMapReady; drawOnMap, the draw*_onMap methods and the Draw*Marker methods all
     * call it directly.
     */
    private GoogleMap map;

    /**
     * Both are set by drawOnMap; AnimateBoundaryCamera returns without moving the camera while
     * either is still null, and GetDistanceETA uses them as route destinations.
     */
    private LatLng pickupLatLong;
    private LatLng passLatLong;

    /**
     * od is only assigned from pager position 1 inside the broadcast receiver, and the signature
     * reply in onSoapResponse calls it, so a status broadcast for this order must have arrived
     * before that reply is handled.
     */
    OrderDetails od, odf;
    ViewPager viewpager;
    /**
     * Last polled courier position; null until the first successful position reply, so
     * GetDistanceETA sends no route request before that.
     */
    private LatLng CourierPoint;
    /**
     * Target of the single-marker views; each draw*_onMap method overwrites it before centring the
     * camera on it.
     */
    private LatLng DestlatLong;

    ActionBar actionabar;
    private LinearLayout delivery_details_fragment;
    private RelativeLayout open_details_layout;
    private TextView distance_tv, eta_tv;
    private ImageButton open_icon;
    private ImageView courier_image;

    private Calendar currentTime;
    private String distanceString;
    private String etaString;

    /**
     * The pattern "#0.#" keeps at least one integer digit and at most one decimal, so 12.345 km
     * prints as "12.3" and 0.05 km as "0" or "0.1" depending on rounding.
     */
    private static DecimalFormat df = new DecimalFormat("#0.#");
    /**
     * Courier distance in kilometres from the last route reply; -1 means no reply yet, which makes
     * getUpdateTimeInterval fall back to the interval stored in preferences.
     */
    private double distance = -1;
    private AlertDialog LoadingalertDialog;

    DeliveryProcessFragment deliveryProcessFrag;
    CourierDetailsFragment courierDetailsFrag;

    /**
     * The routing base URL can be replaced at run time through the system property
     * "pickpack.route.url"; the default is used when the property is not set.
     */
    private static final String OSRM_BASE_URL_ROUTE = System.getProperty("pickpack.route.url", "http://203.0.113.10:5000/route/v1/");
    /**
     * overview=false asks the route service for summary values only, without route geometry, which
     * is all setEtaDistanceValues reads.
     */
    private static final String OSRM_NEXT_URL_ROUTE_ETA_DISTANCE = "?overview=false";
    private Route droute;

    /**
     * One dialog instance shared by all the status popups shown for orders other than the one on
     * screen.
     */
    private MyNotificationDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MapsInitializer with the LEGACY renderer must run before the map fragment asks for its
        // map; the renderer in use is reported later to onMapsSdkInitialized.
        super.onCreate(savedInstanceState);
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LEGACY, this);
        // Every value this screen shows (order id, status, coordinates, courier details,
        // intervals) is read from this one private preferences file.
        preferences = getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, MODE_PRIVATE);

        // get language name
        fileName = PickPackCustomerUtility.getLanguageFileName(preferences);

        // handle layout for he or en
        if (fileName.equals("Hebrew")) {
            // Any language name other than "Hebrew" selects the English layout and is then
            // overwritten with "English", so text lookups fall back to English for unknown
            // languages.
            setContentView(R.layout.details_and_map_activity); // layout for hebrew
        } else {
            setContentView(R.layout.details_and_map_activity_en); // layout for english
            fileName = "English";
        }

        // Keeps the display on while the screen is open, so the live map and ETA stay visible
        // without the device sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        actionabar = getSupportActionBar();

        // get font name
        fontName = PickPackCustomerUtility.getLanguageFont(preferences);

        // get current font sent from shared preference
        typeface = FontUtils.getFont(getApplicationContext(), fontName);

        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted with tag "cancel" and id 1000; onResume repeats this so
        // it is cleared each time the screen returns.
        manager.cancel("cancel", 1000);

        // register receiver for order status updates
        registrationReceiver = new ReceiverForNewOrder();
        // The filter lists the seven status actions that ReceiverForNewOrder handles; an action
        // missing here never reaches onReceive even though a block exists for it.
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("Currier_OnTheWayPick");
        intentFilter1.addAction("Currier_PickedPackage");
        intentFilter1.addAction("Currier_OnTheWayPass");
        intentFilter1.addAction("Currier_PassedPackage");
        intentFilter1.addAction("Order_Canceled");
        intentFilter1.addAction("Order_Confirmed");
        intentFilter1.addAction("Order_NoConfirm");
        // Registering with LocalBroadcastManager means only broadcasts sent inside this app's
        // process arrive here.
        LocalBroadcastManager.getInstance(OrderAndMapActivity.this).registerReceiver(registrationReceiver, intentFilter1);

        // mark this screen as the visible one
        PickPackCustomerUtility.setVisibleActivity(preferences, "3");

        // Both typefaces are loaded from bundled asset files; createFromAsset throws if a file is
        // missing, which would stop onCreate.
        typefaceBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
        typefaceRegular = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/VarelaRound-Regular.ttf");

        // Stored distance and ETA are reset to "0" when the screen opens, so anything reading
        // these preferences sees "0" until the first route reply writes new values.
        PickPackCustomerUtility.setcourier_distance(preferences, "0");
        PickPackCustomerUtility.setcourier_eta(preferences, "0");

        // Uses the device's default locale; the same instance is reused by every arrival-time
        // calculation, all on the main thread.
        timeFormat = new SimpleDateFormat("HH:mm");

        myDialog= new MyNotificationDialog(OrderAndMapActivity.this);

        distance_tv = findViewById(R.id.distance_tv);
        distance_tv.setTypeface(typefaceRegular);

        eta_tv = findViewById(R.id.eta_tv);
        eta_tv.setTypeface(typefaceRegular);

        // open icon
        open_icon = findViewById(R.id.open_icon);
        open_icon.setOnClickListener(this);

        // top layout
        delivery_details_fragment = findViewById(R.id.delivery_details_fragment);
        delivery_details_fragment.setVisibility(View.VISIBLE);

        open_details_layout = findViewById(R.id.open_details_layout);
        // An alpha of 199 out of 255 makes the collapsed panel's background about 78 percent
        // opaque.
        open_details_layout.getBackground().setAlpha(199);
        // The collapsed panel starts hidden; DismissViewPager shows it and the open icon click
        // hides it again, so exactly one of the two layouts is visible at a time.
        open_details_layout.setVisibility(View.GONE);

        courier_image = findViewById(R.id.courier_image);
        try {
            // The stored courier image is first tried as Base64; if the bytes decode to no bitmap
            // the same string is handed over as a URL, and bad Base64 input throws into the catch,
            // which shows the placeholder drawable.
            byte[] decodedString = Base64.decode(PickPackCustomerUtility.getCourierImageForDetails(preferences), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if (decodedByte != null) {
                courier_image.setImageBitmap(decodedByte);
            } else {
                PickPackCustomerUtility.setImageFromUrl(courier_image, PickPackCustomerUtility.getCourierImageForDetails(preferences));
            }
        } catch (Exception e2) {
            courier_image.setImageDrawable(ContextCompat.getDrawable(OrderAndMapActivity.this, R.drawable.add_picutre_withoutplus));
        }

        // The status read here decides which markers drawOnMap and animateMarker show until a
        // broadcast replaces it.
        status_int = PickPackCustomerUtility.getOrderStatusForDetails(preferences);

        status_str = GetStatusString(status_int);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once; the map field stays null until onMapReady runs on the main
        // thread later.
        mapFragment.getMapAsync(this);

        // cancel notification
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the order id parsed as an integer, so an order id that is not a
        // plain integer makes Integer.valueOf throw here.
        manager.cancel(Integer.valueOf(PickPackCustomerUtility.getOrderIDForDetails(preferences).toString()));

        current_orderID = PickPackCustomerUtility.getOrderIDForDetails(preferences);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        title = (TextView) toolbar.findViewById(R.id.title);
        title.setTypeface(typefaceRegular);
        // The toolbar title is the map tab's label, which matches the tab selected a few lines
        // below.
        title.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "TAB_Map"));

        menu_icon = (LinearLayout) toolbar.findViewById(R.id.menu_icon);
        menu_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeButton();
            }
        });

        // Tab order is fixed as 0 courier details, 1 order details, 2 map; the code fetches
        // fragments by these same positions through instantiateItem, so the Pager adapter must use
        // the same order.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        tabLayout.addTab(tabLayout.newTab().setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "TAB_CourierDetails")));
        tabLayout.addTab(tabLayout.newTab().setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "TAB_OrderDetails")));
        tabLayout.addTab(tabLayout.newTab().setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "TAB_Map")));

        viewpager = (ViewPager) findViewById(R.id.pager);
        // A limit of 3 keeps every page of the three-page pager alive, so instantiateItem returns
        // the existing fragment objects that status updates then modify.
        viewpager.setOffscreenPageLimit(3);
        Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());

        viewpager.setAdapter(adapter);
        tabLayout.setOnTabSelectedListener(this);

        // The screen opens on the map tab; both the pager and the tab are set so they agree before
        // the page listener is attached.
        viewpager.setCurrentItem(2);
        tabLayout.getTabAt(2).select();

        // The page listener moves the tab indicator on swipes, while onTabSelected moves the pager
        // on tab taps, keeping both in step.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // start polling the courier position
        bIsGetCourierPosition = false;
        // Pending runs are cleared before the first post so a fresh start never leaves two chains
        // of the same runnable; onResume repeats the same three steps.
        handlerGetCourierPosition.removeMessages(0);
        handlerGetDistanceETA.removeMessages(0);
        handlerGetCourierPosition.postDelayed(UpdateCourierPosition, 300);


    }


    // LOCAL FUNCTIONS
    private void HomeButton() {
        // remove callback for UpdateCourierPosition
        handlerGetCourierPosition.removeMessages(0);
        // Both loops are cancelled before leaving so no runnable keeps firing for the finished
        // activity; onBackPressed and the home menu item do the same before opening the orders
        // list.
        handlerGetDistanceETA.removeMessages(0);
        bIsGetCourierPosition = false;

        // The orders list is started explicitly and this activity finished, so back navigation
        // always lands on that list rather than on whatever was below in the stack.
        startActivity(new Intent(OrderAndMapActivity.this, MyOrdersListActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    @Override
    protected void onPause() {
        // Only the ETA loop is stopped on pause; the position loop keeps running until onResume
        // clears and restarts both.
        handlerGetDistanceETA.removeMessages(0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; after this no status broadcast reaches the
        // receiver.
        LocalBroadcastManager.getInstance(OrderAndMapActivity.this).unregisterReceiver(registrationReceiver);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; status "2" routes from the courier to the pickup point, "4" to the
     * destination, and any other status skips the request but still reschedules, so the loop keeps
     * ticking until a handler removes it.
     */
    private Runnable GetDistanceETA = new Runnable() {
        public void run() {
            // Status checks use contains, so any status string containing "2" or "4" selects that
            // target.
            if (CourierPoint != null) {
                if (status_int.contains("2")) {
                    callGetDistanceETA_API(CourierPoint, pickupLatLong);
                } else if (status_int.contains("4")) {
                    callGetDistanceETA_API(CourierPoint, passLatLong);
                }
            }
            // The interval comes back in seconds; for example a last distance of 30 km gives 3 ×
            // 60 = 180 s, posted as 180000 ms.
            handlerGetDistanceETA.postDelayed(GetDistanceETA, getUpdateTimeInterval() * 1000);
        }
    };

    /**
     * Route requests from the loop never ask for step details, so steps is always false here.
     */
    private void callGetDistanceETA_API(LatLng source, LatLng destination) {
        getDistanceEta(source, destination, false);
    }

    // DISTANCE AND ETA CALCULATION
    private String makeNewURL(double sourcelat, double sourcelog, double destlat, double destlog, String driveMode) {
        StringBuilder urlString = new StringBuilder();
        if (driveMode == null) {
            driveMode = "driving";
        }
        urlString.append("https://maps.googleapis.com/maps/api/distancematrix/json");
        urlString.append("?origins=");// from
        urlString.append(Double.toString(sourcelat));
        urlString.append(",");
        urlString
                .append(Double.toString(sourcelog));
        urlString.append("&destinations=");// to
        urlString
                .append(Double.toString(destlat));
        urlString.append(",");
        urlString.append(Double.toString(destlog));
        urlString.append("&sensor=false&mode="+driveMode+"&alternatives=true&language=en");
        return urlString.toString();
    }

    /**
     * Builds the route URL with longitude before latitude, as makeOSRMURL_eta_distance expects,
     * and runs the request in the background; the reply lands in setEtaDistanceValues on the main
     * thread.
     */
    public void getDistanceEta(LatLng source, LatLng destination, boolean steps)
    {
        String url = makeOSRMURL_eta_distance(source.longitude, source.latitude, destination.longitude, destination.latitude, "driving");
        new connectAsyncTask_eta_distance(url, steps).execute();
    }

    private class GetDistanceEtaAsyncTask extends AsyncTask<Void, Void, String> {
        String url;
        boolean steps;

        GetDistanceEtaAsyncTask(String tmp_url, boolean steps) {
            this.url = tmp_url;
            this.steps = steps;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            JSONParser jParser = new JSONParser();
            String json = jParser.getJSONFromUrl(url);
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                getDistanceEtaValues(result, steps);
            }

        }
    }

    /**
     * Fetches the route JSON off the main thread and parses it back on the main thread, where
     * views may be updated.
     */
    private class connectAsyncTask_eta_distance extends AsyncTask<Void, Void, String> {
        private ProgressDialog progressDialog;
        String url;
        boolean steps;
        connectAsyncTask_eta_distance(String urlPass, boolean steps){
            url = urlPass;
            this.steps=steps;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(Void... params) {
            // doInBackground runs on a worker thread, so it touches no views; only the raw JSON
            // string is handed back.
            JSONParser jParser = new JSONParser();
            String json = jParser.getJSONFromUrl(url);
            return json;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result, such as from a failed download, leaves the distance, ETA and interval
            // untouched until the next tick.
            if(result!=null){
                setEtaDistanceValues(result,steps);
            }
        }
    }

    private void getDistanceEtaValues(String result, boolean steps) {
        DeliveryProcessFragment deliveryProcessFrag2 = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);

        try {
            JSONObject jsonRoot = new JSONObject(result);
            JSONArray jsonArray = jsonRoot.getJSONArray("rows");
            JSONObject jsonElementsRoot = jsonArray.getJSONObject(0);
            JSONArray jsonElementsArray = jsonElementsRoot.getJSONArray("elements");
            JSONObject jsonLegs2 = jsonElementsArray.getJSONObject(0);
            JSONObject jsonDistance = jsonLegs2.getJSONObject("distance");
            JSONObject jsonDuration = jsonLegs2.getJSONObject("duration");


            // update dialog with data
            distanceString = jsonDistance.getString("text");
            distance_tv.setText(distanceString);
            PickPackCustomerUtility.setcourier_distance(preferences, distanceString);

            etaString = jsonDuration.getString("value");
            updated_ETA = calcCourierArrivalTime(etaString);
            eta_tv.setText(updated_ETA);
            PickPackCustomerUtility.setcourier_eta(preferences, updated_ETA);

            if (status_int.equals("2")) {
                deliveryProcessFrag2.setPickupETA(updated_ETA);
            } else if (status_int.equals("4")) {
                deliveryProcessFrag2.setPassETA(updated_ETA);
            }
        }
        catch (JSONException e) { }
    }

    private String calcCourierArrivalTime(String etaString) {
        try {
            // update new ETA
            currentTime = Calendar.getInstance();
            String time = timeFormat.format(currentTime.getTime());
            Date d1 = timeFormat.parse(time);
            currentTime.setTime(d1);
            int eta = Integer.parseInt(etaString);
            currentTime.add(Calendar.SECOND, eta);
            String newTime = timeFormat.format(currentTime.getTime());
            return newTime;
        } catch (ParseException e) {
            return "";
        }
    }


    // HANDLE WS CALLS
    public void setCallGoingOn(boolean bVal) {
        callGoingOn = bVal;
    }

    /**
     * Each run sends one position request and then schedules itself again, so the loop keeps going
     * until a removeMessages(0) call on its handler.
     */
    private Runnable UpdateCourierPosition = new Runnable() {
        public void run() {
            callGetCourierPosition();

            // The interval comes from preferences in seconds; a leading "<" is removed first, so
            // "<10" becomes 10 and is posted as 10000 ms. A value still not an integer after this
            // makes Integer.valueOf throw inside the runnable.
            String strUpdatePickedCourierPos = PickPackCustomerUtility.getUpdateBusyCourierPos(preferences);
            strUpdatePickedCourierPos = strUpdatePickedCourierPos.replace("<", "");
            int toMilliSec = Integer.valueOf(strUpdatePickedCourierPos).intValue();

            // Rescheduling happens even when callGetCourierPosition returned early for lack of
            // network, so polling resumes on its own when the connection comes back.
            handlerGetCourierPosition.postDelayed(this, toMilliSec * 1000); // seconds to milliseconds

        }
    };


    // WS CALLS
    private void callGetCourierPosition() {
        // With no network no task is created, so no response or error callback follows for this
        // tick.
        if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
            return;
        }

        setCallGoingOn(true);
        // The reply handler reads the courier coordinates from preferences rather than from the
        // response object, so the task must have stored them there before calling back.
        new SoapContentTask(Constants.SOAP_ACTION_GET_COURIER_POSITION, this, GET_COURIER_POSITION,
                preferences, this).execute();
    }

    private void getDistanceETA() {
        if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
            return;
        }

        setCallGoingOn(true);
        new SoapContentTask(Constants.SOAP_ACTION_GETDISTANCEETA, this, GETDISTANCEETA,
                preferences, this).execute();
    }

    /**
     * The reply is handled in the GET_COURIER_DETAILS case, which stores the courier name, phone
     * and image and refreshes the header and two tabs.
     */
    private void callGetCourierDetailsWS() {
        new SoapContentTask(Constants.SOAP_ACTION_GET_COURIER_DETAILS, this, GET_COURIER_DETAILS, preferences, OrderAndMapActivity.this).execute();
    }

    /**
     * Public so the cancel popup's Yes button can call it; a reply containing "true" leaves for
     * the main screen and any other OK reply shows the cancel error popup.
     */
    public void callCancelOrderByCustomer() {
        new SoapContentTask(Constants.SOAP_ACTION_CANCEL_ORDER_BY_CUSTOMER, this, CANCEL_BY_CUSTOMER, preferences, OrderAndMapActivity.this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.empty_actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The Up item behaves like HomeButton: stop both loops, reset the ETA guard, open the
        // orders list and finish.
        if (id == android.R.id.home) {

            // remove callback for UpdateCourierPosition
            handlerGetCourierPosition.removeMessages(0);
            handlerGetDistanceETA.removeMessages(0);
            bIsGetCourierPosition = false;

            startActivity(new Intent(OrderAndMapActivity.this, MyOrdersListActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();


            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    // SOAP RESPONSE
    @Override
    public void onSoapResponse(GetData response, String status, int wsFunction) {

        // Every reply passes through here on the main thread; any exception inside a case, such as
        // a bad number or a null fragment, is caught at the end, leaving the screen as it was.
        try {
            // set flag
            setCallGoingOn(false);

            switch (wsFunction) {
                case CANCEL_BY_CUSTOMER:
                    // A null response or a status other than "OK" is ignored for a cancel request,
                    // so the user sees neither success nor the error popup in that case.
                    if ((response != null) && status.equals("OK")) {
                        if (response.getResponse().contains("true")) {

                            // finish activity and go to main screen
                            startActivity(new Intent(OrderAndMapActivity.this, MainScreenActivity.class));
                            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            finish();

                        } else {

                            // error while trying to cancel order
                            ShowCancelErrorAlert();

                        }
                    }
                    break;

                case GET_COURIER_POSITION:
                    if ((response != null) && status.equals("OK")) {

                        CourierLat = PickPackCustomerUtility.getCourierLat(preferences);
                        CourierLong = PickPackCustomerUtility.getCourierLong(preferences);

                        // Both preference strings must parse as doubles; a parse failure throws
                        // and is dropped by the outer catch, so neither the camera nor the marker
                        // moves for that reply.
                        CourierPoint = new LatLng(Double.parseDouble(CourierLat), Double.parseDouble(CourierLong));

                        // The camera refits and the marker moves only while the courier is heading
                        // to pickup or destination; in other statuses the position is still stored
                        // in CourierPoint.
                        if (status_int.contains("2") || status_int.contains("4")) {
                            // animate marker to new point
                            AnimateBoundaryCamera(CourierPoint);
                            // When no courier marker exists yet, animateMarker draws one at this
                            // point instead of animating.
                            animateMarker(CourierPoint, false);
                        }


                        // Only the first successful reply after a restart posts the ETA loop, 300
                        // ms later; later replies leave the running chain alone so it is never
                        // doubled.
                        if (!bIsGetCourierPosition) {
                            bIsGetCourierPosition = true;
                            handlerGetDistanceETA.postDelayed(GetDistanceETA, 300);
                        }
                    }
                    break;

                case GETDISTANCEETA:
                    if ((response != null) && status.equals("OK")) {
                    }
                    break;

                case GET_COURIER_DETAILS:
                    // The courier details are written to preferences first because both tab
                    // fragments read them from there when refreshed.
                    if ((response != null) && status.equals("OK")) {
                        // set details in shared preferences
                        PickPackCustomerUtility.setCourierNameForDetails(preferences, response.getCourierName());
                        PickPackCustomerUtility.setCourierPhoneNumberForDetails(preferences, response.getCourierPhoneNumber());
                        PickPackCustomerUtility.setCourierImageForDetails(preferences, response.getCourierImage());

                        // instantiateItem returns the fragment the pager already holds at that
                        // position, so these calls update the visible tabs rather than new copies.
                        courierDetailsFrag = (CourierDetailsFragment)viewpager.getAdapter().instantiateItem(viewpager, 0);
                        courierDetailsFrag.setCourierImage();

                        deliveryProcessFrag = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);
                        deliveryProcessFrag.setCourierParams();

                        // refresh courier params
                        setCourierParams();

                    }
                    break;

                case GET_ORDER_DETAILS:
                    // For a delivered order ("5") the follow-up request is the signature image;
                    // for any other status it is the courier details.
                    if ((response != null) && status.equals("OK")) {
                        if (status_int.equals("5")) {
                            callGetSignatureImage();
                        } else {
                            callGetCourierDetailsWS();
                        }
                    }
                    break;

                case GET_SIGNATURE_IMAGE:
                    // The signature is forwarded only while the status is still "5"; the reply
                    // text is the Base64 image string itself.
                    if ((response != null) && status.equals("OK")) {
                        if (status_int.equals("5")) {

                            // pass the base 64 signature to the order details tab
                            String base64Sign = response.getResponse();
                            od.setCustomerSignature(base64Sign);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        catch (Exception e) { }

    }

    // SOAP ERROR
    @Override
    public void onSoapError(GetData response, String status, int wsFunction) {
        // Errors only clear the flag; nothing is retried here, and the position loop's next tick
        // is the only later attempt.
        try {
            // set flag
            setCallGoingOn(false);
        }
        catch (Exception e) { }
    }

    private void ShowGenericAlert(String strMsg, String strTitle) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderAndMapActivity.this);
        builder.setTitle(strTitle)
                .setMessage(strMsg)
                .setCancelable(false)
                .setIcon(0)
                .setPositiveButton(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OK_Button"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // Create the AlertDialog object
        AlertDialog mAlert = builder.create();

        // set text size
        mAlert.show();
        int title = mAlert.getContext().getResources().getIdentifier("alertTitle", "id", "android");
        TextView tv1 = (TextView) mAlert.findViewById(title);
        if (tv1 != null) {
            tv1.setGravity(Gravity.RIGHT);
            tv1.setTextSize(18.0f);
        }
        TextView tv2 = (TextView)mAlert.findViewById(android.R.id.message);
        if (tv2 != null)
            tv2.setTextSize(16.0f);
        Button btn = mAlert.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setTextSize(16.0f);
        btn.setTransformationMethod(null); // to avoid automatic capitalization of English letters
    }

    private void playSound() {
        try {
            MediaPlayer mp = MediaPlayer.create(OrderAndMapActivity.this, R.raw.bipbipbest);
            mp.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        // Only logs which renderer the SDK picked; the rest of the screen runs the same either
        // way.
        switch (renderer) {
            case LATEST:
                Log.d("MapsDemo", "The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d("MapsDemo", "The legacy version of the renderer is used.");
                break;
        }
    }

    /**
     * The status dialog methods pop up status news about an order other than the one shown.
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

    private String GetPackTypeString(String strType) {
        if (strType.contains("0"))
            return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PackageType_Small");
        return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "PackageType_Large");
    }

    private String GetUrgencyString(String strUrgency) {
        if (strUrgency.contains("2"))
            return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Regular");
        return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OrderUrgency_Urgent");
    }

    // converts "yyyy-MM-ddTHH:mm:ss" to "dd/MM/yyyy  HH:mm"
    private String GetOrderDateTime(String strDateTime) {
        try {
            String[] dateTimeParts = strDateTime.split("T");
            String[] dateParts = dateTimeParts[0].replace("-", "/").replace("T", "").split("/");
            String strDate = dateParts[2] + "/" + dateParts[1] + "/" + dateParts[0];
            String[] timeParts = dateTimeParts[1].split(":");
            String strTime = timeParts[0] + ":" + timeParts[1];
            return strDate + "  " + strTime;
        } catch (Exception e) {
            return "";
        }
    }

    private void ReloadContent() {
        startActivity(new Intent(OrderAndMapActivity.this, OrderAndMapActivity.class));
        finish();
        overridePendingTransition(0, 0);
    }

    // ** NOTIFICATIONS
    public class ReceiverForNewOrder extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Handles order-status broadcasts sent through LocalBroadcastManager. Nothing happens
            // unless the visible-activity preference contains "3". For each action the "message"
            // extra must contain the same key. If orderNum is the current order, the stored status,
            // all three tabs and the map are updated. Otherwise a status popup is shown. A missing
            // extra throws and is dropped by the catch at the end.
            try {

                // handle updates only while this screen is visible
                String visibleActivity = PickPackCustomerUtility.getVisibleActivity(preferences);
                if (!visibleActivity.contains("3")) {
                    return;
                }

                // The action checks are separate if statements, not else-if, so an action whose
                // name contains more than one key would run every matching block.
                if (intent.getAction().contains("Currier_OnTheWayPick")) {
                    String messageStr = intent.getStringExtra("message");
                    String myOrderID = intent.getStringExtra("orderNum");
                    if (messageStr.contains("Currier_OnTheWayPick")) {

                        // equals on current_orderID means a missing orderNum extra counts as
                        // another order and shows the popup.
                        if (current_orderID.equals(myOrderID)) {

                            // remove callback for UpdateCourierPosition
                            handlerGetCourierPosition.removeMessages(0);
                            handlerGetDistanceETA.removeMessages(0);

                            // Both loops were stopped above. Only this branch and the
                            // on-the-way-to-pass branch restart position polling; the other
                            // statuses leave live tracking off. The statuses set are: on the way
                            // to pick "2", picked "3", on the way to pass "4", passed "5",
                            // confirmed "8", cancelled "7", not confirmed "11".
                            status_int = "2";
                            // The new status is stored in preferences too, so the status read in
                            // onCreate matches it if this screen is opened again.
                            PickPackCustomerUtility.setOrderStatusForDetails(preferences, status_int);

                            // All three tabs get the new status: the courier tab rechecks its
                            // courier and rating layouts, the order tab its cancel button, and the
                            // map tab its visibility.
                            courierDetailsFrag = (CourierDetailsFragment)viewpager.getAdapter().instantiateItem(viewpager, 0);
                            courierDetailsFrag.setStatusParam(status_int);
                            courierDetailsFrag.checkCourierLayout();
                            courierDetailsFrag.checkRatingLayout();


                            od = (OrderDetails)viewpager.getAdapter().instantiateItem(viewpager, 1);
                            od.setStatusParam(status_int);
                            od.setCancelOrderBtnVisibility(status_int);


                            deliveryProcessFrag = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);
                            deliveryProcessFrag.setStatusParam(status_int);
                            deliveryProcessFrag.setVisibilityParams(status_int);
                            // drawOnMap clears the map and redraws the pickup and destination
                            // markers; it needs onMapReady to have run, otherwise the null map
                            // throws into the catch and the rest of this block is skipped.
                            drawOnMap();


                            // map.clear removed the old courier marker, so the field is cleared
                            // and the next position reply draws a new one.
                            CourierMarker = null;

                            // restart polling of courier position
                            bIsGetCourierPosition = false;
                            // Position polling restarts 300 ms later; its first successful reply
                            // then starts the ETA loop again, because the guard flag was reset
                            // just above.
                            handlerGetCourierPosition.postDelayed(UpdateCourierPosition, 300);

                            // cancel notification
                            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // Clears the notification whose id is this order's id, which was shown
                            // for the same status change.
                            manager.cancel(Integer.valueOf(PickPackCustomerUtility.getOrderIDForDetails(preferences).toString()));

                        } else {
                            // show alert
                            showOnTheWayToPickDialog();

                        }
                    }
                }

                if (intent.getAction().contains("Currier_PickedPackage")) {
                    String messageStr = intent.getStringExtra("message");
                    String myOrderID = intent.getStringExtra("orderNum");
                    if (messageStr.contains("Currier_PickedPackage")) {

                        if (current_orderID.equals(myOrderID)) {

                            // remove callback for UpdateCourierPosition
                            handlerGetCourierPosition.removeMessages(0);
                            handlerGetDistanceETA.removeMessages(0);

                            // set labels
                            distance_tv.setText("0");
                            // Once the courier has the package no route is being timed to the
                            // pickup, so both labels are reset to "0" until polling restarts for
                            // the next leg.
                            eta_tv.setText("0");


                            status_int = "3";
                            PickPackCustomerUtility.setOrderStatusForDetails(preferences, status_int);

                            courierDetailsFrag = (CourierDetailsFragment)viewpager.getAdapter().instantiateItem(viewpager, 0);
                            courierDetailsFrag.setStatusParam(status_int);
                            courierDetailsFrag.checkCourierLayout();
                            courierDetailsFrag.checkRatingLayout();



                            od = (OrderDetails)viewpager.getAdapter().instantiateItem(viewpager, 1);
                            od.setStatusParam(status_int);
                            od.setCancelOrderBtnVisibility(status_int);
                            // From this status on, the order tab hides its execution-date section.
                            od.hideExecutionDateLayout();


                            deliveryProcessFrag = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);
                            deliveryProcessFrag.setStatusParam(status_int);
                            deliveryProcessFrag.setVisibilityParams(status_int);
                            drawOnMap();



                            CourierMarker = null;

                            // cancel notification
                            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            // Same notification id as in onCreate: the order id parsed as an
                            // integer.
                            manager.cancel(Integer.valueOf(PickPackCustomerUtility.getOrderIDForDetails(preferences).toString()));

                        } else {
                            // show alert
                            showPickedPackageDialog();
                        }
                    }
                }

                if (intent.getAction().contains("Currier_OnTheWayPass")) {
                    String messageStr = intent.getStringExtra("message");
                    String myOrderID = intent.getStringExtra("orderNum");
                    if (messageStr.contains("Currier_OnTheWayPass")) {
                        if (current_orderID.equals(myOrderID)) {

                            // remove callback for UpdateCourierPosition
                            handlerGetCourierPosition.removeMessages(0);
                            handlerGetDistanceETA.removeMessages(0);

                            status_int = "4";
                            PickPackCustomerUtility.setOrderStatusForDetails(preferences, status_int);


                            courierDetailsFrag = (CourierDetailsFragment)viewpager.getAdapter().instantiateItem(viewpager, 0);
                            courierDetailsFrag.setStatusParam(status_int);
                            courierDetailsFrag.checkCourierLayout();
                            courierDetailsFrag.checkRatingLayout();


                            od = (OrderDetails)viewpager.getAdapter().instantiateItem(viewpager, 1);
                            od.setStatusParam(status_int);
                            od.setCancelOrderBtnVisibility(status_int);
                            od.hideExecutionDateLayout();


                            deliveryProcessFrag = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);
                            deliveryProcessFrag.setStatusParam(status_int);
                            deliveryProcessFrag.setVisibilityParams(status_int);
                            drawOnMap();



                            CourierMarker = null;

                            // restart polling of courier position
                            bIsGetCourierPosition = false;
                            // Tracking restarts for the trip to the destination; GetDistanceETA
                            // now routes to passLatLong because the status is "4".
                            handlerGetCourierPosition.postDelayed(UpdateCourierPosition, 300);

                            // cancel notification
                            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            manager.cancel(Integer.valueOf(PickPackCustomerUtility.getOrderIDForDetails(preferences).toString()));

                        } else {
                            // show alert
                            showOnTheWayToPassDialog();
                        }
                    }
                }

                if (intent.getAction().contains("Currier_PassedPackage")) {
                    String messageStr = intent.getStringExtra("message");
                    String myOrderID = intent.getStringExtra("orderNum");
                    if (messageStr.contains("Currier_PassedPackage")) {

                        if (current_orderID.equals(myOrderID)) {

                            // remove callback for UpdateCourierPosition
                            handlerGetCourierPosition.removeMessages(0);
                            handlerGetDistanceETA.removeMessages(0);

                            // set labels
                            distance_tv.setText("0");
                            eta_tv.setText("0");

                            status_int = "5";
                            PickPackCustomerUtility.setOrderStatusForDetails(preferences, status_int);

                            courierDetailsFrag = (CourierDetailsFragment)viewpager.getAdapter().instantiateItem(viewpager, 0);
                            courierDetailsFrag.setStatusParam(status_int);
                            courierDetailsFrag.checkCourierLayout();
                            courierDetailsFrag.checkRatingLayout();


                            od = (OrderDetails)viewpager.getAdapter().instantiateItem(viewpager, 1);
                            od.setStatusParam(status_int);
                            od.setCancelOrderBtnVisibility(status_int);
                            od.hideExecutionDateLayout();


                            deliveryProcessFrag = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);
                            deliveryProcessFrag.setStatusParam(status_int);
                            deliveryProcessFrag.setVisibilityParams(status_int);
                            drawOnMap();


                            CourierMarker = null;

                            // cancel notification
                            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            manager.cancel(Integer.valueOf(PickPackCustomerUtility.getOrderIDForDetails(preferences).toString()));

                            // Both requests are sent: the order-details reply itself also requests
                            // the signature when the status is "5", so two signature replies can
                            // arrive and each sets it on the order tab.
                            callGetOrderDetails();
                            callGetSignatureImage();

                        } else {
                            // show alert
                            showPassedPackageDialog();
                        }
                    }
                }

                if (intent.getAction().contains("Order_Canceled")) {
                    String messageStr = intent.getStringExtra("message");
                    String myOrderID = intent.getStringExtra("orderNum");
                    if (messageStr.contains("Order_Canceled")) {

                        // check order ID
                        if (current_orderID.equals(myOrderID)) {

                            // remove callback for UpdateCourierPosition
                            handlerGetCourierPosition.removeMessages(0);
                            // A cancelled order stops both loops and, unlike the on-the-way
                            // statuses, does not restart polling.
                            handlerGetDistanceETA.removeMessages(0);

                            // set labels
                            distance_tv.setText("0");
                            eta_tv.setText("0");


                            // change status and update the tabs
                            status_int = "7";
                            PickPackCustomerUtility.setOrderStatusForDetails(preferences, status_int);

                            courierDetailsFrag = (CourierDetailsFragment)viewpager.getAdapter().instantiateItem(viewpager, 0);
                            courierDetailsFrag.setStatusParam(status_int);
                            courierDetailsFrag.checkCourierLayout();
                            courierDetailsFrag.checkRatingLayout();


                            od = (OrderDetails)viewpager.getAdapter().instantiateItem(viewpager, 1);
                            od.setStatusParam(status_int);
                            od.setCancelOrderBtnVisibility(status_int);
                            od.hideExecutionDateLayout();


                            deliveryProcessFrag = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);
                            deliveryProcessFrag.setStatusParam(status_int);
                            deliveryProcessFrag.setVisibilityParams(status_int);
                            drawOnMap();


                            CourierMarker = null;

                            // cancel notification
                            NotificationManager manager = (NotificationManager) getSystemService(
                                    Context.NOTIFICATION_SERVICE);
                            manager.cancel(Integer.valueOf(PickPackCustomerUtility.getOrderIDForDetails(preferences).toString()));

                        } else {
                            // show alert
                            showCanceledDialog();
                        }
                    }
                }

                if (intent.getAction().contains("Order_Confirmed")) {
                    String messageStr = intent.getStringExtra("message");
                    String myOrderID = intent.getStringExtra("orderNum");
                    if (messageStr.contains("Order_Confirmed")) {

                        // check order ID
                        if (current_orderID.equals(myOrderID)) {

                            // remove callback for UpdateCourierPosition
                            handlerGetCourierPosition.removeMessages(0);
                            handlerGetDistanceETA.removeMessages(0);

                            // set labels
                            distance_tv.setText("0");
                            eta_tv.setText("0");

                            status_int = "8";
                            PickPackCustomerUtility.setOrderStatusForDetails(preferences, status_int);

                            courierDetailsFrag = (CourierDetailsFragment)viewpager.getAdapter().instantiateItem(viewpager, 0);
                            courierDetailsFrag.setStatusParam(status_int);
                            courierDetailsFrag.checkCourierLayout();
                            courierDetailsFrag.checkRatingLayout();


                            od = (OrderDetails)viewpager.getAdapter().instantiateItem(viewpager, 1);
                            od.setStatusParam(status_int);
                            od.setCancelOrderBtnVisibility(status_int);
                            od.hideExecutionDateLayout();


                            deliveryProcessFrag = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);
                            deliveryProcessFrag.setStatusParam(status_int);
                            deliveryProcessFrag.setVisibilityParams(status_int);
                            drawOnMap();


                            CourierMarker = null;

                            // cancel notification
                            NotificationManager manager = (NotificationManager) getSystemService(
                                    Context.NOTIFICATION_SERVICE);
                            manager.cancel(Integer.valueOf(PickPackCustomerUtility.getOrderIDForDetails(preferences).toString()));


                            // set alert flag
                            PickPackCustomerUtility.setOrderIDForNotiAlert(preferences, current_orderID);

                            // refresh order details
                            callGetOrderDetails();

                        } else {
                            // show alert
                            showMatchedToCourierDialog();
                        }
                    }
                }

                if (intent.getAction().contains("Order_NoConfirm")) {
                    String messageStr = intent.getStringExtra("message");
                    String myOrderID = intent.getStringExtra("orderNum");
                    if (messageStr.contains("Order_NoConfirm")) {

                        // check order ID
                        if (current_orderID.equals(myOrderID)) {

                            // remove callback for UpdateCourierPosition
                            handlerGetCourierPosition.removeMessages(0);
                            // A not-confirmed order stops tracking the same way as a cancelled one
                            // and leaves both loops off.
                            handlerGetDistanceETA.removeMessages(0);

                            // set labels
                            distance_tv.setText("0");
                            eta_tv.setText("0");

                            status_int = "11";
                            PickPackCustomerUtility.setOrderStatusForDetails(preferences, status_int);

                            courierDetailsFrag = (CourierDetailsFragment)viewpager.getAdapter().instantiateItem(viewpager, 0);
                            courierDetailsFrag.setStatusParam(status_int);
                            courierDetailsFrag.checkCourierLayout();
                            courierDetailsFrag.checkRatingLayout();


                            od = (OrderDetails)viewpager.getAdapter().instantiateItem(viewpager, 1);
                            od.setStatusParam(status_int);
                            od.setCancelOrderBtnVisibility(status_int);
                            od.hideExecutionDateLayout();


                            deliveryProcessFrag = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);
                            deliveryProcessFrag.setStatusParam(status_int);
                            deliveryProcessFrag.setVisibilityParams(status_int);
                            drawOnMap();


                            CourierMarker = null;

                            // cancel notification
                            NotificationManager manager = (NotificationManager) getSystemService(
                                    Context.NOTIFICATION_SERVICE);
                            manager.cancel(Integer.valueOf(PickPackCustomerUtility.getOrderIDForDetails(preferences).toString()));

                        } else {
                            // show alert
                            showNotConfirmedDialog();
                        }
                    }
                }

            }
            catch (Exception e) { }
        }
    }

    /**
     * The reply goes to the GET_ORDER_DETAILS case, which chooses the next request from
     * status_int.
     */
    private void callGetOrderDetails() {
        if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
            return;
        }

        new SoapContentTask(Constants.SOAP_ACTION_GET_ORDER_DETAILS_FROM_DB, this, GET_ORDER_DETAILS,
                preferences, this).execute();
    }

    /**
     * Checks run in order by substring, so the exclusions matter: "11" contains "1" but is skipped
     * by the second group and, matching no later check, falls through to the not-confirmed text,
     * while "6" matches the first group and "3" reaches the picked-package text.
     */
    private String GetStatusString(String strStatus) {
        if (strStatus.contains("0") || strStatus.contains("6"))
            if (!strStatus.contains("10"))
                return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Treatment_Order_List");
        if ((strStatus.contains("8") || strStatus.contains("1")))
            if (!strStatus.contains("11"))
                return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier_List");
        if (strStatus.contains("2"))
            return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick_List");
        if (strStatus.contains("3"))
            return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package_List");
        if (strStatus.contains("4"))
            return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass_List");
        if (strStatus.contains("5"))
            return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package_List");
        if (strStatus.contains("10") || strStatus.contains("7"))
            return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled_List");
        return LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Oderd_NotConfirmed");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the explicit navigation to the orders list replaces
        // the default finish.
        try {

            // remove callback for UpdateCourierPosition
            handlerGetCourierPosition.removeMessages(0);
            handlerGetDistanceETA.removeMessages(0);
            bIsGetCourierPosition = false;


            startActivity(new Intent(OrderAndMapActivity.this, MyOrdersListActivity.class));
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            finish();
        }
        catch (Exception e) { }
    }

    @Override
    protected void onResume() {

        // Marks this screen as visible again, which the receiver checks before handling any
        // broadcast.
        PickPackCustomerUtility.setVisibleActivity(preferences, "3");

        // cancel notification
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel("cancel", 1000);


        // start timer for calls to get position and ETA
        bIsGetCourierPosition = false;
        // Both loops are cleared and position polling restarted with the guard reset, so returning
        // to the screen brings tracking and the ETA loop back.
        handlerGetCourierPosition.removeMessages(0);
        handlerGetDistanceETA.removeMessages(0);
        handlerGetCourierPosition.postDelayed(UpdateCourierPosition, 300);

        super.onResume();
    }

    /**
     * The reply is handled only while status_int is still "5", and it is passed to the order tab.
     */
    private void callGetSignatureImage() {
        if (!PickPackCustomerUtility.isNetWorking(getApplicationContext())) {
            return;
        }

        setCallGoingOn(true);
        new SoapContentTask(Constants.SOAP_ACTION_GET_SIGNATURE_IMAGE, this, GET_SIGNATURE_IMAGE,
                preferences, this).execute();
    }

    /**
     * An empty number does nothing; dashes are stripped after adding the "tel:" prefix, so
     * "03-555-1234" dials "tel:035551234".
     */
    public void callToPhoneNumber(String phoneNumber) {
        try {
            if (phoneNumber.length() > 0) {

                // The raw number is kept before the prefix is added, so the retry after the
                // permission grant builds the same URI again.
                callPhoneNumber = phoneNumber;

                Intent intent = new Intent(Intent.ACTION_CALL);
                phoneNumber = "tel:" + phoneNumber;
                if (phoneNumber.contains("-")) {
                    phoneNumber = phoneNumber.replace("-", "");
                }
                intent.setData(Uri.parse(phoneNumber));
                // Without CALL_PHONE the call is not placed; the permission request's answer
                // arrives in onRequestPermissionsResult, which places it on grant.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
            }
        } catch (ActivityNotFoundException activityException) {
            activityException.printStackTrace();
        }
    }

    // check if allowed to place phone calls
    private void checkCallPhonePermission(final int privileges) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, privileges);
        } else {
            callToPhoneNumber(PickPackCustomerUtility.getCallCenterNumber(preferences));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call permission request is handled; a denial or an empty result array does
        // nothing.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callToPhoneNumber(callPhoneNumber);
                }
        }
    }

    /**
     * Public so other classes can open it; Yes sends the cancel request but leaves the popup open,
     * and the reply then either leaves the screen or shows the cancel error popup.
     */
    public void ShowCancelAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderAndMapActivity.this);
        builder.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView;
        if (fileName.equals("Hebrew")) {
            dialogView = inflater.inflate(R.layout.generic_popup, null);
        } else {
            dialogView = inflater.inflate(R.layout.generic_popup, null);
        }

        TextView title = dialogView.findViewById(R.id.popup_title);
        title.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "ordercanceltitle"));
        title.setTypeface(typefaceRegular);

        TextView txt = dialogView.findViewById(R.id.popup_body);
        txt.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "CancelOrder_Message"));
        txt.setTypeface(typefaceRegular);

        Button negativeBtn = dialogView.findViewById(R.id.btn_negative);
        negativeBtn.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "No"));
        negativeBtn.setTypeface(typefaceRegular);

        Button positiveBtn = dialogView.findViewById(R.id.btn_positive);
        positiveBtn.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Yes"));
        positiveBtn.setTypeface(typefaceRegular);

        final RelativeLayout closeBtn = dialogView.findViewById(R.id.btn_close);

        builder.setCancelable(false);

        // Create the AlertDialog object
        final AlertDialog cancelAlertDialog = builder.create();
        // setView is applied to the created dialog before show, which is when the content view is
        // installed.
        cancelAlertDialog.setView(dialogView);

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAlertDialog.dismiss();
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCancelOrderByCustomer();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAlertDialog.dismiss();
            }
        });

        cancelAlertDialog.show();
    }

    /**
     * Shows the signature bitmap passed in; Download writes it to storage and then disables
     * itself, so each popup saves the image at most once.
     */
    public void showSignAlert(final Bitmap bm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderAndMapActivity.this);
        builder.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView;
        if (fileName.equals("Hebrew")) {
            dialogView = inflater.inflate(R.layout.signature_popup_he, null);
        } else {
            dialogView = inflater.inflate(R.layout.signature_popup_en, null);
        }

        TextView title = dialogView.findViewById(R.id.popup_title);
        title.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Customer_Sign"));
        title.setTypeface(typefaceRegular);

        ImageView sign_image = (ImageView)dialogView.findViewById(R.id.sign_imageview);
        sign_image.setImageBitmap(bm);

        Button negativeBtn = dialogView.findViewById(R.id.btn_negative);
        negativeBtn.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Close_Alert_Button"));
        negativeBtn.setTypeface(typefaceRegular);

        final Button positiveBtn = dialogView.findViewById(R.id.btn_positive);
        positiveBtn.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Download_Sign"));
        positiveBtn.setTypeface(typefaceRegular);

        final RelativeLayout closeBtn = dialogView.findViewById(R.id.btn_close);

        builder.setCancelable(false);

        // Create the AlertDialog object
        final AlertDialog signAlertDialog = builder.create();
        signAlertDialog.setView(dialogView);

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signAlertDialog.dismiss();
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is named after the order id, so saving the same order's signature again
                // overwrites the earlier file.
                saveImageInDevice(bm);
                positiveBtn.setEnabled(false);
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signAlertDialog.dismiss();
            }
        });

        signAlertDialog.show();
    }


    /**
     * Writes into a folder under the root of external storage, creating it if needed; the file
     * name is the order id plus ".png".
     */
    private void saveImageInDevice(Bitmap bm) {
        File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/PickPack Images/");
        myDir.mkdirs();

        File file = new File(myDir, PickPackCustomerUtility.getOrderIDForDetails(preferences).toString() + ".png");

        Toast.makeText(OrderAndMapActivity.this, LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Download_Completed"), Toast.LENGTH_SHORT).show();

        try {
            OutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    private void ShowOneButtonAlert(String strMsg, String strTitle) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderAndMapActivity.this);
        builder.setTitle(strTitle)
                .setMessage(strMsg)
                .setCancelable(false)
                .setIcon(0)
                .setPositiveButton(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "OK_Button"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // Create the AlertDialog object
        AlertDialog mAlert = builder.create();

        // set text size
        mAlert.show();
        int title = mAlert.getContext().getResources().getIdentifier("alertTitle", "id", "android");
        TextView tv1 = (TextView) mAlert.findViewById(title);
        if (tv1 != null) {
            tv1.setGravity(Gravity.RIGHT);
            tv1.setTextSize(18.0f);
        }
        TextView tv2 = (TextView)mAlert.findViewById(android.R.id.message);
        if (tv2 != null)
            tv2.setTextSize(16.0f);
        Button btn = mAlert.getButton(DialogInterface.BUTTON_POSITIVE);
        btn.setTextSize(16.0f);
        btn.setTransformationMethod(null); // to avoid automatic capitalization of English letters
    }


    /**
     * Offers either closing the popup or calling the call-center number from preferences through
     * callToPhoneNumber, which may first ask for CALL_PHONE.
     */
    private void ShowCancelErrorAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderAndMapActivity.this);
        builder.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView;
        if (fileName.equals("Hebrew")) {
            dialogView = inflater.inflate(R.layout.generic_popup, null);
        } else {
            dialogView = inflater.inflate(R.layout.generic_popup, null);
        }

        TextView title = dialogView.findViewById(R.id.popup_title);
        title.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "ordercanceltitle"));
        title.setTypeface(typefaceRegular);

        TextView txt = dialogView.findViewById(R.id.popup_body);
        txt.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "message_CancelOrderFailed"));
        txt.setTypeface(typefaceRegular);

        Button negativeBtn = dialogView.findViewById(R.id.btn_negative);
        negativeBtn.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Close_Alert_Button"));
        negativeBtn.setTypeface(typefaceRegular);

        Button positiveBtn = dialogView.findViewById(R.id.btn_positive);
        positiveBtn.setText(LanguageUtils.getInstance(getApplicationContext()).getTextForKey(fileName, "Call_Suppoert"));
        positiveBtn.setTypeface(typefaceRegular);

        final RelativeLayout closeBtn = dialogView.findViewById(R.id.btn_close);

        builder.setCancelable(false);

        // Create the AlertDialog object
        final AlertDialog cancelErrorAlertDialog = builder.create();
        cancelErrorAlertDialog.setView(dialogView);

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelErrorAlertDialog.dismiss();
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callToPhoneNumber(PickPackCustomerUtility.getCallCenterNumber(preferences));
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelErrorAlertDialog.dismiss();
            }
        });

        cancelErrorAlertDialog.show();

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with tab taps; the page listener set in onCreate handles the
        // opposite direction.
        viewpager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    @Override
    public void onClick(View v) {
        try {

            // Tapping the open icon brings the details panel back and hides the collapsed bar,
            // reversing DismissViewPager.
            if (v.getId() == R.id.open_icon) {
                delivery_details_fragment.setVisibility(View.VISIBLE);
                open_details_layout.setVisibility(View.GONE);
            }

        }
        catch (Exception e) {

        }
    }

    /**
     * Public so code holding this activity can collapse the details panel into the
     * semi-transparent bar.
     */
    public void DismissViewPager() {
        delivery_details_fragment.setVisibility(View.GONE);
        open_details_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the map, rereads both points from preferences, draws the pickup and destination
     * markers and fits the camera around them and the courier; a stored coordinate that is not a
     * number makes parseDouble throw.
     */
    private void drawOnMap() {
        map.clear();

        PickupLat = Double.parseDouble(PickPackCustomerUtility.getPickupLatForDetails(preferences));
        PickupLong = Double.parseDouble(PickPackCustomerUtility.getPickupLongForDetails(preferences));
        PassLat = Double.parseDouble(PickPackCustomerUtility.getPassLatForDetails(preferences));
        PassLong = Double.parseDouble(PickPackCustomerUtility.getPassLongForDetails(preferences));

        pickupLatLong = new LatLng(PickupLat, PickupLong);
        passLatLong = new LatLng(PassLat, PassLong);

        // draw
        DrawPickupMarker(pickupLatLong);
        DrawDestMarker(passLatLong);

        if (ContextCompat.checkSelfPermission(OrderAndMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // setMyLocationEnabled requires the location permission, so it is only called once the
            // permission check passes.
            map.setMyLocationEnabled(false);
        }
        // CourierPoint is null before the first position reply, in which case the bounds cover
        // only the two fixed points.
        AnimateBoundaryCamera(CourierPoint);

    }

    /**
     * Shows only the pickup marker at zoom 17; like the other single-target views it clears the
     * map first, so the courier marker field is left pointing at a removed marker.
     */
    public void drawOnTheWayPick_onMap() {

        map.clear();

        PickupLat = Double.parseDouble(PickPackCustomerUtility.getPickupLatForDetails(preferences));
        PickupLong = Double.parseDouble(PickPackCustomerUtility.getPickupLongForDetails(preferences));

        DestlatLong = new LatLng(PickupLat, PickupLong);
        DrawPickupMarker(DestlatLong);

        CameraPosition targetCam = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
        if (ContextCompat.checkSelfPermission(OrderAndMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(false);
        }
        map.animateCamera(CameraUpdateFactory.newCameraPosition(targetCam));

    }

    /**
     * Shows only the destination marker, centred at zoom 17.
     */
    public void drawOnTheWayPass_onMap() {

        map.clear();

        PassLat = Double.parseDouble(PickPackCustomerUtility.getPassLatForDetails(preferences));
        PassLong = Double.parseDouble(PickPackCustomerUtility.getPassLongForDetails(preferences));

        DestlatLong = new LatLng(PassLat, PassLong);
        DrawDestMarker(DestlatLong);

        CameraPosition targetCam = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
        if (ContextCompat.checkSelfPermission(OrderAndMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(false);
        }
        map.animateCamera(CameraUpdateFactory.newCameraPosition(targetCam));
    }

    /**
     * Places the courier icon at the pickup point and stores it in CourierMarker, so a later
     * animateMarker call moves this marker.
     */
    public void drawPicked_onMap() {

        map.clear();

        PickupLat = Double.parseDouble(PickPackCustomerUtility.getPickupLatForDetails(preferences));
        PickupLong = Double.parseDouble(PickPackCustomerUtility.getPickupLongForDetails(preferences));

        DestlatLong = new LatLng(PickupLat, PickupLong);
        DrawCourierWithPackageMarker(DestlatLong);

        CameraPosition targetCam = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
        if (ContextCompat.checkSelfPermission(OrderAndMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(false);
        }
        map.animateCamera(CameraUpdateFactory.newCameraPosition(targetCam));

    }

    /**
     * Draws the destination icon and stores it in CourierMarker, so the field refers to this
     * marker after the package is delivered.
     */
    public void drawPassed_onMap() {

        map.clear();

        PassLat = Double.parseDouble(PickPackCustomerUtility.getPassLatForDetails(preferences));
        PassLong = Double.parseDouble(PickPackCustomerUtility.getPassLongForDetails(preferences));

        DestlatLong = new LatLng(PassLat, PassLong);
        DrawPassedMarker(DestlatLong);

        CameraPosition targetCam = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
        if (ContextCompat.checkSelfPermission(OrderAndMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(false);
        }
        map.animateCamera(CameraUpdateFactory.newCameraPosition(targetCam));

    }

    /**
     * Unlike the other single-target views this one does not clear the map, so the pickup marker
     * is added on top of whatever is already drawn.
     */
    public void drawNotMatchedCanceled_onMap() {

        PickupLat = Double.parseDouble(PickPackCustomerUtility.getPickupLatForDetails(preferences));
        PickupLong = Double.parseDouble(PickPackCustomerUtility.getPickupLongForDetails(preferences));

        DestlatLong = new LatLng(PickupLat, PickupLong);
        DrawPickupMarker(DestlatLong);

        CameraPosition targetCam = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
        if (ContextCompat.checkSelfPermission(OrderAndMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(false);
        }
        map.animateCamera(CameraUpdateFactory.newCameraPosition(targetCam));
    }

    /**
     * The returned marker is kept so animateMarker can move it on later position replies.
     */
    private void DrawCourierMarker(LatLng position) {
        CourierMarker = map.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_courier)));
    }

    private void DrawCourierWithPackageMarker(LatLng position) {
        CourierMarker = map.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_courier)));
    }

    /**
     * Each call adds a new marker; only map.clear removes earlier ones.
     */
    private void DrawPickupMarker(LatLng position) {
        pickupMarker = map.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.a_icon_map)));
    }

    private void DrawDestMarker(LatLng position) {
        DestMarker = map.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.b_icon_map)));
    }

    private void DrawPassedMarker(LatLng position) {
        CourierMarker = map.addMarker(new MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.b_icon_map)));
    }


    /**
     * Replaces only the localized status text; status_int, which drives the tracking logic, is
     * unchanged.
     */
    public void setOrderStatus(String str_status) {
        status_str = str_status;
    }

    public String getOrderStatus() {
        return status_str;
    }

    /**
     * After this the next animateMarker call draws a fresh marker instead of moving the old one.
     */
    public void resetCourierMarker() {
        CourierMarker = null;
    }

    /**
     * Moves the courier marker in a straight line in latitude and longitude over 3000 ms, one
     * frame every 16 ms, which is about 188 frames; at 1500 ms t is 0.5 and the marker sits
     * halfway between the two points.
     */
    public void animateMarker(final LatLng toPosition, final boolean hideMarker) {
        if (CourierMarker != null) {
            final Handler handler = new Handler();
            final long start = SystemClock.uptimeMillis();
            Projection proj = map.getProjection();
            final LatLng startLatLng = CourierMarker.getPosition();
            final long duration = 3000;

            final Interpolator interpolator = new LinearInterpolator();

            handler.post(new Runnable() {
                @Override
                public void run() {
                    long elapsed = SystemClock.uptimeMillis() - start;
                    // t is clamped to 1, so the last frame lands exactly on toPosition even if a
                    // frame arrives late.
                    float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed / duration));
                    double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
                    double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;

                    // The field is checked on every frame because a status broadcast can set it to
                    // null while the animation is still running.
                    if (CourierMarker != null) {
                        CourierMarker.setPosition(new LatLng(lat, lng));
                    }

                    if (t < 1.0) {
                        // Post again 16ms later.
                        handler.postDelayed(this, 16);
                    } else {
                        // On the last frame the marker is hidden or shown according to hideMarker;
                        // every call in this class passes false.
                        if (hideMarker) {
                            if (CourierMarker != null) {
                                CourierMarker.setVisible(false);
                            }
                        } else {
                            if (CourierMarker != null) {
                                CourierMarker.setVisible(true);
                            }
                        }
                    }
                }
            });
        } else {

            // With no marker yet, one is drawn at the target only while the courier is heading to
            // pickup or destination; in other statuses nothing is drawn.
            if (status_int.contains("2") || status_int.contains("4")) {
                DrawCourierMarker(toPosition);
            }

        }
    }

    /**
     * Needs both fixed points from drawOnMap and adds the courier point when known; the camera
     * move is set as the map-loaded callback because newLatLngBounds needs a map that has been
     * laid out.
     */
    public void AnimateBoundaryCamera(LatLng currentLatLng) {
        if ((pickupLatLong == null) || (passLatLong == null)) {
            return;
        }

        // The bound for the camera
        final LatLngBounds bounds;

        // Create a LatLngBounds that includes pickup, destination and current point
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(pickupLatLong);
        builder.include(passLatLong);
        if (currentLatLng != null) {
            builder.include(currentLatLng);
        }
        bounds = builder.build();
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Padding of 200 pixels keeps the outer markers away from the map's edges; each
                // call replaces the previous loaded callback.
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200));
            }
        });
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored first because drawOnMap and every draw method below use this field.
        map = googleMap;

        try {

            // You can customize the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.style_json));

            // setMapStyle returns false when the style JSON cannot be parsed; the map then keeps
            // its default look.
            if (!success) {
                Log.e("MapsActivityRaw", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapsActivityRaw", "Can't find style.", e);
        }

        // hide zoom controls and compass
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);

        // The first drawing happens here, after the map exists; status broadcasts call drawOnMap
        // again later.
        drawOnMap();
    }

    /**
     * Public so a fragment can refresh the header photo; it decodes the stored image the same way
     * as onCreate, Base64 first, then URL, then the placeholder.
     */
    public void setCourierParams() {
        try {
            byte[] decodedString = Base64.decode(PickPackCustomerUtility.getCourierImageForDetails(preferences), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if (decodedByte != null) {
                courier_image.setImageBitmap(decodedByte);
            } else {
                PickPackCustomerUtility.setImageFromUrl(courier_image, PickPackCustomerUtility.getCourierImageForDetails(preferences));
            }
        }
        catch (Exception e2) {
            courier_image.setImageDrawable(ContextCompat.getDrawable(OrderAndMapActivity.this, R.drawable.add_picutre_withoutplus));

        }

    }


    /**
     * Returns seconds: with no route reply yet the value stored in preferences is used, otherwise
     * farther couriers are polled less often, e.g. 150 km gives 600 s and 8 km gives 60 s.
     */
    private int getUpdateTimeInterval() {
        if (distance == -1) {
            // The preference must hold a plain integer, otherwise Integer.valueOf throws inside
            // the ETA runnable.
            return Integer.valueOf(PickPackCustomerUtility.getUpdateETA(preferences));
        } else {
            if (distance > 200) {
                return 20 * 60;
            } else if (distance > 100) {
                return 10 * 60;
            } else if (distance > 50) {
                return 5 * 60;
            } else if (distance > 25) {
                return 3 * 60;
            } else if (distance > 10) {
                return 2 * 60;
            } else {
                return 60;
            }
        }
    }


    // OSRM expects coordinates as longitude,latitude
    private String makeOSRMURL_eta_distance(double sourcelng, double sourcelat, double destlng, double destlat, String driveMode) {
        // For example driving from (lat 32.08, lng 34.78) to (lat 32.10, lng 34.80) appends
        // "driving/34.78,32.08;34.8,32.1?overview=false" to the base URL.
        StringBuilder urlString = new StringBuilder();
        if (driveMode == null) {
            driveMode = "driving";
        }
        urlString.append(OSRM_BASE_URL_ROUTE);
        urlString.append(driveMode + "/");
        urlString.append(String.valueOf(sourcelng)+","+String.valueOf(sourcelat)+";");
        urlString.append(String.valueOf(destlng)+","+String.valueOf(destlat));
        urlString.append(OSRM_NEXT_URL_ROUTE_ETA_DISTANCE);
        return urlString.toString();
    }


    /**
     * Reads the first route of the reply: duration in seconds and distance in metres; a missing
     * key or an empty routes array throws JSONException, which is ignored, leaving the old values
     * shown.
     */
    private void setEtaDistanceValues(String result, boolean steps) {
        try {
            JSONObject jsonRoot = new JSONObject(result);
            JSONArray jsonRoutes = jsonRoot.getJSONArray("routes");
            JSONObject jsonRoute0 = jsonRoutes.getJSONObject(0);
            Object duration_obj = jsonRoute0.get("duration");
            int duration_int;
            // org.json returns whole numbers as Integer and fractional ones as Double, so both
            // types are handled; 754.6 s rounds to 755.
            if (duration_obj instanceof Integer){
                duration_int = (int)duration_obj;

            } else {
                double duration_double = (double)duration_obj;
                duration_int = (int)Math.round(duration_double);
            }
            // The ETA is applied before the distance, so a failure while reading distance still
            // leaves the new ETA on screen.
            setEtaValue(duration_int);
            Object distance_obj = jsonRoute0.get("distance");
            double distance_double;
            // An Integer is unboxed then widened, since casting the boxed Integer straight to
            // double would fail.
            if (distance_obj instanceof Integer){
                distance_double = (double)(int)distance_obj;

            } else {
                distance_double = (double)distance_obj;
            }
            setDistanceValue(distance_double);

        }
        catch (JSONException e) { }

    }

    /**
     * Converts the duration to a clock time, shows it, stores it and passes it to the map tab as
     * the pickup or destination ETA, depending on whether the status is exactly "2" or "4".
     */
    private void setEtaValue(int duration){
        updated_ETA = calcCourierArrivalTime2(duration);
        eta_tv.setText(updated_ETA);
        PickPackCustomerUtility.setcourier_eta(preferences, updated_ETA);
        DeliveryProcessFragment deliveryProcessFrag = (DeliveryProcessFragment)viewpager.getAdapter().instantiateItem(viewpager, 2);
        if (status_int.equals("2")) {
            deliveryProcessFrag.setPickupETA(updated_ETA);
        } else if (status_int.equals("4")) {
            deliveryProcessFrag.setPassETA(updated_ETA);
        }
    }

    /**
     * Converts metres to kilometres for the label and stores the kilometre value, so the next ETA
     * interval is picked by this distance; 12345 m shows "12.3 km".
     */
    private void setDistanceValue(double distance_meter){
        double distance_km = distance_meter / 1000;
        distance_tv.setText(df.format(distance_km)+" km");
        PickPackCustomerUtility.setcourier_distance(preferences, df.format(distance_km)+" km");
        this.distance = distance_km;
    }

    /**
     * Formatting now as "HH:mm" and parsing it back drops the date and seconds, so at 14:05:50 a
     * duration of 754 s starts from 14:05 and gives "14:17"; times past midnight wrap, 23:50 plus
     * 1200 s gives "00:10".
     */
    private String calcCourierArrivalTime2(int etaInSeconds) {
        try {
            // update new ETA
            currentTime = Calendar.getInstance();
            String time = timeFormat.format(currentTime.getTime());
            Date d1 = timeFormat.parse(time);
            currentTime.setTime(d1);
            currentTime.add(Calendar.SECOND, etaInSeconds);
            String newTime = timeFormat.format(currentTime.getTime());
            return newTime;
        } catch (ParseException e) {
            return "";
        }
    }
}
