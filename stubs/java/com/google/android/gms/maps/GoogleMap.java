// Stands in for Play services maps' GoogleMap: keeps camera and markers, and shows each marker as its icon
// (an ImageView tagged with the Marker) over the plain map view.
package com.google.android.gms.maps;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	private final FrameLayout view;
	private final float density;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<ImageView> markerViews = new ArrayList<>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).build();
	private OnCameraChangeListener cameraChangeListener;
	private OnMapLoadedCallback mapLoadedCallback;
	private boolean myLocationEnabled;

	GoogleMap(FrameLayout view) {
		this.view = view;
		density = view.getResources().getDisplayMetrics().density;
	}

	public Marker addMarker(MarkerOptions options) {
		ImageView markerView = new ImageView(view.getContext());
		Marker marker = new Marker(options, markerView, () -> place(markerView));
		markerViews.add(markerView);
		view.addView(markerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		place(markerView);
		return marker;
	}

	public void clear() {
		for (ImageView markerView : markerViews) {
			view.removeView(markerView);
		}
		markerViews.clear();
	}

	public void moveCamera(CameraUpdate update) {
		CameraPosition position = update.apply(camera);
		camera = position;
		for (ImageView markerView : markerViews) {
			place(markerView);
		}
		handler.post(() -> {
			if (cameraChangeListener != null) {
				cameraChangeListener.onCameraChange(position);
			}
		});
	}

	/**
	 * Jumps at once, where Play services animates the camera over time.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	// The plain map is loaded once it is shown: the latest callback set is called once.
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		mapLoadedCallback = callback;
		handler.post(() -> {
			OnMapLoadedCallback loaded = mapLoadedCallback;
			mapLoadedCallback = null;
			if (loaded != null) {
				loaded.onMapLoaded();
			}
		});
	}

	/**
	 * Nothing is parsed or drawn, and true comes back for any style, where Play services returns
	 * false when the style fails to parse.
	 */
	public boolean setMapStyle(MapStyleOptions style) {
		return true;
	}

	/**
	 * Only stored: nothing is drawn and no permission is checked, where Play services throws a
	 * SecurityException without location permission.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return new Projection(camera, density);
	}

	// The icon's bottom centre sits on the marker's point.
	private void place(ImageView markerView) {
		Marker marker = (Marker) markerView.getTag();
		PointF offset = getProjection().offset(marker.getPosition());
		Drawable icon = markerView.getDrawable();
		markerView.setTranslationX(offset.x);
		markerView.setTranslationY(offset.y - (icon == null ? 0 : icon.getIntrinsicHeight() / 2f));
		markerView.setVisibility(marker.isVisible() ? View.VISIBLE : View.GONE);
	}
}
