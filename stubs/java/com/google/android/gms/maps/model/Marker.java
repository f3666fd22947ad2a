// Stands in for Play services maps' Marker: its icon view is made by GoogleMap, which places it on each change.
package com.google.android.gms.maps.model;

import android.widget.ImageView;

public final class Marker {

	private final Runnable onChange;
	private LatLng position;
	private boolean visible = true;

	public Marker(MarkerOptions options, ImageView view, Runnable onChange) {
		position = options.position;
		this.onChange = onChange;
		if (options.icon != null) {
			view.setImageResource(options.icon.resourceId);
		}
		view.setTag(this);
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		onChange.run();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		onChange.run();
	}
}
