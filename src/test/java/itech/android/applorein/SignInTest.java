/*
 * Covers sign-up, sign-in and sign-out from the splash screen onward. Each test follows the
 * screens one started activity at a time, fills fields and clicks, then checks which activity
 * comes next and what it shows. The shop test also asks the server directly, searching the new
 * shop's category at a fixed point.
 */
package itech.android.applorein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import location.android.AsyncTask.DownloadImageTask;
import location.android.StaticHelper.APIHelper;
import location.android.entity.SearchCustomerEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Before
	public void setUp() {
		App.start();
	}

	private static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void newUserRegistersAndLandsOnTheMapWithTheirName() {
		Activity signup = App.follow(App.open(SplashScreen.class, null));
		signup.findViewById(R.id.normalregister).performClick();
		Activity form = App.follow(signup);
		App.type(form, R.id.fname, "Mina");
		App.type(form, R.id.lname, "Das");
		// StubServer refuses an empty or already registered mobile number, so this number must not
		// be in the seed data.
		App.type(form, R.id.mobileno, "5550100199");
		App.type(form, R.id.email, "mina@mail.example");
		App.type(form, R.id.password, "mina1");
		App.click(form.findViewById(R.id.register), form::isFinishing);
		Activity home = App.follow(form);
		assertEquals(SidebarActivity.class, home.getClass());
		assertEquals("Mina Das", text(home, R.id.profilename));
	}

	@Test
	public void shopRegistersWithCategoryAndPickedPlace() {
		Activity signup = App.follow(App.open(SplashScreen.class, null));
		signup.findViewById(R.id.customerregister).performClick();
		// The form is built through a controller rather than followed, so the test can pause and
		// resume it around the place picker.
		ActivityController<CustomerRegisterActivity> c = Robolectric.buildActivity(
				CustomerRegisterActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		// The click must have started just one activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		Activity form = c.get();
		App.type(form, R.id.shopname, "Idli Corner");
		App.type(form, R.id.mobileno, "5550100198");
		App.type(form, R.id.password, "idli1");
		((Spinner) form.findViewById(R.id.category)).setSelection(3);
		form.findViewById(R.id.location).performClick();
		// Pausing before the picker and resuming after lets the form come back through its resume
		// step holding the picked place.
		c.pause();
		Activity picker = App.follow(form);
		// StubServer's text search keeps places whose name, vicinity, address or types contain
		// every word of the query.
		App.type(picker, R.id.searchtext, "bakery");
		ListView list = (ListView) picker.findViewById(R.id.listview);
		App.click(picker.findViewById(R.id.searchbtn), () -> list.getChildCount() > 0);
		list.getChildAt(0).performClick();
		assertTrue(picker.isFinishing());
		c.resume();
		assertEquals("MG Road", text(form, R.id.address));
		App.click(form.findViewById(R.id.register), form::isFinishing);
		Activity home = App.follow(form);
		assertEquals(CustomerHomeActivity.class, home.getClass());
		String[] got = new String[1];
		// Results come nearest first within 10 km, so the new shop must be the nearest of its
		// category to this point.
		new DownloadImageTask(home, (in, url) -> got[0] = new String(in.readAllBytes()))
				.execute(APIHelper.GetSearchCustomers(12.9745, 77.594, "4"));
		App.waitFor(() -> got[0] != null);
		assertEquals("Idli Corner", new Gson().fromJson(got[0], SearchCustomerEntity.class).getItem().get(0).getShopname());
	}

	@Test
	public void wrongPasswordShowsTheMessageAndForgotPasswordSetsANewOne() {
		Activity signup = App.follow(App.open(SplashScreen.class, null));
		signup.findViewById(R.id.alreadyaccount).performClick();
		Activity login = App.follow(signup);
		App.type(login, R.id.mobileno, "5550100102");
		App.type(login, R.id.password, "nope");
		App.click(login.findViewById(R.id.login), () -> text(login, R.id.message).length() > 0);
		// StubServer sends this message both for an unknown number and for a wrong password.
		assertEquals("Wrong mobile number or password", text(login, R.id.message));
		assertFalse(login.isFinishing());
		login.findViewById(R.id.forgotpassword).performClick();
		Activity dialog = App.follow(login);
		App.type(dialog, R.id.mob, "5550100102");
		App.type(dialog, R.id.password, "ravi456");
		// StubServer's forgot-password overwrites the password of the matching number, so the new
		// password signs in.
		App.click(dialog.findViewById(R.id.reset_btn), dialog::isFinishing);
		assertEquals(SidebarActivity.class, App.logIn("5550100102", "ravi456").getClass());
	}

	@Test
	public void logOutReturnsToSignUpEvenAfterARestart() {
		Activity home = App.logIn("5550100101", "asha123");
		ListView drawer = (ListView) home.findViewById(R.id.left_drawer);
		// Row 8 is built from the adapter because the list may have no laid-out child at that
		// position.
		drawer.performItemClick(drawer.getAdapter().getView(8, null, drawer), 8, 8);
		App.waitFor(home::isFinishing);
		assertEquals(SignupScreen.class, App.follow(home).getClass());
		// A fresh splash still leads to sign-up, so the sign-out outlasts the finished activity.
		assertEquals(SignupScreen.class, App.follow(App.open(SplashScreen.class, null)).getClass());
	}
}
