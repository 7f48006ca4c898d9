/*
 * Gets one location fix for a callback the caller supplies. getLocation stores the callback and
 * the LocationManager in fields and checks whether the GPS and network providers are enabled. If
 * either has a last known location (GPS checked first), it posts that location to the main thread.
 * Otherwise it registers locationListener with every enabled provider, and the first update
 * unregisters the listener and is delivered. When neither provider is enabled it returns false and
 * never calls back. Because the callback is kept in a field, a second call made before the first
 * fix replaces it.
 */
package location.android.StaticHelper;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * To get the current location from the GPS and network providers
 */
public class MyLocation {

	private LocationManager lm;
	private LocationResult locationResult;
	/**
	 * These flags persist between calls and are not reset. If an isProviderEnabled check throws,
	 * its flag keeps the value from the previous call, or false on the first call.
	 */
	private boolean gps_enabled = false;
	private boolean network_enabled = false;

	/**
	 * delivers the last known location, else the first fix, on the main
	 * thread; false when no provider is enabled
	 */
	public boolean getLocation(Context context, LocationResult result) {
		locationResult = result;
		if (lm == null)
			lm = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);

		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ex) {
		}
		try {
			network_enabled = lm
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception ex) {
		}
		if (!gps_enabled && !network_enabled)
			return false;

		Location last = null;
		if (gps_enabled)
			last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last == null && network_enabled)
			last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		if (last != null) {
			final Location location = last;
			// The result is posted rather than called directly, so the callback always runs later
			// on the main thread, after getLocation has returned true.
			new Handler(Looper.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					locationResult.gotLocation(location);
				}
			});
			return true;
		}

		// A minimum time of 0 and a minimum distance of 0 let the very first update from either
		// provider count.
		if (gps_enabled)
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
					locationListener, Looper.getMainLooper());
		if (network_enabled)
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
					locationListener, Looper.getMainLooper());
		return true;
	}

	LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			// Unregisters this listener from every provider it was registered with, so later
			// updates from the other provider are no longer delivered to it.
			lm.removeUpdates(this);
			locationResult.gotLocation(location);
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};

	/**
	 * Callers subclass this to receive the location on the main thread.
	 */
	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
