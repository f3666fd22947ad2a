/*
 * Background job that marks the push token as registered in the app's private preferences. It then
 * broadcasts REGISTRATION_COMPLETE locally. If the preference write throws, the flag is set to
 * false instead. The broadcast is sent in both cases, so receivers must read the flag to learn the
 * outcome.
 */
package com.customer.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class RegistrationIntentService extends JobIntentService {

    /**
     * JobIntentService needs the same job id for every enqueue of this class; enqueueWork always
     * passes this one.
     */
    static final int JOB_ID = 42;
	private static final String TAG = "RegIntentService";

    private String SENDER_ID = "YOUR_SENDER_ID";
	private static final String[] TOPICS = {"global"};
	private SharedPreferences preferences;
	
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, RegistrationIntentService.class, JOB_ID, intent);
    }

	@Override
	protected void onHandleWork(Intent intent) {
		try {
			preferences = getSharedPreferences(
					PickPackCustomerPreferences.PickPack_Customer_PREFERENCES, MODE_PRIVATE);

			PickPackCustomerUtility.setIsTokenRegistered(preferences, true);
		} catch (Exception e) {
			Log.d(TAG, "Failed to complete token refresh", e);
			PickPackCustomerUtility.setIsTokenRegistered(preferences, false);
		}
		// Notify UI that registration has completed
		Intent registrationComplete = new Intent(Constants.REGISTRATION_COMPLETE);
		// A local broadcast, so only receivers registered in this app process get it.
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
	}
}
