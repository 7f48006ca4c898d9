/*
 * Logs in with a mobile number and password by posting three name-value pairs to the API url. The
 * reply goes to signIn, which the two registration screens also call. signIn parses a
 * ResponseObject. On failure it writes the server's message into the calling activity's TextView
 * with id message. On success it stores the person's fields through SettingsHelper and starts
 * SignupScreen in a cleared task. The forgot-password link opens CustomDialogActivity with code 8.
 */
package itech.android.applorein;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.SettingsHelper;
import location.android.entity.LoginEntity;
import location.android.entity.ResponseObject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Log in with mobile no and password. {@link #signIn} also ends the
 * registrations.
 */
public class WelcomeActivity extends Activity implements IAsyncTaskComplete {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		final EditText mobile = (EditText) findViewById(R.id.mobileno);
		final EditText password = (EditText) findViewById(R.id.password);
		Button login = (Button) findViewById(R.id.login);
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Capacity 3 matches the three pairs added.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
				// The request name is a literal "login" here, while the registration screens use
				// APIHelper.RequestNames.Register.
				nameValuePairs.add(new BasicNameValuePair("requestName", "login"));
				nameValuePairs.add(new BasicNameValuePair("mobileno", mobile
						.getText().toString()));
				nameValuePairs.add(new BasicNameValuePair("password", password
						.getText().toString()));
				new HttpPostUrlData(WelcomeActivity.this, WelcomeActivity.this,
						nameValuePairs).execute(APIHelper.GetAPIInfo());
			}
		});

		TextView forgot = (TextView) findViewById(R.id.forgotpassword);
		forgot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), CustomDialogActivity.class);
				i.putExtra("code", 8);
				startActivity(i);
			}
		});
	}

	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {
		signIn(this, result);
	}

	/**
	 * reads a login or register reply: shows the server's message, or
	 * writes the person into the settings and goes home
	 */
	static void signIn(Activity act, InputStream result) throws IOException {
		BufferedReader bufferReader = new BufferedReader(new InputStreamReader(
				result));
		StringBuilder jsonStringBuilder = new StringBuilder();
		String jsonString;
		while ((jsonString = bufferReader.readLine()) != null) {
			jsonStringBuilder.append(jsonString);
		}
		ResponseObject response = new Gson().fromJson(
				jsonStringBuilder.toString(), ResponseObject.class);
		// Every caller's layout needs a TextView with id message, because the failure path writes
		// to it.
		if (!response.isIsSuccess()) {
			((TextView) act.findViewById(R.id.message)).setText(response
					.getMessage());
			return;
		}
		// write the person into the settings the screens load
		LoginEntity person = response.getItem();
		SettingsHelper.writeValue(act, "login", true);
		SettingsHelper.writeValue(act, "userid", person.getUserid());
		SettingsHelper.writeValue(act, "fname", person.getFname());
		SettingsHelper.writeValue(act, "lname", person.getLname());
		// The token is stored under both "uid" and "token".
		SettingsHelper.writeValue(act, "uid", person.getToken());
		SettingsHelper.writeValue(act, "token", person.getToken());
		SettingsHelper.writeValue(act, "user_type", person.getUser_type());
		SettingsHelper.writeValue(act, "email", person.getEmail());
		SettingsHelper.writeValue(act, "mobileno", person.getMobileno());
		SettingsHelper.writeValue(act, "fb_id", person.getFb_id());
		SettingsHelper.writeValue(act, "shop_name", person.getShop_name());
		SettingsHelper.writeValue(act, "categoryid", person.getCategoryid());

		// the sign-up screen sends a signed-in person home
		Intent i = new Intent(act, SignupScreen.class);
		// NEW_TASK together with CLEAR_TASK empties the whole task, so back cannot return to the
		// login or registration screens.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		act.startActivity(i);
		act.finish();
	}
}
