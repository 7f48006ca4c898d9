package itech.android.applorein;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shown after log-out: goes back to the sign-up screen
 */
public class WelcomeScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, SignupScreen.class));
		finish();
	}
}
