/*
 * Uploads a local image file to a URL as a multipart POST on a background thread: the file is
 * decoded, passed through GUIHelper.scaleDown, rewritten as JPEG, and sent with two fixed text
 * parts. The token from SettingsHelper is attached as a header when non-empty. Upload progress is
 * computed from bytes transferred against the entity length. The outcome, whether response body,
 * status message or exception text, is logged as a string and the spinner dialog is dismissed.
 */
package location.android.AsyncTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import location.android.StaticHelper.GUIHelper;
import location.android.StaticHelper.SettingsHelper;
import location.android.entity.AndroidMultiPartEntity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UploadFileToServer extends AsyncTask<String, Integer, String> {
	private Context context;
	private String filePath;
	private TextView txtPercentage;
	String url ;
	private ProgressDialog dialog;
	/**
	 * Entity length in bytes, set just before the request executes so the progress callback can
	 * compute a percentage.
	 */
	long totalSize = 0;

	public UploadFileToServer(Context context,String filepath) {
		this.context = context;
		this.filePath = filepath;	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new ProgressDialog(context);
		dialog.setMessage("Loading.....");

		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIndeterminate(true);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... urls) {
		return uploadFile(urls[0]);
	}

	@SuppressWarnings("deprecation")
	private String uploadFile(String url) {
		String responseString = null;

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		if (SettingsHelper.getToken() != null
				&& !SettingsHelper.getToken().equalsIgnoreCase(
						"")) {
			httppost.addHeader("token",
					SettingsHelper.getToken().trim());
		}
		try {
			AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
					new AndroidMultiPartEntity.ProgressListener() {

						@Override
						public void transferred(long num) {
							// Percentage of bytes sent, for example 512 of a 2048-byte entity
							// gives 0.25 * 100 = 25.
							publishProgress((int) ((num / (float) totalSize) * 100));
						}
					});

			// Scale the image down and overwrite the file before uploading
			Bitmap b=GUIHelper.scaleDown(BitmapFactory.decodeFile(filePath), 1024, true);
			FileOutputStream out = new FileOutputStream(filePath);
			// The JPEG at quality 80 overwrites the source file, so the image at filePath is
			// replaced even if the upload later fails.
			b.compress(Bitmap.CompressFormat.JPEG,80, out);
			out.close();
			File sourceFile = new File(filePath);
			// Adding file data to http body
		    entity.addPart("images", new FileBody(sourceFile));
			// Extra parameters passed to the server
			entity.addPart("website", new StringBody("www.app.example"));
			entity.addPart("email", new StringBody("user@mail.example"));

			// Measured after all parts are added and before execute, since transferred() runs
			// during execute and divides by this value.
			totalSize = entity.getContentLength();
			httppost.setEntity(entity);
			// Making server call
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity r_entity = response.getEntity();

			int statusCode = response.getStatusLine().getStatusCode();
			// Only status 200 returns the body; any other code is reported as a message string
			// carrying that code.
			if (statusCode == 200) {
				// Server response
				responseString = EntityUtils.toString(r_entity);
				
			} else {
				responseString = "Error occurred! Http Status Code: "
						+ statusCode;
			}

		} catch (ClientProtocolException e) {
			responseString = e.toString();
		} catch (Exception e) {
			// also a file that is no picture
			responseString = e.toString();
		}

		return responseString;

	}

	@Override
	protected void onPostExecute(String result) {
		Log.e("server", "Response from server: " + result);

		dialog.dismiss();

		super.onPostExecute(result);
	}

	

}
