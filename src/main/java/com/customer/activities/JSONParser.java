package com.customer.activities;

import android.util.Log;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with HTTP GET. Used off the main thread by the distance/ETA tasks of
 * OrderAndMapActivity.
 */
public class JSONParser {

	/**
	 * Returns the body of the reply, or null when the request fails (including an HTTP error
	 * status).
	 */
	public String getJSONFromUrl(String url) {
		HttpURLConnection conn = null;
		StringBuilder json = new StringBuilder();
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			InputStreamReader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
			int read;
			char[] buff = new char[1024];
			while ((read = in.read(buff)) != -1) {
				json.append(buff, 0, read);
			}
			in.close();
		} catch (Exception e) {
			Log.e("JSONParser", "Error fetching " + url, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return json.toString();
	}
}
