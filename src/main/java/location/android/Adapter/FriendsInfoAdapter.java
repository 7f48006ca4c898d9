/*
 * Fills list rows from a list of FriendListInfo, each row showing a name and a profile picture
 * that the shared ImageLoader loads in the background. The constructor builds the display options
 * once: the iconuser drawable shows while loading, for an empty URI and on failure, results are
 * cached in memory and on disc, and corners are rounded with radius 20. An
 * AnimateFirstDisplayListener fades each picture in the first time it appears. getCount, getItem
 * and getView all read the caller's list object itself, so they see whatever it holds at the time
 * of the call.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import itech.android.applorein.R;

import java.util.ArrayList;

import location.android.StaticHelper.AnimateFirstDisplayListener;
import location.android.entity.FriendListInfo;

/**
 * The user's contacts: name and picture, app users first
 */
public class FriendsInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * Holds only the row most recently returned by getView; it is overwritten on every call.
	 */
	View view;
	private ArrayList<FriendListInfo> friendInfo;
	private DisplayImageOptions doption;
	private ImageLoadingListener animateFirstListener = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public FriendsInfoAdapter(Activity act, ArrayList<FriendListInfo> friends) {
		friendInfo = friends;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		doption = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.iconuser)
				.showImageOnFail(R.drawable.iconuser)
				.showStubImage(R.drawable.iconuser).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20))
				.build();
		animateFirstListener = new AnimateFirstDisplayListener();
		// Initialises the shared loader with the default configuration for this activity's context
		// each time an adapter is built.
		imageLoader.init(ImageLoaderConfiguration.createDefault(act));
	}

	@Override
	public int getCount() {
		return friendInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return friendInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		view = convertView;
		// A recycled row is reused as is and only its name and picture are replaced; a new row is
		// inflated without a parent.
		if (convertView == null)
			view = inflater.inflate(R.layout.friend_list_item, null);

		TextView itemName = (TextView) view.findViewById(R.id.name);
		itemName.setText(friendInfo.get(position).getName());
		ImageView itemImage = (ImageView) view.findViewById(R.id.imageView1);
		// A null or empty profilepic shows the iconuser drawable because of showImageForEmptyUri.
		imageLoader.displayImage(friendInfo.get(position).getProfilepic(),
				itemImage, doption, animateFirstListener);
		return view;
	}
}
