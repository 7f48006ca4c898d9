/*
 * Holds static helpers with no shared state: circle cropping and down-scaling of bitmaps, reverse
 * geocoding of text coordinates, reading an asset file as text, sharing text to WhatsApp,
 * great-circle distance, random coupon codes and loading stored customer settings. GetAddress,
 * readFile and clickWasApp catch their I/O or launch failures and return a fallback string or show
 * a toast instead of throwing.
 */
package location.android.StaticHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class GUIHelper {

	// crops a bitmap to a circle
	public static Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
		int targetWidth = scaleBitmapImage.getWidth();
		int targetHeight = scaleBitmapImage.getHeight();
		// A new ARGB_8888 bitmap starts fully transparent, so whatever lies outside the clipped
		// circle stays transparent.
		Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(targetBitmap);
		Path path = new Path();
		// The radius is half the shorter side: a 200x100 bitmap gets a circle of radius 50 centred
		// at (100, 50), so its left and right ends are cut away.
		path.addCircle(targetWidth / 2f, targetHeight / 2f,
				Math.min(targetWidth, targetHeight) / 2f, Path.Direction.CCW);
		canvas.clipPath(path);
		// Source and destination rectangles are the same size, so pixels are copied without
		// scaling and only the clip shapes the result.
		canvas.drawBitmap(scaleBitmapImage, new Rect(0, 0, targetWidth,
				targetHeight), new Rect(0, 0, targetWidth, targetHeight), null);
		return targetBitmap;
	}

	// address of a position from the Geocoder
	public static String GetAddress(Context context, String lat, String lng) {
		String strAdd = "";
		// Locale.ENGLISH makes the address lines come back in English whatever the device
		// language.
		Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
		try {
			// lat and lng must be parseable decimal strings; otherwise parseDouble throws
			// NumberFormatException out of this method. Only the first match is requested.
			List<Address> addresses = geocoder.getFromLocation(
					Double.parseDouble(lat), Double.parseDouble(lng), 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address returnedAddress = addresses.get(0);
				StringBuilder strReturnedAddress = new StringBuilder("");
				// The upper bound is inclusive because getMaxAddressLineIndex returns the last
				// valid index; an address with no lines returns -1, so the loop is skipped and the
				// result is the empty string.
				for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
					strReturnedAddress.append(returnedAddress.getAddressLine(i))
							.append(" ");
				}
				// The lines are joined with spaces, and trim drops the trailing space left by the
				// last line.
				strAdd = strReturnedAddress.toString().trim();
			} else {
				strAdd = "No Address returned!";
			}
		} catch (IOException e) {
			strAdd = "Can't get Address!";
		}
		return strAdd;
	}

	// reads a text file from the assets
	public static String readFile(String fileName, Context context) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(fileName)));
			String line;
			// readLine strips line endings and nothing puts them back, so a file holding "a" and
			// "b" on two lines comes back as "ab".
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
		} catch (IOException e) {
			// On failure the method logs and returns whatever was read before the error, which may
			// be empty.
			System.out.println("readFile " + e.getMessage());
		}
		return sb.toString();
	}

	// shares a text through WhatsApp
	public static void clickWasApp(Context context, String text) {
		try {
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setType("text/plain");
			// setPackage limits the share to WhatsApp, so no other app receives the text.
			waIntent.setPackage("com.whatsapp");
			waIntent.putExtra(Intent.EXTRA_TEXT, text);
			Intent chooser = Intent.createChooser(waIntent, "Share with");
			// FLAG_ACTIVITY_NEW_TASK is required when the context passed in is not an Activity.
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(chooser);
		} catch (Exception e) {
			Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT)
					.show();
		}
	}

	// great-circle distance: 'K' kilometres, 'N' nautical miles, else miles
	public static double distance(double lat1, double lon1, double lat2,
			double lon2, char unit) {
		double theta = lon1 - lon2;
		// The spherical law of cosines gives the cosine of the central angle between the two
		// points.
		double dist = Math.sin(Math.toRadians(lat1))
				* Math.sin(Math.toRadians(lat2))
				+ Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2))
				* Math.cos(Math.toRadians(theta));
		// The clamp keeps rounding from pushing the cosine above 1, where acos would give NaN.
		// Degrees times 60 gives nautical miles of arc, and times 1.1515 gives statute miles: 1
		// degree is 69.09 miles.
		dist = Math.toDegrees(Math.acos(Math.min(1, dist))) * 60 * 1.1515;
		// Any unit other than 'K' or 'N' leaves the result in miles. Tracing 1 degree: 'K' gives
		// 69.09 × 1.609344 ≈ 111.19 km, and 'N' gives 69.09 × 0.8684 ≈ 60.0.
		if (unit == 'K') {
			dist = dist * 1.609344;
		} else if (unit == 'N') {
			dist = dist * 0.8684;
		}
		return dist;
	}

	public static String generateCouponCode() {
		// The code is the first 8 of the 32 lowercase hex digits of a random UUID, so there are
		// about 4.3 billion possible values. Nothing here checks it against codes already issued.
		return UUID.randomUUID().toString().replace("-", "").substring(0, 8);
	}

	public static void LoadCustomerSettings(Context context) {
		// Reads the private preferences file named SettingsHelper.PrefsName and passes it to
		// SettingsHelper.
		SettingsHelper.loadCustomerSettings(context.getSharedPreferences(
				SettingsHelper.PrefsName, Context.MODE_PRIVATE));
	}

	// scales a bitmap down so that its larger side is at most maxImageSize
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
			boolean filter) {
		// The ratio is capped at 1 so images are never enlarged. For a 2000x1000 image with a
		// limit of 500 it is min(0.25, 0.5) = 0.25, giving 500x250; a 400x300 image keeps ratio 1.
		float ratio = Math.min(1f, Math.min(maxImageSize / realImage.getWidth(),
				maxImageSize / realImage.getHeight()));
		int width = Math.round(ratio * realImage.getWidth());
		int height = Math.round(ratio * realImage.getHeight());
		// filter chooses bilinear filtering, which gives smoother results when shrinking.
		return Bitmap.createScaledBitmap(realImage, width, height, filter);
	}
}
