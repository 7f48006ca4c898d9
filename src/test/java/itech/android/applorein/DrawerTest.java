/*
 * Exercises the signed-in user's drawer screens on Robolectric: friends, saved places,
 * recommendations, check-in, broadcasts, offers, questions and sharing, plus the profile picture,
 * notifications and some helper rules. Each test signs in through App.logIn via as(), opens a
 * drawer row with item() and waits on screen text with App.waitFor, since requests finish on
 * background threads. Several tests cross users: one acts through the screens, and a later sign-in
 * checks what the other user sees. post() and get() reach the server directly to seed data or to
 * read back what was stored.
 */
package itech.android.applorein;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore.Images.Media;
import android.view.*;
import android.widget.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.URL;
import java.time.Duration;
import java.util.*;
import javax.imageio.ImageIO;
import location.android.AsyncTask.HttpPostUrlData;
import location.android.StaticHelper.*;
import location.android.notification.NotificationRecieverActivity;
import location.android.service.ServerCheck;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** The user's drawer (items 1-7), its dialogs, the profile picture and the notifications. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

	/**
	 * Runs before every test, so each one starts from reset server data, granted location
	 * permissions and a simulated fix.
	 */
	@Before
	public void setUp() {
		App.start();
	}

	@Test
	public void friendsListTheContacts() {
		// as("01", ...) signs in mobile number 5550100101; the expected text is the friend list in
		// the order shown, one name per line.
		assertEquals("Ravi Kumar\nNeha Iyer\nMeena\n", item(as("01", "asha123"), 1, "Meena"));
	}

	@Test
	public void recommendationSentByOneShowsInTheOthersList() {
		Activity home = savedShop();
		// Row 0 is Home and row 1 is the saved place, matching the text savedShop asserts.
		row(home, R.id.listView1, 1).findViewById(R.id.recommend).performClick();
		Activity code2 = App.follow(home);
		App.waitFor(() -> App.texts(code2).contains("Neha Iyer"));
		assertFalse(App.texts(code2).contains("Meena"));
		code2.findViewById(R.id.shareonwassap).performClick();
		// The share button starts a chooser whose wrapped EXTRA_INTENT carries the target package
		// and a message that starts with the place name.
		Intent wa = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(wa.getPackage().equals("com.whatsapp") && wa.getStringExtra(Intent.EXTRA_TEXT).startsWith("Spice Garden"));
		row(code2, R.id.friendList, 0).findViewById(R.id.reccomend).performClick();
		Activity code6 = App.follow(code2);
		App.type(code6, R.id.comment, "Go for the dosa");
		App.click(code6.findViewById(R.id.button1), code6::isFinishing);
		// Signing in as user 02 checks the receiving side: drawer item 3 shows the place, the
		// sender and the typed comment, in that order.
		assertTrue(item(as("02", "ravi123"), 3, "dosa").contains("Spice Garden\nAsha Rao\nGo for the dosa"));
		// User 03 received nothing, so waiting for the empty-list text is itself the check;
		// otherwise item times out with an AssertionError.
		item(as("03", "neha123"), 3, "No recommendations yet");
	}

	@Test
	public void checkInSendsCommentAndRating() {
		Activity home = savedShop();
		row(home, R.id.listView1, 1).findViewById(R.id.checkin).performClick();
		Activity code3 = App.follow(home);
		App.type(code3, R.id.comment, "Lovely biryani");
		((RatingBar) code3.findViewById(R.id.ratingBar1)).setRating(5);
		App.click(code3.findViewById(R.id.button1), code3::isFinishing);
		assertEquals("Checked in at Spice Garden, you earned 10 points", ShadowToast.getTextOfLatestToast());
		// The comment must also reach the server, read back with a plain GET on the user comments
		// URL for id "11".
		assertTrue(new String(get(APIHelper.GetUserComments("11"))).contains("Lovely biryani"));
	}

	@Test
	public void broadcastMessagesShow() {
		assertEquals("Bean There Cafe\nTry our new cold coffee\n", item(as("03", "neha123"), 4, "coffee"));
	}

	@Test
	public void offerTileOpensTheOffersOfItsCategory() {
		Activity home = as("03", "neha123");
		assertTrue(item(home, 5, "Others").startsWith("Food & Dining\nElectronics\nFashion\nTravel\nTopup & Recharge\nOthers"));
		row(home, R.id.listView1, 0).performClick();
		// Built through a controller instead of App.follow so that this same OffersActivity can be
		// recreated later.
		ActivityController<OffersActivity> food = Robolectric.buildActivity(OffersActivity.class, next()).setup();
		assertTrue(App.texts(food.get()).contains("Spice Garden\n20% off on all dosas\nDOSA20"));
		row(home, R.id.listView1, 1).performClick();
		assertFalse(App.texts(App.follow(home)).contains("dosas"));
		// After another category has been opened, recreating the first screen from its own intent
		// still shows its offers, so the category travels in each intent.
		assertTrue(App.texts(food.recreate().get()).contains("dosas"));
	}

	@Test
	public void askedQuestionListsAndShowsTheShopsReply() {
		Activity home = as("03", "neha123");
		item(home, 6, "No questions yet");
		View add = home.findViewById(R.id.add);
		// The add button gets its listener only once the question list has loaded; a click before
		// that would do nothing.
		App.waitFor(add::hasOnClickListeners);
		add.performClick();
		Activity code5 = App.follow(home);
		Spinner category = code5.findViewById(R.id.category);
		category.setSelection(((ArrayAdapter<String>) category.getAdapter()).getPosition("Food & Dining"));
		App.type(code5, R.id.message, "Any vegan cake?");
		App.click(code5.findViewById(R.id.submit), code5::isFinishing);
		assertEquals("Ask\nAny vegan cake?\n", item(home, 6, "cake"));

		Activity shop = as("12", "shop12");
		shadowOf(shop).clickMenuItem(R.id.action_inbox);
		ExpandableListView inbox = shop.findViewById(R.id.inbox);
		App.waitFor(() -> App.texts(inbox).contains("Any vegan cake?"));
		// Group 1 holds the new question. Once it is expanded the list shows three rows, and index
		// 2 is the reply row beneath it.
		inbox.expandGroup(1);
		App.waitFor(() -> inbox.getChildCount() == 3);
		View reply = inbox.getChildAt(2);
		((EditText) reply.findViewById(R.id.ereply)).setText("Yes, almond cake");
		App.click(reply.findViewById(R.id.replybutton), () -> App.texts(inbox).contains("almond"));

		home = as("03", "neha123");
		item(home, 6, "cake");
		row(home, R.id.questionlist, 0).performClick();
		assertTrue(App.texts(App.follow(home)).contains("Any vegan cake?\nBean There Cafe\nYes, almond cake"));
	}

	@Test
	public void shareSendsItsIntents() {
		Activity home = as("01", "asha123");
		item(home, 7, "WhatsApp");
		String sent = "";
		for (int id : new int[] { R.id.whatsup_share, R.id.twitter_share, R.id.fb_share, R.id.playstore }) {
			// A single ACTION_DOWN touch event is dispatched instead of performClick, so these
			// views are expected to act on touch down.
			home.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			Intent i = next();
			// An intent with data is recorded by its host, and a chooser by the package of its
			// wrapped intent.
			sent += " " + (i.getData() != null ? i.getData().getHost()
					: ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		}
		assertEquals(" com.whatsapp twitter.com www.facebook.com details", sent);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pickedPictureShowsIsKeptAndReachesTheServer() throws IOException {
		Activity home = as("03", "neha123");
		ContentValues v = new ContentValues();
		v.put(Media.DISPLAY_NAME, "me.png");
		v.put(Media.MIME_TYPE, "image/png");
		// Inserts a MediaStore row, reads back its DATA path and writes a 40x30 PNG there, so the
		// picked uri resolves to a real image file.
		Uri uri = home.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, v);
		Cursor c = home.getContentResolver().query(uri, new String[] { Media.DATA }, null, null, null);
		c.moveToFirst();
		File file = new File(c.getString(0));
		file.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);

		home.findViewById(R.id.profileLayout).performClick();
		// The profile area starts a pick for result; receiveResult then feeds the chosen uri back
		// as a successful pick.
		Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		ImageView picture = home.findViewById(R.id.profileImage);
		assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		// Waits until the server's stored picture matches the file byte for byte. get returns null
		// while a request fails, which keeps the wait going.
		App.waitFor(() -> Arrays.equals(get("http://service.example/3/picture"), get("file:" + file)));
		ImageView kept = App.open(SidebarActivity.class, null).findViewById(R.id.profileImage);
		// A fresh drawer screen shows the kept picture as the view's background, not as its
		// drawable.
		assertNull(kept.getDrawable());
		assertEquals(40, ((BitmapDrawable) kept.getBackground()).getBitmap().getWidth());
		// a file that is no picture ends its upload too
		new FileOutputStream(file).close();
		Dialog upload = ShadowDialog.getLatestDialog();
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		// Passes once a newer dialog exists and is no longer showing, which means the upload of
		// the empty file finished and closed its dialog.
		App.waitFor(() -> ShadowDialog.getLatestDialog() != upload && !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void facebookPictureShowsRound() throws IOException {
		ImageView picture = as("01", "asha123").findViewById(R.id.profileImage);
		App.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		Bitmap round = ((BitmapDrawable) picture.getDrawable()).getBitmap();
		// Pixel (0,0) must be fully transparent because the round crop cuts the corner away, while
		// the centre keeps the picture's colour.
		assertEquals(0, round.getPixel(0, 0));
		assertEquals(0xff9e9e9e, round.getPixel(16, 16));
		// a download that failed left an empty file in the cache: the next start fetches it again
		for (File f : app().getExternalCacheDir().listFiles())
			new FileOutputStream(f).close();
		ImageView again = as("01", "asha123").findViewById(R.id.profileImage);
		App.waitFor(() -> again.getDrawable() instanceof BitmapDrawable);
		// the next person on this device sees their own (black) picture
		File black = File.createTempFile("ravi", ".png");
		ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", black);
		// Uploads user 02's picture directly with their token, so their next sign-in must fetch a
		// picture other than the one cached for user 01.
		HttpPost upload = new HttpPost(APIHelper.uploadProfileImage());
		upload.addHeader("token", "tok-ravi");
		MultipartEntity parts = new MultipartEntity();
		parts.addPart("images", new FileBody(black));
		upload.setEntity(parts);
		new DefaultHttpClient().execute(upload);
		ImageView own = as("02", "ravi123").findViewById(R.id.profileImage);
		App.waitFor(() -> own.getDrawable() instanceof BitmapDrawable);
		assertEquals(0xff000000, ((BitmapDrawable) own.getDrawable()).getBitmap().getPixel(16, 16));
	}

	@Test
	public void newNotificationOpensItsListAndALostServerWarnsOnce() {
		as("01", "asha123");
		ServiceController<ServerCheck> service = Robolectric.buildService(ServerCheck.class).create().startCommand(0, 1);
		service.startCommand(0, 2); // started again by the next start of the app: still one poll each time
		int shown = ShadowDialog.getShownDialogs().size();
		poll();
		// The first poll advances the looper five seconds and must show exactly one new dialog.
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		// A recommendation posted to user 1 gives the next poll something new to notify about.
		post("requestName", "addRecommendations", "userto", "1", "userfrom", "2", "message", "Hi", "shopname", "Spice Garden");
		NotificationManager nm = app().getSystemService(NotificationManager.class);
		poll();
		App.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
		Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
		ServerCheck.json = null; // tapped after the app's process was restarted
		// Opening the saved content intent must rebuild the text from the server even with the
		// cached json cleared.
		assertTrue(App.texts(App.open(NotificationRecieverActivity.class, open)).contains("Ravi Kumar recommends Spice Garden: Hi"));

		String api = APIHelper.GetAPIInfo(), opened = "";
		// Points every API call at a local port the test expects to fail; the finally block
		// restores the address for the rest of the run.
		APIHelper.SetAPIInfo("http://127.0.0.1:9/eXploreAPI/api?");
		try {
			for (int i = 0; i < 3; i++) {
				poll();
				App.waitFor(() -> false, 1500);
				for (Intent in; (in = next()) != null;)
					opened += in.getComponent().getShortClassName();
			}
		} finally {
			APIHelper.SetAPIInfo(api);
		}
		// Three failing polls must start ServerDialog only once, not once per poll.
		assertEquals(".ServerDialog", opened);
		service.destroy();
		shown = ShadowDialog.getShownDialogs().size();
		poll();
		// After destroy, a poll shows no new dialog, so polling stops along with the service.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void backFromAnItemShowsTheMapAndTheScreenStillClosesWhenAsked() {
		as("01", "asha123");
		int receivers = shadowOf(app()).getRegisteredReceivers().size();
		ActivityController<SidebarActivity> home = Robolectric.buildActivity(SidebarActivity.class).setup();
		item(home.get(), 1, "Meena");
		home.get().onBackPressed();
		// Back from a drawer item returns to the map instead of finishing the screen.
		assertFalse(home.get().isFinishing());
		app().sendBroadcast(new Intent("finish_activity"));
		App.waitFor(home.get()::isFinishing);
		home.destroy();
		// Destroying the screen must unregister its finish receiver, which brings the count back
		// to its starting value.
		assertEquals(receivers, shadowOf(app()).getRegisteredReceivers().size());
	}

	// the rules these rest on

	@Test
	public void friendsWhoUseTheAppComeFirst() throws IOException {
		SidebarActivity home = (SidebarActivity) as("01", "asha123");
		item(home, 1, "Meena");
		// Example: statuses 0, 1, 0, 1 must show as the second, fourth, first and third entries.
		// Status "1" comes first, and each group keeps its input order.
		home.onTaskCompleted(new ByteArrayInputStream(("{'IsSuccess':true,'item':[{'name':'John','status':'0'},"
				+ "{'name':'Asha','status':'1'},{'name':'Kim','status':'0'},{'name':'Ravi','status':'1'}]}")
				.getBytes()), APIHelper.getUserContacts());
		App.waitFor(() -> App.texts(home.findViewById(R.id.friendList)).equals("Asha\nRavi\nJohn\nKim\n"));
	}

	@Test
	public void couponCodesAndDistances() {
		Set<String> codes = new HashSet<>();
		for (int i = 0; i < 100; i++) {
			String code = GUIHelper.generateCouponCode();
			// Each of the 100 codes must be eight lowercase hex digits and new to the set; a
			// repeat fails at once with that code as the message.
			assertTrue(code, code.matches("[0-9a-f]{8}") && codes.add(code));
		}
		assertEquals(0, GUIHelper.distance(0.08, 30, 0.08, 30, 'K'), 0); // rounding would give acos(1 + e)
		// With unit flag 'K' the expected result is 18.3, within 0.2.
		assertEquals(18.3, GUIHelper.distance(12.9716, 77.5946, 13.1, 77.7, 'K'), 0.2);
	}

	@Test
	public void settingsWrittenAreReadBack() {
		SettingsHelper.writeValue(app(), "ProfileImage", "/sdcard/me.png");
		SettingsHelper.writeValue(app(), "uid", "tok-x");
		// loadSettings reads the preferences named by PrefsName into the static getters, so both
		// writes above must be visible there.
		SettingsHelper.loadSettings(app().getSharedPreferences(SettingsHelper.PrefsName, 0));
		assertEquals("/sdcard/me.png tok-x", SettingsHelper.getProfileimagepath() + " " + SettingsHelper.getToken());
		as("12", "shop12");
		// Loads the signed-in shop's settings; the expected values are its user id, shop name,
		// token and category.
		GUIHelper.LoadCustomerSettings(app());
		assertEquals("12 Bean There Cafe tok-bean 4", SettingsHelper.getUserid() + " " + SettingsHelper.getShop_name()
				+ " " + SettingsHelper.getToken() + " " + SettingsHelper.getCategory());
	}

	/** clicks drawer row i; returns what the screen shows once it shows `want` */
	private static String item(Activity home, int i, String want) {
		ListView drawer = home.findViewById(R.id.left_drawer);
		// Clicks drawer child i with position and id both set to i; this relies on row i being on
		// screen so that getChildAt(i) returns it.
		drawer.performItemClick(drawer.getChildAt(i), i, i);
		View content = home.findViewById(R.id.content_frame);
		App.waitFor(() -> App.texts(content).contains(want));
		return App.texts(content);
	}

	private static View row(Activity act, int list, int i) {
		// getChildAt counts visible children, so the index equals the list position only while the
		// list is scrolled to its top.
		return ((AdapterView<?>) act.findViewById(list)).getChildAt(i);
	}

	/** Asha with Spice Garden among her places (saved as the shop page does), on drawer item 2 */
	private static Activity savedShop() {
		Activity home = as("01", "asha123");
		// Saves a place directly on the server. Drawer item 2 then lists Home and the saved place,
		// each followed by a Recommend button.
		post("requestName", "savePlaces", "name", "Spice Garden", "latitude", "12.9731", "longitude", "77.5952");
		assertEquals("Home\nRecommend\nSpice Garden\nRecommend\n", item(home, 2, "Spice"));
		return home;
	}

	private static Activity as(String n, String password) {
		// n is appended to the shared prefix, so "01" signs in 5550100101.
		return App.logIn("55501001" + n, password);
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private static Intent next() {
		// Pops the next started intent, or returns null when none is left.
		return shadowOf(app()).getNextStartedActivity();
	}

	private static void poll() {
		// Runs every main-looper task due within five seconds of looper time, which includes
		// delayed polls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}

	private static void post(String... kv) {
		List<NameValuePair> p = new ArrayList<>();
		// kv holds keys and values in turn; an odd length throws ArrayIndexOutOfBoundsException at
		// the last key.
		for (int i = 0; i < kv.length; i += 2)
			p.add(new BasicNameValuePair(kv[i], kv[i + 1]));
		boolean[] done = { false };
		// The callback only sets done; the response body is ignored.
		new HttpPostUrlData(app(), (in, u) -> done[0] = true, p).execute(APIHelper.GetAPIInfo());
		App.waitFor(() -> done[0]);
	}

	private static byte[] get(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		} catch (IOException e) {
			// Returning null on any I/O failure lets callers compare or keep waiting without
			// catching exceptions.
			return null;
		}
	}
}
