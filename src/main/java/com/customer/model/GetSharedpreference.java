/*
 * Keeps one process-wide instance, created lazily on the first getinstance call, that carries a
 * SharedPreferences reference; getinstance ignores its Context, so getSharedPreferences returns
 * null until some caller has called setSharedPreferences.
 */
package com.customer.model;

import android.content.Context;
import android.content.SharedPreferences;

public class GetSharedpreference {
	private SharedPreferences sharedPreferences;
	private static GetSharedpreference getSharedpreference;
	
	public static GetSharedpreference getinstance(Context context) {

		if (getSharedpreference == null) {
			getSharedpreference = new GetSharedpreference();
			
		}
		return getSharedpreference;
	}

	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	public void setSharedPreferences(SharedPreferences sharedPreferences) {
		this.sharedPreferences = sharedPreferences;
	}
}
