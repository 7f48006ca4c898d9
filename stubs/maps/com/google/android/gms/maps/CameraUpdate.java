// Stand-in for the Google Maps Android API (CameraUpdate), with only the members this app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
	final LatLng latLng;
	final float zoom;

	CameraUpdate(LatLng latLng, float zoom) {
		this.latLng = latLng;
		this.zoom = zoom;
	}
}
