/*
 * Shows one shop from the launching intent's extras and loads its gallery and user comments from
 * the API. Three buttons each open CustomDialogActivity with a different code and their own set of
 * extras. The gallery is requested once, in onCreate. Comments are requested on every onResume.
 * Both requests pass this activity as the listener, and onTaskCompleted reads the whole reply and
 * uses the url to choose how to parse it. The gallery urls go into the static urls array before a
 * new pager adapter is set.
 */
package itech.android.applorein;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import location.android.Adapter.PagerAdaptor;
import location.android.Adapter.UserCommentsAdapter;
import location.android.AsyncTask.DownloadImageTask;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.entity.UserCommentsEntity;

public class CustomerActivity extends FragmentActivity implements
		IAsyncTaskComplete {

	/**
	 * Public and static, so the coordinates outlive this instance and are overwritten each time a
	 * new CustomerActivity is created.
	 */
	public static double lat, lng;
	/**
	 * Set from each gallery reply; never null after one, since a missing item becomes an empty
	 * array.
	 */
	public static String[] urls;
	private int shopid;
	private String shopname;
	private String address;
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer);

		Bundle extras = getIntent().getExtras();
		lat = extras.getDouble("lat");
		lng = extras.getDouble("lng");
		shopid = extras.getInt("shopid");
		shopname = extras.getString("shopname");
		address = extras.getString("address");
		index = extras.getInt("index");
		String rating = extras.getString("rating");
		// A missing rating shows as "Rating: 0" rather than "Rating: null".
		if (rating == null)
			rating = "0";
		setTitle(shopname);

		((TextView) findViewById(R.id.shopName)).setText(shopname);
		((TextView) findViewById(R.id.address)).setText(address);
		((TextView) findViewById(R.id.rating)).setText("Rating: " + rating);
		((TextView) findViewById(R.id.visits)).setText("Visits: "
				+ extras.getString("visits"));

		Button checkin = (Button) findViewById(R.id.checkin);
		checkin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerActivity.this,
						CustomDialogActivity.class);
				// Check-in sends code 3. shopid, lat and lng travel as strings while index stays
				// an int, so the receiver must read each with the matching getter.
				intent.putExtra("code", 3);
				intent.putExtra("shopid", String.valueOf(shopid));
				intent.putExtra("shopname", shopname);
				intent.putExtra("address", address);
				intent.putExtra("lat", String.valueOf(lat));
				intent.putExtra("lng", String.valueOf(lng));
				intent.putExtra("index", index);
				startActivity(intent);
			}
		});

		Button saveplace = (Button) findViewById(R.id.saveplace);
		saveplace.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerActivity.this,
						CustomDialogActivity.class);
				// Save-place sends code 4 and no coordinates.
				intent.putExtra("code", 4);
				intent.putExtra("index", index);
				intent.putExtra("shopid", String.valueOf(shopid));
				intent.putExtra("shopname", shopname);
				intent.putExtra("address", address);
				startActivity(intent);
			}
		});

		Button write = (Button) findViewById(R.id.write);
		write.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerActivity.this,
						CustomDialogActivity.class);
				intent.putExtra("code", 10);
				// The shop id goes under the key "custid" here, not "shopid".
				intent.putExtra("custid", String.valueOf(shopid));
				startActivity(intent);
			}
		});

		// Runs only on creation; returning from a dialog does not reload the gallery.
		new DownloadImageTask(this, this).execute(new String[] { APIHelper
				.GetGalleryImages(String.valueOf(shopid)) });
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so on first display both requests are in flight. The
		// comments are fetched again each time the screen comes back to the front, for example
		// after the write dialog closes.
		new DownloadImageTask(this, this).execute(new String[] { APIHelper
				.GetUserComments(String.valueOf(shopid)) });
	}

	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {
		System.out.println(url);
		BufferedReader bufferReader = new BufferedReader(
				new InputStreamReader(result));
		String jsonString;
		StringBuilder jsonStringBuilder = new StringBuilder();
		// readLine drops the line breaks and the lines are joined with nothing between them, which
		// still yields valid JSON.
		while ((jsonString = bufferReader.readLine()) != null) {
			jsonStringBuilder.append(jsonString);
		}
		System.out.println(jsonStringBuilder.toString());
		Gson jsonParser = new Gson();
		// The url substring tells the two replies apart. A reply whose url matches neither
		// substring is read and then dropped.
		if (url.contains("getGalleryImages")) {
			GalleryImages gallery = jsonParser.fromJson(
					jsonStringBuilder.toString(), GalleryImages.class);
			if (gallery.item != null)
				urls = gallery.item;
			else
				urls = new String[0];
			ViewPager pager = (ViewPager) findViewById(R.id.pager);
			// A new adapter is built on every gallery reply, after urls has been replaced.
			pager.setAdapter(new PagerAdaptor(getSupportFragmentManager()));
		} else if (url.contains("getUserComments")) {
			UserCommentsEntity comments = jsonParser.fromJson(
					jsonStringBuilder.toString(), UserCommentsEntity.class);
			// With no items, the list keeps whatever adapter it already had.
			if (comments.getItem() != null) {
				ListView listview = (ListView) findViewById(R.id.comments);
				listview.setAdapter(new UserCommentsAdapter(this, comments
						.getItem()));
			}
		}
	}

	/**
	 * Gson fills item from the reply's "item" array of strings.
	 */
	private static class GalleryImages {
		String[] item;
	}
}
