/*
 * Loads one URL's image in the background with a file cache in the app's external cache directory.
 * doInBackground names the file by an MD5 hex of the URL and reads that file first. On a miss it
 * downloads the body, writes it to the file and decodes it from there. onPostExecute then passes
 * the Drawable, or null, with the URL to the callback.
 */
package location.android.CacheManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import itech.android.applorein.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import location.android.Interface.ICacheCallback;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class CacheManager extends AsyncTask<String, Void, Drawable> {

	private Context context;
	private ICacheCallback listener;
	/**
	 * Set in doInBackground and read in onPostExecute, so the callback learns which request
	 * finished.
	 */
	private String url;

	public CacheManager(ICacheCallback listener, Context context) {

		this.listener = listener;
		this.context = context;
	}

	@Override
	protected Drawable doInBackground(String... sUrl) {
		String hash = null;
		url = sUrl[0];
		try {
			hash = getHash(url);
		} catch (Exception ex) {
		}
		// The network is used only when no cached file decodes, so a file that exists but fails to
		// decode also leads to a download.
		Drawable loadedDrawable = GetDrawableFromCache(hash);
		if (loadedDrawable == null) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpget = new HttpGet(sUrl[0]);
				HttpResponse response = httpclient.execute(httpget);

				HttpEntity ht = response.getEntity();

				BufferedHttpEntity buf = new BufferedHttpEntity(ht);

				InputStream imageStream = buf.getContent();

				File f = new File(context.getExternalCacheDir(), hash);

				f.delete(); // a file left by a failed download is not loadable
				// createNewFile returns false if the file could not be made; then nothing is
				// written and the decode below reads whatever is at that path.
				boolean flg = f.createNewFile();

				if (flg) {
					FileOutputStream fo = new FileOutputStream(f);
					try {
						byte[] buffer = new byte[1024 * 10];

						int size = 0;
						while ((size = imageStream.read(buffer)) > 0) {
							fo.write(buffer, 0, size);
						}

						fo.flush();
					} finally {
						fo.close();
					}
				}

				loadedDrawable = Drawable.createFromPath(f.getAbsolutePath());
			} catch (ClientProtocolException e) {
			} catch (Exception e) {
			} finally {
				System.gc();
			}
		}
		// Null when both the cache and the download fail, since each exception above is swallowed.
		return loadedDrawable;
	}

	@Override
	protected void onPostExecute(Drawable drawable) {
		try {

			listener.onImageLoaded(drawable, url);
		} catch (Exception ex) {

		}
	}

	private String getHash(String str) {
		try {

			MessageDigest m = MessageDigest.getInstance("MD5");
			m.update(str.getBytes());
			// BigInteger reads the 16 digest bytes as signed, so toString(16) can start with a
			// minus sign and drops leading zeros.
			BigInteger i = new BigInteger(m.digest());
			str = i.toString(16);
		} catch (NoSuchAlgorithmException e) {

		}
		// If MD5 is unavailable, the URL itself is returned and used as the file name.
		return str;
	}

	private Drawable GetDrawableFromCache(String hash) {

		try {
			Drawable drawableImage = null;

			try {

				File f = new File(context.getExternalCacheDir(), hash);
				if (f.exists()) {
					drawableImage = Drawable.createFromPath(f.getAbsolutePath());
				}
			} catch (Exception ex) {
				// Only an exception here yields the app's default drawable; a missing file yields
				// null.
				return drawableImage = context.getResources().getDrawable(R.drawable.applorein);
			}

			return drawableImage;

		} finally {
			System.gc();
		}
	}
}
