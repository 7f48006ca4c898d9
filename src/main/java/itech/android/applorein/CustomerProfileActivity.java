/*
 * Shows the signed-in customer's profile and lets them save a transfer-points value and a message.
 * onCreate sets up the action bar, binds the views, and picks a profile icon from a string array
 * indexed by the stored category. It then starts DownloadImageTask for the profile. The save
 * button posts its fields with HttpPostUrlData, and both tasks report back to this activity's
 * onTaskCompleted. That method reads the stream as JSON, maps it with Gson and fills the views,
 * including a wall picture URL built from the response and the category.
 */
package itech.android.applorein;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import location.android.AsyncTask.DownloadImageTask;
import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.GUIHelper;
import location.android.StaticHelper.SettingsHelper;
import location.android.entity.CustomerProfileEntity;
import location.android.StaticHelper.AnimateFirstDisplayListener;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The customer profile screen contains the {@code RatingBar} and
 * {@code TextViews} to display necessary information.
 */
public class CustomerProfileActivity extends FragmentActivity implements
		IAsyncTaskComplete {

	private TextView followers;
	private TextView checkins;
	private TextView points;
	private EditText mess;
	private EditText epoints;
	private Button btnsave;
	private ImageView profile;
	private ImageView wallpic;
	/**
	 * Kept as a field because onTaskCompleted indexes it again to build the wall picture URL.
	 */
	String[] wallpicarray;
	RatingBar rating;

	/**
	 * Built in onCreate and used only when the wall picture is displayed in onTaskCompleted.
	 */
	private DisplayImageOptions doption;
	private ImageLoadingListener animateFirstListener = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * ActionBar title
	 */
	public void restoreActionBar() {
		final ActionBar actionBar = getActionBar();

		// The color resource's int value is written straight into the font tag's color attribute.
		actionBar
				.setTitle(Html.fromHtml("<font color="
						+ getResources().getColor(R.color.buttontextcolor)
						+ ">Profile </font>"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_screen_two);

		// setting custom icon for ActionBar
		getActionBar().setIcon(
				new ColorDrawable(
						getResources().getColor(android.R.color.black)));

		getActionBar().setHomeAsUpIndicator(R.drawable.back);

		restoreActionBar();

		animateFirstListener = new AnimateFirstDisplayListener();

		TextView shopname = (TextView) findViewById(R.id.shopName);
		shopname.setText(SettingsHelper.getShop_name());

		followers = (TextView) findViewById(R.id.followers_text);
		checkins = (TextView) findViewById(R.id.checkin_text);
		points = (TextView) findViewById(R.id.points_text);
		mess = (EditText) findViewById(R.id.messageBox);
		epoints = (EditText) findViewById(R.id.points_field);
		btnsave = (Button) findViewById(R.id.saveBtn);
		profile = (ImageView) findViewById(R.id.shopIcon);
		wallpic = (ImageView) findViewById(R.id.imageView1);
		rating = (RatingBar) findViewById(R.id.ratingBar1);

		// Category is 1-based, so a stored category of "3" selects profilepic[2]; that entry names
		// a drawable that getIdentifier resolves at runtime.
		String[] profilepic = getResources().getStringArray(
				R.array.customer_profilepic);
		wallpicarray = getResources().getStringArray(R.array.customer_wallpic);

		profile.setImageResource(getResources()
				.getIdentifier(
						profilepic[Integer.valueOf(
								SettingsHelper.getCategory()).intValue() - 1],
						"drawable", getPackageName()));

		// cover_stub is shown while loading, for an empty URI and on failure; images are cached in
		// memory and on disk and drawn with corners rounded by 20.
		doption = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.cover_stub)
				.showImageOnFail(R.drawable.cover_stub)
				.showStubImage(R.drawable.cover_stub).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20))
				.build();

		// Runs asynchronously; the profile JSON comes back through onTaskCompleted below.
		new DownloadImageTask(this, this).execute(APIHelper
				.GetCustomerProfile(SettingsHelper.getUserid()));

		btnsave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						4);

				nameValuePairs
						.add(new BasicNameValuePair(
								"requestName",
								APIHelper.RequestNames.updateCustomerProfile
										.toString()));
				nameValuePairs.add(new BasicNameValuePair("custid",
						SettingsHelper.getUserid()));
				nameValuePairs.add(new BasicNameValuePair("points",
						epoints.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("message", mess
						.getText().toString()));

				// The view's context is this activity, so the save response is also handed to
				// onTaskCompleted.
				new HttpPostUrlData(v.getContext(),
						(IAsyncTaskComplete) v.getContext(), nameValuePairs)
						.execute(APIHelper.GetAPIInfo());

			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			return true;
		// Up navigation goes through onBackPressed so the slide-out animation is applied.
		case android.R.id.home:
			onBackPressed();
			finish();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition must follow the back action directly for the slide animation
		// to apply to this exit.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// If the user id has been cleared while the activity was stopped, GUIHelper is asked to
		// load the customer settings again.
		if (SettingsHelper.getUserid() == null) {
			GUIHelper.LoadCustomerSettings(this);
		}
	}

	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {

		BufferedReader bufferReader = new BufferedReader(
				new InputStreamReader(result));
		StringBuilder jsonStringBuilder = new StringBuilder();

		String jsonString = "";

		// readLine drops line breaks, so the JSON is joined into a single string before parsing.
		while ((jsonString = bufferReader.readLine()) != null) {
			jsonStringBuilder.append(jsonString);
		}

		System.out.println(jsonStringBuilder.toString());

		Gson jsonParser = new Gson();
		// Gson maps the JSON into the entity; every field shown below is read from its items
		// object.
		CustomerProfileEntity profileentity = jsonParser.fromJson(
				jsonStringBuilder.toString(), CustomerProfileEntity.class);

		followers.setText("Followers: "
				+ profileentity.getItems().getFollowers());
		checkins.setText("Checkedin: "
				+ profileentity.getItems().getCheckincount());

		points.setText("Points: "
				+ profileentity.getItems().getRemainingpoints());
		mess.setText(profileentity.getItems().getMessage());
		epoints.setText(profileentity.getItems().getTranser_point());
		rating.setRating(profileentity.getItems().getRating());
		// URL is the response's base url, then the category-indexed array entry, then ".jpg"; for
		// example, category "2" appends wallpicarray[1].
		imageLoader.displayImage(
				profileentity.getItems().getUrl()
						+ wallpicarray[(Integer.valueOf(SettingsHelper
								.getCategory()).intValue() - 1)] + ".jpg",
				wallpic, doption, animateFirstListener);

	}
}
