package location.android.googlemaps;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import itech.android.applorein.CustomDialogActivity;
import itech.android.applorein.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import location.android.AsyncTask.DownloadImageTask;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.MyLocation;
import location.android.entity.StoreLocation;

public class MapActivity extends FragmentActivity implements IAsyncTaskComplete {

	private GoogleMap map;
	public static double latituteField;
	public static double longitudeField;
	private LocationManager locationManager;
	private String provider;
	private static String currentAddress = "";
	private String address;
	private ArrayList<StoreLocation> storeLocation = new ArrayList<StoreLocation>();
	
	static LatLng HAMBURG;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		// Get a handle to the Map Fragment
		map = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
		

		//To get the current position
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		//To get the registered mac address
		WifiManager wifiManager = (WifiManager)getSystemService (WIFI_SERVICE);
		WifiInfo wInfo = wifiManager.getConnectionInfo();
	    String macAddress = wInfo.getMacAddress();
	    
	    //Request the places tagged for this device
	    DownloadImageTask downloadImageTask = new DownloadImageTask(MapActivity.this, this);
		downloadImageTask.execute(APIHelper.GetTaggedPlace(macAddress));
		
		//Initialize the MyLocation class to get the current location
		MyLocation.LocationResult locationResult = new MyLocation.LocationResult(){
	        @Override
	        public void gotLocation(Location location){
	            //Got the location!
	        	latituteField = location.getLatitude();
				longitudeField = location.getLongitude();
				
				//To get the address of the current location
				currentAddress = GetAddress(String.valueOf(latituteField), String.valueOf(longitudeField));
				
				//To display the marker in location
				map.addMarker(new MarkerOptions()
				.position(new LatLng(latituteField,longitudeField))
				.title("Current Location").snippet(0 + ""));
				
				//To move the camera in map to that location
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
						latituteField, longitudeField), 17f));
				
				//To animate the camera
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
						latituteField, longitudeField), 17f), 50, null);
				
	        }
	    };
	    MyLocation myLocation = new MyLocation();
	    myLocation.getLocation(this, locationResult);
	    
	    //To get the info window when clicked on the marker in the map
	    map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			
			@Override
			public void onInfoWindowClick(Marker marker) {
				try {
			        //To show the current address in the custom dialog
					Intent intent = new Intent(MapActivity.this, CustomDialogActivity.class);
		        	intent.putExtra("address",currentAddress);
		        	startActivity(intent);
				} catch (ArrayIndexOutOfBoundsException e) {
					Log.e("ArrayIndexOutOfBoundsException", " Occured");
				}
				
			}
		});
	   
	}
	
	/*
	 * To get address from Lat and Long
	 */
	public String GetAddress(String strLatitude, String strLongitude) {
		String strAdd = "";
		Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
		try {
			List<Address> addresses = geocoder.getFromLocation(
					Double.parseDouble(strLatitude),
					Double.parseDouble(strLongitude), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address returnedAddress = addresses.get(0);
				StringBuilder strReturnedAddress = new StringBuilder("");

				for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
					strReturnedAddress
							.append(returnedAddress.getAddressLine(i)).append(
									" ");
				}
				strAdd = strReturnedAddress.toString().trim();
				address = strAdd;
				Toast.makeText(this, strAdd, Toast.LENGTH_LONG).show();
			} else {
				strAdd = "No Address returned!";
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("" + e.getMessage());
			strAdd = "Can't get Address!";
		}
		return strAdd;
	}

	/**
	 * To show the registered shops by user in the map
	 */
	private final void addLocationsToMap() {

		//To collect the vendor addresses
		ArrayList<String> addr = new ArrayList<String>();
		//iterating through the object that got the response
		 int i = 1;
		 for (StoreLocation store : storeLocation) {
        	// Setting the location and displaying it to map
        	 LatLng l = new LatLng(store.getLatitude(),store.getLongitude());
        	 MarkerOptions marker = new MarkerOptions().position(l)
        	 .title(store.getName())
        	 .snippet(i +"").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        	 
        	map.addMarker(marker);
        	addr.add(store.getAddress());
        	i++;
			
         }
        //To get the info window when clicked on the marker in the map
		 map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
				
				@Override
				public void onInfoWindowClick(Marker marker) {
					for (StoreLocation store :storeLocation) {
						address = store.getAddress();
					}
					
					//To Show the custom dialog if the info window is clicked
					try {
                        
						Intent intent = new Intent(MapActivity.this, CustomDialogActivity.class);
			        	//To show the address of vendor in marker by passing the address to CustomDialogActivity
						if(Integer.valueOf(marker.getSnippet()) != 0)
			        	intent.putExtra("address",addr.get(Integer.valueOf(marker.getSnippet())-1));
						else 
			        	intent.putExtra("address",currentAddress);
			        	startActivity(intent);
					} catch (ArrayIndexOutOfBoundsException e) {
						Log.e("ArrayIndexOutOfBoundsException", " Occured");
					}
					
				}
			});
		
		
	}
	
	//To handle the response of the tagged places request
	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {
		
		System.out.println("hello " + url);
		
			// convert the stream to a JSON string
			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(result));
			StringBuilder jsonStringBuilder = new StringBuilder();
			String jsonString;
			while ((jsonString = bufferReader.readLine()) != null) {
				jsonStringBuilder.append(jsonString);
			}

			System.out.println(jsonStringBuilder.toString());
			//Parsing using gson
			Type collectiontype = new TypeToken<ArrayList<StoreLocation>>(){}.getType();
			Gson jsonParser = new Gson();
			ArrayList<StoreLocation> taggedPlacesCol = jsonParser.fromJson(jsonStringBuilder.toString(), collectiontype);
			storeLocation  = taggedPlacesCol;
			addLocationsToMap();
			
		
	}
}
