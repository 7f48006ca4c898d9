/*
 * Shows a list of FriendListInfo contacts, each row with a rounded profile picture, full name,
 * points count and a flag icon that opens CustomDialogActivity for that user. Rows alternate
 * between a transparent and a dark tinted background by position.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import itech.android.applorein.CustomDialogActivity;
import itech.android.applorein.R;

import java.util.ArrayList;

import location.android.entity.FriendListInfo;

public class CustomerContactsAdapter extends BaseAdapter{
	private LayoutInflater inflater=null;
	View view;
	private ImageLoadingListener animateFirstListener=null;
	private DisplayImageOptions doption;
    private ImageLoader imageLoader = ImageLoader.getInstance();

	private ArrayList<FriendListInfo>friendInfo;
	Activity act;
	
	/**
	 * The activity supplies the layout inflater and is kept for the color resource lookup in
	 * getView.
	 */
	public CustomerContactsAdapter(Activity act, ArrayList<FriendListInfo> friendInfo){
		this.friendInfo = friendInfo;
		inflater=(LayoutInflater)act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.act = act;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		view=convertView;
		 
		if(convertView==null){
			view=inflater.inflate(R.layout.customer_contact_item, null);
		}
		
		TextView userName = (TextView) view.findViewById(R.id.shopName);
		TextView points = (TextView)view.findViewById(R.id.name);
		ImageView flag = (ImageView)view.findViewById(R.id.flag);
		ImageView im = (ImageView) view.findViewById(R.id.imageView1);
		
		try{
			// Options are rebuilt on every bind; iconuser appears while loading, for an empty URL
			// and on failure.
			doption = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.iconuser).
					 showImageOnFail(R.drawable.iconuser).
					 showStubImage(R.drawable.iconuser).
					 cacheInMemory(true).
					 cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20)).build();
			imageLoader.displayImage(friendInfo.get(position).getProfilepic(), im, doption, animateFirstListener);
			
			userName.setTextSize(18f);
			// A null last name shows the first name alone, e.g. "Ann"; otherwise both are joined
			// by a space, e.g. "Ann Lee".
			if(friendInfo.get(position).getLname()!= null)
			userName.setText(friendInfo.get(position).getFname()+ " "+ friendInfo.get(position).getLname());
			else
				userName.setText(friendInfo.get(position).getFname());
			int color = act.getResources().getColor(R.color.modifiedBlack);
			points.setTextColor(color);
			// Points are appended to a label, so 12 becomes "12 points".
			points.setText(friendInfo.get(position).getPoints()+" points");
			// The listener is set again on each bind, so a recycled row opens the dialog for its
			// current position; code 9 and the user id are passed as extras.
			flag.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(v.getContext(), CustomDialogActivity.class);
					i.putExtra("code", 9);
					i.putExtra("userid", friendInfo.get(position).getId());
					v.getContext().startActivity(i);	
				}
			});
			
					
		}catch (Exception e) {
		}
		
		// Striping runs outside the try, so it applies even if binding failed: even positions are
		// transparent, odd ones a translucent black given in ARGB form, and setting both resets
		// recycled rows.
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
		if(position%2==0){
			ll.setBackgroundColor(Color.TRANSPARENT );
		}else{
			ll.setBackgroundColor(Color.parseColor("#40000000") );
		
		}
		return view;
	}
}
