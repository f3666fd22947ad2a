// Stands in for Play services maps' Projection: Web Mercator around the camera target (bearing and tilt ignored).
package com.google.android.gms.maps;

import android.graphics.PointF;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

	private final CameraPosition camera;
	private final float density;

	Projection(CameraPosition camera, float density) {
		this.camera = camera;
		this.density = density;
	}

	// Pixels from the centre of the map view to the point.
	PointF offset(LatLng point) {
		double world = 256 * Math.pow(2, camera.zoom) * density;
		double x = (point.longitude - camera.target.longitude) / 360 * world;
		double y = (mercator(camera.target.latitude) - mercator(point.latitude)) / (2 * Math.PI) * world;
		return new PointF((float) x, (float) y);
	}

	private static double mercator(double latitude) {
		return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
	}
}
