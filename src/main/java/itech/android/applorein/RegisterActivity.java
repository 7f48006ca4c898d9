/*
 * Registers a user. Seven form fields, read when the button is clicked, are posted to the API url
 * with user_type fixed at "0". The reply goes to WelcomeActivity.signIn, which either shows the
 * server's message or stores the user and goes home.
 */
package itech.android.applorein;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registers a user, who is then signed in
 */
public class RegisterActivity extends Activity implements IAsyncTaskComplete {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		Button register = (Button) findViewById(R.id.register);
		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Capacity 7 matches the seven pairs added.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
				nameValuePairs.add(new BasicNameValuePair("requestName",
						APIHelper.RequestNames.Register.toString()));
				// Always "0" here, unlike the shop form, which may send "1".
				nameValuePairs.add(new BasicNameValuePair("user_type", "0"));
				nameValuePairs.add(field("fname", R.id.fname));
				nameValuePairs.add(field("lname", R.id.lname));
				nameValuePairs.add(field("email", R.id.email));
				nameValuePairs.add(field("mobileno", R.id.mobileno));
				nameValuePairs.add(field("password", R.id.password));
				new HttpPostUrlData(RegisterActivity.this,
						RegisterActivity.this, nameValuePairs)
						.execute(APIHelper.GetAPIInfo());
			}
		});
	}

	private NameValuePair field(String name, int id) {
		return new BasicNameValuePair(name, ((EditText) findViewById(id))
				.getText().toString());
	}

	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {
		// signIn writes failures into the TextView with id message, so activity_register must
		// contain one.
		WelcomeActivity.signIn(this, result);
	}
}
