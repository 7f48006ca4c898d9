/*
 * Receives a loaded image together with the URL it was requested for.
 */
package location.android.Interface;

import android.graphics.drawable.Drawable;

public interface ICacheCallback {
	
	void onImageLoaded(Drawable drawable ,String url);

}
