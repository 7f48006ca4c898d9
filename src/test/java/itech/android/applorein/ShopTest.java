/*
 * Drives the shop owner's screens under Robolectric. setUp signs the shop in, checks that it lands
 * on the shop home and waits for one of its offers to show. Tests open screens from the home menu
 * through menu() or open(), act on them, and then check what the server hands a user by reading
 * the raw reply in asUser().
 */
package itech.android.applorein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import location.android.StaticHelper.APIHelper;

/** The shop's side: its home lists, offers, messages, inbox, top users, shopping gallery, profile. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	Activity home;

	@Before
	public void setUp() {
		App.start();
		home = App.logIn("5550100111", "shop11");
		assertEquals(CustomerHomeActivity.class, home.getClass());
		App.waitFor(() -> App.texts(home).contains("20% off on all dosas"));
	}

	@Test
	public void newOfferWithCouponReachesUsers() {
		Activity dialog = open(R.id.action_new_offer);
		App.type(dialog, R.id.description, "Free lassi with every thali");
		dialog.findViewById(R.id.btngeneratecpn).performClick();
		// The coupon must already show in the dialog, because the home screen and the user's
		// offers are later searched for it.
		String coupon = ((TextView) dialog.findViewById(R.id.ecouponcode)).getText().toString();
		assertFalse(coupon.isEmpty());
		App.click(dialog.findViewById(R.id.send), () -> App.texts(home).contains("Free lassi with every thali"));
		assertTrue(App.texts(home).contains(coupon));
		// StubServer lists offers of every shop to users, so the new offer is found in a user's
		// offer list.
		String offers = asUser(APIHelper.GetOffers());
		assertTrue(offers.contains("Free lassi with every thali") && offers.contains(coupon));
	}

	@Test
	public void broadcastReachesUsers() {
		Activity dialog = open(R.id.action_new_broadcast);
		App.type(dialog, R.id.description, "Open late on Friday");
		App.click(dialog.findViewById(R.id.send), () -> App.texts(home).contains("Open late on Friday"));
		assertTrue(App.texts(home).contains("Advertised messages"));
		// Broadcasts are stored as type 0 messages, which StubServer lists as a user's broadcast
		// messages.
		assertTrue(asUser(APIHelper.GetBroadcastMessage()).contains("Open late on Friday"));
	}

	@Test
	public void inboxReplyReachesTheUser() {
		menu(R.id.action_inbox, "Where can I get filter coffee?");
		ExpandableListView inbox = home.findViewById(R.id.inbox);
		inbox.expandGroup(0);
		// The reply field only exists once the group is expanded, so the test waits for it.
		App.waitFor(() -> home.findViewById(R.id.ereply) != null);
		App.type(home, R.id.ereply, "Ours is the best in town");
		App.click(home.findViewById(R.id.replybutton), () -> App.texts(home).contains("Ours is the best in town")
				&& "Reply sent".equals(ShadowToast.getTextOfLatestToast()));
		String asked = asUser(APIHelper.GetAskedQuestions());
		// The user's question list names the replying shop next to the reply.
		assertTrue(asked.contains("Ours is the best in town") && asked.contains("Spice Garden"));
	}

	@Test
	public void topUsersCanBeFlagged() {
		// StubServer orders top users by their check-ins at this shop, most first.
		menu(R.id.action_top_users, "Ravi Kumar");
		assertTrue(App.texts(home).contains("Asha Rao"));
		home.findViewById(R.id.flag).performClick();
		Activity dialog = App.follow(home);
		App.type(dialog, R.id.comment, "Rude to the staff");
		App.click(dialog.findViewById(R.id.button1), dialog::isFinishing);
		assertEquals("Thank you, the issue is reported", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shoppingItemIsDeleted() {
		menu(R.id.action_shopping_gallery, "Masala Dosa");
		// findViewById gives the first cross in view order, so each click removes whatever item is
		// then at the top.
		home.findViewById(R.id.cross).performClick();
		App.waitFor(() -> !App.texts(home).contains("Masala Dosa") && App.texts(home).contains("Veg Biryani"));
		home.findViewById(R.id.cross).performClick();
		App.waitFor(() -> App.texts(home).contains("Nothing here yet"));
	}

	@Test
	public void galleryShowsTheShopsPhotos() {
		menu(R.id.action_gallery, "Gallery");
		assertEquals(2, ((GridView) home.findViewById(R.id.grid)).getChildCount());
	}

	@Test
	public void logOutSignsTheShopOut() {
		assertEquals(SignupScreen.class, open(R.id.action_logout).getClass());
		assertTrue(home.isFinishing());
	}

	@Test
	public void profileSavesAndReloads() {
		Activity profile = open(R.id.action_profile);
		App.waitFor(() -> App.texts(profile).contains("Followers: 2"));
		// StubServer counts distinct people who checked in or saved the shop as followers, and
		// averages the positive ratings of check-ins, saves and the shop's own value.
		assertTrue(App.texts(profile).contains("Checkedin: 3\nPoints: 1000\nWelcome to Spice Garden\n10\n"));
		assertEquals(4f, ((RatingBar) profile.findViewById(R.id.ratingBar1)).getRating(), 0.01);
		App.type(profile, R.id.points_field, "25");
		App.type(profile, R.id.messageBox, "Lunch deals daily");
		((TextView) profile.findViewById(R.id.followers_text)).setText("");
		// The followers text was blanked first, so its return proves that the save answer refilled
		// the screen; StubServer answers a profile update with the whole profile.
		App.click(profile.findViewById(R.id.saveBtn), () -> App.texts(profile).contains("Followers: 2\nCheckedin: 3"));
		Activity again = open(R.id.action_profile);
		App.waitFor(() -> App.texts(again).contains("Lunch deals daily\n25\n"));
	}

	private void menu(int id, String shows) {
		shadowOf(home).clickMenuItem(id);
		App.waitFor(() -> App.texts(home).contains(shows));
	}

	private Activity open(int id) {
		shadowOf(home).clickMenuItem(id);
		return App.follow(home);
	}

	/** what the server answers Asha (a user) */
	private static String asUser(String url) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			// StubServer reads this header before a token parameter; any failure fails the test.
			c.setRequestProperty("token", "tok-asha");
			try (InputStream in = c.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
