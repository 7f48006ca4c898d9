/*
 * Checks where the splash screen sends a person: it starts the ServerCheck service, a new person
 * goes on to sign-up, and someone already signed in goes to the sidebar home.
 */
package itech.android.applorein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import location.android.service.ServerCheck;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		App.start();
	}

	@Test
	public void newPersonStartsOnTheSignUpScreen() {
		Activity splash = App.open(SplashScreen.class, null);
		assertEquals(ServerCheck.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
		Activity screen = App.follow(splash);
		assertEquals(SignupScreen.class, screen.getClass());
		assertTrue(App.texts(screen).contains("Already have an account"));
	}

	@Test
	public void signedInUserAndShopGoHome() {
		assertEquals(SidebarActivity.class, App.logIn("5550100101", "asha123").getClass());
		// Opening the splash after signing in skips sign-up.
		Activity shop = App.follow(App.open(SplashScreen.class, null));
		assertEquals(SidebarActivity.class, shop.getClass());
	}
}
