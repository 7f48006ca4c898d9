// Stand-in for the Google Maps Android API (Marker), with only the members this app calls.
package com.google.android.gms.maps.model;

public final class Marker {
	private final MarkerOptions options;

	// made by GoogleMap.addMarker
	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public LatLng getPosition() {
		return options.position;
	}
}
