/*
 * Shows the device's current location on a map and offers two actions, each of which opens
 * CustomDialogActivity. The view inflates its layout, reuses or adds a child MapFragment and takes
 * its GoogleMap. A MyLocation callback then stores the coordinates in public static fields of this
 * class and of SearchMapLocationActivity, clears the map, drops a "Current Location" marker and
 * zooms the camera to 15. Tapping that marker's info window starts the dialog with code 0, and the
 * check-in button starts it with code 7.
 */
package location.android.googlemaps;

import android.app.Fragment;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import itech.android.applorein.CustomDialogActivity;
import itech.android.applorein.R;

import location.android.StaticHelper.MyLocation;

/**
 * Home map: the current location, tag this place and check in nearby
 */
public class GoogleMapFragment extends Fragment {

	/**
	 * Written only by the location callback below, so it reads as 0.0 until the first fix arrives.
	 */
	public static double latitudeField;
	public static double longitudeField;
	private GoogleMap googleMap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_google_map,
				container, false);

		//The map lives in a child fragment
		MapFragment mapFragment = (MapFragment) getChildFragmentManager()
				.findFragmentById(R.id.map_container);
		// Looking the child up first keeps a recreated fragment from adding a second map into the
		// same container; a new child is added only when none is found.
		if (mapFragment == null) {
			mapFragment = new MapFragment();
			getChildFragmentManager().beginTransaction()
					.add(R.id.map_container, mapFragment).commit();
		}
		googleMap = mapFragment.getMap();

		//To tag the current place when its info window is clicked
		googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {
				Intent intent = new Intent(getActivity(), CustomDialogActivity.class);
				// The two listeners differ only in the "code" extra they send: 0 here, 7 for check
				// in nearby.
				intent.putExtra("code", 0);
				startActivity(intent);
			}
		});

		//To check in at a place nearby
		Button checkin = (Button) rootView.findViewById(R.id.checkin_nearby);
		checkin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CustomDialogActivity.class);
				intent.putExtra("code", 7);
				startActivity(intent);
			}
		});

		MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				latitudeField = location.getLatitude();
				longitudeField = location.getLongitude();
				//Check in nearby sorts the places by their distance from here
				SearchMapLocationActivity.lat = latitudeField;
				SearchMapLocationActivity.lng = longitudeField;

				// Clearing first leaves a single marker even when the callback fires more than
				// once.
				googleMap.clear();
				googleMap.addMarker(new MarkerOptions()
						.position(new LatLng(latitudeField, longitudeField))
						.title("Current Location"));
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
						new LatLng(latitudeField, longitudeField), 15));
			}
		};
		new MyLocation().getLocation(getActivity(), locationResult);

		return rootView;
	}
}
