/*
 * Acts as the shop's home screen. onCreate initialises the image loader, loads the saved customer
 * settings and copies the stored token into the static token fields of both request classes, in
 * that order, before its first load. Each list menu item starts a load with the current userid.
 * The remaining items open other screens or log out. onTaskCompleted reads the whole reply and
 * branches on a substring of the url. show() switches which of the list, inbox and grid views is
 * visible and sets the empty view. A deletion reply reloads the shopping gallery, and any other
 * unmatched reply reloads the inbox.
 */
package itech.android.applorein;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import location.android.Adapter.CustomerContactsAdapter;
import location.android.Adapter.CustomerGeneratedOffers;
import location.android.Adapter.ImageAdapter;
import location.android.Adapter.InboxMessageAdapter;
import location.android.Adapter.ShoppingGalleryAdapter;
import location.android.AsyncTask.DownloadImageTask;
import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.GUIHelper;
import location.android.StaticHelper.SettingsHelper;
import location.android.entity.BroadCastMessageEntity;
import location.android.entity.FriendListInfo;
import location.android.entity.ResponseObject;
import location.android.entity.ShoppingGalleryEntity;

/**
 * The shop's home screen. The menu chooses a list (offers generated,
 * advertised messages, inbox, top users, gallery, shopping gallery); every
 * reply comes back to {@code onTaskCompleted}.
 */
public class CustomerHomeActivity extends FragmentActivity implements
		IAsyncTaskComplete {

	/**
	 * Public and static, and set to the newest instance in onCreate; nothing here clears it.
	 */
	public static Activity act;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_home);
		act = this;
		// The ImageLoader singleton must be initialised before the image adapters use it.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(getBaseContext()));
		GUIHelper.LoadCustomerSettings(this);
		// Copied before the first load below, so that first request already has the token set.
		DownloadImageTask.token = SettingsHelper.getToken();
		HttpPostUrlData.token = SettingsHelper.getToken();
		setTitle(SettingsHelper.getShop_name());

		load(APIHelper.GetOffersGenerated(SettingsHelper.getUserid()));
	}

	private void load(String url) {
		new DownloadImageTask(this, this).execute(url);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.customer_home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Read again on every selection rather than cached.
		String userid = SettingsHelper.getUserid();
		Intent i;
		switch (item.getItemId()) {
		case R.id.action_offers:
			load(APIHelper.GetOffersGenerated(userid));
			break;
		case R.id.action_advertised:
			load(APIHelper.GetAdvertisedMessage(userid));
			break;
		case R.id.action_inbox:
			load(APIHelper.customerGetMessageBox(userid));
			break;
		case R.id.action_top_users:
			load(APIHelper.GetTopUsers(userid));
			break;
		case R.id.action_gallery:
			load(APIHelper.GetGalleryImages(userid));
			break;
		case R.id.action_shopping_gallery:
			load(APIHelper.GetUserShoppingGallery(userid));
			break;
		case R.id.action_profile:
			startActivity(new Intent(this, CustomerProfileActivity.class));
			overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
			break;
		case R.id.action_new_offer:
		// Both items open the same dialog. type is "1" for a new offer and "0" for a broadcast.
		case R.id.action_new_broadcast:
			i = new Intent(this, CustomerDialogActivity.class);
			i.putExtra("type",
					item.getItemId() == R.id.action_new_offer ? "1" : "0");
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
			break;
		case R.id.action_logout:
			// commit writes synchronously, so the preferences are empty before the welcome screen
			// starts. finish() then removes this screen from the back stack.
			getSharedPreferences("LocationPrefs", Context.MODE_PRIVATE).edit()
					.clear().commit();
			startActivity(new Intent(this, WelcomeScreenActivity.class));
			finish();
			break;
		default:
			// Unhandled items go to the superclass; every handled case falls through to return
			// true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Shows only the view of the current list and its title; says so when
	 * the list is empty. Returns whether there is anything to show.
	 */
	private boolean show(int id, String title, List<?> items) {
		// Only the view whose id matches stays visible. For example, show(R.id.grid, ...) hides
		// the list and the inbox.
		int[] views = { R.id.list, R.id.inbox, R.id.grid };
		for (int v : views) {
			findViewById(v).setVisibility(v == id ? View.VISIBLE : View.GONE);
		}
		((TextView) findViewById(R.id.title)).setText(title);
		// A null list and an empty list both count as nothing to show.
		boolean full = items != null && !items.isEmpty();
		findViewById(R.id.empty).setVisibility(
				full ? View.GONE : View.VISIBLE);
		return full;
	}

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

		Gson jsonParser = new Gson();
		String json = jsonStringBuilder.toString();
		// Looked up once because several branches share these views.
		ListView listview = (ListView) findViewById(R.id.list);
		GridView grid = (GridView) findViewById(R.id.grid);

		// Both kinds of offer use the same entity and adapter; only the title differs.
		if (url.contains("getOffersGenerated")
				|| url.contains("getAdvertisedMessage")) {
			BroadCastMessageEntity offers = jsonParser.fromJson(json,
					BroadCastMessageEntity.class);
			String title = url.contains("getOffersGenerated") ? "Offers generated"
					: "Advertised messages";
			// When show returns false the adapter is set to null, so rows from the previous list
			// do not stay behind the empty view.
			listview.setAdapter(show(R.id.list, title, offers.getItem()) ? new CustomerGeneratedOffers(
					this, offers.getItem()) : null);

		} else if (url.contains("customerGetMessageBox")) {
			BroadCastMessageEntity inbox = jsonParser.fromJson(json,
					BroadCastMessageEntity.class);
			ExpandableListView inboxview = (ExpandableListView) findViewById(R.id.inbox);
			inboxview.setAdapter(show(R.id.inbox, "Inbox", inbox.getItem()) ? new InboxMessageAdapter(
					this, inbox.getItem()) : null);

		} else if (url.contains("getTopUsers")) {
			FriendListInfo users = jsonParser.fromJson(json,
					FriendListInfo.class);
			listview.setAdapter(show(R.id.list, "Top users", users.getItem()) ? new CustomerContactsAdapter(
					this, users.getItem()) : null);

		} else if (url.contains("getGalleryImages")) {
			// The reply is parsed twice: first into a JsonObject, then its "item" member into
			// String[]. If "item" is absent, get returns null and Gson's fromJson on a null
			// element returns null, so urls is null and show receives null, which displays the
			// empty view.
			String[] urls = jsonParser.fromJson(
					jsonParser.fromJson(json, JsonObject.class).get("item"),
					String[].class);
			grid.setAdapter(show(R.id.grid, "Gallery",
					urls == null ? null : Arrays.asList(urls)) ? new ImageAdapter(
					this, urls) : null);

		} else if (url.contains("getusershoppinggallery")) {
			ShoppingGalleryEntity gallery = jsonParser.fromJson(json,
					ShoppingGalleryEntity.class);
			grid.setAdapter(show(R.id.grid, "Shopping gallery",
					gallery.getItem()) ? new ShoppingGalleryAdapter(this,
					gallery.getItem()) : null);

		} else if (url.contains("deletefromshopping")) {
			// The deletion reply body is read but not parsed; the gallery is simply fetched again.
			load(APIHelper.GetUserShoppingGallery(SettingsHelper.getUserid()));

		} else {
			// a POST reply (replyToUser): only the base url comes back
			ResponseObject response = jsonParser.fromJson(json,
					ResponseObject.class);
			// Any url that matches none of the branches above ends here and reloads the inbox
			// after the toast.
			Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG)
					.show();
			load(APIHelper.customerGetMessageBox(SettingsHelper.getUserid()));
		}
	}
}
