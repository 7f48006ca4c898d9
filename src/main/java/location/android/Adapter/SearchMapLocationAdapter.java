/*
 * Shows a list of search names in the friend_list_item layout, one name per row. Tapping any row
 * opens SearchMapLocationActivity with an intent that carries no extras, so nothing about the
 * tapped item is passed on.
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

import itech.android.applorein.R;

import java.util.ArrayList;

import location.android.googlemaps.SearchMapLocationActivity;

/**
 * 
 * @desc Display search content in list form .
 * 
 */

public class SearchMapLocationAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	View view;
	private ArrayList<String> searchInfo;
	private ArrayList<String> searchType;

	public SearchMapLocationAdapter(Activity act, ArrayList<String> searchname,
			ArrayList<String> searchtype) {
		searchInfo = searchname;
		searchType = searchtype;

		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		/******* Take convertView as parameter *******/
		view = convertView;
		// Reuses the recycled row when one is given; only the name text is set again per position.
		if (convertView == null)
			view = inflater.inflate(R.layout.friend_list_item, null);

		TextView itemName = (TextView) view.findViewById(R.id.name);
		itemName.setText(searchInfo.get(position));
		// Nothing is loaded into this image view, so it shows whatever the layout or a recycled
		// row left in it.
		ImageView itemImage = (ImageView) view.findViewById(R.id.imageView1);

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The intent is the same for every row, since no position or type is added before
				// it starts.
				Intent prefIntent = new Intent(v.getContext(),
						SearchMapLocationActivity.class);

				v.getContext().startActivity(prefIntent);
			}
		});

		return view;
	}
}
