/*
 * Adapter behind an address autocomplete field, with one instance per pickup or pass address as
 * chosen by isPickup. Its Filter calls autocomplete on a worker thread. That call clears the
 * stored place_id for the chosen address and asks the Places autocomplete endpoint for predictions
 * limited to one country. It returns their descriptions, and it stores a prediction's place_id
 * only when that description equals the typed text. When the PlaceID_Selected preference contains
 * "1", autocomplete also starts PlaceDetails with the stored id and resets the flag to "0".
 * publishResults then swaps in the new list on the UI thread, where getCount and getItem read it.
 */
package com.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceHolder extends ArrayAdapter<String> implements Filterable {
	/**
	 * Replaced whole by publishResults; null until the first filter completes, and again after a
	 * query with no constraint or a failed request.
	 */
	private ArrayList<String> resultList;
	Context context;
	private SharedPreferences pref;
    private static final String LOG_TAG = "DemoAddress";
    private static final String PLACES_API_BASE = Constants.PLACE_DETAILS_API_BASE;
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";
    private boolean isPickup;
    /**
     * Country code used by the latest query; reassigned on each autocomplete call.
     */
    String countryName;

	/**
	 * Last PlaceDetails task started; a new one replaces the reference and leaves the earlier task
	 * running.
	 */
	private PlaceDetails placeDetailsAsync = null;
	
	public PlaceHolder(Context context, int textViewResourceId,SharedPreferences prefs,boolean isPickup) {
		super(context, textViewResourceId);
		this.context = context;
		this.pref = prefs;
		this.isPickup = isPickup;

	}
    @Override
    public int getCount() {
        // A null list counts as empty, so the dropdown shows nothing before results arrive.
        return resultList == null ? 0 : resultList.size();
    }

    @Override
    public String getItem(int position) {
        return resultList.get(position);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // With a null constraint the results stay empty (null values, count 0), and
                // publishResults turns that into a null list.
                if (constraint != null) {            	
                    // Retrieve the autocomplete results.
                	if (isPickup){
                    // Clearing the id before every query keeps an id from an earlier selection
                    // from outliving new typing; autocomplete sets it again only on an exact
                    // match.
                    PickPackCustomerUtility.setgoogle_place_id_pickup(pref, "");
                	}
                	else{
                    PickPackCustomerUtility.setgoogle_place_id_pass(pref, "");
                	}
                    // The adapter's list is replaced only in publishResults, on the UI thread.
                    ArrayList<String> list = autocomplete(constraint.toString());
                    
                    // Assign the data to the FilterResults
                    filterResults.values = list;
                    // A null list, returned on a URL or connection error, publishes as zero
                    // results.
                    filterResults.count = list == null ? 0 : list.size();
                }
                
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                resultList = (ArrayList<String>) results.values;
                // Any count above zero refreshes the dropdown; zero invalidates it so the old
                // suggestions are dropped.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                }
                else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }
    private ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = null;
        
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        
        try {
        	// Create a URL based on the relevant input            
        	StringBuilder sb = new StringBuilder(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON);
            sb.append("?sensor=false&key=YOUR_API_KEY");
            
            // Predictions are restricted to the network operator's country code, or to "il" when
            // that is null or empty.
            countryName = getCountryCode();
            
            
            if (countryName != null && countryName.length() > 0)
            {
            	
            }
            else
            {
            	countryName="il";
            }
            
            sb.append("&components=country:"+countryName);

			
            // The typed text is URL-encoded as UTF-8, so for example "a b" is sent as "input=a+b".
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));
            
            URL url = new URL(sb.toString());
            
            // Create Connection to the server
            conn = (HttpURLConnection) url.openConnection();
            
            // Read the results in the Stringbuilder
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            int read;
            char[] buff = new char[1024];
            // Reads in 1024-character chunks until the end of the stream, using the reader's
            // default charset.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Log.e(LOG_TAG, "Error processing Places API URL", e);
            return null;
        } catch (IOException e) {
            Log.e(LOG_TAG, "Error connecting to Places API", e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on success and before both early error returns.
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object and a list which will hold the predictions found
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            // A response without a predictions array goes to the JSON catch below.
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
            
            // Extract the Place descriptions from the results
            resultList = new ArrayList<String>(predsJsonArray.length());
            // Only the prediction whose description is the input stores its place_id: a picked
            // suggestion is put back into the field, which filters again with its description.
            for (int i = 0; i < predsJsonArray.length(); i++) {
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
                
                // Extract place_id as well (for pulling extra details later on)
                if (!input.equals(resultList.get(i)))
                    continue;
            	if (isPickup){
                    PickPackCustomerUtility.setgoogle_place_id_pickup(pref, predsJsonArray.getJSONObject(i).getString("place_id"));
            	}
            	else{
                    PickPackCustomerUtility.setgoogle_place_id_pass(pref, predsJsonArray.getJSONObject(i).getString("place_id"));
            	}
            }
        } catch (JSONException e) {
            // A JSON error does not return early: the method returns whatever list it has built
            // (null if the failure came before the list was created), and the PlaceDetails step
            // below still runs.
            Log.e(LOG_TAG, "Cannot process JSON results", e);
        }
        
        // When the flag contains "1", the details fetch uses the id stored in the loop above, or
        // the one cleared before the query if no description matched.
        if(PickPackCustomerUtility.getPlaceID_Selected(pref).contains("1"))
        {
        	if (isPickup)
        	{
			 placeDetailsAsync = new PlaceDetails(context,pref,PickPackCustomerUtility.getgoogle_place_id_pickup(pref),true);
			 placeDetailsAsync.execute();
			 // Resetting to "0" right after execute stops later queries from starting another
			 // fetch unless the flag holds "1" again.
			 PickPackCustomerUtility.setPlaceID_Selected(pref,"0");
        	}
        	else
        	{
        		 placeDetailsAsync = new PlaceDetails(context,pref,PickPackCustomerUtility.getgoogle_place_id_pass(pref),false);
   			 placeDetailsAsync.execute();
        		PickPackCustomerUtility.setPlaceID_Selected(pref,"0");
        	}
        }        
        
        return resultList;
    }
    
    // get country code of the current network operator
    private String getCountryCode()
    {
    	TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	return tm.getNetworkCountryIso();
    }
	
}
