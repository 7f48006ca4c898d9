/*
 * Lists question messages and, when a row is tapped, opens UserAskAnythingReplyActivity with only
 * that row's index as the "position" extra.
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

import location.android.entity.UserQuestionsEntity;

public class UserAskAnythingAdapter extends BaseAdapter{

	private LayoutInflater inflater = null;
	/**
	 * Static, so each construction replaces the list for the whole class; an index passed in the
	 * intent refers to whatever list the latest adapter set.
	 */
	public static ArrayList<UserQuestionsEntity> qustions;
	View view;

	public UserAskAnythingAdapter(Activity act,
			ArrayList<UserQuestionsEntity> questions) {
		

		UserAskAnythingAdapter.qustions = questions;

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
	
		 // Rows are recycled, so the message and the click listener are set again on every call;
		 // only the message view is filled.
		 view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.customerr_inbox__items, null);

		}
		TextView name=(TextView) view.findViewById(R.id.name);
		TextView message=(TextView) view.findViewById(R.id.message);
		message.setText(qustions.get(position).getMessage());
		
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i=new Intent(v.getContext(),UserAskAnythingReplyActivity.class);
				// Only the index travels in the intent, not the question itself.
				i.putExtra("position", position);
				v.getContext().startActivity(i);
				
			}
		});
		return view;
	}

	
}
