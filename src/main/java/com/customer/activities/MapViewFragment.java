/*
 * Shows one order's delivery state on a map. onCreateView reads the language, order status and
 * stored pickup and drop-off coordinates from shared preferences, shows the localized status text,
 * and asks for the map. onMapReady then draws a marker at the point that fits the state and zooms
 * to it. The public setters let the host update the ETA and distance panel, the status text and
 * the courier position. animateMarker slides the existing courier marker or creates one. The map
 * is null until onMapReady runs, so every draw, clear and animate call depends on it having
 * happened first.
 */
package com.customer.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.customer.model.GetData;
import com.customer.soap.SoapListener;
import com.customer.utils.LanguageUtils;
import com.customer.utils.PickPackCustomerPreferences;
import com.customer.utils.PickPackCustomerUtility;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pickpack.customer.R;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapViewFragment extends Fragment implements View.OnClickListener,SoapListener,OnMapReadyCallback
{

	private static final int GET_COURIER_POSITION = 101;
	private View rootView;
	private TextView lbl_Distance,txt_Distance,lbl_ETA,txt_ETA,orderStatus_txt;
	private LinearLayout layout_order_status,layout_start_button,layout_ETA_Distance;
	private SharedPreferences preferences;
	private String fileName,fontName,CourierAddress,OrderStatus;
	private Typeface typefaceBold,typefaceRegular;
	private int alignment,BusyCourierPosVal;
	private String PassAddress;
	private double PassLat,PassLong;
	private GoogleMap map;
	/**
	 * Camera target that every draw method sets. AnimateBoundaryCamera frames this point together
	 * with another one and does nothing while it is still null.
	 */
	private LatLng DestlatLong;
	private Marker DestMarker;
	private AlertDialog alertDialog;
	private String PickupAddress;
	private double PickupLat,PickupLong;
	private String selectedImagePath;
	private LocationManager locationManager;
	private LocationListener locationListener;
	/**
	 * Cleared to false by both SOAP callbacks through setCallGoingOn.
	 */
	private boolean callGoingOn = false;
	/**
	 * Null until a courier draw method adds a marker. animateMarker uses null to choose between
	 * creating a marker and sliding the existing one. resetCourierMarker sets it back to null so
	 * the next position draws a fresh marker.
	 */
	private Marker CourierMarker = null;
	private Route droute = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// These preferences supply the language, raw status code, coordinates and refresh value
		// read throughout this class.
		preferences = getActivity().getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, Context.MODE_PRIVATE);
		fileName = PickPackCustomerUtility.getLanguageFileName(preferences);
		fontName = PickPackCustomerUtility.getLanguageFont(preferences);
		typefaceBold = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Bold.ttf");
		typefaceRegular = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/OpenSansHebrew-Regular.ttf");
		alignment = PickPackCustomerUtility.getAlignment(preferences);

		// The layout is inflated only for the English or Hebrew language file names. The view
		// lookups below need rootView to be set.
		if (fileName.equals("English"))
		{
			rootView = inflater.inflate(R.layout.mapview_fragment, container, false);
		}
		else if (fileName.equals("Hebrew"))
		{
			rootView = inflater.inflate(R.layout.mapview_fragment, container, false);
		}
		
		// The stored value is parsed and scaled by 1000, so a stored "5" gives 5000.
		// Integer.valueOf throws NumberFormatException on text that is not a number.
		BusyCourierPosVal = Integer.valueOf(PickPackCustomerUtility.getUpdateBusyCourierPos(preferences))*1000;		
		
		layout_order_status = (LinearLayout)rootView.findViewById(R.id.layout_order_status);
		// Alpha 215 out of 255 leaves the panel background about 84 percent opaque, so the map
		// shows through.
		layout_order_status.getBackground().setAlpha(215);
		layout_ETA_Distance = (LinearLayout)rootView.findViewById(R.id.layout_ETA_Distance);
		layout_ETA_Distance.getBackground().setAlpha(215);
		lbl_Distance = (TextView)rootView.findViewById(R.id.lbl_Distance);
		lbl_Distance.setTypeface(typefaceBold);
		txt_Distance = (TextView)rootView.findViewById(R.id.txt_Distance);
		txt_Distance.setTypeface(typefaceBold);
		lbl_ETA = (TextView)rootView.findViewById(R.id.lbl_ETA);
		lbl_ETA.setTypeface(typefaceBold);
		txt_ETA = (TextView)rootView.findViewById(R.id.txt_ETA);
		txt_ETA.setTypeface(typefaceBold);
		orderStatus_txt = (TextView)rootView.findViewById(R.id.orderStatus_txt);
		orderStatus_txt.setTypeface(typefaceRegular);
		lbl_Distance.setText(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Distance_lbl"));
		lbl_ETA.setText(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "ETA_lbl"));
		
		// The same raw code is stored twice: once as localized text for display, and once
		// unchanged in OrderStatus, which animateMarker tests for "3" or "4".
		orderStatus_txt.setText(GetStatusString(PickPackCustomerUtility.getOrderStatusForDetails(preferences)));
		setOrderStatus(PickPackCustomerUtility.getOrderStatusForDetails(preferences));
		
		((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
		return rootView;
	}

	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		map = googleMap;
		UiSettings settings = map.getUiSettings();
		settings.setZoomControlsEnabled(false);
		settings.setCompassEnabled(false);
		
		// The drawing is chosen from the displayed status text, not the raw code. Each branch, in
		// order, tests whether the text contains the localized string for one state, and text that
		// matches none of them gets the pickup-only view.
		if (orderStatus_txt.getText().toString().contains(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier_List"))
				|| orderStatus_txt.getText().toString().contains(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick_List")))
		{
			drawOnTheWayPick_onMap();
		}
		else if (orderStatus_txt.getText().toString().contains(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass_List")))
		{
			drawOnTheWayPass_onMap();
		}
		else if (orderStatus_txt.getText().toString().contains(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package_List")))
		{
			drawPassed_onMap();
		}
		else if (orderStatus_txt.getText().toString().contains(LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package_List")))
		{
			drawPicked_onMap();
		}
		else
		{
			drawNotMatchedCanceled_onMap();
		}
	}


	// Maps the status code string to the localized status text
	private String GetStatusString(String status){
		String orderStatus = null;

		// These are substring tests, so their order matters. "10" contains both "1" and "0" but is
		// excluded from the first two branches and reaches the canceled branch. "11" skips the
		// second branch and, containing no later digit, ends as not confirmed. "6" gives the
		// in-treatment text, and a null status throws NullPointerException.
		if ((status.contains("0") || status.contains("6")) && !status.contains("10"))
		{
			orderStatus = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Treatment_Order");
		}				
		else if ((status.contains("8") || status.contains("1")) && !status.contains("11") && !status.contains("10"))
		{
			orderStatus = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "DeliverMatchedToCourier");
		}
		else if (status.contains("2"))
		{
			orderStatus = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pick");
		}
		else if (status.contains("3"))
		{
			orderStatus = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_Picked_Package");
		}
		else if (status.contains("4"))
		{
			orderStatus = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_OnTheWayTo_Pass");
		}
		else if (status.contains("5"))
		{
			orderStatus = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Currier_Passed_Package");
		}
		else if (status.contains("10") || status.contains("7"))
		{
			orderStatus = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Oderd_Canceled");
		}
		else
		{
			orderStatus = LanguageUtils.getInstance(getActivity().getApplicationContext()).getTextForKey(fileName, "Oderd_NotConfirmed");
		}

		return orderStatus;

	}
	/**
	 * map.clear removes every marker, but CourierMarker and DestMarker still hold the removed
	 * objects. Call resetCourierMarker afterwards so the next animateMarker call draws a new
	 * courier marker.
	 */
	public void clearMAP() {
		 map.clear();
	}

	public GoogleMap getmap()
	 {	  
	  return map;
	 }

	public LatLng getDestlatLong()
	{  
		return DestlatLong;
	 }
	
	public void drawOnTheWayPick_onMap()
	{
		// Clearing first leaves only this state's marker on the map.
		map.clear();
		    // Double.parseDouble throws when the stored coordinate is null or not numeric.
		    PickupLat = Double.parseDouble(PickPackCustomerUtility.getPickupLatForDetails(preferences));
		    PickupLong = Double.parseDouble(PickPackCustomerUtility.getPickupLongForDetails(preferences));
		    
		    DestlatLong = new LatLng(PickupLat, PickupLong);

		
			DrawPickupMarker(DestlatLong);
			
			// Zoom 17 is close street level. The camera is animated rather than moved, so the view
			// glides to the point.
			CameraPosition cameraPosition = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
			map.setMyLocationEnabled(false);
			map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}

	public void drawOnTheWayPass_onMap()
	{
		map.clear();
		    PassLat = Double.parseDouble(PickPackCustomerUtility.getPassLatForDetails(preferences));
		    PassLong = Double.parseDouble(PickPackCustomerUtility.getPassLongForDetails(preferences));
		    
		    DestlatLong = new LatLng(PassLat, PassLong);

		
			DrawDestMarker(DestlatLong);
			
			CameraPosition cameraPosition = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
			map.setMyLocationEnabled(false);
			map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}
	
	public void drawPicked_onMap()
	{
		map.clear();
	    PickupLat = Double.parseDouble(PickPackCustomerUtility.getPickupLatForDetails(preferences));
	    PickupLong = Double.parseDouble(PickPackCustomerUtility.getPickupLongForDetails(preferences));

	    DestlatLong = new LatLng(PickupLat, PickupLong);


		// This sets CourierMarker at the pickup point, so a following animateMarker call slides
		// this marker toward the courier's position instead of adding a second one.
		DrawCourierWithPackageMarker(DestlatLong);
		
		CameraPosition cameraPosition = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
		map.setMyLocationEnabled(false);
		map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
		
		// A picked-up order shows no ETA or distance until setDistanceTV or setETATV reveals the
		// panel again.
		layout_ETA_Distance.setVisibility(View.GONE);	
	}
	
	public void drawPassed_onMap()
	{
		map.clear();
		PassLat = Double.parseDouble(PickPackCustomerUtility.getPassLatForDetails(preferences));
		PassLong = Double.parseDouble(PickPackCustomerUtility.getPassLongForDetails(preferences));

		DestlatLong = new LatLng(PassLat, PassLong);


		DrawPassedMarker(DestlatLong);

		CameraPosition cameraPosition = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
		map.setMyLocationEnabled(false);
		map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

		layout_ETA_Distance.setVisibility(View.GONE);	
	}
	
	public void drawNotMatchedCanceled_onMap()
	{
		    // Unlike the other draw methods, this one does not clear the map first, so any markers
		    // already on it stay.
		    PickupLat = Double.parseDouble(PickPackCustomerUtility.getPickupLatForDetails(preferences));
		    PickupLong = Double.parseDouble(PickPackCustomerUtility.getPickupLongForDetails(preferences));
		    
		    DestlatLong = new LatLng(PickupLat, PickupLong);

		
			DrawPickupMarker(DestlatLong);
			
			CameraPosition cameraPosition = new CameraPosition.Builder().target(DestlatLong).zoom(17).build();
			map.setMyLocationEnabled(false);
			map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			
			layout_ETA_Distance.setVisibility(View.GONE);	
	}
	
	
	public void setStatusParam(final String val)
	{
	   orderStatus_txt.setText(val);
	}
	
	public void setETA(final String val)
	{

			txt_ETA.setText(val);

	}
	
	/**
	 * Changes only the text; the panel stays hidden if a draw method hid it. setDistanceTV also
	 * makes it visible.
	 */
	public void setDistinct(final String val) {

			txt_Distance.setText(val);

	}
	
	/**
	 * Makes the panel visible, which undoes the GONE set by the picked, passed and not-matched
	 * draw methods.
	 */
	public void setDistanceTV(final String val) {
			layout_ETA_Distance.setVisibility(View.VISIBLE);	
			txt_Distance.setText(val);

	}
	
	public void setETATV(final String val)
	{		
			layout_ETA_Distance.setVisibility(View.VISIBLE);	
			txt_ETA.setText(val);
	}
	
	public void dismissDistanceETALayout()
	{
		layout_ETA_Distance.setVisibility(View.GONE);		
	}
 	 	 
	public void AnimateBoundaryCamera(LatLng latLng2) 
	{
		// The padding is in pixels on each side. If all four attempts (450, 350, 200 and 50)
		// throw, the last exception is swallowed and the camera stays where it was.
		if(DestlatLong!=null)
		{  
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			builder.include(DestlatLong);
			builder.include(latLng2);
			LatLngBounds bounds = builder.build();		
			// Retry with smaller padding when the map view is too small for it
			try {
				map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,450));

			} catch (Exception e) {
				try {
					map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,350));
				} catch (Exception e1) {
					try {
						map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,200));
					} catch (Exception e2) {
						try {
							map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,50));
						} catch (Exception e3) {
						}
					}
				}
			}
		}
	}
	
	/**
	 * Stores the raw status code, not the localized text.
	 */
	public void setOrderStatus(final String uStatus)
	{
		OrderStatus = uStatus;
	}
	
	
	public String getOrderStatus()
	{
		return OrderStatus;
	}
	
	public void resetCourierMarker()
	{
		CourierMarker = null;
	}
	
	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
	 * one, normally the main thread, which is also where marker changes must happen.
	 */
	public void animateMarker(final LatLng toPosition,final boolean hideMarker) 
	{
		if(CourierMarker!=null )
		{
			final Handler handler = new Handler();
			final long start = SystemClock.uptimeMillis();
			map.getProjection(); 
			final LatLng startLatLng = CourierMarker.getPosition();
			// The slide lasts 3000 ms, with a frame posted about every 16 ms, which is roughly 60
			// frames per second.
			final long duration = 3000;
			final Interpolator interpolator = new LinearInterpolator();
			handler.post(new Runnable() 
			{
				@Override
				public void run() 
				{
					long elapsed = SystemClock.uptimeMillis() - start;
					// Elapsed time is clamped to the duration, so the last frame lands exactly on
					// toPosition. At 1500 ms, t is 0.5 and the marker sits at the midpoint of the
					// latitudes and longitudes.
					float t = interpolator.getInterpolation(Math.min(1f, (float) elapsed / duration));
					double lng = t * toPosition.longitude + (1 - t) * startLatLng.longitude;
					double lat = t * toPosition.latitude + (1 - t) * startLatLng.latitude;
					CourierMarker.setPosition(new LatLng(lat, lng));
					
					if (t < 1.0)
					{
						handler.postDelayed(this, 16);
					}
					else
					{
						// Visibility is applied only after the final frame, so a marker that is
						// being hidden stays visible throughout its slide.
						if ( hideMarker ) 
						{
							CourierMarker.setVisible(false);
						} 
						else 
						{
							CourierMarker.setVisible(true);
						}
					}
				}

				
			});
		}
		else
		{
			// Without an existing marker, one is placed at toPosition with no animation. A raw
			// status containing "3" or "4" selects the with-package draw method.
			if(getOrderStatus().contains("3")|| getOrderStatus().contains("4"))
			{
				DrawCourierWithPackageMarker(toPosition);
			}
			else
			{
				DrawCourierMarker(toPosition);
			}
		
	   }  
	}
	
	
	@Override
	public void onClick(View v)
	{
	
	}
	
	/**
	 * Only clears the in-progress flag; the result and request code are not examined here.
	 */
	@Override
	public void onSoapResponse(GetData data, String result, final int requestcode) 
	{
		try 
		{
			setCallGoingOn(false);
		} 
		catch (Exception e)
		{

		}
	}
	
	public void setCallGoingOn(boolean value)
	{
		callGoingOn = value;
	}


	/**
	 * Handles an error the same way as a response: the flag is cleared and nothing else happens.
	 */
	@Override
	public void onSoapError(GetData data, String result, final int requestcode)
	{
		try 
		{
			setCallGoingOn(false);
		} 
		catch (Exception e)
		{
			
		}
		
	}

	/**
	 * Each draw method stores the new marker so later animation and reset calls act on it.
	 */
	private void DrawCourierMarker(LatLng latlng)
	{
    	
    	 MarkerOptions marker=new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_courier));
    	 CourierMarker = map.addMarker(marker);
    }
	
	/**
	 * Uses the same icon as DrawCourierMarker, and likewise replaces CourierMarker with the new
	 * marker.
	 */
	private void DrawCourierWithPackageMarker(LatLng latlng)
	{
    	
    	 MarkerOptions marker=new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_courier));
    	 CourierMarker = map.addMarker(marker);
    }
	
	/**
	 * Pickup, destination and passed markers all write DestMarker, so only the latest one is
	 * referenced.
	 */
	private void DrawPickupMarker(LatLng latlng)
	{
		MarkerOptions marker=new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.a_icon_map));
		DestMarker = map.addMarker(marker);
}
		
	private void DrawDestMarker(LatLng latlng)
	{
		MarkerOptions marker=new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.b_icon_map));
		DestMarker = map.addMarker(marker);

	}
	
	private void DrawPassedMarker(LatLng latlng) {

		MarkerOptions marker=new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.b_icon_map));
		DestMarker = map.addMarker(marker);

	}
	
	
	public void getLatLongFromPlace(String place) {
		try
		{
			Geocoder coder = new Geocoder(getActivity().getBaseContext());
			List<Address> address;
	
			// Asks for up to five matches and reads the first. Geocoder can throw IOException when
			// no geocoding backend or network is available, which also leads to the catch below.
			address = coder.getFromLocationName(place,5);
			if (address!=null)
			{
				Address location = address.get(0);
				location.getLatitude();
				location.getLongitude();
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			
			// Any failure, including an empty geocoder result, retries through the web geocoding
			// service. Each run of whitespace in the place becomes a single space first.
			new fetchLatLongFromService(place.replaceAll("\\s+"," ")).execute();
		}
	}
	
	/**
	 * doInBackground runs the HTTP request on a worker thread. onPostExecute then parses the reply
	 * on the main thread.
	 */
	public class fetchLatLongFromService extends AsyncTask<Void, Void, StringBuilder> 
	{
		
		String place;
		public fetchLatLongFromService(String placeName) 
		{
			place = placeName;
		}
		
		@Override
		protected void onCancelled() 
		{
			super.onCancelled(); 
			cancel(true);
		}
		
		@Override
		protected StringBuilder doInBackground(Void... params) 
		{
			HttpURLConnection connection = null;
			try 
			{
				StringBuilder stringBuilder = new StringBuilder();
				// URLEncoder.encode turns spaces into "+" and escapes other reserved characters,
				// so the place fits in the query string.
				String url = "http://maps.googleapis.com/maps/api/geocode/json?address="
			              + URLEncoder.encode(place, "UTF-8") + "&sensor=false";
				connection = (HttpURLConnection) new URL(url).openConnection();
				// The reply is read in 1024-character chunks until read returns -1. Each chunk
				// appends only the characters actually read.
				InputStreamReader responseReader  = new InputStreamReader(connection.getInputStream());
				char[] buff = new char[1024];
				int read = 0;
				while ( (read = responseReader.read(buff) ) != -1)
				  {
				   stringBuilder.append(buff, 0, read);
				  }
			              
		   		return stringBuilder;
			  
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			finally
			{
				// Releases the connection and its response stream on success and failure alike.
				if (connection != null)
					connection.disconnect();
			}
			// Any failure returns null, which onPostExecute treats as nothing to parse.
			return null;
		}
		
		@Override
		protected void onPostExecute(StringBuilder result)
		{
			super.onPostExecute(result);
			if (result == null)
			{
				return;
			}
			try
			{
				// Follows results[0].geometry.location. An empty results array makes
				// getJSONObject(0) throw a JSONException, which is caught below.
				JSONObject jsonObject = new JSONObject(result.toString());
		  
				JSONArray array = jsonObject.getJSONArray("results");
				  
				JSONObject firstResult = array.getJSONObject(0);    
				    
				JSONObject position = firstResult.getJSONObject("geometry");
		  
				position = position.getJSONObject("location");
			  
				// getString also returns numeric JSON values as text, so a reply containing
				// {"lat":1.5,"lng":2.5} gives the coordinates 1.5 and 2.5.
				double lat = Double.valueOf(position.getString("lat"));
				double lng = Double.valueOf(position.getString("lng"));

				LatLng latLng = new LatLng(lat, lng);

			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			} 
		}
	}
}
