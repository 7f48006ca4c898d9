/*
 * Checks the server's answers directly, without screens. as() puts a token into the static token
 * fields of both request task classes, get() runs a GET through DownloadImageTask and parses the
 * body with Gson, and post() sends form pairs through HttpPostUrlData to the API URL. Each helper
 * waits until its callback has stored the body.
 */
package itech.android.applorein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import location.android.AsyncTask.DownloadImageTask;
import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.entity.BroadCastMessageEntity;
import location.android.entity.SearchCustomerEntity;
import location.android.entity.UserQuestionsEntity;
import location.android.service.ServerCheck;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's rules the jobs rest on, read through the app's own requests and entities. */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		App.start();
	}

	/** signs a person in as SignupScreen does for the requests */
	private static void as(String token) {
		DownloadImageTask.token = token;
		HttpPostUrlData.token = token;
	}

	private <T> T get(String url, Class<T> type) {
		// A one-element array lets the lambda store the body; it stays null until the callback
		// runs, which the wait relies on.
		String[] got = new String[1];
		new DownloadImageTask(ctx, (in, u) -> got[0] = new String(in.readAllBytes())).execute(url);
		App.waitFor(() -> got[0] != null);
		return new Gson().fromJson(got[0], type);
	}

	private String post(String... pairs) {
		List<NameValuePair> form = new ArrayList<NameValuePair>();
		// Arguments go key, value, key, value; an odd count throws on pairs[i + 1].
		for (int i = 0; i < pairs.length; i += 2) {
			form.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		String[] got = new String[1];
		new HttpPostUrlData(ctx, (in, u) -> got[0] = new String(in.readAllBytes()), form).execute(APIHelper.GetAPIInfo());
		App.waitFor(() -> got[0] != null);
		return got[0];
	}

	/** food shops near Bean There Cafe: names (field 0) or visits */
	private List<String> nearbyFood(int field) {
		List<String> found = new ArrayList<String>();
		for (SearchCustomerEntity shop : get(APIHelper.GetSearch(12.985, 77.605, "4"), SearchCustomerEntity.class).getItem()) {
			found.add(field == 0 ? shop.getShopname() : shop.getVisits());
		}
		return found;
	}

	/**
	 * StubServer keeps shops of the category within 10 km and sorts them nearest first, so a food
	 * shop 16 km away is left out.
	 */
	@Test
	public void searchListsShopsOfTheCategoryWithinReachNearestFirstAndCountsCheckIns() {
		// Highway Dhaba, also food, is 16 km away
		assertEquals(List.of("Bean There Cafe", "Spice Garden"), nearbyFood(0));
		// Visits are the number of check-ins StubServer holds for each shop, listed in the same
		// nearest-first order.
		assertEquals(List.of("0", "3"), nearbyFood(1));
		as("tok-neha");
		// A check-in carrying the shop's id raises that shop's visits by one; the empty comment
		// adds no comment.
		post("requestName", "makecheckin", "shop_id", "12", "place_name", "Bean There Cafe", "rating", "4.0", "comment", "");
		assertEquals(List.of("1", "3"), nearbyFood(1));
	}

	@Test
	public void aShopsReplyReachesTheAskerWhoIsNotifiedOnce() throws Exception {
		as("tok-ravi");
		post("requestName", "sendToCustomers", "category", "4", "message", "Any vegan cake?");
		// An empty category matches no shop, so the reply counts 0, and StubServer's message box
		// skips questions whose category is empty.
		assertTrue(post("requestName", "sendToCustomers", "category", "", "message", "Anyone?").contains("Sent to 0 shops"));
		as("tok-bean");
		String id = null;
		// Finds the question's id in the shop's message box so the shop can reply to it.
		for (BroadCastMessageEntity m : get(APIHelper.customerGetMessageBox("12"), BroadCastMessageEntity.class).getItem()) {
			if (m.getMessage().equals("Any vegan cake?") && m.getFname().equals("Ravi")) {
				id = m.getId();
			}
		}
		// StubServer drops any earlier reply from the same shop, stores this one and leaves a note
		// for the asker.
		post("requestName", "replyToUser", "id", id, "message", "Yes, on Sundays");
		as("tok-ravi");
		UserQuestionsEntity asked = get(APIHelper.GetAskedQuestions(), UserQuestionsEntity.class).getItem().get(0);
		assertEquals("Any vegan cake?", asked.getMessage());
		assertEquals("Bean There Cafe", asked.getReplies().get(0).getShop_name());
		assertEquals("Yes, on Sundays", asked.getReplies().get(0).getReply());

		ServerCheck check = Robolectric.setupService(ServerCheck.class);
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// StubServer marks each note it returns as seen (view_status 0), so the second poll gets
		// the same note already seen and the test expects no new notification.
		for (int poll = 0; poll < 2; poll++) {
			boolean[] done = new boolean[1];
			IAsyncTaskComplete then = (in, u) -> {
				check.onTaskCompleted(in, u);
				done[0] = true;
			};
			new DownloadImageTask(check, then).execute(APIHelper.GetNotifications("5550000000"));
			App.waitFor(() -> done[0]);
			assertEquals(poll == 0 ? 1 : 0, shadowOf(nm).getAllNotifications().size());
			if (poll == 0) {
				assertTrue(shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle().toString()
						.contains("Bean There Cafe replied: Yes, on Sundays"));
			}
			// Clears the notifications so the next poll's count holds only what that poll raised.
			nm.cancelAll();
		}
	}
}
