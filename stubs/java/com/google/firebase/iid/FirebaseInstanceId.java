// Stands in for Firebase's FirebaseInstanceId: a token made once per process on this install, no Firebase server.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

	private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

	private final String token = UUID.randomUUID().toString().replace("-", "");

	public static FirebaseInstanceId getInstance() {
		return INSTANCE;
	}

	public Task<InstanceIdResult> getInstanceId() {
		InstanceIdResult result = () -> token;
		return Tasks.forResult(result);
	}

	public String getToken() {
		return token;
	}
}
