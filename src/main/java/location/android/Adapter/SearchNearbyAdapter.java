/*
 * Fills a list with nearby shop entries; each row shows the shop name, its distance from the
 * search position, and either a category image with a description or an image from a parallel URL
 * array. Rows are recycled through a ViewHolder kept in the view's tag. Tapping a row starts
 * CustomerActivity with the entry's fields as extras. Images go through the shared Universal Image
 * Loader instance, and a static listener fades each image URI in only the first time it finishes
 * loading.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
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

import itech.android.applorein.CustomerActivity;
import itech.android.applorein.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import location.android.StaticHelper.GUIHelper;
import location.android.entity.SearchCustomerEntity;
import location.android.googlemaps.GoogleMapFragment;
import location.android.googlemaps.SearchMapLocationActivity;

public class SearchNearbyAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context = null;

	/**
	 * Backing list that getCount, getItem and getView index directly; imageurl is read with the
	 * same position, so the two must stay aligned.
	 */
	private ArrayList<SearchCustomerEntity> searchInfo;
	
	// UIL initialize
	private ImageLoadingListener animateFirstListener = null;
	/**
	 * Holds the row most recently built by getView, which returns this field.
	 */
	View view; 
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Static, so each construction of this adapter rebuilds the options that all instances share:
	 * ic_empty for an empty URI, maps on failure, a stub while loading, memory and disk caching,
	 * and corners rounded with radius 20.
	 */
	public static DisplayImageOptions doption = null;

	private String[] imageurl = null;
	public SearchNearbyAdapter(Activity act,
			ArrayList<SearchCustomerEntity> friendInfo, String[] imageurl2) {
		

		
		this.imageurl = imageurl2;
		this.searchInfo = friendInfo;
		this.inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		doption = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.maps)
				.showStubImage(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(20)).build();

		animateFirstListener = new AnimateFirstDisplayListener();
	}

	@Override
	public int getCount() {
		return searchInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return searchInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every bound field is set again on each call, including clearing the description in the
	 * reference branch, because a recycled row still carries the previous item's content.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.searchnearby_item, null);

			holder = new ViewHolder();
			holder.itemName = (TextView) view.findViewById(R.id.name);
			holder.itemImage = (ImageView) view.findViewById(R.id.imageView1);
			holder.distance = (TextView) view.findViewById(R.id.distance);
			holder.itemDesc = (TextView) view.findViewById(R.id.textView2);

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();

		}
		holder.itemName.setText(this.searchInfo.get(position).getShopname());
		Location selected_location = new Location("locationA");
		selected_location.setLatitude(GoogleMapFragment.latitudeField);
		selected_location.setLongitude(GoogleMapFragment.longitudeField);
		Location near_locations = new Location("locationA");
		
		
		
		try {
			// Distance from the static search position in SearchMapLocationActivity to this entry,
			// formatted to two decimals with the default locale and labelled KM; for example
			// 3.14159 becomes "3.14 KM".
			holder.distance.setText(String.format("%.2f", GUIHelper.distance(SearchMapLocationActivity.lat,
					SearchMapLocationActivity.lng,
					this.searchInfo.get(position).getLatitude(),
					this.searchInfo.get(position).getLongitude(),'K'))+" KM");
			
			// Entries without a reference use their own subcategory image and description; entries
			// with one take the image at the same index in imageurl and show no description.
			if(this.searchInfo.get(position).getReference()==null)
			{
				imageLoader.displayImage(this.searchInfo.get(position)
						.getSubcategoryimage(), holder.itemImage, doption,
						animateFirstListener);
				System.out.println(this.searchInfo.get(position)
						.getDescription());
				holder.itemDesc.setText(this.searchInfo.get(position)
						.getDescription());
			}
			else
			{
				holder.itemDesc.setText("");				
				imageLoader.displayImage(imageurl[position], holder.itemImage, doption,
						animateFirstListener);
				
				
			}

		} catch (Exception e) {
			
		}
		// A new listener is attached on every bind, so the captured position always matches the
		// item now shown in a recycled row.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent prefIntent = new Intent(v.getContext(),
						CustomerActivity.class);
				prefIntent.putExtra("lat", SearchNearbyAdapter.this.searchInfo
						.get(position).getLatitude());
				prefIntent.putExtra("lng", SearchNearbyAdapter.this.searchInfo
						.get(position).getLongitude());
				prefIntent.putExtra("visits",
						SearchNearbyAdapter.this.searchInfo.get(position)
								.getVisits());

				prefIntent
						.putExtra(
								"user_points",
								SearchNearbyAdapter.this.searchInfo.get(
										position).getUser_points());

				prefIntent.putExtra("likes",
						SearchNearbyAdapter.this.searchInfo.get(position)
								.getLikes());
				prefIntent.putExtra("rating",
						SearchNearbyAdapter.this.searchInfo.get(position)
								.getRating());

				prefIntent.putExtra("shopid",
						SearchNearbyAdapter.this.searchInfo.get(position)
								.getId());
				prefIntent.putExtra("shopname",
						SearchNearbyAdapter.this.searchInfo.get(position)
								.getShopname());
				prefIntent.putExtra("address",
						SearchNearbyAdapter.this.searchInfo.get(position)
								.getAddress());
				prefIntent.putExtra("images",
						SearchNearbyAdapter.this.searchInfo.get(position)
								.getImages());
				prefIntent.putExtra("val", "Search");
				
				// The extra is always present: the entry's reference, or the string "0" when it
				// has none.
				if(SearchNearbyAdapter.this.searchInfo.get(position)
								.getReference()!=null)
					prefIntent.putExtra("referencekey",
							SearchNearbyAdapter.this.searchInfo.get(position)
									.getReference());
				else prefIntent.putExtra("referencekey","0");
				
				prefIntent.putExtra("index", position);
				// The cast to Activity that follows relies on the row's context being an Activity;
				// rows are inflated with the inflater taken from the Activity passed to the
				// constructor.
				v.getContext().startActivity(prefIntent);

				((Activity) v.getContext()).overridePendingTransition(
						R.anim.slide_out, R.anim.slide_in);

			}
		});

		return view;
	}

	private class ViewHolder {
		public TextView itemName;

		public ImageView itemImage;
		public TextView distance;

		public TextView itemDesc;

	}

	/**
	 * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the
	 * same URI appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and never cleared, so a URI stays marked as shown across all instances of this
		 * adapter for as long as the class stays loaded; the list is wrapped in a synchronized
		 * view.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap means nothing was decoded, so there is no fade and the URI is not
			// recorded.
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
