/*
 * Hosts the signed-in main screen: a navigation drawer whose list picks what fills the content
 * frame, position 0 showing a map fragment and any other position a sidebar fragment told its
 * position. The activity is also the completion callback for asynchronous requests.
 * onTaskCompleted reads the whole response, picks a branch by a substring of the request URL,
 * parses the JSON with Gson and binds an adapter to whichever list view the current screen's
 * layout provides. Name and tokens are reloaded from shared preferences on every resume, and a
 * profile image picked from the gallery is stored and uploaded. Static fields expose the support
 * fragment manager, this activity and the user id to other classes.
 */
package itech.android.applorein;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import itech.android.fragments.SidebarFragment;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import location.android.Adapter.BroadcastAdapter;
import location.android.Adapter.FriendsInfoAdapter;
import location.android.Adapter.NavigationDrawerAdapter;
import location.android.Adapter.OnlineOffersAdapter;
import location.android.Adapter.PersonnelPlacesAdapter;
import location.android.Adapter.ReccomendationAdapter;
import location.android.Adapter.TagPersonnelAdapter;
import location.android.Adapter.UserAskAnythingAdapter;
import location.android.AsyncTask.DownloadImageTask;
import location.android.AsyncTask.HttpPostUrlData;
import location.android.AsyncTask.UploadFileToServer;
import location.android.CacheManager.CacheManager;
import location.android.Interface.IAsyncTaskComplete;
import location.android.Interface.ICacheCallback;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.GUIHelper;
import location.android.StaticHelper.SettingsHelper;
import location.android.entity.BroadCastMessageEntity;
import location.android.entity.FriendListInfo;
import location.android.entity.LocationEntity;
import location.android.entity.RecommendationEntity;
import location.android.entity.StoreLocation;
import location.android.entity.UserQuestionsEntity;
import location.android.googlemaps.GoogleMapFragment;

public class SidebarActivity extends FragmentActivity implements
		IAsyncTaskComplete, ICacheCallback,
		NavigationDrawerFragment.NavigationDrawerCallbacks {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private RelativeLayout mDrawer;
	private RelativeLayout profile;
	/**
	 * Request code for the gallery pick started from the profile header; onActivityResult acts
	 * only when the returned code matches it.
	 */
	private static int RESULT_LOAD_IMG = 1;
	String imgDecodableString;
	private ImageLoader imageLoader;
	private SharedPreferences settings;
	private SharedPreferences.Editor prefEditor;
	public static ArrayList<StoreLocation> placeInfo;
	private String fname;
	private String lname;
	/**
	 * Static so other classes can read it. Set from settings in onCreate, and a non-empty value
	 * triggers the profile picture download.
	 */
	public static String fb_id = "";
	private CharSequence mTitle;
	private String[] mItemsTitles;
	/**
	 * Both statics are reassigned in every onCreate, so they refer to the most recently created
	 * instance of this activity.
	 */
	public static FragmentManager fragmentManager;
	public static Activity act;
	/**
	 * Index of the drawer item now shown, with 0 meaning the map. onBackPressed uses it to choose
	 * between going back to the map and leaving.
	 */
	int pos = 0;
	private int offers_check = 0;
	BroadcastReceiver broadcast_reciever;

	ViewPager mViewPager;

	/**
	 * Last fragment placed by selectItem; onBackPressed removes it from the platform fragment
	 * manager.
	 */
	Fragment fragment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sidebar);
		fragmentManager = getSupportFragmentManager();
		act = this;
		// Same preferences file that SignupScreen loads and that the offers branch of
		// onTaskCompleted writes to.
		settings = getSharedPreferences("LocationPrefs", MODE_PRIVATE);
		imageLoader = ImageLoader.getInstance();
		// The image loader singleton must be initialised before any adapter or view asks it for
		// images.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
		SettingsHelper.loadSettings(settings);
		fname = SettingsHelper.getFname();
		lname = SettingsHelper.getLname();
		fb_id = SettingsHelper.getFb_id();
		mTitle = getTitle();
		try {
			// The picture is requested only when an id is stored, and the CacheManager result
			// comes back through onImageLoaded. Any exception is swallowed, so the header just
			// keeps its existing image.
			if (fb_id != null && !fb_id.equalsIgnoreCase("")) {
				new CacheManager(this, this).execute("http://graph.facebook.com/"
						+ fb_id + "/picture?type=normal&height=400&width=400");
			}
		} catch (Exception e) {

		}

		TextView profileName = (TextView) findViewById(R.id.profilename);
		profileName.setText(fname + " " + lname);

		profile = (RelativeLayout) findViewById(R.id.profileLayout);
		mItemsTitles = getResources().getStringArray(R.array.sidebar_array);
		mDrawerLayout = ((DrawerLayout) findViewById(R.id.drawer_layout));
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawer = (RelativeLayout) findViewById(R.id.left);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		NavigationDrawerAdapter navAdapter = new NavigationDrawerAdapter(this,
				mItemsTitles);
		mDrawerList.setAdapter(navAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		// Shows the locally stored image path right away; the downloaded picture may later replace
		// it in onImageLoaded.
		if (SettingsHelper.getProfileimagepath() != null) {
			ImageView imgView = (ImageView) findViewById(R.id.profileImage);
			Drawable d = new BitmapDrawable(getResources(),
					BitmapFactory.decodeFile(SettingsHelper
							.getProfileimagepath()));
			imgView.setBackground(d);
		}

		// Tapping the profile header opens the system image picker. The chosen image comes back to
		// onActivityResult under RESULT_LOAD_IMG.
		profile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), ProfileActivity.class);
				Intent galleryIntent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				// Start the Intent
				startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
			}
		});

		// Lets any other component close this screen by broadcasting "finish_activity". It is
		// unregistered in onBackPressed or onDestroy, and the field is nulled so the second of
		// those does not unregister it again.
		broadcast_reciever = new BroadcastReceiver() {

			@Override
			public void onReceive(Context arg0, Intent intent) {
				String action = intent.getAction();
				if (action.equals("finish_activity")) {
					finish();
				}
			}
		};

		registerReceiver(broadcast_reciever, new IntentFilter("finish_activity"));

		// Invalidating the menu on open and close makes onPrepareOptionsMenu run again. Closing
		// also restores the title saved by setTitle.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Shows the map on a fresh start. After recreation, the fragment manager restores the
		// previous content instead.
		if (savedInstanceState == null) {
			selectItem(0);
		}

		// When the stored sidebar setting is false, the drawer is opened once and true is written
		// under "sidebar" in the same preferences.
		if (!SettingsHelper.isSidebar()) {
			mDrawerLayout.openDrawer(mDrawer);
			prefEditor = settings.edit();
			prefEditor.putBoolean("sidebar", true);
			prefEditor.commit();
		}

		// When the notification setting is false, the map is selected again, even if a saved state
		// was restored.
		if(!SettingsHelper.isNotification()){
			selectItem(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up names and tokens changed on other screens. The token
		// is copied into the static fields that the two request task classes use.
		SettingsHelper.loadSettings(settings);
		fname = SettingsHelper.getFname();
		lname = SettingsHelper.getLname();
		DownloadImageTask.token = SettingsHelper
				.getToken();
		HttpPostUrlData.token = SettingsHelper.getToken();
		TextView profileName = (TextView) findViewById(R.id.profilename);
		profileName.setText(fname + " " + lname);
	}

	String tmpjSOn = "";

	/**
	 * Resolves the picked content URI to a file path through the MediaStore DATA column, shows the
	 * decoded bitmap, stores the path and uploads the file. A cancelled pick or another request
	 * code shows the "haven't picked" toast. An exception, such as one from an empty cursor, shows
	 * the generic toast.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK
					&& null != data) {
				// Get the Image from data
				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// Get the cursor
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				// Move to first row
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				imgDecodableString = cursor.getString(columnIndex);
				cursor.close();
				ImageView imgView = (ImageView) findViewById(R.id.profileImage);
				// Set the Image in ImageView after decoding the String
				imgView.setImageBitmap(BitmapFactory
						.decodeFile(imgDecodableString));

				// Stored so that a later onCreate can decode the same file through SettingsHelper.
				SettingsHelper.writeValue(SidebarActivity.this, "ProfileImage",
						imgDecodableString);
				// The upload target is read from APIHelper, which SignupScreen points at the
				// stored base URL.
				new UploadFileToServer(SidebarActivity.this, imgDecodableString)
				.execute(APIHelper.uploadProfileImage());
			} else {
				Toast.makeText(this, "You haven't picked Image",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG)
			.show();
		}
	}

	/**
	 * From any other item, back returns to the map. From the map, it finishes the activity through
	 * super. The current fragment is removed in both cases, and a failure there is swallowed so
	 * navigation still happens.
	 */
	@Override
	public void onBackPressed() {
		try {
			synchronized (this) {
				// only on leaving: the screen stays open on another item
				if (broadcast_reciever != null && pos == 0) {
					unregisterReceiver(broadcast_reciever);
					broadcast_reciever = null;
				}
			}
			android.app.FragmentManager fm = getFragmentManager();
			fm.beginTransaction().remove(fragment).commit();
		} catch (Exception e) {

		}

		System.out.println("dssd" +" "+pos);
		if(pos !=0){
			selectItem(0);
		}
		else{
			super.onBackPressed();
		}
		}

	@Override
	protected void onDestroy() {
		if (broadcast_reciever != null) {
			unregisterReceiver(broadcast_reciever);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	/**
	 * Inflates the menu that holds the search action handled in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sidebar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem searchMenuItem = menu.findItem(R.id.action_search);
		// The search action is expanded again every time the menu is prepared, including after
		// each drawer open or close.
		searchMenuItem.expandActionView();
		return super.onPrepareOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		// The drawer toggle consumes home/up taps first. Search opens SearchActivity with the
		// "loggedin" extra set to 1, and anything else falls back to the default handling.
		if (!mDrawerToggle.onOptionsItemSelected(item)) {
			// The action bar home/up action should open or close the drawer.
			// ActionBarDrawerToggle will take care of this.
			if (item.getItemId() == R.id.action_search) {
				// search action
				Intent i = new Intent(this, SearchActivity.class);
				i.putExtra("loggedin", 1);
				startActivity(i);
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
			} else {
				handled = super.onOptionsItemSelected(item);
			}
		}
		return handled;

	}

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			selectItem(position);
		}
	}

	/**
	 * The position indexes mItemsTitles, so it must be below that array's length. For example,
	 * position 3 creates a SidebarFragment with option_number 3, checks row 3, sets the title to
	 * mItemsTitles[3] and closes the drawer. Position 0 creates the map fragment without
	 * arguments.
	 */
	private void selectItem(int position) {
		pos = position;
		// update the main content by replacing fragments
		if (position == 0)
			fragment = new GoogleMapFragment();
		else {
			fragment = new SidebarFragment();
			Bundle args = new Bundle();
			args.putInt("option_number", position);
			fragment.setArguments(args);
		}

		// This local platform manager shadows the static support manager. Fragments placed here
		// are therefore removed through getFragmentManager in onBackPressed.
		android.app.FragmentManager fragmentManager = getFragmentManager();
		fragmentManager
		.beginTransaction()
		.replace(R.id.content_frame, fragment)
		.commit();

		mDrawerList.setItemChecked(position, true);
		setTitle(mItemsTitles[position]);
		mDrawerLayout.closeDrawer(mDrawer);
	}

	/**
	 * Keeps the title in mTitle so that onDrawerClosed can restore it.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Run after the state is restored, so the drawer indicator matches whether the drawer is
		// open.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Concatenates all lines without separators, which is enough for JSON, and then takes the
	 * first branch whose key the URL contains. The branch order therefore matters for any URL that
	 * contains two keys. A URL that matches no branch is read and printed but not parsed.
	 */
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {

		System.out.println(url);

		BufferedReader bufferReader = new BufferedReader(
				new InputStreamReader(result));
		String jsonString;
		StringBuilder jsonStringBuilder = new StringBuilder();
		while ((jsonString = bufferReader.readLine()) != null) {
			jsonStringBuilder.append(jsonString);
		}

		Gson jsonParser = new Gson();
		System.out.println(jsonStringBuilder.toString());
		if (url.contains("userGetMessageBox")) {

		} else if (url.contains("getAskedQuestions")) {

			UserQuestionsEntity questions = jsonParser.fromJson(
					jsonStringBuilder.toString(), UserQuestionsEntity.class);
			// The question list replaces the default message only when the response reports
			// success. The add button is wired either way.
			if (questions.isIsSucess()) {
				TextView mess = (TextView) findViewById(R.id.defaultmessage);
				mess.setVisibility(View.INVISIBLE);
				ListView listview = (ListView) findViewById(R.id.questionlist);
				UserAskAnythingAdapter listadapter = new UserAskAnythingAdapter(
						this, questions.getItem());
				listview.setAdapter(listadapter);
			}

			RelativeLayout addBroadcastMessage = (RelativeLayout) findViewById(R.id.add);
			addBroadcastMessage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(v.getContext(),
							CustomDialogActivity.class);
					i.putExtra("code", 5);
					SidebarActivity.this.startActivity(i);
					overridePendingTransition(R.anim.slide_in_up,
							R.anim.slide_out_up);
				}
			});

		} else if (url.contains("getUserContacts")) {
			FriendListInfo friendInfo = jsonParser.fromJson(
					jsonStringBuilder.toString(), FriendListInfo.class);
			ListView listview = (ListView) findViewById(R.id.friendList);

			ArrayList<FriendListInfo> friends = new ArrayList<FriendListInfo>();

			// Two passes order the list: every status "1" entry comes first, then every status "0"
			// entry, and any other status is dropped. For example, statuses 0,1,2,1 give 1,1,0,
			// and the relative order within each group is kept. Only the first pass copies the
			// profile picture.
			for (FriendListInfo friend_element : friendInfo.getItem()) {
				if (friend_element.getStatus().equalsIgnoreCase("1")) {
					FriendListInfo f = new FriendListInfo();
					
					f.setEmail(friend_element.getEmail());
					f.setId(friend_element.getId());
					f.setMobileno(friend_element.getMobileno());
					f.setName(friend_element.getName());
					f.setStatus(friend_element.getStatus());
					f.setProfilepic(friend_element.getProfilepic());

					friends.add(f);

				}
			}

			for (FriendListInfo friend_element : friendInfo.getItem()) {
				if (friend_element.getStatus().equalsIgnoreCase("0")) {
					FriendListInfo f = new FriendListInfo();
					
					f.setEmail(friend_element.getEmail());
					f.setId(friend_element.getId());
					f.setName(friend_element.getName());
					f.setMobileno(friend_element.getMobileno());
					f.setStatus(friend_element.getStatus());

					friends.add(f);
				}
			}
			FriendsInfoAdapter listadapter = new FriendsInfoAdapter(this,
					friends);
			listview.setAdapter(listadapter);
		} else if (url.contains("getRecommendations")) {
			RecommendationEntity reccinfo = jsonParser.fromJson(
					jsonStringBuilder.toString(), RecommendationEntity.class);
			ListView listview = (ListView) findViewById(R.id.listView1);
			// A response without items leaves the list unset and shows the message view instead.
			if (reccinfo.getItem() != null) {
				ReccomendationAdapter listadapter = new ReccomendationAdapter(
						this, reccinfo.getItem());
				listview.setAdapter(listadapter);
			}

			else {
				TextView tv = (TextView) findViewById(R.id.message);
				tv.setVisibility(View.VISIBLE);
			}
		}

		else if (url.contains("getBroadcastMessage")) {
			BroadCastMessageEntity friendInfo = jsonParser.fromJson(
					jsonStringBuilder.toString(), BroadCastMessageEntity.class);
			ListView listview = (ListView) findViewById(R.id.listView1);
			if (friendInfo.getItem() != null) {
				TextView text = (TextView) findViewById(R.id.textView1);
				text.setVisibility(View.INVISIBLE);
				BroadcastAdapter listadapter = new BroadcastAdapter(this,
						friendInfo.getItem());
				listview.setAdapter(listadapter);
			}

		} else if (url.contains("getOffers")) {

			// An offers response writes "notify" as true into the same preferences. The grid gets
			// 50 pixels of top padding.
			settings = getSharedPreferences("LocationPrefs", MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = settings.edit();
			prefEditor.putBoolean("notify", true);
			prefEditor.commit();
			GridView listview = (GridView) findViewById(R.id.listView1);
			listview.setPadding(0, 50, 0, 0);

			// These three arrays are index-aligned, with six entries each: category label, offer
			// icon name and profile icon name. The adapter also receives the raw JSON to interpret
			// itself.
			String[] offers = { "Food & Dining", "Electronics", "Fashion","Travel", "Topup & Recharge", "Others" };
			String offers_icons[] = {"ic_food","ic_electronics","ic_shopping","ic_travel","ic_recharge","ic_others"};
			String[] icons = { "profile_food", "profile_electronics",
					"profile_shopping", "profile_hotels", "profile_recharge",
			"profile_others" };
			
			OnlineOffersAdapter listadapter = new OnlineOffersAdapter(this, offers,offers_icons,
					icons, jsonStringBuilder.toString());
			listview.setAdapter(listadapter);
		}

		else if (url.contains("getSavedPlaces")) {

			// Saved places are bound without a null check on the item list.
			StoreLocation taggedPlacesCol = jsonParser.fromJson(
					jsonStringBuilder.toString(), StoreLocation.class);
			ListView listview = (ListView) findViewById(R.id.listView1);
			PersonnelPlacesAdapter listadapter = new PersonnelPlacesAdapter(
					this, taggedPlacesCol.getItem());
			listview.setAdapter(listadapter);
		}

		else if (url.contains("https://maps.googleapis.com/maps/api/place/textsearch/json?query=")) {

			LocationEntity entity = jsonParser.fromJson(
					jsonStringBuilder.toString(), LocationEntity.class);
			System.out.println("hello" + " " + entity.getStatus());
			ArrayList<LocationEntity> location1 = entity.getResults();

			ListView listview = (ListView) findViewById(R.id.listview);
			TagPersonnelAdapter listadapter = new TagPersonnelAdapter(this,
					location1);
			listview.setAdapter(listadapter);
		}

		else if (url.contains("https://maps.googleapis.com/maps/api/place/nearbysearch/json")) {

			LocationEntity entity = jsonParser.fromJson(
					jsonStringBuilder.toString(), LocationEntity.class);

			ArrayList<LocationEntity> location1 = entity.getResults();

			ListView listview = (ListView) findViewById(R.id.listview);
			TagPersonnelAdapter listadapter = new TagPersonnelAdapter(this,
					location1);
			listview.setAdapter(listadapter);
		}
	}

	/**
	 * Expects the cache to deliver a BitmapDrawable. Its bitmap is rounded by GUIHelper and
	 * replaces whatever image the header showed.
	 */
	@Override
	public void onImageLoaded(Drawable cachedObject, String url) {
		ImageView im = (ImageView) findViewById(R.id.profileImage);
		Bitmap bitmap = ((BitmapDrawable) cachedObject).getBitmap();
		im.setImageBitmap(GUIHelper.getRoundedShape(bitmap));
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		System.out.println(position);
		pos = position;
	}
}
