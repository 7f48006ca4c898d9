/*
 * Starts the ServerCheck service, opens SignupScreen and finishes at once. It never sets a layout,
 * and back does not return to it.
 */
package itech.android.applorein;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import location.android.service.ServerCheck;

public class SplashScreen extends Activity {

	public static String category;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(this, ServerCheck.class));
		startActivity(new Intent(this, SignupScreen.class));
		finish();
	}
}
