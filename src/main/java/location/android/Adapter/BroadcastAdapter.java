/*
 * Adapts a list of BroadCastMessageEntity objects to ListView rows, each showing a coupon code,
 * shop name, message and a rounded image loaded asynchronously by the shared ImageLoader. The
 * constructor initialises that loader with a default configuration from the activity before any
 * row is bound.
 */
package location.android.Adapter;

import android.app.Activity;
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
import location.android.entity.BroadCastMessageEntity;

public class BroadcastAdapter extends BaseAdapter {
	Activity ctx;
	private LayoutInflater inflater = null;
	View view;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Rows show the bell drawable when the image URL is empty or loading fails and ic_stub while
	 * loading; images are cached in memory and on disc and drawn with corners rounded by 20
	 * pixels.
	 */
	private DisplayImageOptions doption = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.bell)
			.showImageOnFail(R.drawable.bell).showStubImage(R.drawable.ic_stub)
			.cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20))
			.build();
	private ImageLoadingListener animateFirstListener = null;
	private ArrayList<BroadCastMessageEntity> broadcatMessage;
			
			
	public BroadcastAdapter(Activity act,
			ArrayList<BroadCastMessageEntity> product) {
		this.broadcatMessage = product;
		inflater = (LayoutInflater) act
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// displayImage needs the singleton loader initialised first, so the constructor does it
		// before getView can run.
		imageLoader.init(ImageLoaderConfiguration.createDefault(act));
		animateFirstListener = new AnimateFirstDisplayListener();
	}

	@Override
	public int getCount() {
		return broadcatMessage.size();
	}

	@Override
	public Object getItem(int position) {
		return broadcatMessage.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// Reuses a recycled row when the list offers one and inflates broadcast_message_item only
		// for new rows.
		view = convertView;

		if (convertView == null) {
			view = inflater.inflate(R.layout.broadcast_message_item, null);
		}

		// Any exception while binding is swallowed, so a reused row can keep text from its earlier
		// position.
		try {
			TextView itemName = (TextView) view.findViewById(R.id.person_name);
			TextView shopName = (TextView) view.findViewById(R.id.shopName);
			TextView messgge = (TextView) view.findViewById(R.id.message);
			ImageView itemimage = (ImageView) view.findViewById(R.id.image);

			// Binds the coupon code to person_name, the shop name to shopName, the message to
			// message and the image URL to image.
			itemName.setText(broadcatMessage.get(position).getCoupon_code());
			shopName.setText(broadcatMessage.get(position).getShopname());
			messgge.setText(broadcatMessage.get(position).getMessage());
			imageLoader.displayImage(broadcatMessage.get(position).getImageurl(),
					itemimage, doption, animateFirstListener);
		} catch (Exception e) {

		}

		return view;
	}

}
