/*
 * Tests the map screens on Robolectric: tagging the current place from the home map's marker, the
 * check in nearby list, and opening tagged or recommended places on a map. Each test signs in,
 * waits for the "Current Location" marker text, and then drives the screens by tapping views found
 * by their text and following the activities they start. Map screens are checked through their
 * shown text, which reports the coordinates and the zoom.
 */
package itech.android.applorein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import location.android.googlemaps.MapActivity;
import location.android.googlemaps.TagMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	@Before
	public void setUp() {
		App.start();
	}

	@Test
	public void taggedCurrentPlaceShowsUnderPersonalPlacesAndOnItsMap() {
		Activity home = homeMap("5550100102", "ravi123");
		Activity dialog = tap(home, "Current Location");
		App.type(dialog, R.id.placename, "Aunt's house");
		App.click(dialog.findViewById(R.id.btnOK), dialog::isFinishing);
		Activity map = openRow(drawer(home, 2, "Aunt's house"), 0);
		assertEquals(TagMapActivity.class, map.getClass());
		// The coordinates are the fix set in App.start, and zoom 15 matches the home map's camera.
		assertTrue(App.texts(map).startsWith("Map at 12.9716, 77.5946 (zoom 15.0)\nAunt's house\n"));
	}

	@Test
	public void checkInNearbyListsOurShopsThenPlacesNearestFirst() {
		Activity home = homeMap("5550100101", "asha123");
		// This button starts the dialog that GoogleMapFragment opens with code 7.
		home.findViewById(R.id.checkin_nearby).performClick();
		Activity near = App.follow(home);
		App.waitFor(() -> App.texts(near).contains("Sampige"));
		// The "Check in" labels are stripped so only names remain. The expected order puts the
		// app's shops first, then other places nearest first.
		assertEquals("Spice Garden\nBean There Cafe\nCity Bakery\nCorner House Ice Creams\nKoshy's Restaurant\n"
				+ "Sampige Tiffin Room\n", App.texts(near).replace("Check in\n", ""));
		// Row 1 is a shop, so clicking it opens CustomerActivity.
		assertEquals(CustomerActivity.class, openRow(near, 1).getClass());
		App.click(((ListView) near.findViewById(R.id.listView1)).getChildAt(2).findViewById(R.id.checkin),
				near::isFinishing);
		assertEquals("Checked in at City Bakery", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkInNearbyWithNoShopOfOursListsPlacesOnly() {
		Location airport = new Location(LocationManager.GPS_PROVIDER);
		airport.setLatitude(13.1986);
		airport.setLongitude(77.7066);
		// The new fix is simulated before sign-in, so both the home map and the search use it.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE))
				.simulateLocation(airport);
		Activity home = homeMap("5550100101", "asha123");
		home.findViewById(R.id.checkin_nearby).performClick();
		Activity near = App.follow(home);
		App.waitFor(() -> App.texts(near).length() > 0);
		// Only one place is listed, and here its "Check in" label stays in the expected text.
		assertEquals("Airport Food Court\nCheck in\n", App.texts(near));
	}

	@Test
	public void recommendationOpensItsPlaceOnTheMap() {
		Activity map = openRow(drawer(homeMap("5550100101", "asha123"), 3, "Try the biryani"), 0);
		assertEquals("Map at 12.9731, 77.5952 (zoom 15.0)\nSpice Garden\nBack\n", App.texts(map));
	}

	@Test
	public void placeTaggedOnTheLocationMapShowsOnTheTaggedPlacesMap() {
		homeMap("5550100101", "asha123");
		// TagMapActivity receives its coordinates as strings, with "val" set to "Tag".
		Intent intent = new Intent().putExtra("lat", "12.975").putExtra("lng", "77.6").putExtra("val", "Tag");
		Activity dialog = tap(App.open(TagMapActivity.class, intent), "Current Location");
		App.type(dialog, R.id.placename, "Gym");
		App.click(dialog.findViewById(R.id.btnOK), dialog::isFinishing);
		Activity tagged = App.open(MapActivity.class, null);
		App.waitFor(() -> App.texts(tagged).contains("Gym"));
		// The tagged places map lists each marker title followed by its index: the current
		// location is 0 and saved places count up from 1.
		assertTrue(App.texts(tagged).contains("Current Location\n0\n"));
		assertTrue(App.texts(tagged).contains("Home\n1\nGym\n2\n"));
	}

	private static Activity homeMap(String mobileno, String password) {
		Activity home = App.logIn(mobileno, password);
		// The marker title appears only once the home map has a location fix.
		App.waitFor(() -> App.texts(home).contains("Current Location"));
		return home;
	}

	/** opens a drawer screen and waits for the text to show */
	private static Activity drawer(Activity home, int item, String text) {
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		drawer.performItemClick(drawer.getChildAt(item), item, item);
		App.waitFor(() -> App.texts(home).contains(text));
		return home;
	}

	private static Activity openRow(Activity act, int row) {
		((ListView) act.findViewById(R.id.listView1)).getChildAt(row).performClick();
		return App.follow(act);
	}

	/** taps a marker of the map on the screen */
	private static Activity tap(Activity act, String title) {
		find(act.getWindow().getDecorView(), title).performClick();
		return App.follow(act);
	}

	/**
	 * Searches depth first for the first TextView whose whole text equals the given text. It
	 * returns null if there is none, and tap would then throw a NullPointerException.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}
}
