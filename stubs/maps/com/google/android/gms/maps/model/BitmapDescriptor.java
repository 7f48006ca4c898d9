// Stand-in for the Google Maps Android API (BitmapDescriptor), with only the members this app calls.
// The plain map view draws no icons, so it holds nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
