/*
 * Holds decoded drawables in one process-wide memory cache keyed by string, where an insert never
 * replaces an existing entry.
 */
package location.android.CacheManager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

import itech.android.applorein.R;

public class LRUCacheManager {

	/**
	 * Capacity is an eighth of the heap limit in kilobytes: a 64 MB limit gives 65536 / 8 = 8192
	 * KB. A drawable that is not a bitmap counts as 1 KB.
	 */
	public static LruCache<String, Drawable> mMemoryCache = new LruCache<String, Drawable>(
			(int)(Runtime.getRuntime().maxMemory()/1024 )/8) {
		@Override
		protected int sizeOf(String key, Drawable drawable) {
			// the cache's size is in kilobytes
			return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable)
					.getBitmap().getByteCount() / 1024 : 1;
		}
	};

	public static void addDrawableToMemoryCache(Context context,
			String key, Drawable drawable) {
		try {
			// The first value stored for a key wins, and a null drawable is stored as the pin
			// resource.
			if (getDrawableFromMemCache(key) == null) {
				if (drawable != null)
					mMemoryCache.put(key, drawable);
				else
					mMemoryCache.put(key,  context.getResources().getDrawable(R.drawable.pin));
			}
		} catch (Exception ex) {

		}
	}

	public static Drawable getDrawableFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

}
