/*
 * A title-less dialog activity whose layout and behaviour are chosen by the integer "code" extra
 * of the starting intent. onCreate first inflates a layout for that code, reading shop or customer
 * extras for some codes. A switch then wires buttons that either post form fields through
 * HttpPostUrlData or request a url built by APIHelper through DownloadImageTask. Both tasks return
 * to onTaskCompleted with the response stream and the request url, and that method picks a handler
 * by testing substrings of the url. Coordinates, shop details and the customer search result are
 * kept in fields between steps; latitude, longitude and shop_name are static, so their values
 * outlive one dialog and are visible to other classes.
 */
package itech.android.applorein;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import location.android.Adapter.HomeCheckinAdapter;
import location.android.Adapter.ReccomendContactsAdapter;
import location.android.AsyncTask.DownloadImageTask;
import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.GUIHelper;
import location.android.StaticHelper.SettingsHelper;
import location.android.entity.Category;
import location.android.entity.FriendListInfo;
import location.android.entity.ResponseObject;
import location.android.entity.SearchCustomerEntity;
import location.android.entity.SearchNearbyEntity;
import location.android.googlemaps.GoogleMapFragment;
import location.android.googlemaps.SearchMapLocationActivity;
import location.android.googlemaps.TagMapActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The click handlers cast a view's context to IAsyncTaskComplete, which relies on that context
 * being this activity. The item-selection interface is implemented only so the type spinner can
 * register it.
 */
public class CustomDialogActivity extends Activity implements
		OnItemSelectedListener, IAsyncTaskComplete {

	/**
	 * Place-name input, present only in the default layout.
	 */
	private EditText name;
	private Spinner type;
	@SuppressWarnings("unused")
	private String acname;
	private String mobile;
	private EditText address;
	private String email;
	private EditText city;
	private EditText country;
	/**
	 * Set by cases 0 and 1 from map screens and by the recommendation-contacts response from
	 * intent extras; recommendToUser sends them as lat and lng.
	 */
	public static double latitude = 0;
	public static double longitude = 0;
	/**
	 * Base request fields, assigned only in cases 0 and 1 and copied by the default layout's save
	 * button.
	 */
	private List<NameValuePair> nameValuePairs;
	/**
	 * Mode selector from the intent extras; getInt yields 0 when the key is absent.
	 */
	int code;

	/**
	 * Set for code 2 and passed to ReccomendContactsAdapter once the contacts arrive.
	 */
	private String customer_id = "";

	/**
	 * call function based on the "code" extra of the starting intent
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must run before any setContentView call, because Android rejects window features
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// Codes 2 to 7 get their own layouts here, and the switch below attaches their
			// behaviour.
			code = getIntent().getExtras().getInt("code");
			if (code == 2) {
				setContentView(R.layout.reccomend_friends);
				customer_id = getIntent().getExtras().getString("custid");
			} else if (code == 3 || code == 4) {
				setContentView(R.layout.checkin_layout);
				// These shop extras are read for both check-in (3) and save place (4), although
				// only makecheckin sends them.
				shop_id = getIntent().getExtras().getString("shopid");
				shop_name = getIntent().getExtras().getString("shopname");
				addres = getIntent().getExtras().getString("address");
			} else if (code == 5)
				setContentView(R.layout.want_anything_popup_screen);
			else if (code == 6)
				setContentView(R.layout.recommend_dialog);
			else if (code == 7)
				setContentView(R.layout.home_checking_layout);
			else {
				// Reached for codes 0, 1 and 8 to 10 and any other value; codes 8 to 10 replace
				// this layout again inside the switch.
				setContentView(R.layout.activity_custom_dialog);
				name = (EditText) findViewById(R.id.placename);
				Button cancel = (Button) findViewById(R.id.cancel);
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
				// Spinner choices come from the location_type string array, and the selected text
				// is sent verbatim as "type".
				String[] list = getResources().getStringArray(
						R.array.location_type);
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.spinner_item, list);
				type = (Spinner) findViewById(R.id.type);
				type.setAdapter(adapter);
				Button save = (Button) findViewById(R.id.btnOK);
				save.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// a second save sends the same fields once
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
								CustomDialogActivity.this.nameValuePairs);
						// The address is looked up from GoogleMapFragment's current coordinates,
						// not from the latitude and longitude fields; for code 1 those fields come
						// from TagMapActivity instead.
						String address = GUIHelper.GetAddress(
								getBaseContext(),
								String.valueOf(GoogleMapFragment.latitudeField),
								String.valueOf(GoogleMapFragment.longitudeField));
						nameValuePairs.add(new BasicNameValuePair("address",
								address));
						nameValuePairs.add(new BasicNameValuePair("type",
								String.valueOf(type.getSelectedItem())));
						nameValuePairs.add(new BasicNameValuePair("name", name
								.getEditableText().toString()));
						new HttpPostUrlData(arg0.getContext(),
								(IAsyncTaskComplete) arg0.getContext(),
								nameValuePairs)
								.execute(new String[] { APIHelper.GetAPIInfo() });
					}
				});
				// Both selection handlers are empty, so the chosen type is only read when save is
				// clicked.
				type.setOnItemSelectedListener(this);
			}
		} catch (Exception ex) {
		}
		// Runs even if the block above threw, because that exception is caught and ignored.
		switch (code) {
		case 0:
			// Case 0 snapshots the map fragment position; three fields are added now and address,
			// type and name are added on save, six in all.
			latitude = GoogleMapFragment.latitudeField;
			longitude = GoogleMapFragment.longitudeField;
			nameValuePairs = new ArrayList<NameValuePair>(7);
			nameValuePairs.add(new BasicNameValuePair("requestName",
					"saveTaggedPlaces"));
			nameValuePairs.add(new BasicNameValuePair("latitude", String
					.valueOf(latitude)));
			nameValuePairs.add(new BasicNameValuePair("longitude", String
					.valueOf(longitude)));

			break;
		case 1:
			// Same shape as case 0, but it uses TagMapActivity's coordinates and the
			// PersonnelTaggedPlaces request.
			latitude = TagMapActivity.latituteField;
			longitude = TagMapActivity.longitudeField;
			nameValuePairs = new ArrayList<NameValuePair>(6);
			nameValuePairs.add(new BasicNameValuePair("requestName",
					"PersonnelTaggedPlaces"));
			nameValuePairs.add(new BasicNameValuePair("latitude", String
					.valueOf(latitude)));
			nameValuePairs.add(new BasicNameValuePair("longitude", String
					.valueOf(longitude)));
			System.out.println(latitude + "-" + longitude);
			break;
		case 2:
			// Codes 2 to 7 only wire the layouts already inflated above, so each helper's
			// findViewById ids must exist in that code's layout.
			getContactsToReccomend();
			break;
		case 3:
			makecheckin();
			break;
		case 4:
			savePlace();
			break;
		case 5:
			sendToCustomer();
			break;
		case 6:
			recommendToUser();
			break;
		case 7:
			home_checkin();
			break;
		case 8:
			// Code 8 is a password reset: it posts the typed mobile number together with the new
			// password.
			setContentView(R.layout.forgot_password);

			final EditText mob = (EditText) findViewById(R.id.mob);
			final EditText pass = (EditText) findViewById(R.id.password);
			Button send = (Button) findViewById(R.id.reset_btn);
			send.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The capacity is only an initial size hint; the list grows as pairs are
					// added.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							4);

					nameValuePairs.add(new BasicNameValuePair("requestName",
							APIHelper.RequestNames.forgotpassword.toString()));
					nameValuePairs.add(new BasicNameValuePair("mobileno", mob
							.getEditableText().toString()));
					nameValuePairs.add(new BasicNameValuePair("password", pass
							.getEditableText().toString()));
					new HttpPostUrlData(arg0.getContext(),
							CustomDialogActivity.this, nameValuePairs)
							.execute(new String[] { APIHelper.GetAPIInfo() });

				}
			});

			break;
		case 9:
			// Codes 9 and 10 share the report layout and differ only in the request the button
			// sends.
			setContentView(R.layout.customer_report_issue);
			flagUserFromCustomer(getIntent().getExtras().getString("userid"));

			break;
		case 10:
			setContentView(R.layout.customer_report_issue);
			writetocustomer(getIntent().getExtras().getString("custid"));

			break;
		default:
			break;
		}
	}

	/**
	 * The message text is read when the button is clicked, not when the listener is wired, so
	 * edits made before clicking are sent.
	 */
	private void writetocustomer(final String custid) {
		final EditText message = (EditText) findViewById(R.id.comment);
		Button send = (Button) findViewById(R.id.button1);
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new DownloadImageTask(arg0.getContext(),
						(IAsyncTaskComplete) arg0.getContext())
						.execute(new String[] { APIHelper.userSendMessage(
								custid, message.getText().toString()) });

			}
		});

	}

	/**
	 * search nearby candidate places for checkin
	 */
	private void home_checkin() {
		// Searches around the map fragment's current position, passing "4" through unchanged; the
		// reply is handled in onTaskCompleted by matching the url APIHelper built.
		new DownloadImageTask(this, this)
				.execute(new String[] { APIHelper.GetSearchCustomers(
						GoogleMapFragment.latitudeField,
						GoogleMapFragment.longitudeField, "4") });

	}

	/**
	 * flag a user on behalf of the customer
	 * 
	 * @param userid
	 *            user to flag
	 */
	private void flagUserFromCustomer(final String userid) {
		// The flag request carries the signed-in user's id, the flagged user and the comment text
		// read at click time.
		final EditText text = (EditText) findViewById(R.id.comment);
		Button send = (Button) findViewById(R.id.button1);
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new DownloadImageTask(arg0.getContext(),
						(IAsyncTaskComplete) arg0.getContext())
						.execute(new String[] { APIHelper
								.FlagUserFromCustomer(SettingsHelper
										.getUserid(), userid, text.getText()
										.toString()) });

			}
		});

	}

	/**
	 * recommend a shop to another user
	 */
	private void recommendToUser() {
		try {
			// Stored in the field so the click listener can read it; findViewById returns null
			// instead of throwing when the id is absent.
			comment = (EditText) findViewById(R.id.comment);
		} catch (Exception ex) {
		}
		Button send = (Button) findViewById(R.id.button1);
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Eight pairs go into a list sized 4, which simply grows. Because latitude,
				// longitude and shop_name are static, this sends whatever a code 2 response, case
				// 0 or 1, or a code 3 or 4 dialog last stored.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						4);

				nameValuePairs.add(new BasicNameValuePair("requestName",
						APIHelper.RequestNames.addRecommendations.toString()));
				nameValuePairs.add(new BasicNameValuePair("userto",
						getIntent().getExtras().getString("userto")));
				nameValuePairs.add(new BasicNameValuePair("userfrom",
						SettingsHelper.getUserid()));
				nameValuePairs.add(new BasicNameValuePair("custid",
						ReccomendContactsAdapter.customer_id));
				nameValuePairs.add(new BasicNameValuePair("message", comment
						.getEditableText().toString()));
				nameValuePairs.add(new BasicNameValuePair("lat", String
						.valueOf(latitude)));
				nameValuePairs.add(new BasicNameValuePair("lng", String
						.valueOf(longitude)));

				nameValuePairs.add(new BasicNameValuePair("shopname", shop_name));

				new HttpPostUrlData(v.getContext(), CustomDialogActivity.this,
						nameValuePairs).execute(new String[] { APIHelper
						.GetAPIInfo() });

			}
		});

	}

	/**
	 * Shared by makecheckin and recommendToUser, both of which assign it from R.id.comment.
	 */
	EditText comment = null;

	/**
	 * send a message to the customers of the selected category
	 */
	private void sendToCustomer() {
		final EditText message = (EditText) findViewById(R.id.message);

		final Spinner categories = (Spinner) findViewById(R.id.category);
		Button send = (Button) findViewById(R.id.submit);
		Gson jsonParser = new Gson();
		final HashMap<String, String> categorylist = new HashMap<String, String>();
		// categories.txt is parsed as one Category whose getItem list supplies id to name pairs; a
		// repeated id keeps the last name.
		String result = GUIHelper.readFile("categories.txt", this);
		Category category = jsonParser.fromJson(result, Category.class);
		for (Category cat : category.getItem()) {
			categorylist.put(cat.getId(), cat.getCategory_name());
		}

		// Names appear in HashMap iteration order, with the placeholder appended last and
		// preselected so no real category is chosen by default.
		ArrayList<String> cat = new ArrayList<String>(categorylist.values());
		cat.add("Select Category");
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, cat);
		categories.setPrompt("Categories");
		categories.setAdapter(adapter);
		categories.setSelection(adapter.getPosition("Select Category"));

		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reverse lookup from displayed name to id. The placeholder matches no key, so
				// categ is sent empty; if two ids share a name, the last one iterated wins.
				categ = "";
				for (String key : categorylist.keySet()) {
					if (categorylist.get(key).equals(
							categories.getSelectedItem().toString())) {
						categ = key;
					}
				}
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						4);

				nameValuePairs.add(new BasicNameValuePair("requestName",
						APIHelper.RequestNames.sendToCustomers.toString()));
				nameValuePairs.add(new BasicNameValuePair("category", categ));
				nameValuePairs.add(new BasicNameValuePair("message", message
						.getText().toString()));

				new HttpPostUrlData(CustomDialogActivity.this,
						CustomDialogActivity.this, nameValuePairs)
						.execute(new String[] { APIHelper.GetAPIInfo() });

			}
		});

	}

	String categ = "";

	/**
	 * save checkin data on server
	 */
	private void makecheckin() {

		try {
			comment = (EditText) findViewById(R.id.comment);
		} catch (Exception ex) {
		}
		final RatingBar rate = (RatingBar) findViewById(R.id.ratingBar1);
		Button send = (Button) findViewById(R.id.button1);
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						8);
				int index = getIntent().getExtras().getInt("index");
				nameValuePairs.add(new BasicNameValuePair("requestName",
						APIHelper.RequestNames.makecheckin.toString()));
				// The shop's position comes from string extras, while lat and lng carry the user's
				// map position. String.valueOf turns a missing extra into the text "null".
				nameValuePairs.add(new BasicNameValuePair("latitude", String
						.valueOf(getIntent().getExtras().getString("lat"))));
				nameValuePairs.add(new BasicNameValuePair("longitude", String
						.valueOf(getIntent().getExtras().getString("lng"))));

				nameValuePairs.add(new BasicNameValuePair("lat", String
						.valueOf(GoogleMapFragment.latitudeField)));
				nameValuePairs.add(new BasicNameValuePair("lng", String
						.valueOf(GoogleMapFragment.longitudeField)));

				nameValuePairs.add(new BasicNameValuePair("place_name",
						shop_name));

				nameValuePairs.add(new BasicNameValuePair("comment", comment
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("rating", String
						.valueOf(rate.getRating())));
				// addres and shop_id are the values captured in onCreate for codes 3 and 4; for
				// any other code they remain empty strings.
				nameValuePairs.add(new BasicNameValuePair("address", addres));
				nameValuePairs
						.add(new BasicNameValuePair("shop_id", shop_id));
				new HttpPostUrlData(CustomDialogActivity.this,
						CustomDialogActivity.this, nameValuePairs)
						.execute(new String[] { APIHelper.GetAPIInfo() });

			}
		});

	}

	private String shop_id = "";

	/**
	 * Static, so a later dialog or another class sees the last shop name stored here or in the
	 * contacts response.
	 */
	public static String shop_name = "";
	private String addres = "";

	/**
	 * save place on server
	 */
	private void savePlace() {

		// This local comment shadows the field of the same name.
		final EditText comment = (EditText) findViewById(R.id.comment);
		final RatingBar rate = (RatingBar) findViewById(R.id.ratingBar1);
		Button send = (Button) findViewById(R.id.button1);
		System.out.println(CustomerActivity.lat
				+ "");
		send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						8);
				int index = getIntent().getExtras().getInt("index");
				nameValuePairs.add(new BasicNameValuePair("requestName",
						APIHelper.RequestNames.savePlaces.toString()));
				// Coordinates come from CustomerActivity, and the shop name is taken at the
				// intent's "index" in SearchMapLocationActivity.searchentity, which
				// onTaskCompleted may replace.
				nameValuePairs
						.add(new BasicNameValuePair("latitude",
								CustomerActivity.lat
										+ ""));
				nameValuePairs.add(new BasicNameValuePair("longitude",
						CustomerActivity.lng
								+ ""));
				nameValuePairs
						.add(new BasicNameValuePair(
								"name",
								SearchMapLocationActivity.searchentity
										.getItem().get(index).getShopname()));
				nameValuePairs.add(new BasicNameValuePair("comment", comment
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("rating", String
						.valueOf(rate.getRating())));
				new HttpPostUrlData(CustomDialogActivity.this,
						CustomDialogActivity.this, nameValuePairs)
						.execute(new String[] { APIHelper.GetAPIInfo() });
			}
		});

	}

	/**
	 * fetch from server the contacts a recommendation can be sent to
	 */
	private void getContactsToReccomend() {
		// The contacts reply is matched in onTaskCompleted by "getReccomendationContacts" in its
		// url.
		try {
			new DownloadImageTask(this, this)
					.execute(new String[] { APIHelper
							.GetRecommendationContact() });
		} catch (Exception ex) {
		}

	}

	/**
	 * Handles every reply from both task types; the url tells it which request the stream answers.
	 */
	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {
		// mask the API key before logging the request url
		System.out.println(url.replaceAll("key=[^&]*", "key=***"));
		// readLine strips line breaks and the parts are appended without separators, which leaves
		// JSON intact; decoding uses the platform default charset.
		BufferedReader bufferReader = new BufferedReader(
				new InputStreamReader(result));
		String jsonString;
		StringBuilder jsonStringBuilder = new StringBuilder();
		while ((jsonString = bufferReader.readLine()) != null) {
			jsonStringBuilder.append(jsonString);
		}
		System.out.println(jsonStringBuilder.toString());
		// ResponseObject is not generic, so this token resolves to the same type as
		// ResponseObject.class.
		Type collectiontype = new TypeToken<ResponseObject>() {
		}.getType();
		Gson jsonParser = new Gson();
		// This if/else-if pair and the chain starting below are checked independently, so a
		// nearby-search url matches one branch in each; the second one fills the list.
		if (url.contains("getReccomendationContacts")) {
			FriendListInfo friendInfo = jsonParser.fromJson(
					jsonStringBuilder.toString(), FriendListInfo.class);
			ListView listview = (ListView) findViewById(R.id.friendList);
			ReccomendContactsAdapter listadapter = new ReccomendContactsAdapter(
					this, friendInfo.getItem(), customer_id);
			// Here the extras are read as doubles, whereas makecheckin reads its "lat" and "lng"
			// extras as strings.
			latitude = getIntent().getExtras().getDouble("lat");
			longitude = getIntent().getExtras().getDouble("lng");

			shop_name = getIntent().getExtras().getString("shopname");
			listview.setAdapter(listadapter);

			Button share = (Button) findViewById(R.id.shareonwassap);
			share.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					GUIHelper
							.clickWasApp(
									v.getContext(),
									shop_name
											+ ".!! Check this awesome store. To know more get the app on https://play.google.com/store/apps/details?id=itech.android.applorein");

				}
			});
		} else if (url
				.contains("https://maps.googleapis.com/maps/api/place/nearbysearch/json?location")) {
			SearchNearbyEntity search = jsonParser.fromJson(
					jsonStringBuilder.toString(), SearchNearbyEntity.class);
			ArrayList<SearchNearbyEntity> places = search.getResults();
			ListView lv = (ListView) findViewById(R.id.listView1);

		}

		// A customer search reply is kept in searchentity and then triggers a Places nearby search
		// within 5000 m. URL encoding turns each "|" in the type list into "%7C".
		if (url.contains("searchCustomers")
				|| url.contains("http://explore-api.example/eXploreAPI/api?requestName=search")) {
			System.out.println(jsonStringBuilder.toString());
			searchentity = jsonParser.fromJson(jsonStringBuilder.toString(),
					SearchCustomerEntity.class);
			String type = "food|meal_delivery|meal_takeaway|restaurant";
			try {
				new DownloadImageTask(this, this)
						.execute(new String[] { "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location="
								+ GoogleMapFragment.latitudeField
								+ ","
								+ GoogleMapFragment.longitudeField
								+ "&radius=5000&types="
								+ URLEncoder.encode(type, "UTF-8")
								+ "&key="
								+ getString(R.string.google_search_key) });
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else if (url
				.contains("https://maps.googleapis.com/maps/api/place/nearbysearch/json?location")) {
			// This branch only runs after the customer search branch fired its request, so
			// searchentity is already set when it is used below.
			SearchNearbyEntity search = jsonParser.fromJson(
					jsonStringBuilder.toString(), SearchNearbyEntity.class);
			ArrayList<SearchNearbyEntity> places = search.getResults();
			ArrayList<SearchNearbyEntity> searcharray = new ArrayList<SearchNearbyEntity>();

			// Distances are measured from SearchMapLocationActivity's coordinates, while the
			// search itself was centred on GoogleMapFragment's.
			double[] array = new double[places.size()];
			int y = 0;
			for (SearchNearbyEntity searchCustomerEntity : places) {
				array[y++] = GUIHelper.distance(SearchMapLocationActivity.lat,
						SearchMapLocationActivity.lng, Double
								.valueOf(searchCustomerEntity.getGeometry()
										.getLocation().getLat()), Double
								.valueOf(searchCustomerEntity.getGeometry()
										.getLocation().getLng()), 'K');
			}
			// Sorting the distances and then recomputing each place's distance orders the places
			// nearest first. For example, distances 3.2, 0.8 and 1.5 sort to 0.8, 1.5 and 3.2,
			// giving the second, third and first place. The contains check stops places with equal
			// distances from being added twice.
			Arrays.sort(array);
			for (double d : array) {
				for (SearchNearbyEntity searchCustomerEntity : places) {
					if (GUIHelper.distance(SearchMapLocationActivity.lat,
							SearchMapLocationActivity.lng, Double
									.valueOf(searchCustomerEntity.getGeometry()
											.getLocation().getLat()), Double
									.valueOf(searchCustomerEntity.getGeometry()
											.getLocation().getLng()), 'K') == d
							&& !searcharray.contains(searchCustomerEntity)) {
						searcharray.add(searchCustomerEntity);

					}
				}
			}
			// Each place becomes a SearchCustomerEntity with id -1 and "0" points and visits.
			// After a successful server search these are appended after the server's items;
			// otherwise they replace its item list.
			ArrayList<SearchCustomerEntity> search1 = new ArrayList<SearchCustomerEntity>();
			for (SearchNearbyEntity item : searcharray) {
				SearchCustomerEntity en = new SearchCustomerEntity();
				en.setLatitude(Double.valueOf(item.getGeometry().getLocation()
						.getLat()));
				en.setLongitude(Double.valueOf(item.getGeometry().getLocation()
						.getLng()));
				en.setShopname(item.getName());
				en.setUser_points("0");
				en.setId(-1);
				en.setVisits("0");
				en.setReference(item.getReference());

				if (searchentity.isIsSuccess()) {
					searchentity.getItem().add(en);
				} else {
					search1.add(en);
				}
			}
			if (!searchentity.isIsSuccess())
				searchentity.setItem(search1);

			ListView lv = (ListView) findViewById(R.id.listView1);
			// Publishing the list here lets savePlace's index lookup refer to the same entries the
			// adapter shows.
			SearchMapLocationActivity.searchentity = searchentity;
			HomeCheckinAdapter listadapter = new HomeCheckinAdapter(this,
					searchentity.getItem());
			lv.setAdapter(listadapter);

		}

		else if (!url.contains("getReccomendationContacts")) {
			ResponseObject responseObject = jsonParser
					.fromJson(jsonStringBuilder.toString(), collectiontype);

			if (responseObject.isIsSuccess()) {
				Toast.makeText(this, responseObject.getMessage(),
						Toast.LENGTH_LONG).show();
				finish();
			}
			Intent returnIntent = new Intent();
			setResult(RESULT_CANCELED, returnIntent);
			finish();
		}
	}

	/**
	 * Required by OnItemSelectedListener; the selection is read only when save is clicked.
	 */
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	/**
	 * Holds the server's customer search result between the customer search reply and the
	 * nearby-search reply that extends it.
	 */
	SearchCustomerEntity searchentity;

}
