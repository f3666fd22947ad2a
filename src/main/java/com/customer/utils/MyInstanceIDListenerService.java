/*
 * On each token refresh, fetches the current instance ID token and stores it in the app's private
 * preferences.
 */
package com.customer.utils;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService
{
    /**
     * Reassigned on every refresh and not read anywhere else in this class.
     */
    private SharedPreferences preferences;
    @Override
    public void onTokenRefresh()
    {
        preferences = getSharedPreferences(PickPackCustomerPreferences.PickPack_Customer_PREFERENCES,
                MODE_PRIVATE);

        // Fetch updated Instance ID token and store it in the preferences.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        PickPackCustomerUtility.setDeviceToken(preferences,refreshedToken);
    }
}
