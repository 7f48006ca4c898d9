/*
 * Registers a shop. Category names are read from categories.txt into a spinner, and the parsed
 * list is kept so a spinner position maps back to a category id. The location button opens
 * RegisterDialogActivity, whose public static latitude, longitude and address this screen reads in
 * onResume and again when the form is sent. The register button posts ten name-value pairs to the
 * API url, and the reply goes to WelcomeActivity.signIn. If no location was picked, the
 * coordinates are sent as 0.0 and the address as null, unless an earlier pick in the same process
 * left values behind.
 */
package itech.android.applorein;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.GUIHelper;
import location.android.entity.Category;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registers a shop with its category and location, then signs it in
 */
public class CustomerRegisterActivity extends Activity implements
		IAsyncTaskComplete {

	/**
	 * Kept parallel to the spinner's names: spinner position i is categories.get(i).
	 */
	private ArrayList<Category> categories;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_register);

		// Category serves both as the wrapper, through getItem, and as the element type.
		categories = new Gson().fromJson(
				GUIHelper.readFile("categories.txt", this), Category.class)
				.getItem();
		ArrayList<String> names = new ArrayList<String>();
		for (Category cat : categories) {
			names.add(cat.getCategory_name());
		}
		final Spinner category = (Spinner) findViewById(R.id.category);
		category.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, names));

		Button location = (Button) findViewById(R.id.location);
		location.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(v.getContext(),
						RegisterDialogActivity.class));
			}
		});

		Button register = (Button) findViewById(R.id.register);
		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Capacity 10 matches the ten pairs added below.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
				nameValuePairs.add(new BasicNameValuePair("requestName",
						APIHelper.RequestNames.Register.toString()));
				// "Customer".equals works even when the extra is missing. Any other value, or
				// none, sends "0".
				nameValuePairs.add(new BasicNameValuePair("user_type",
						"Customer".equals(getIntent().getStringExtra("UserType")) ? "1" : "0"));
				nameValuePairs.add(field("shop_name", R.id.shopname));
				nameValuePairs.add(field("mobileno", R.id.mobileno));
				nameValuePairs.add(field("email", R.id.email));
				nameValuePairs.add(field("password", R.id.password));
				// Relies on the spinner order matching the categories list built in onCreate.
				nameValuePairs.add(new BasicNameValuePair("categoryid",
						categories.get(category.getSelectedItemPosition()).getId()));
				// String.valueOf of a double gives text like "0.0" when the picker never set a
				// value.
				nameValuePairs.add(new BasicNameValuePair("latitude", String
						.valueOf(RegisterDialogActivity.latituteField)));
				nameValuePairs.add(new BasicNameValuePair("longitude", String
						.valueOf(RegisterDialogActivity.longitudeField)));
				nameValuePairs.add(new BasicNameValuePair("address",
						RegisterDialogActivity.currentAddress));
				new HttpPostUrlData(CustomerRegisterActivity.this,
						CustomerRegisterActivity.this, nameValuePairs)
						.execute(APIHelper.GetAPIInfo());
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs again when the picker finishes. While no address has been picked, the label keeps
		// its layout text.
		if (RegisterDialogActivity.currentAddress != null) {
			((TextView) findViewById(R.id.address))
					.setText(RegisterDialogActivity.currentAddress);
		}
	}

	/**
	 * Reads the field's text at click time, so later edits are picked up.
	 */
	private NameValuePair field(String name, int id) {
		return new BasicNameValuePair(name, ((EditText) findViewById(id))
				.getText().toString());
	}

	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {
		// The failure path of signIn writes to the TextView with id message, so this layout needs
		// one.
		WelcomeActivity.signIn(this, result);
	}
}
