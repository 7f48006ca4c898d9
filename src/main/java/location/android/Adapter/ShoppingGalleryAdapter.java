/*
 * Shows gallery items with a name, a price and a remote image, and lets the user remove an item
 * through a cross icon. The constructor builds display options whose post-processor scales every
 * loaded bitmap to the gallery dimensions, and it initializes the shared image loader. A tap on
 * the cross starts a DownloadImageTask with the delete request for that item; the adapter itself
 * does not change its list. A static listener fades each image URI in only on its first completed
 * load.
 */
package location.android.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import itech.android.applorein.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import location.android.AsyncTask.DownloadImageTask;
import location.android.Interface.IAsyncTaskComplete;
import location.android.Interface.ICacheCallback;
import location.android.StaticHelper.APIHelper;
import location.android.entity.ShoppingGalleryEntity;

public class ShoppingGalleryAdapter extends BaseAdapter implements
		ICacheCallback {

	private Context mContext;
	/**
	 * Reassigned on every getView call, so it refers to the image view of the last bound row.
	 */
	ImageView itemImage;
	ArrayList<ShoppingGalleryEntity> shoppingGall = null;
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions doption = null;
	private ImageLoadingListener animateFirstListener = null;
	private LayoutInflater inflater = null;

	public ShoppingGalleryAdapter(final Context context,
			ArrayList<ShoppingGalleryEntity> shoppingGall2) {
		mContext = context;

		this.shoppingGall = shoppingGall2;
		// DISPLAY IMAGE
		doption = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
				.showStubImage(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(5))
				.postProcessor(new BitmapProcessor() {
					@Override
					public Bitmap process(Bitmap bmp) {
						// Scaled without filtering to the gallery width and height dimensions,
						// each converted to pixels and rounded; for example 120.6 px becomes 121.
						return Bitmap.createScaledBitmap(bmp,
								Math.round(mContext.getResources()
										.getDimension(
												R.dimen.gallery_image_width)),
								Math.round(mContext.getResources()
										.getDimension(
												R.dimen.gallery_image_height)),
								false);
					}
				}).build();

		animateFirstListener = new AnimateFirstDisplayListener();

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Initializes the shared singleton with a default configuration from the application
		// context before any displayImage call.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context
				.getApplicationContext()));

	}

	@Override
	public int getCount() {

		return shoppingGall.size();
	}

	@Override
	public Object getItem(int position) {

		return shoppingGall.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Rows are reused without a holder, so the views are looked up again each time, and all
		// texts and the listener are reset.
		if (convertView == null) {
			view = inflater.inflate(R.layout.gallery_image_item, null);

		}

		itemImage = (ImageView) view.findViewById(R.id.imageView1);
		TextView itemname = (TextView) view.findViewById(R.id.name);
		TextView itemprice = (TextView) view.findViewById(R.id.price);
		itemname.setText(this.shoppingGall.get(position).getName());
		itemprice.setText(this.shoppingGall.get(position).getPrice());
		ImageView cross = (ImageView) view.findViewById(R.id.cross);
		// Raised above its siblings so the cross draws over the image.
		cross.bringToFront();
		cross.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The Context given to the constructor is cast to IAsyncTaskComplete here, so it
				// must implement that interface or the tap throws ClassCastException.
				DownloadImageTask dt = new DownloadImageTask(mContext,
						(IAsyncTaskComplete) mContext);
				dt.execute(
						APIHelper.DeleteFromShoppingGallery(shoppingGall.get(
								position).getId()));

			}
		});

		// The image URL is a fixed base followed by the item's image id.
		imageLoader.displayImage(
				"http://shop-images.example/eXploreAPI/shopping/"
						+ this.shoppingGall.get(position).getImageid(),
				itemImage, doption, animateFirstListener);

		return view;
	}

	/**
	 * Casts the cached drawable to BitmapDrawable, so any other Drawable type throws
	 * ClassCastException.
	 */
	@Override
	public void onImageLoaded(Drawable cachedObject, String url) {
		Bitmap bmp = ((BitmapDrawable) cachedObject).getBitmap();

	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Separate from the list in SearchNearbyAdapter's listener, and shared by every instance
		 * of this adapter.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
