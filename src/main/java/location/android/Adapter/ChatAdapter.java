/*
 * Feeds a chat-style ListView from a fixed list of four sample messages, alternating two row
 * layouts so even positions use left_list and odd positions use right_list. Declaring two view
 * types keeps the list's recycling separate per layout, so getView only ever receives a
 * convertView of the layout it expects.
 */
package location.android.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import itech.android.applorein.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ChatAdapter extends BaseAdapter {
	Activity ctx;
	View view;
	private ArrayList<String> list=new ArrayList<String>(Arrays.asList("hello i am good, how about you mr. alex sample",
			"yes i am okay, thanks for asking \n i want to discuss something related to app \n do you have some time",
			"no! i am actually bust right now \n we can schedule our dicsussion on tomorrow",
			"Its a nice idea, will discuss tomorrow"));
	
	public ChatAdapter(Activity act) {
		this.ctx = act;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount(){
		// Must match the number of distinct values getItemViewType returns, here 0 and 1.
		return 2 ;
	}
	
	@Override
	public int getItemViewType(int position){
		// Positions 0 and 2 map to type 0 (left), positions 1 and 3 to type 1 (right).
		if(position%2==0)
			return 0;
		else
			return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if(getItemViewType(position) == 0 ){
		view = convertView;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			view = (ViewGroup) inflater.inflate(
					R.layout.left_list, null);
		}
		
	 // The id lookup relies on convertView being a left_list row, which the per-type recycling
	 // ensures.
	 TextView leftListLayout=(TextView) view.findViewById(R.id.left_list_layout);
	 leftListLayout.setText(list.get(position));
	  return view;	
		
	  }
	 else {
			view = convertView;
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) ctx
						.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				view = (ViewGroup) inflater.inflate(
						R.layout.right_list, null);
			}
			
		// Same reliance on recycling as the left branch, here for right_list rows and their
		// right_list_layout text.
		TextView leftListLayout=(TextView) view.findViewById(R.id.right_list_layout);
		 leftListLayout.setText(list.get(position));
		 return view;	
			
		}
	}

}
