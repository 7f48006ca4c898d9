/*
 * Lists shops near the device for a search passed in the launching intent. onCreate reads the
 * title, the search position and a subcategory flag, then waits for a MyLocation fix. It builds
 * one of two API URLs from the coordinates and runs a DownloadImageTask, which hands the response
 * stream back to onTaskCompleted. That callback joins the body, parses it with Gson into the
 * static searchentity, and either fills the list through SearchNearbyAdapter or shows a message.
 */
package location.android.googlemaps;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import itech.android.applorein.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import location.android.Adapter.SearchNearbyAdapter;
import location.android.AsyncTask.DownloadImageTask;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.MyLocation;
import location.android.entity.SearchCustomerEntity;

public class SearchMapLocationActivity extends Activity implements
		IAsyncTaskComplete {

	/**
	 * Shared across classes: each fix here overwrites whatever GoogleMapFragment stored last.
	 */
	public static double lat, lng;
	/**
	 * Static, so the last parsed response outlives this activity instance; every completed request
	 * replaces it.
	 */
	public static SearchCustomerEntity searchentity;
	private String position;
	private boolean subcategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_map_location);
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(getApplicationContext()));

		// The launching intent must carry extras, because getExtras() is dereferenced directly for
		// "type", "position" and "subcategory".
		setTitle(getIntent().getExtras().getString("type"));
		position = getIntent().getExtras().getString("position");
		// Only the exact string "yes" selects the subcategory search; a missing extra or any other
		// value gives false.
		subcategory = "yes".equals(getIntent().getExtras().getString(
				"subcategory"));

		MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				lat = location.getLatitude();
				lng = location.getLongitude();
				String url;
				if (subcategory)
					url = APIHelper.GetSubcatorySearch(lat, lng, position);
				else
					url = APIHelper.GetSearch(lat, lng, position);
				// This activity is passed twice: once as the context and once as the
				// IAsyncTaskComplete that receives the stream.
				new DownloadImageTask(SearchMapLocationActivity.this,
						SearchMapLocationActivity.this)
						.execute(new String[] { url });
			}
		};
		new MyLocation().getLocation(this, locationResult);
	}

	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {
		System.out.println(url);
		BufferedReader bufferReader = new BufferedReader(
				new InputStreamReader(result));
		String jsonString;
		StringBuilder jsonStringBuilder = new StringBuilder();
		// readLine strips line breaks, so a body split over several lines is joined into one
		// string before parsing.
		while ((jsonString = bufferReader.readLine()) != null) {
			jsonStringBuilder.append(jsonString);
		}
		System.out.println(jsonStringBuilder.toString());
		Gson jsonParser = new Gson();
		searchentity = jsonParser.fromJson(jsonStringBuilder.toString(),
				SearchCustomerEntity.class);
		TextView message = (TextView) findViewById(R.id.message);
		// Example: a successful response with three items builds a three-entry imageurls array,
		// one subcategory image per item in list order, and hides the message.
		if (searchentity.isIsSuccess() && searchentity.getItem() != null
				&& searchentity.getItem().size() > 0) {
			String[] imageurls = new String[searchentity.getItem().size()];
			for (int i = 0; i < imageurls.length; i++) {
				imageurls[i] = searchentity.getItem().get(i)
						.getSubcategoryimage();
			}
			ListView listview = (ListView) findViewById(R.id.listView1);
			listview.setAdapter(new SearchNearbyAdapter(this, searchentity
					.getItem(), imageurls));
			message.setVisibility(View.GONE);
		} else {
			// A failed response that carries a message shows that message. A success with a null
			// or empty item list, or a failure with no message, shows "No shops found".
			if (!searchentity.isIsSuccess()
					&& searchentity.getMessage() != null)
				message.setText(searchentity.getMessage());
			else
				message.setText("No shops found");
			message.setVisibility(View.VISIBLE);
		}
	}
}
