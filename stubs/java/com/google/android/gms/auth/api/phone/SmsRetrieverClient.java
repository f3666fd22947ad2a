// Stands in for Play services' SmsRetrieverClient: starting to listen succeeds at once; the host delivers SMS itself.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

	SmsRetrieverClient() {
	}

	public Task<Void> startSmsRetriever() {
		return Tasks.forResult(null);
	}
}
