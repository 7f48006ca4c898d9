/*
 * Binds a list of NotificationEntity items to rows that each show the entity's message text.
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

import itech.android.applorein.R;

import java.util.ArrayList;

import location.android.entity.NotificationEntity;

public class NotificationAdapter extends BaseAdapter {
	private ArrayList<NotificationEntity> notify;
	private LayoutInflater inflater = null;
	View view;
	
	public NotificationAdapter(Activity act, ArrayList<NotificationEntity> notify) {
		this.notify = notify;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	@Override
	public int getCount() {
		return notify.size();
	}

	@Override
	public Object getItem(int position) {
		return notify.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when entries are added or removed before
		// it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		view = convertView;
		// A new row is inflated only when no recycled view is offered. Otherwise the recycled
		// row's text is overwritten with this position's message.
		if (convertView == null) {
			view = inflater.inflate(R.layout.notification_item, null);
		}

		TextView itemName = (TextView) view.findViewById(R.id.message);
		itemName.setText(notify.get(position).getMessage());
		ImageView itemImage=(ImageView)view.findViewById(R.id.imageView1);
		
		
		
		return view;
	}
}
