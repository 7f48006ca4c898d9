/*
 * Entry screen for signing up. It loads the stored settings, points APIHelper at the stored base
 * URL and gives the stored token to the two request task classes. A user who is already logged in
 * is sent straight on and this screen closes. Otherwise its buttons lead to regular registration,
 * customer registration or the existing-account screen, each shown with the same slide transition.
 */
package itech.android.applorein;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SignupScreen extends Activity {

	private SharedPreferences settings;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_screen);

		settings = getSharedPreferences("LocationPrefs", MODE_PRIVATE);

		RelativeLayout facebook = (RelativeLayout) findViewById(R.id.signupfb);
		RelativeLayout register = (RelativeLayout) findViewById(R.id.normalregister);
		RelativeLayout registerCustomer = (RelativeLayout) findViewById(R.id.customerregister);

		TextView alreadyAccount = (TextView) findViewById(R.id.alreadyaccount);

		Button custemerfb = (Button) findViewById(R.id.customerfbsingup);

		location.android.StaticHelper.SettingsHelper.loadSettings(settings);
		location.android.StaticHelper.APIHelper
				.SetAPIInfo(location.android.StaticHelper.SettingsHelper
						.getSsapi_base_url());
		location.android.StaticHelper.SettingsHelper
				.setLogin_status(location.android.StaticHelper.SettingsHelper
						.getLogin_status());

		location.android.AsyncTask.DownloadImageTask.token = location.android.StaticHelper.SettingsHelper
				.getToken();
		location.android.AsyncTask.HttpPostUrlData.token = location.android.StaticHelper.SettingsHelper
				.getToken();

		// User type "0" goes to SidebarActivity and any other type to CustomerHomeActivity. finish
		// keeps this screen out of the back stack, although the rest of onCreate still runs.
		if (location.android.StaticHelper.SettingsHelper.getLogin_status()) {
			if (location.android.StaticHelper.SettingsHelper.getUser_type()
					.equalsIgnoreCase("0"))
				startActivity(new Intent(SignupScreen.this,
						SidebarActivity.class));
			else
				startActivity(new Intent(SignupScreen.this,
						CustomerHomeActivity.class));

			finish();

		}

		// Returning false leaves the touch for other handlers. This listener only sets the
		// transition animation.
		facebook.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				SignupScreen.this.overridePendingTransition(R.anim.slide_out,
						R.anim.slide_in);
				return false;
			}
		});

		registerCustomer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(),
						CustomerRegisterActivity.class);
				// Tells CustomerRegisterActivity which kind of user is registering.
				intent.putExtra("UserType", "Customer");
				startActivity(intent);
				SignupScreen.this.overridePendingTransition(R.anim.slide_out,
						R.anim.slide_in);
			}
		});

		custemerfb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);

			}
		});

		alreadyAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SignupScreen.this.startActivity(new Intent(v.getContext(),
						WelcomeActivity.class));
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);

			}
		});

		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SignupScreen.this.startActivity(new Intent(v.getContext(),
						RegisterActivity.class));
				overridePendingTransition(R.anim.slide_out, R.anim.slide_in);

			}
		});
	}

}
