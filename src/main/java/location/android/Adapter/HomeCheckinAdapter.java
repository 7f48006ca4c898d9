/*
 * Binds a list of SearchCustomerEntity places to rows that show the shop name, an icon and a
 * check-in button. getView fills each row through a cached ViewHolder. Tapping the check-in image
 * posts a check-in through HttpPostUrlData, with the constructor's Activity as the completion
 * callback. Tapping the rest of the row opens CustomerActivity with the place's fields as extras.
 * Both click handlers read the list when clicked, not when the row is bound.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import itech.android.applorein.CustomerActivity;
import itech.android.applorein.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.AnimateFirstDisplayListener;
import location.android.entity.SearchCustomerEntity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomeCheckinAdapter extends BaseAdapter implements IAsyncTaskComplete{
	private ArrayList<SearchCustomerEntity> searchInfo;
	private LayoutInflater inflater=null;
	View view;
	private DisplayImageOptions doption = null;
    private ImageLoadingListener animateFirstListener = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context=null;
	private class ViewHolder{
		
		public TextView itemName;
		public ImageView checkinImage;
        public ImageView itemImage;
        public TextView distance;

	}
	/**
	 * The Activity is also used as the check-in callback, so it must implement IAsyncTaskComplete;
	 * otherwise the cast in the check-in click handler throws ClassCastException.
	 */
	public HomeCheckinAdapter(Activity act,ArrayList<SearchCustomerEntity> friendInfo)
	{
		context=act;
		 searchInfo=friendInfo;
		inflater = (LayoutInflater)act.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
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

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		view=convertView;
		final ViewHolder holder;
		// A null convertView means no recycled row is offered, so a new row is inflated and its
		// holder is stored as the tag. Otherwise the holder saved when that row was first inflated
		// is reused.
		if(convertView==null)
		{
			view=inflater.inflate(R.layout.home_checkin_item, null);
			holder=new ViewHolder();
			holder.itemName=(TextView)view.findViewById(R.id.name);
			holder.itemImage=(ImageView)view.findViewById(R.id.imageView1);
			holder.checkinImage=(ImageView)view.findViewById(R.id.checkin);
			
			
			view.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)view.getTag();
		}
		
		holder.itemName.setText(searchInfo.get(position).getShopname());
		// The app drawable is set before any load so a recycled row does not keep the previous
		// place's picture. Entries whose id is -1 keep only this drawable; for the others,
		// ImageLoader replaces it with the subcategory image.
		holder.itemImage.setImageResource(R.drawable.applorein);
		if(searchInfo.get(position).getId()!=-1)
        	{

			imageLoader.displayImage(searchInfo.get(position).getSubcategoryimage(), holder.itemImage, doption, animateFirstListener);
        	}
		
       
		
		holder.checkinImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 	// Sends eight fixed fields built only from the list entry. The coordinates and
				 	// shop name come from the place, while comment and address are empty, rating
				 	// is 0 and shop_id is -1.
				 	List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(8);
			        nameValuePairs.add(new BasicNameValuePair("requestName", APIHelper.RequestNames.makecheckin.toString()));
			        nameValuePairs.add(new BasicNameValuePair("latitude", String.valueOf(searchInfo.get(position).getLatitude())));
			        nameValuePairs.add(new BasicNameValuePair("longitude",String.valueOf(searchInfo.get(position).getLongitude())));
			        nameValuePairs.add(new BasicNameValuePair("place_name",searchInfo.get(position).getShopname()));
			        nameValuePairs.add(new BasicNameValuePair("comment","")); 
			        nameValuePairs.add(new BasicNameValuePair("rating","0"));
			        nameValuePairs.add(new BasicNameValuePair("address",""));
			        nameValuePairs.add(new BasicNameValuePair("shop_id","-1"));

					new HttpPostUrlData(context,(IAsyncTaskComplete)context,nameValuePairs).execute(APIHelper.GetAPIInfo());
			}
			
		});
		
		
       // Opens CustomerActivity for this place, passing the entity's fields, val set to Search,
       // and the row index.
       view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent prefIntent=new Intent(v.getContext(), CustomerActivity.class);
				prefIntent.putExtra("lat", searchInfo.get(position).getLatitude());
				prefIntent.putExtra("lng", searchInfo.get(position).getLongitude());
				prefIntent.putExtra("visits", searchInfo.get(position).getVisits());
				prefIntent.putExtra("user_points", searchInfo.get(position).getUser_points());
				prefIntent.putExtra("likes", searchInfo.get(position).getLikes());
				prefIntent.putExtra("rating", searchInfo.get(position).getRating());
				prefIntent.putExtra("shopid",searchInfo.get(position).getId());
				prefIntent.putExtra("shopname",searchInfo.get(position).getShopname());
				prefIntent.putExtra("address", searchInfo.get(position).getAddress());		
				prefIntent.putExtra("val","Search");
				// A null reference is sent as the string 0, so referencekey is always present as a
				// String extra.
				if(searchInfo.get(position).getReference()!=null)
				{
				prefIntent.putExtra("referencekey",searchInfo.get(position).getReference());
				}
				else
				{
					prefIntent.putExtra("referencekey","0");	
				}
				
				
				prefIntent.putExtra("index",position);	
				

				// The transition is applied right after startActivity, where
				// overridePendingTransition takes effect. The cast relies on the row's context
				// being an Activity, which holds because rows are inflated through the Activity's
				// inflater.
				v.getContext().startActivity(prefIntent);
				((Activity) v.getContext())
				.overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
			    
			}
			
		});
		return view;
	}
	/**
	 * Shows a confirmation toast; the result stream and URL are not read.
	 */
	@Override
	public void onTaskCompleted(InputStream result,String url)
			throws FileNotFoundException, IOException {
		Toast.makeText(context, "Succesfully made checkin",Toast.LENGTH_LONG).show();
		
	}

}
