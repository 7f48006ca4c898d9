/*
 * Fills the navigation drawer with one row per string in the array. At position 5 it shows a
 * notification marker only while SettingsHelper reports notifications as off.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import itech.android.applorein.R;

import location.android.StaticHelper.SettingsHelper;

public class NavigationDrawerAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	View view;
	private String[] broadcatMessage;
	/**
	 * Static and overwritten by every getView call, so it holds the layout of the row bound most
	 * recently, not necessarily the row at position 5.
	 */
	public static RelativeLayout rl;
	public NavigationDrawerAdapter(Activity act, String[] s) {
		broadcatMessage = s;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return broadcatMessage.length;
	}

	@Override
	public Object getItem(int position) {
		return broadcatMessage[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.drawer_layout, null);
		}
		
		// Any exception while binding is swallowed, and the row is returned as inflated or
		// recycled.
		try {
		
		
		TextView itemName = (TextView) view.findViewById(R.id.text);
		TextView notifytext= (TextView) view.findViewById(R.id.notifytext);
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl);
		NavigationDrawerAdapter.rl=rl;
		itemName.setText(broadcatMessage[position]);
		if(position==5&&!SettingsHelper.isNotification())
		{
			rl.setVisibility(View.VISIBLE);
		}
		else
		{
			rl.setVisibility(View.INVISIBLE);
		}
				
		} catch (Exception ex) {
		}
		
		return view;
	}
}
