/*
 * Drives the signed-in person's search flows end to end under Robolectric, from the home menu to
 * the shops list and on to a shop page whose check-in, save and write buttons open dialogs. The
 * helpers chain in a fixed order: search() opens the search screen, tap() clicks a matching row
 * and follows to the activity it starts, and results() waits for rows or the empty message. shop()
 * builds the shop page through an ActivityController so a test can pause and resume it around a
 * dialog, while home keeps the person's home screen for its drawer and menu.
 */
package itech.android.applorein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Search from the action bar: categories, keywords, shops near you, the shop page and its actions. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	Activity home;

	@Before
	public void setUp() {
		App.start();
		home = App.logIn("5550100103", "neha123");
	}

	@Test
	public void categoryListsItsShopsNearestFirstWithDistances() {
		Activity near = category("Food & Dining");
		assertEquals("Food & Dining", near.getTitle());
		String shown = App.texts(near);
		// (?s) lets .* cross the newlines between rows, and the pattern fixes the order: the shop
		// at 0.18 KM must come before the one at 1.87 KM, matching StubServer, which sorts search
		// results by distance.
		assertTrue(shown, shown.matches("(?s)0\\.18 KM\nSpice Garden\n.*1\\.87 KM\nBean There Cafe\n.*"));
		assertFalse(shown.contains("Gadget Hub"));
	}

	@Test
	public void keywordFindsItsSubcategoryAndThatSearchListsItsShops() {
		Activity search = search();
		App.type(search, R.id.keyword, "biryani");
		ListView found = (ListView) search.findViewById(R.id.keywordlist);
		// Waits until the keyword list has at least one row, since the row is tapped next.
		App.click(search.findViewById(R.id.searchbtn), () -> found.getChildCount() > 0);
		// Tapping the keyword row searches by its subcategory, so a shop of the same category but
		// another subcategory must not be listed.
		Activity near = results(tap(search, found, "biryani"));
		assertEquals("Restaurants", near.getTitle());
		assertTrue(App.texts(near).contains("Spice Garden"));
		assertFalse(App.texts(near).contains("Bean There Cafe"));
	}

	@Test
	public void shopOpensWithItsPhotosAndComments() {
		CustomerActivity shop = shop("Spice Garden").get();
		assertTrue(App.texts(shop).startsWith("Spice Garden\n12 MG Road, Bengaluru\nRating: 4.2\n"));
		ViewPager photos = (ViewPager) shop.findViewById(R.id.pager);
		assertEquals(2, photos.getAdapter().getCount());
		// The pager makes its pages and sets their images later, so the test waits until both
		// pages exist and both image views hold a drawable.
		App.waitFor(() -> photos.getChildCount() == 2
				&& ((ImageView) photos.getChildAt(0).findViewById(R.id.imageView1)).getDrawable() != null
				&& ((ImageView) photos.getChildAt(1).findViewById(R.id.imageView1)).getDrawable() != null);
		assertTrue(rows(shop).contains("Ravi\nGreat dosa, quick service\n"));
	}

	@Test
	public void checkingInAddsTheCommentToTheShopsList() {
		ActivityController<CustomerActivity> shop = shop("Spice Garden");
		shop.get().findViewById(R.id.checkin).performClick();
		// Pausing the page before following the dialog lets resume() below take it back through
		// its resume step once the dialog has finished.
		shop.pause();
		Activity dialog = App.follow(shop.get());
		App.type(dialog, R.id.comment, "Lovely biryani");
		((RatingBar) dialog.findViewById(R.id.ratingBar1)).setRating(4);
		App.click(dialog.findViewById(R.id.button1), dialog::isFinishing);
		shop.resume();
		// The comment appears under the author's first name, as StubServer's comment list reports
		// fname for each author.
		App.waitFor(() -> rows(shop.get()).contains("Neha\nLovely biryani\n"));
	}

	@Test
	public void savingPutsTheShopUnderPersonalPlaces() {
		// the second shop of the list: the dialog takes its name by the list index
		ActivityController<CustomerActivity> shop = shop("Bean There Cafe");
		shop.get().findViewById(R.id.saveplace).performClick();
		Activity dialog = App.follow(shop.get());
		App.click(dialog.findViewById(R.id.button1), dialog::isFinishing);
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		drawer.performItemClick(drawer.getChildAt(2), 2, 2);
		App.waitFor(() -> App.texts(home).contains("Bean There Cafe"));
		assertFalse(App.texts(home).contains("Spice Garden"));
	}

	@Test
	public void messageWrittenReachesTheShopsInbox() {
		ActivityController<CustomerActivity> shop = shop("Spice Garden");
		shop.get().findViewById(R.id.write).performClick();
		Activity dialog = App.follow(shop.get());
		App.type(dialog, R.id.comment, "Do you deliver to Indiranagar?");
		App.click(dialog.findViewById(R.id.button1), dialog::isFinishing);
		Activity inbox = App.logIn("5550100111", "shop11");
		shadowOf(inbox).clickMenuItem(R.id.action_inbox);
		App.waitFor(() -> App.texts(inbox).contains("Neha Iyer\nDo you deliver to Indiranagar?\n"));
	}

	@Test
	public void searchRunsFromWhereThePersonIsAndSaysWhenNothingIsNear() {
		// With this fix, StubServer's 10 km search radius puts a different food shop first and
		// leaves the earlier nearest one out.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(13.11);
		here.setLongitude(77.71);
		here.setTime(System.currentTimeMillis());
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).simulateLocation(here);
		String food = App.texts(category("Food & Dining"));
		assertTrue(food, food.startsWith("1.55 KM\nHighway Dhaba\n"));
		assertFalse(food.contains("Spice Garden"));
		Activity none = category("Electronics");
		// An empty search shows the same text StubServer returns as the message when no shop of
		// the category is in range.
		assertTrue(App.texts(none).startsWith("No shops found near you\n"));
		assertEquals(0, ((ListView) none.findViewById(R.id.listView1)).getChildCount());
	}

	private Activity search() {
		shadowOf(home).clickMenuItem(R.id.action_search);
		return App.follow(home);
	}

	private Activity category(String name) {
		Activity search = search();
		return results(tap(search, (ViewGroup) search.findViewById(R.id.listView1), name));
	}

	/**
	 * Waits for either outcome of a search, rows in the list or the message view made visible, so
	 * it also returns for empty results.
	 */
	private static Activity results(Activity near) {
		App.waitFor(() -> ((ListView) near.findViewById(R.id.listView1)).getChildCount() > 0
				|| near.findViewById(R.id.message).getVisibility() == View.VISIBLE);
		return near;
	}

	/** the shop's page, opened from the food shops near the person */
	private ActivityController<CustomerActivity> shop(String name) {
		Activity near = category("Food & Dining");
		row((ViewGroup) near.findViewById(R.id.listView1), name).performClick();
		// The intent the row click started is built into a controller and taken through setup, so
		// the test holds the page's lifecycle.
		ActivityController<CustomerActivity> shop = Robolectric.buildActivity(CustomerActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		// Tests read both the comments and the photo pager right away, so the helper waits until
		// both have adapters.
		App.waitFor(() -> ((ListView) shop.get().findViewById(R.id.comments)).getAdapter() != null
				&& ((ViewPager) shop.get().findViewById(R.id.pager)).getAdapter() != null);
		return shop;
	}

	private static Activity tap(Activity act, ViewGroup list, String text) {
		row(list, text).performClick();
		return App.follow(act);
	}

	/**
	 * Returns the first child whose texts contain the text, so a name inside a longer one also
	 * matches; only children already laid out are searched.
	 */
	private static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (App.texts(list.getChildAt(i)).contains(text))
				return list.getChildAt(i);
		// The failure lists what the list does show, to tell a missing row from a wrong screen.
		throw new AssertionError(text + " is not shown in\n" + App.texts(list));
	}

	/** all the comments, as scrolling the list shows them */
	private static String rows(Activity shop) {
		ListView list = (ListView) shop.findViewById(R.id.comments);
		StringBuilder sb = new StringBuilder();
		// Builds each row through the adapter instead of reading children, so rows beyond the
		// visible ones count; with no adapter yet the result is empty.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			sb.append(App.texts(list.getAdapter().getView(i, null, list)));
		return sb.toString();
	}
}
