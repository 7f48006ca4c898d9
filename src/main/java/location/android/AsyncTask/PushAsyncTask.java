/*
 * Runs a single HTTP GET on a background thread and passes the buffered response stream and
 * requested URL to an IAsyncTaskComplete listener once it finishes. The static token, shared
 * across instances, is added as a header when non-empty. A spinner dialog is built in onPreExecute
 * and dismissed in onPostExecute only if it is showing.
 */
package location.android.AsyncTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.InputStream;

import location.android.Interface.IAsyncTaskComplete;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class PushAsyncTask extends AsyncTask<String, Void, InputStream> {

	private ProgressDialog dialog;
	private IAsyncTaskComplete listener;
	private String url;
	private Context context;
	public static String token = "hello";

	public PushAsyncTask(Context con, IAsyncTaskComplete listener) {
		this.listener = listener;
		context = con;

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		dialog = new ProgressDialog(context);
		dialog.setMessage("Loading.....");
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIndeterminate(true);

	}

	protected InputStream doInBackground(String... urls) {

		InputStream imageStream = null;
		// urls[0] is read before the try, so calling execute with no arguments throws rather than
		// yielding null; the URL field is read again in onPostExecute.
		url = urls[0];
		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);

			if (token != null && !token.equalsIgnoreCase("")) {
				httpget.addHeader("token", token.trim());
			}
			HttpResponse response = httpclient.execute(httpget);

			HttpEntity ht = response.getEntity();

			BufferedHttpEntity buf = new BufferedHttpEntity(ht);
			imageStream = buf.getContent();

		} catch (ClientProtocolException e) {

		} catch (Exception e) {
			System.out.println("Exception " + e.getMessage());
		}
		return imageStream;
	}

	protected void onPostExecute(InputStream result) {

		try {

			// Anything the listener throws is swallowed, so the dialog check below still runs.
			listener.onTaskCompleted(result, url);

		} catch (FileNotFoundException e) {

		}

		catch (Exception e) {

		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

	}
}
