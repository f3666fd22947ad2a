// Stands in for Play services maps' BitmapDescriptor: a drawable resource used as a marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
