/*
 * Sends a form-encoded HTTP POST of the name-value pairs given at construction on a background
 * thread and delivers the buffered response body and URL to an IAsyncTaskComplete listener on the
 * UI thread. A spinner dialog is shown before the request and dismissed afterwards if still
 * visible. The static token, shared by every instance, is attached as a header when non-empty.
 */
package location.android.AsyncTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import location.android.Interface.IAsyncTaskComplete;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpPostUrlData extends AsyncTask<String, Void, InputStream> {

	private ProgressDialog dialog;
	private IAsyncTaskComplete listener;
	private String url;
	private List<NameValuePair> nameValuePairs;
	private Context context;
	public static String token = "hello";

	public HttpPostUrlData(Context con, IAsyncTaskComplete listener,
			List<NameValuePair> nameValuePair) {
		this.listener = listener;
		this.nameValuePairs = nameValuePair;
		context = con;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new ProgressDialog(context);
		dialog.setMessage("Loading.....");

		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIndeterminate(true);
		dialog.show();

	}

	protected InputStream doInBackground(String... urls) {

		InputStream imageStream = null;
		// Only urls[0] is read, and it is kept in a field so onPostExecute can report which URL
		// produced the result.
		url = urls[0];

		try {

			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);

			List<NameValuePair> nameValuePair = this.nameValuePairs;

			if (token != null && !token.equalsIgnoreCase("")) {
				httppost.addHeader("token", token.trim());
			}
			// The content type is set explicitly with a UTF-8 charset alongside the form entity
			// built from the stored pairs.
			httppost.addHeader("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity ht = response.getEntity();

			BufferedHttpEntity buf = new BufferedHttpEntity(ht);
			imageStream = buf.getContent();

		} catch (Exception e) {

			System.out.println("Exception " + e.getMessage());

		}

		// Stays null if any step throws, since every exception is caught and only printed; the
		// listener then receives null.
		return imageStream;
	}

	protected void onPostExecute(InputStream result) {

		try {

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
