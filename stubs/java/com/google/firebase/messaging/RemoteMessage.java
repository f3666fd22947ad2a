// Stands in for Firebase's RemoteMessage: a push message read from an intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

	private final String from;
	private final Map<String, String> data = new HashMap<>();

	public RemoteMessage(Bundle bundle) {
		from = bundle.getString("from");
		for (String key : bundle.keySet()) {
			String value = bundle.getString(key);
			if (!key.equals("from") && value != null) {
				data.put(key, value);
			}
		}
	}

	public String getFrom() {
		return from;
	}

	public Map<String, String> getData() {
		return data;
	}
}
