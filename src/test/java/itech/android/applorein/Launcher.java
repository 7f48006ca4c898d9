package itech.android.applorein;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a person would: SplashScreen with the stand-in servers
 * running, then the screens it opens. Prints the screen it lands on.
 * -Das=MOBILENO:PASSWORD signs that person in first; -Dpng=FILE saves a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		App.start();
		String as = System.getProperty("as", "");
		if (as.contains(":")) {
			App.logIn(as.split(":")[0], as.split(":")[1]).finish();
		}
		Activity screen = App.follow(App.open(SplashScreen.class, null));
		App.waitFor(() -> false, 1500);
		System.out.println("=== " + screen.getClass().getName()
				+ (screen.getTitle() != null ? " \"" + screen.getTitle() + "\"" : ""));
		System.out.print(App.texts(screen));
		String png = System.getProperty("png", "");
		if (!png.isEmpty()) {
			View view = screen.getWindow().getDecorView();
			view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("=== saved " + png);
		}
	}
}
