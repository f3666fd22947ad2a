// Stands in for Play services maps' CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	public static CameraUpdate newCameraPosition(CameraPosition position) {
		return new CameraUpdate(position, null);
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		// Play services zooms to fit the bounds; this keeps the zoom and ignores padding.
		return new CameraUpdate(null, bounds);
	}
}
