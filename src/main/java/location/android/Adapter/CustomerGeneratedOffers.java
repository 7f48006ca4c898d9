/*
 * Lists customer-generated offers from BroadCastMessageEntity objects, each row showing the
 * message and its coupon code on a background that alternates white and transparent by position.
 */
package location.android.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import itech.android.applorein.R;

import java.util.ArrayList;

import location.android.entity.BroadCastMessageEntity;

public class CustomerGeneratedOffers extends BaseAdapter{
	private LayoutInflater inflater=null;
	View view;
	private ArrayList<BroadCastMessageEntity>broadcatMessage;
	
	public CustomerGeneratedOffers(Activity act, ArrayList<BroadCastMessageEntity> product){
		this.broadcatMessage = product;
		inflater=(LayoutInflater)act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// A recycled row is reused as-is and only new rows inflate offers_generated_item.
		view=convertView;
		 
		if(convertView==null){
			view=inflater.inflate(R.layout.offers_generated_item, null);
		}
		
		
		// Binding errors are swallowed, so a recycled row may keep an earlier offer's text.
		try{
			TextView itemName = (TextView) view.findViewById(R.id.person_name);
			itemName.setText(broadcatMessage.get(position).getMessage());
			TextView code = (TextView) view.findViewById(R.id.code);
			code.setText(broadcatMessage.get(position).getCoupon_code());
					
		}catch (Exception e) {
		}
		// Both branches set a color so a recycled row never keeps the other stripe: position 0 is
		// white, 1 transparent, 2 white again.
		if(position%2==0){
			 LinearLayout ll = (LinearLayout)view.findViewById(R.id.ll);
			 ll.setBackgroundColor(Color.WHITE);
		} else {
			view.findViewById(R.id.ll).setBackgroundColor(Color.TRANSPARENT);
		}
		 
		return view;
	}
}
