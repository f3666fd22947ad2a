// Stands in for Play services maps' CameraUpdate: a new camera position, or bounds to centre on (zoom kept).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

	private final CameraPosition position;
	private final LatLngBounds bounds;

	CameraUpdate(CameraPosition position, LatLngBounds bounds) {
		this.position = position;
		this.bounds = bounds;
	}

	CameraPosition apply(CameraPosition current) {
		if (position != null) {
			return position;
		}
		return new CameraPosition.Builder().target(bounds.getCenter()).zoom(current.zoom)
				.tilt(current.tilt).bearing(current.bearing).build();
	}
}
