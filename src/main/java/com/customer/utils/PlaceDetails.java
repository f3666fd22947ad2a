package com.customer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.customer.activities.OrderFormActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that fetches one place's address parts and stores them as the pickup or pass
 * address, chosen by isPickup. The context must be an Activity. Once the fetch completes, the open
 * OrderFormActivity checks the delivery type.
 */
public class PlaceDetails extends AsyncTask<String, Void, String> {
	private ArrayList<String> resultList;
	Context context;
	private SharedPreferences pref;
    private String place_id;
    
    private String streetNumber="";
    private String streetName="";
    private String cityName="";
    private String countryName="";
    private boolean isPickup;
    private OrderFormActivity orderFormActivity;
	
	public PlaceDetails(Context context,SharedPreferences prefs,String place_id,boolean isPickup) {
		this.context = context;
		this.pref = prefs;
		this.place_id = place_id;
		this.isPickup = isPickup;
	}


    // get additional info about the place (street number, street name, city, country)
    public ArrayList<String> getPlaceDetails(String place_id) {
        // This local list shadows the field. A response that cannot be parsed gives null, and
        // nothing is stored or checked.
        ArrayList<String> resultList = null;
        
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
        	// Create a URL based on the relevant place_id            
            String queryString ="?language=iw&placeid="+place_id+"&key=YOUR_API_KEY";
			
            URL url = new URL(Constants.PLACE_DETAILS_API_BASE + Constants.TYPE_DETAILS + Constants.OUT_JSON + queryString);
            
            // Create Connection to the server
            conn = (HttpURLConnection) url.openConnection();
            
            // Read the results in the Stringbuilder
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            int read;
            char[] buff = new char[1024];
            // Reads to end of stream in chunks of up to 1024 chars, using the reader's default
            // charset.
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
            if (conn != null) {
                try {
                	conn.disconnect();
                }
                catch (Exception e)
                {
                    Log.e("DemoAddress", "Error connecting to Places API", e);
                    return null;
                }
            }
        }

        try {
            // Create a JSON object and a list which will hold the detailed info
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONObject result = jsonObj.getJSONObject("result");
            JSONArray addressPredictions = result.getJSONArray("address_components");
            resultList = new ArrayList<String>(addressPredictions.length());
            // Types are matched by substring of the array's string form, and the first matching
            // branch wins. A component with several types is filed only under the earliest of
            // street_number, route, locality and country. List order follows the response, not
            // this branch order.
            for (int i = 0; i < addressPredictions.length(); i++) {
            	if(addressPredictions.getJSONObject(i).getString("types").contains("street_number")){
                    resultList.add(addressPredictions.getJSONObject(i).getString("long_name"));         
                    streetNumber = addressPredictions.getJSONObject(i).getString("long_name");         
            	}
            	else if(addressPredictions.getJSONObject(i).getString("types").contains("route")){
                    resultList.add(addressPredictions.getJSONObject(i).getString("long_name"));
                    streetName = addressPredictions.getJSONObject(i).getString("long_name");
            	}
            	else if(addressPredictions.getJSONObject(i).getString("types").contains("locality")){
                    resultList.add(addressPredictions.getJSONObject(i).getString("long_name"));
                    cityName = addressPredictions.getJSONObject(i).getString("long_name");
            	}
            	else if(addressPredictions.getJSONObject(i).getString("types").contains("country")){
                    // Country keeps short_name (the code), while the other parts keep long_name.
                    resultList.add(addressPredictions.getJSONObject(i).getString("short_name"));
                    countryName = addressPredictions.getJSONObject(i).getString("short_name");
            	}
            }
        } catch (JSONException e) {
            Log.e("DemoAddress", "Cannot process JSON results", e);
            return null;
        }
        updateAdressValues();
        // This method runs from doInBackground, so the validation is posted to the UI thread, where
        // it reaches the order form open by then (the context activity has opened it and finished).
    	((Activity)context).runOnUiThread(new Runnable() {
  		  @Override
  		  public void run() {
    		orderFormActivity=OrderFormActivity.current;
    		orderFormActivity.validateAddr_CheckDeliveryType();      		    	
  		  }
  		});

        
        return resultList;
    }



    private void updateAdressValues()
    {
    	// Each key is blanked and then written, so the final stored value is the parsed part, or
    	// "" when the response lacked it.
    	if (isPickup)
    	{
            // Update Shared Preferences 
            PickPackCustomerUtility.setpickupCountryName(pref ,"");
            PickPackCustomerUtility.setpickupCityName(pref,"");
            PickPackCustomerUtility.setpickupStreetName(pref,"");
            PickPackCustomerUtility.setpickupStreetNumber(pref,"");

            PickPackCustomerUtility.setpickupCountryName(pref ,countryName);
            PickPackCustomerUtility.setpickupCityName(pref,cityName);
            PickPackCustomerUtility.setpickupStreetName(pref,streetName);
            PickPackCustomerUtility.setpickupStreetNumber(pref,streetNumber);
    	}
    	else
    	{
            // Update Shared Preferences 
            PickPackCustomerUtility.setpassCountryName(pref ,"");
            PickPackCustomerUtility.setpassCityName(pref,"");
            PickPackCustomerUtility.setpassStreetName(pref,"");
            PickPackCustomerUtility.setpassStreetNumber(pref,"");

            PickPackCustomerUtility.setpassCountryName(pref ,countryName);
            PickPackCustomerUtility.setpassCityName(pref,cityName);
            PickPackCustomerUtility.setpassStreetName(pref,streetName);
            PickPackCustomerUtility.setpassStreetNumber(pref,streetNumber);
    	}
    	
    }
    
    // get country code of the current network operator
    private String getCountryCode()
    {
    	TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	return tm.getNetworkCountryIso();
    }
    
    
    
    

	@Override
	protected void onPreExecute() {
		 
	}

	@Override
	protected String doInBackground(String... params) {
	    try {
	    	resultList = getPlaceDetails(place_id);
	    	return resultList == null ? null : resultList.toString();
	    } catch (Exception e) {
	        Log.e("tag", e.getMessage());
	        return null;
	    }
	}

	@Override
	protected void onPostExecute(String result) {

	}

	@Override
	protected void onProgressUpdate(Void... values) {
		
	}
}
