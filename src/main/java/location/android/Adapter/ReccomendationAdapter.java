/*
 * Shows RecommendationEntity entries as rows of the recommendation_list_screen layout with the
 * recommender's name, the message, the shop name and a rounded subcategory image. Tapping a row
 * opens TagMapActivity at the recommendation's coordinates, passing the shop name and the val
 * marker ReccomendPlaces. Images go through the shared ImageLoader with options built once in the
 * constructor. A nested listener fades each image URI in only the first time it finishes loading,
 * and its static record is separate from the one in PersonnelPlacesAdapter.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import itech.android.applorein.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import location.android.entity.RecommendationEntity;
import location.android.googlemaps.TagMapActivity;

/**
 * 
 * Custom Adapter for reccomendation list
 * 
 *         Contains a image and text.
 */
public class ReccomendationAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	View view;
	private ArrayList<RecommendationEntity> recommendationcoll;
	private DisplayImageOptions doption = null;
	/* Animation */
	private ImageLoadingListener animateFirstListener = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public ReccomendationAdapter(Activity act,
			ArrayList<RecommendationEntity> friendInfo) {
		/*
		 * Holds the coll of recommendation
		 */
		recommendationcoll = friendInfo;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Shared by every row: ic_empty for an empty URL, maps when loading fails, ic_stub while
		// loading, 20-pixel rounded corners, and caching in memory and on disc.
		doption = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.maps)
				.showStubImage(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20))
				.build();
		animateFirstListener = new ReccomendationAdapter.AnimateFirstDisplayListener();
	}

	@Override
	public int getCount() {
		return recommendationcoll.size();

	}

	@Override
	public Object getItem(int position) {
		return recommendationcoll.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		/******* Take convertView as parameter *******/
		view = convertView;
		// Reuses the recycled row when one is given; texts, image and listener are all set again
		// below for the current position.
		if (convertView == null)
			view = inflater
					.inflate(R.layout.recommendation_list_screen, null);

		TextView itemName = (TextView) view.findViewById(R.id.name);
		TextView itemMessage = (TextView) view.findViewById(R.id.message);
		TextView shopname = (TextView) view.findViewById(R.id.shopName);
		//Fill in the recommendation texts
		try {
			// Any exception while filling the three texts is swallowed. The image and click
			// handler are still bound for that row, and any text not yet set keeps whatever the
			// recycled view held.
			itemName.setText(recommendationcoll.get(position).getName());
			itemMessage.setText(recommendationcoll.get(position).getMessage());
			shopname.setText(recommendationcoll.get(position).getShop_name());
		} catch (Exception e) {
		}
		
		final ImageView itemImage = (ImageView) view
				.findViewById(R.id.imageView1);
		//Load the subcategory image from its URL
		imageLoader.displayImage(recommendationcoll.get(position)
				.getSubcategoryimageurl(), itemImage, doption,
				animateFirstListener);

		// The coordinates are passed exactly as the entity's getters return them, together with
		// the shop name under name.
		view.setOnClickListener(new View.OnClickListener() {
			//show details of recommendation in google map
			public void onClick(View v) {
				Intent prefIntent = new Intent(v.getContext(),
						TagMapActivity.class);
				prefIntent.putExtra("lng",
						recommendationcoll.get(position).getLng());
				prefIntent.putExtra("lat",
						recommendationcoll.get(position).getLat());
				prefIntent.putExtra("name",
						recommendationcoll.get(position).getShop_name());
				prefIntent.putExtra("val", "ReccomendPlaces");
				v.getContext().startActivity(prefIntent);

			}
		});

		return view;
	}

	/**
	 * Fades an image in over 500 ms only on the first completed load of its URI; later loads of
	 * that URI appear without animation. The list is static, shared by every instance of this
	 * adapter, and only grows.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap means nothing was loaded, so there is nothing to animate or record.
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
