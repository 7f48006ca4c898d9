/*
 * Lets the user pick a location on a map. onCreate takes the map from its fragment and asks
 * MyLocation for a fix. The callback stores the coordinates and the looked-up address in public
 * static fields, redraws a single red marker and zooms to level 15. The search button sends the
 * typed text to the Places text search web service, and the reply is listed through
 * TagPersonnelAdapter. Done only finishes, and CustomerRegisterActivity reads the static fields
 * afterwards.
 */
package itech.android.applorein;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import location.android.Adapter.TagPersonnelAdapter;
import location.android.AsyncTask.DownloadImageTask;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.GUIHelper;
import location.android.StaticHelper.MyLocation;
import location.android.entity.LocationEntity;

/**
 * Location picker of the shop registration: the current location or a place
 * found by a text search
 */
public class RegisterDialogActivity extends FragmentActivity implements
		IAsyncTaskComplete {

	/**
	 * Public and static so CustomerRegisterActivity can read them after this activity has
	 * finished.
	 */
	public static double latituteField;
	public static double longitudeField;
	public static String currentAddress;
	/**
	 * Static, so it refers to the map of the newest instance.
	 */
	public static GoogleMap googleMap;
	private EditText searchText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_dialog);

		googleMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		//To get the current location and show it in the map
		MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				latituteField = location.getLatitude();
				longitudeField = location.getLongitude();
				// GetAddress takes the coordinates as strings.
				currentAddress = GUIHelper.GetAddress(RegisterDialogActivity.this,
						String.valueOf(latituteField),
						String.valueOf(longitudeField));

				// Clearing first keeps just one marker on the map when a later fix arrives.
				googleMap.clear();
				googleMap.addMarker(new MarkerOptions()
						.position(new LatLng(latituteField, longitudeField))
						.title("Current Location")
						.snippet(currentAddress)
						.icon(BitmapDescriptorFactory
								.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
				// Moves the camera without animation, centred on the fix at zoom 15.
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
						new LatLng(latituteField, longitudeField), 15));
			}
		};
		new MyLocation().getLocation(this, locationResult);

		searchText = (EditText) findViewById(R.id.searchtext);
		Button search = (Button) findViewById(R.id.searchbtn);
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// URLEncoder turns "coffee shop" into "coffee+shop" and escapes "&". UTF-8 is a
				// charset every Java platform must support, so the catch is not reached.
				try {
					new DownloadImageTask(RegisterDialogActivity.this,
							RegisterDialogActivity.this)
							.execute(new String[] { "https://maps.googleapis.com/maps/api/place/textsearch/json?query="
									+ URLEncoder.encode(searchText.getText().toString(), "UTF-8")
									+ "&key=" + getString(R.string.google_search_key) });
				} catch (UnsupportedEncodingException e) {
				}
			}
		});

		Button done = (Button) findViewById(R.id.done);
		done.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns no result; the chosen values remain in the static fields.
				finish();
			}
		});
	}

	//To list the places found by the text search
	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {

		BufferedReader bufferReader = new BufferedReader(
				new InputStreamReader(result));
		String jsonString;
		StringBuilder jsonStringBuilder = new StringBuilder();
		while ((jsonString = bufferReader.readLine()) != null) {
			jsonStringBuilder.append(jsonString);
		}

		// getResults holds the "results" array of the Places reply. Each search replaces the
		// list's adapter.
		LocationEntity entity = new Gson().fromJson(
				jsonStringBuilder.toString(), LocationEntity.class);
		ListView listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(new TagPersonnelAdapter(this, entity.getResults()));
	}
}
