/*
 * Lists SearchNearbyEntity results by keyword in the searchbytext layout; tapping one opens
 * SearchMapLocationActivity for that entry's subcategory, with a slide transition.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import itech.android.applorein.R;

import java.util.ArrayList;

import location.android.entity.SearchNearbyEntity;
import location.android.googlemaps.SearchMapLocationActivity;

public class SearchByTextAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	View view;

	ArrayList<SearchNearbyEntity> location;

	public SearchByTextAdapter(Activity act,
			ArrayList<SearchNearbyEntity> location1) {
		location = location1;

		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return location.size();
	}

	@Override
	public Object getItem(int position) {
		return location.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		/******* Take convertView as parameter *******/
		view = convertView;
		// Reuses the recycled row when one is given, so the keyword and listener are set again for
		// each position.
		if (convertView == null)
			view = inflater.inflate(R.layout.searchbytext, null);

		TextView itemName = (TextView) view.findViewById(R.id.textView1);

		itemName.setText(location.get(position).getKeyword());

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent prefIntent = new Intent(v.getContext(),
						SearchMapLocationActivity.class);

				// Here type carries the subcategory name, position carries the subcategory id
				// rather than a list index, and subcategory is set to yes.
				prefIntent.putExtra("type",
						location.get(position).getSubcategory_name());
				prefIntent.putExtra("position",
						location.get(position).getSubcategory_id());
				prefIntent.putExtra("subcategory", "yes");
				// Passes on the host activity's int extra loggedin; if the context is not an
				// Activity or its intent has no extras, the caught exception sends 0 instead.
				try {
					prefIntent.putExtra("loggedin", ((Activity) v.getContext())
							.getIntent().getExtras().getInt("loggedin"));
				} catch (Exception e) {
					prefIntent.putExtra("loggedin", 0);
				}
				v.getContext().startActivity(prefIntent);
				((Activity) v.getContext()).overridePendingTransition(
						R.anim.slide_out, R.anim.slide_in);

			}
		});

		return view;
	}

}
