/*
 * Shows a dialog-style activity where a customer writes a message with a coupon code and posts it
 * to the server, then asks the home screen to reload its data. onCreate stores the intent's "type"
 * extra in a static field and adds the broadcast fragment. Each fragment builds a list of POST
 * parameters and runs HttpPostUrlData, passing the hosting activity as the callback. The
 * activity's onTaskCompleted uses the stored type to pick a refresh download for
 * CustomerHomeActivity.act, then closes the dialog.
 */
package itech.android.applorein;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import location.android.AsyncTask.DownloadImageTask;
import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.GUIHelper;
import location.android.StaticHelper.SettingsHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The customer dialog activity contains two fragments. the default is the
 * broadcast message. The other is the advertise message. The static string
 * {@code type} is passed along with the broadcast message.
 * 
 * Depending on the {@code type} being passed to the activity, the appropriate
 * url is called
 * 
 */
public class CustomerDialogActivity extends FragmentActivity implements
		IAsyncTaskComplete {

	/**
	 * Static so the nested static fragment classes can read it without an activity reference; it
	 * is written in onCreate and read when a broadcast is sent and again when the post completes.
	 */
	static String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_customer_dialog);

		try {
			// getExtras() returns null when the intent carries no extras; the catch absorbs that,
			// and the static field then keeps whatever value it already held.
			type = getIntent().getExtras().getString("type");
		} catch (Exception e) {

		}

		// Only on first creation; after a recreation the fragment manager restores the existing
		// fragment, and adding another would stack a second copy in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new CustomerBroadcastFragment())
					.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.customer_dialog, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed here with no further action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Broadcast form: the coupon code goes into a read-only TextView and can only come from the
	 * generate button.
	 */
	public static class CustomerBroadcastFragment extends Fragment {

		public CustomerBroadcastFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.customer_broadcast_message, container, false);

			final EditText edesc = (EditText) rootView
					.findViewById(R.id.description);
			final TextView ecoupon = (TextView) rootView
					.findViewById(R.id.ecouponcode);

			Button send = (Button) rootView.findViewById(R.id.send);
			Button btngeneratecpn = (Button) rootView
					.findViewById(R.id.btngeneratecpn);
			btngeneratecpn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ecoupon.setText(GUIHelper.generateCouponCode()
							.toUpperCase());
				}
			});

			send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The number passed is only an initial capacity; the list grows if more pairs
					// are added.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							6);

					nameValuePairs
							.add(new BasicNameValuePair(
									"requestName",
									APIHelper.RequestNames.addBroadcastMessage
											.toString()));
					nameValuePairs.add(new BasicNameValuePair("custid",
							SettingsHelper.getUserid()));
					nameValuePairs.add(new BasicNameValuePair("coupon",
							ecoupon.getText().toString().toUpperCase()));
					nameValuePairs.add(new BasicNameValuePair("message", edesc
							.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("coupon",
							ecoupon.getText().toString().toUpperCase()));
					// Forwards the value taken from the intent extra, which the advertise form
					// does not send.
					nameValuePairs.add(new BasicNameValuePair("type", type));

					// The cast relies on the view's context being the hosting
					// CustomerDialogActivity, so the server's response arrives in its
					// onTaskCompleted.
					new HttpPostUrlData(v.getContext(),
							(IAsyncTaskComplete) v.getContext(), nameValuePairs)
							.execute(APIHelper.GetAPIInfo());

				}
			});

			return rootView;

		}
	}

	/**
	 * Advertise form: same send flow as the broadcast form, but the coupon field is an editable
	 * EditText and the request name is addAdvertise.
	 */
	public static class CustomerAdvertiseFragment extends Fragment {

		public CustomerAdvertiseFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_customer_advertise, container, false);

			final EditText edesc = (EditText) rootView
					.findViewById(R.id.description);
			final EditText ecoupon = (EditText) rootView
					.findViewById(R.id.ecouponcode);

			Button send = (Button) rootView.findViewById(R.id.send);
			Button btngeneratecpn = (Button) rootView
					.findViewById(R.id.btngeneratecpn);
			btngeneratecpn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ecoupon.setText(GUIHelper.generateCouponCode()
							.toUpperCase());
				}
			});

			send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
							4);

					nameValuePairs
							.add(new BasicNameValuePair(
									"requestName",
									APIHelper.RequestNames.addAdvertise
											.toString()));
					nameValuePairs.add(new BasicNameValuePair("custid",
							SettingsHelper.getUserid()));
					nameValuePairs.add(new BasicNameValuePair("coupon", ecoupon
							.getText().toString().toUpperCase()));
					nameValuePairs.add(new BasicNameValuePair("message", edesc
							.getText().toString()));

					// As in the broadcast form, the response is delivered to the hosting activity
					// through the cast context.
					new HttpPostUrlData(v.getContext(),
							(IAsyncTaskComplete) v.getContext(), nameValuePairs)
							.execute(APIHelper.GetAPIInfo());

				}
			});

			return rootView;

		}
	}

	/**
	 * Ignores the response stream and url. A type of "1" refreshes the generated offers and "0"
	 * refreshes the advertised message, compared without regard to case; any other value refreshes
	 * nothing.
	 */
	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {

		// after submitting broadcast message , the offers ads and broadcast
		// message activity is reloaded with new information.
		if (type.equalsIgnoreCase("1")) {
			// we call the offers generated url after creating a new offer
			try {
				// The download runs against the home activity's static instance, which also
				// receives its completion callback; any exception is swallowed so the dialog still
				// closes.
				new DownloadImageTask(CustomerHomeActivity.act,
						(IAsyncTaskComplete) CustomerHomeActivity.act)
						.execute(APIHelper.GetOffersGenerated(SettingsHelper
								.getUserid()));
			} catch (Exception e) {

			}

		} else if (type.equalsIgnoreCase("0")) {
			// we call the advertised message url after posting a new message
			try {
				new DownloadImageTask(CustomerHomeActivity.act,
						(IAsyncTaskComplete) CustomerHomeActivity.act)
						.execute(APIHelper.GetAdvertisedMessage(SettingsHelper
								.getUserid()));
			} catch (Exception e) {

			}
		}

		// Closes the dialog whichever branch ran and whether or not the refresh started.
		finish();
	}
}
