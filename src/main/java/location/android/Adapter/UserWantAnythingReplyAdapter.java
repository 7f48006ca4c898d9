/*
 * Binds a list of broadcast-message entities to list rows, showing each entry's message text and
 * opening the reply activity when a row is tapped. The list passed to the constructor is held
 * directly and read by index in getCount, getItem and getView, so those calls reflect whatever
 * that list holds at the time.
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
import itech.android.applorein.UserAskAnythingReplyActivity;

import java.util.ArrayList;

import location.android.entity.BroadCastMessageEntity;

public class UserWantAnythingReplyAdapter extends BaseAdapter {

	private ArrayList<BroadCastMessageEntity> qustions;
	private LayoutInflater inflater = null;
	View view;

	/**
	 * The activity is used only to obtain the layout inflater and is not stored.
	 */
	public UserWantAnythingReplyAdapter(Activity act,
			ArrayList<BroadCastMessageEntity> broadcatMessage) {

		this.qustions = broadcatMessage;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.customerr_inbox__items, null);

		}

		// The local TextView named view shadows the field, so the row root must be reached through
		// this.view from here on.
		TextView view = (TextView) this.view.findViewById(R.id.name);

		TextView comment = (TextView) this.view.findViewById(R.id.message);

		comment.setText(qustions.get(position).getMessage());
		this.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				// Open the reply screen for the selected question
				final Intent i = new Intent(v.getContext(),
						UserAskAnythingReplyActivity.class);
				// The row index is captured when the listener is built, so a recycled row gets a
				// new listener with its current position on every getView call.
				i.putExtra("position", position);
				v.getContext().startActivity(i);
			}
		});
		return this.view;
	}

}
