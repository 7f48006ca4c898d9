/*
 * Shows comments with the author's first name and profile picture on rows with alternating
 * background colours. The image view first gets a local drawable chosen by the comment id, then
 * the loader replaces it with the profile picture. It falls back to iconuser when the URI is empty
 * or loading fails.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import itech.android.applorein.R;

import java.util.ArrayList;

import location.android.entity.UserCommentsEntity;

public class UserCommentsAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	View view; 
	ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions doption = null;
	private ImageLoadingListener animateFirstListener = null;

	
	private ArrayList<UserCommentsEntity> user_comments;

	public UserCommentsAdapter(Activity act,ArrayList<UserCommentsEntity> user_comments) {
		this.user_comments= user_comments;


		this.inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.doption = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.iconuser)
		.showImageOnFail(R.drawable.iconuser)
		.showStubImage(R.drawable.iconuser).cacheInMemory(true)
		.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20))
		.build();
		// Initializes the singleton loader with a default configuration before any displayImage
		// call.
		imageLoader.init(ImageLoaderConfiguration.createDefault(act));
		

	}

	@Override
	public int getCount() {
		
		return user_comments.size();
	}

	@Override
	public Object getItem(int position) {
		
		return user_comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.user_comments, null);

		}
		TextView comment=(TextView) view.findViewById(R.id.comment);
		RelativeLayout background=(RelativeLayout) view.findViewById(R.id.rl);
		comment.setText(user_comments.get(position).getComment());
		
		TextView itemName = (TextView) view.findViewById(R.id.person_name);
		itemName.setText(user_comments.get(position).getFname());
		ImageView itemImage = (ImageView) view.findViewById(R.id.image);
		// An id of "-1", compared ignoring case, selects iconuser, and any other id selects
		// applorein; getId must not return null.
		if(user_comments.get(position).getId().equalsIgnoreCase("-1"))
		itemImage.setImageResource(R.drawable.iconuser);
		else
		itemImage.setImageResource(R.drawable.applorein);
		
		// Even positions are white and odd ones light grey; for example rows 0 and 2 are white and
		// row 1 is #efefef. The colour is set on every bind because rows are recycled.
		if(position%2==0)
			background.setBackgroundColor(Color.parseColor("#FFFFFF"));
		else
			background.setBackgroundColor(Color.parseColor("#efefef"));
		
		// The options use iconuser for the stub, for an empty URI and for failure, so only a
		// loaded profile picture shows anything else.
		imageLoader.displayImage(user_comments.get(position).getProfilepic(), itemImage,
				doption, animateFirstListener);
		
		return view;
	}

	
}
