// Stands in for Play services maps' SupportMapFragment: a plain background holding a GoogleMap's markers.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<OnMapReadyCallback> waiting = new ArrayList<>();
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(0xFFE8E4DA);
		map = new GoogleMap(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		for (OnMapReadyCallback callback : waiting) {
			deliver(callback);
		}
		waiting.clear();
	}

	/**
	 * There is no main-thread check here, where Play services throws IllegalStateException when
	 * this is called off the main thread.
	 */
	public void getMapAsync(OnMapReadyCallback callback) {
		if (getView() != null) {
			deliver(callback);
		} else {
			waiting.add(callback);
		}
	}

	private void deliver(OnMapReadyCallback callback) {
		handler.post(() -> callback.onMapReady(map));
	}
}
