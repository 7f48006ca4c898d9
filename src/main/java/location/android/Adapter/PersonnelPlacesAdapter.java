/*
 * Binds a list of StoreLocation entries to rows of the personnel_places_item layout, each showing
 * the place name, a rounded subcategory image loaded through the shared ImageLoader, a recommend
 * icon and a check-in icon. The list lives in a static field, so every instance reads whichever
 * list the latest constructor stored. getView sets three click handlers on each row. Recommend and
 * check-in both open CustomDialogActivity with different code extras and payloads, while a tap
 * elsewhere on the row opens TagMapActivity at the place's coordinates. A nested listener fades
 * each image in the first time its URI finishes loading.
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

import itech.android.applorein.CustomDialogActivity;
import itech.android.applorein.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import location.android.Interface.IAsyncTaskComplete;
import location.android.entity.StoreLocation;
import location.android.googlemaps.TagMapActivity;

public class PersonnelPlacesAdapter extends BaseAdapter implements
		IAsyncTaskComplete {
	private LayoutInflater inflater = null;
	View view;
	private DisplayImageOptions doption = null;
	/* Animation */
	private ImageLoadingListener animateFirstListener = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Static, so it is shared by all instances, and each click handler reads the list that is
	 * current at click time, not the one present when its row was drawn.
	 */
	public static ArrayList<StoreLocation> placeInfo;

	public PersonnelPlacesAdapter(Activity act, ArrayList<StoreLocation> store) {
		placeInfo = store;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Built once and shared by every row: ic_empty when the URL is empty, maps when loading
		// fails, ic_stub while loading, 20-pixel rounded corners, and caching in memory and on
		// disc.
		doption = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.maps)
				.showStubImage(R.drawable.ic_stub).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(20)).build();
		animateFirstListener = new PersonnelPlacesAdapter.AnimateFirstDisplayListener();
	}

	@Override
	public int getCount() {
		return placeInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return placeInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// Reuses the recycled row when the list supplies one and inflates a fresh layout only
		// otherwise; because rows are reused, every widget state and listener below must be set
		// again for each position.
		view = convertView;
		if (convertView == null)
			view = inflater.inflate(R.layout.personnel_places_item, null);

		TextView name = (TextView) view.findViewById(R.id.type);

		name.setText(placeInfo.get(position).getName());

		final ImageView checkin = (ImageView) view.findViewById(R.id.checkin);

		final ImageView reccomend = (ImageView) view
				.findViewById(R.id.recommend);
		// custid is compared as an integer: 0 hides the check-in icon, and INVISIBLE keeps its
		// space in the layout; any other value shows it, so a recycled row never keeps the
		// previous position's visibility.
		if (Integer.valueOf(placeInfo.get(position).getCustid()) == 0) {
			checkin.setVisibility(View.INVISIBLE);
		} else {
			checkin.setVisibility(View.VISIBLE);
		}

		final ImageView itemImage = (ImageView) view.findViewById(R.id.image);

		imageLoader.displayImage(placeInfo.get(position)
				.getSubcategoryimageurl(), itemImage, doption,
				animateFirstListener);
		// Recommend sends code 2 with custid, the shop name and the latitude and longitude exactly
		// as the getters return them, not converted to strings as check-in does.
		reccomend.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent prefIntent = new Intent(v.getContext(),
						CustomDialogActivity.class);
				prefIntent.putExtra("code", 2);
				prefIntent.putExtra("custid", placeInfo.get(position)
						.getCustid());
				prefIntent.putExtra("lat", placeInfo.get(position).getLatitude());
				prefIntent.putExtra("lng", placeInfo.get(position).getLongitude());

				prefIntent.putExtra("shopname", placeInfo.get(position)
						.getName());
				v.getContext().startActivity(prefIntent);
			}
		});

		checkin.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(v.getContext(),
						CustomDialogActivity.class);
				// Code 3 marks a check-in. Coordinates go as strings, visits, user_points, likes
				// and rating are fixed literals rather than fields of the place, and the custid is
				// sent under the key shopid.
				i.putExtra("code", 3);

				i.putExtra("lat", String.valueOf(placeInfo.get(position)
						.getLatitude()));
				i.putExtra("lng", String.valueOf(placeInfo.get(position)
						.getLongitude()));
				i.putExtra("visits", "1");
				i.putExtra("user_points", "0");
				i.putExtra("likes", "1");
				i.putExtra("rating", "3.5");
				i.putExtra("shopid", placeInfo.get(position).getCustid());
				i.putExtra("shopname", placeInfo.get(position).getName());

				i.putExtra("address", placeInfo.get(position).getAddress());

				v.getContext().startActivity(i);

			}
		});

		// A tap anywhere else on the row opens TagMapActivity with string coordinates and the val
		// marker PersonelPlaces.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent prefIntent = new Intent(arg0.getContext(),
						TagMapActivity.class);
				prefIntent.putExtra("lng",String.valueOf(placeInfo.get(position).getLongitude()));
				prefIntent.putExtra("lat", String.valueOf(placeInfo.get(position).getLatitude()));
				prefIntent.putExtra("val", "PersonelPlaces");
				arg0.getContext().startActivity(prefIntent);

			}
		});

		return view;
	}

	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. Later
	 * completions for the same URI, for example when a recycled row scrolls back, show it
	 * directly. The URI list is static, so it is shared by every adapter of this class, and
	 * entries are only ever added.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap means nothing was loaded, so nothing is animated or recorded.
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

	/**
	 * The async-result callback has an empty body, so the stream and URL passed to it are ignored
	 * here.
	 */
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {

	}

}
