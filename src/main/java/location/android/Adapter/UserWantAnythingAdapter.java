/*
 * Expandable list of questions: each group row shows a question's message, and each group has one
 * child per reply. Each child row builds a new WantAnythingReplyAdapter over the whole reply list
 * of its group and sets it on a nested ListView, whatever the childPosition.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import itech.android.applorein.R;

import java.util.ArrayList;

import location.android.entity.UserQuestionsEntity;

public class UserWantAnythingAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater = null;
	private ArrayList<UserQuestionsEntity> qustions;
	View view;
	Animation animationSlideDownIn;
	Activity act;

	public UserWantAnythingAdapter(Activity act,
			ArrayList<UserQuestionsEntity> questions) {

		this.qustions = questions;

		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 animationSlideDownIn = AnimationUtils.loadAnimation(act,  
                 R.anim.slidedown_in); 
		 this.act = act;
	}

	@Override
	public int getGroupCount() {

		return qustions.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count equals the number of replies; getReplies must not return null.
		return qustions.get(groupPosition).getReplies().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return qustions.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Returns the index itself rather than a reply object.
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		// Ids are plain positions, so they are not stable across data changes.
		return false;
	}

	@Override
	public View getGroupView(final int position, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// Uses the same inbox row layout as UserAskAnythingAdapter; only the message view is
		// filled.
		view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.customerr_inbox__items, null);

		}
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView message = (TextView) view.findViewById(R.id.message);

		message.setText(qustions.get(position).getMessage());

		
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		View view = convertView;
		try {
			if (convertView == null) {
				view = inflater.inflate(R.layout.want_anything_asnwers_item,
						null);
			}
			ListView listview=(ListView)view.findViewById(R.id.asnwerslist);
			// A fresh adapter on each bind replaces the one a recycled child row carried.
			WantAnythingReplyAdapter listadapter=new WantAnythingReplyAdapter(act,qustions.get(groupPosition).getReplies());
			listview.setAdapter(listadapter);


		}

		catch (Exception e) {

		}
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children never report selection or child clicks.
		return false;
	}

}
