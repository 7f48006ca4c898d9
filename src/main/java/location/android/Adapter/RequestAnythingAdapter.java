/*
 * Lists UserQuestionsEntity entries as rows of the requestanything_item layout, and tapping a row
 * opens UserRequestActivity with that entry's customer id under custid.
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
import itech.android.applorein.UserRequestActivity;

import java.util.ArrayList;

import location.android.entity.UserQuestionsEntity;

public class RequestAnythingAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	View view;

	private ArrayList<UserQuestionsEntity> qustions;

	public RequestAnythingAdapter(Activity act,
			ArrayList<UserQuestionsEntity> coll) {
		qustions = coll;

		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return qustions.size();
	}

	@Override
	public Object getItem(int position) {
		return qustions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		/******* Take convertView as parameter *******/
		view = convertView;
		// Reuses the recycled row when one is given; the text and listener below are set again for
		// each position.
		if (convertView == null)
			view = inflater.inflate(R.layout.requestanything_item, null);

		TextView itemName = (TextView) view.findViewById(R.id.name);
		TextView person_name = (TextView) view.findViewById(R.id.person_name);

		// person_name first gets the shop name and is overwritten whenever the message is
		// non-null, so it shows the message if there is one and the shop name otherwise; an
		// empty-string message still replaces the shop name.
		person_name.setText(qustions.get(position).getShop_name());
		if (!(qustions.get(position).getMessage() == null)) {
			person_name.setText(qustions.get(position).getMessage());
		}

		view.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(v.getContext(),
						UserRequestActivity.class);
				i.putExtra("custid", qustions.get(position).getCustomerid());
				v.getContext().startActivity(i);
			}
		});

		return view;
	}

}
