/*
 * Shows a map centred on the coordinates passed as the "lat" and "lng" string extras, then picks
 * what to draw from the "val" extra: one marker per place in the adapter's shared list, a single
 * named pin, or a "Current Location" marker. Tapping a marker's info window opens
 * CustomDialogActivity with an address, a code, and the city and country. GetAddress fills city,
 * country and address by reverse geocoding, and stores them in static fields, so those values
 * carry over between instances and between clicks. The extras must be present before onCreate
 * runs, and the marker method must register its own click listener after the markers exist.
 */
package location.android.googlemaps;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import itech.android.applorein.CustomDialogActivity;
import itech.android.applorein.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import location.android.Adapter.PersonnelPlacesAdapter;
import location.android.entity.StoreLocation;

public class TagMapActivity extends FragmentActivity {
	/**
	 * Static, so the last coordinates opened stay visible to every instance and to the click
	 * listeners.
	 */
	public static double latituteField;
	public static double longitudeField;
	private GoogleMap map;
	private ArrayList<StoreLocation> storeLocation = new ArrayList<StoreLocation>();
	private ImageView friends;
	private ImageView tag;
	private ImageView home;
	private String val;
	/**
	 * Set only in the plain current-location branch; the place-list listener falls back to it for
	 * a snippet of 0.
	 */
	private static String currentAddress = "";
	private static String city;
	private static String country;
	private static String address="";
	private String fname;
	private String lname;
	private SharedPreferences settings;
	private SharedPreferences.Editor prefEditor;
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		setContentView(R.layout.activity_tag_map);
		
		getActionBar().setIcon(android.R.color.background_dark);
		getActionBar().setTitle("Back");
		
		
		// Both extras must be present and parse as decimal text such as "12.5"; a missing extra
		// reaches Double.valueOf as null and onCreate throws.
		latituteField=  Double.valueOf(getIntent().getExtras().getString("lat")) ;
		longitudeField=  Double.valueOf(getIntent().getExtras().getString("lng")) ;
		// Must be non-null, because the branch below calls equalsIgnoreCase on it.
		val=getIntent().getExtras().getString("val");
		friends = (ImageView) findViewById(R.id.imageView1);
		

		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
				R.id.map)).getMap();

		// The camera is centred at zoom 15 before any marker is added, so a branch that fails
		// still leaves the map at the passed position.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
				latituteField, longitudeField), 15));
		
	
		if(val.equalsIgnoreCase("PersonelPlaces")){
			// This assigns the same list object the adapter holds, so the markers reflect that
			// list's contents at this moment.
			storeLocation=PersonnelPlacesAdapter.placeInfo;
			 // Any exception while adding markers is swallowed, and the map is left centred with
			 // no markers.
			 try{
				addLocationsToMap();
			}catch (Exception e) {
			}  
		}
		else if(val.equalsIgnoreCase("ReccomendPlaces")){
			
			 try{
					// The pin is placed at the passed coordinates; the "name" extra is used only
					// as its title.
					addSingleLocationsToMap(getIntent().getExtras().getString("name"));
  			}catch (Exception e) {
			}  
			
		}else{
		// Snippet "0" marks this marker as the current location, unlike the 1-based indexes used
		// for saved places.
		map.addMarker(new MarkerOptions().position(new LatLng(latituteField, longitudeField))
				.title("Current Location").snippet("0"));
		// Besides returning the address line, this call stores city and country and shows the
		// address in a toast.
		currentAddress=GetAddress(String.valueOf(latituteField), String.valueOf(longitudeField));
		
		
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			
			@Override
			public void onInfoWindowClick(Marker marker) {
				
				
				String add="";
				try {
					Intent intent = new Intent(TagMapActivity.this, CustomDialogActivity.class);
					// Geocodes again on each click, which also refreshes city and country before
					// they are put into the intent.
					add=GetAddress(String.valueOf(latituteField), String.valueOf(longitudeField));
						intent.putExtra("address", add);
						// Code 1 is sent for the current location; the saved-place listener sends
						// 0.
						intent.putExtra("code", 1);
						intent.putExtra("country",country);
						intent.putExtra("city", city);
						startActivity(intent);
					
					
				} catch (ArrayIndexOutOfBoundsException e) {
					
					Log.e("ArrayIndexOutOfBoundsException", " Occured");
				
				}

			}
		});
		}
		
		
		
	}

	/**
	 * Adds one marker with the pin icon at the activity's own coordinates, not at a position
	 * looked up from the name.
	 */
	private void addSingleLocationsToMap(String name) {
		 
		 
				LatLng l = new LatLng(latituteField, longitudeField);
		 
				
				MarkerOptions marker = new MarkerOptions().position(l)
						.title(name)
						.snippet("")
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
				map.addMarker(marker);
		
				
				
	
			
		
	}

	/**
	 * Adds a marker for each stored place and records its address in a list with the same order,
	 * so a marker's snippet can lead back to its address. The index starts at 1: the third store
	 * gets snippet "3", and the click handler reads addr.get(3 - 1), which is addr.get(2).
	 */
	private void addLocationsToMap() {
		
		int index=1;
		 
		 ArrayList<String> addr=new ArrayList<String>();
		for (StoreLocation store : storeLocation) {
 
			LatLng l = new LatLng(store.getLatitude(), store.getLongitude());
			System.out.println("l "+store.getLatitude()+":"+store.getLongitude());
			
				MarkerOptions marker;
				
				// All three branches build the same marker with the pin2 icon, and differ only in
				// which name test matched.
				if (store.getName().equalsIgnoreCase("Home")) {
				
					marker= new MarkerOptions().position(l)
							.title(store.getName())
							.snippet(""+index)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin2));
				}
				else if (store.getName().equalsIgnoreCase("Work")) {
					marker= new MarkerOptions().position(l)
							.title(store.getName())
							.snippet(""+index)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin2));
				}
				else{
					marker=new MarkerOptions().position(l)
							.title(store.getName())
							.snippet(""+index)
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin2));
					}
				
				map.addMarker(marker);
				addr.add(store.getAddress());
				index++;
		}
		
		
		// This listener replaces any earlier one on the map, so the snippet-to-address lookup
		// applies to every marker.
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			
			@Override
			public void onInfoWindowClick(Marker marker) {
				// The loop leaves the shared address field holding the last store's address.
				for (StoreLocation store : storeLocation) {
					address=store.getAddress();
				}
				
				
				try {
					Intent intent = new Intent(TagMapActivity.this, CustomDialogActivity.class);
					// the snippet holds the 1-based index of the marker's address
					if(Integer.valueOf(marker.getSnippet())!=0){
					
						// A snippet that is not numeric would throw NumberFormatException, which
						// the ArrayIndexOutOfBoundsException catch below does not handle.
						intent.putExtra("address", addr.get(Integer.valueOf(marker.getSnippet())-1));
						intent.putExtra("code", 0);
						intent.putExtra("country",country);
						intent.putExtra("city", city);
					}else{
						// Only the address is set on this path; code, country and city are left
						// out of the intent.
						intent.putExtra("address", currentAddress);
						
					}
						
						
						
						startActivity(intent);
					
					
				} catch (ArrayIndexOutOfBoundsException e) {
					
					Log.e("ArrayIndexOutOfBoundsException", " Occured");
				
				}

			}
		});
		
	}
	
    /**
     * Asks an English-locale Geocoder for at most one result. On success it stores the first
     * address line, the locality and the country name in the static fields, shows a toast, and
     * returns the line. An empty result or an IOException returns a fixed message and leaves the
     * static fields unchanged.
     */
    public String GetAddress(String lat, String lon) {
		
		
		String ret="";
		Geocoder geocoder = new Geocoder(TagMapActivity.this,
				Locale.ENGLISH);
		List<Address> addresses = null;
		

		try {
			// The coordinates arrive as text and are parsed back here, so callers pass
			// String.valueOf of the doubles.
			addresses = geocoder.getFromLocation(Double.parseDouble(lat), Double
					.parseDouble(lon), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address returnedAddress = addresses.get(0);
			    address = returnedAddress.getAddressLine(0);
			    city  = returnedAddress.getLocality();
			    country = returnedAddress.getCountryName();
				ret = address;
				Toast.makeText(TagMapActivity.this, ret,
						Toast.LENGTH_LONG).show();
			} else {
				ret = "No Address returned!";
			}
		} catch (IOException e) {

			e.printStackTrace();
			ret = "Can't get Address!";
			System.out.println("" + e.getMessage());
		}

		return ret;

	}

	/*
	 * Back Functionality
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// The action-bar home item behaves like Back and adds a slide-from-left animation; every
		// other item goes to the default handling.
		switch (item.getItemId()) {
		case android.R.id.home:
			result = true;
			onBackPressed();
			overridePendingTransition(R.anim.slide_in_from_left,R.anim.slide_out_to_right);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}
}
