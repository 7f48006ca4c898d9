/*
 * Turns two parallel string lists, display names and types, into rows of the search_res layout
 * with a name and an icon, and opens SearchMapLocationActivity for the tapped type. Both lists are
 * indexed by the same position. The icon name comes from the customer_profilepic string array at
 * that position too, so all three must line up and the array needs an entry for every row.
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

public class SearchAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	View view;
	private ArrayList<String> searchInfo;
	private ArrayList<String> searchType;
	private Activity act;

	public SearchAdapter(Activity act, ArrayList<String> searchname,
			ArrayList<String> searchtype) {
		searchInfo = searchname;
		searchType = searchtype;
		this.act = act;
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
		view = convertView;
		if (convertView == null)
			view = inflater.inflate(R.layout.search_res, null);

		TextView itemName = (TextView) view.findViewById(R.id.person_name);
		itemName.setText(searchInfo.get(position));
		ImageView itemImage = (ImageView) view.findViewById(R.id.imageView1);
		String[] options = act.getResources().getStringArray(
				R.array.customer_profilepic);

		// Looks the icon up by name as a drawable in the app's own package; getIdentifier returns
		// 0 when no such drawable exists.
		int resourceID = act.getResources().getIdentifier(options[position],
				"drawable", act.getPackageName());

		try {
			itemImage.setBackgroundResource(resourceID);
		} catch (Exception e) {
		}

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent prefIntent = new Intent(v.getContext(),
						SearchMapLocationActivity.class);
				prefIntent.putExtra("type", searchType.get(position));
				// The position extra is one-based and sent as a string, so the first row sends
				// "1".
				prefIntent.putExtra("position", String.valueOf(position + 1));
				// Copies the int extra loggedin from the activity hosting the list. If the context
				// is not an Activity or its intent has no extras, the exception is caught and 0 is
				// sent, the same value getInt gives for a missing key.
				try {
					prefIntent.putExtra("loggedin", ((Activity) v.getContext())
							.getIntent().getExtras().getInt("loggedin"));
				} catch (Exception e) {
					prefIntent.putExtra("loggedin", 0);
				}
				// The slide_out/slide_in transition is applied immediately after starting the
				// activity, where overridePendingTransition must be called to take effect.
				v.getContext().startActivity(prefIntent);
				((Activity) v.getContext()).overridePendingTransition(
						R.anim.slide_out, R.anim.slide_in);
			}
		});

		return view;
	}
}
