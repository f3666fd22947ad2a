// Stands in for Play services maps' MapsInitializer: the plain map of this stand-in uses the renderer asked for.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {

	public enum Renderer { LATEST, LEGACY }

	public static int initialize(Context context, Renderer preferredRenderer, OnMapsSdkInitializedCallback callback) {
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(() -> callback.onMapsSdkInitialized(preferredRenderer));
		}
		return ConnectionResult.SUCCESS;
	}
}
