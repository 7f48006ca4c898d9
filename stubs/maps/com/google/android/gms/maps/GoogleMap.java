// Stand-in for the Google Maps Android API (GoogleMap), with only the members this app calls.
// It keeps the markers and the camera and shows them as a plain list; tapping a marker's row
// runs the info-window listener with that marker.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public final class GoogleMap {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final ArrayList<Marker> markers = new ArrayList<Marker>();
	private CameraUpdate camera;
	private OnInfoWindowClickListener listener;
	private LinearLayout list;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		show();
		return marker;
	}

	public void clear() {
		markers.clear();
		show();
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
		show();
	}

	/**
	 * durationMs is ignored and onFinish runs before the call returns; the Maps API animates over
	 * the duration and calls onFinish only when the move ends.
	 */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		moveCamera(update);
		if (callback != null)
			callback.onFinish();
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		this.listener = listener;
	}

	// the view of a map fragment
	View createView(Context context) {
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(list);
		show();
		return scroll;
	}

	private void show() {
		if (list == null)
			return;
		list.removeAllViews();
		if (camera != null)
			row("Map at " + camera.latLng.latitude + ", " + camera.latLng.longitude
					+ " (zoom " + camera.zoom + ")", 12, Color.GRAY, null);
		for (Marker marker : markers) {
			row(marker.getTitle(), 18, Color.BLACK, marker);
			if (marker.getSnippet() != null && marker.getSnippet().length() > 0)
				row(marker.getSnippet(), 14, Color.DKGRAY, marker);
		}
	}

	private void row(String text, int size, int color, final Marker marker) {
		TextView row = new TextView(list.getContext());
		row.setText(text);
		row.setTextSize(size);
		row.setTextColor(color);
		row.setPadding(16, 8, 16, 8);
		if (marker != null)
			row.setOnClickListener(v -> {
				if (listener != null)
					listener.onInfoWindowClick(marker);
			});
		list.addView(row);
	}
}
