/*
 * Fetches an image from a URL and decodes it, falling back to the given bundled resource when any
 * step throws.
 */
package location.android.StaticHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

class BitmapImageUtil {

	public static Bitmap loadFrom(String url, Context context,
			int drawable) {
		Bitmap bitmap = null;
		try {
			InputStream is = (InputStream) new URL(url).getContent();
			try {
				// decodeStream returns null for undecodable data without throwing, so that null is
				// returned.
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception ex) {
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					drawable);
		}
		return bitmap;
	}
}
