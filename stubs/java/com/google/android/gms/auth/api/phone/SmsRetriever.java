// Stands in for Play services' SmsRetriever.
package com.google.android.gms.auth.api.phone;

import android.app.Activity;

public final class SmsRetriever {

	public static SmsRetrieverClient getClient(Activity activity) {
		return new SmsRetrieverClient();
	}
}
