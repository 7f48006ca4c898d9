/*
 * Binds a list of user-question entities to comment rows, showing each entry's reply and shop
 * name. The constructor keeps the given list and reads it by index in every adapter callback, and
 * getItemId is simply the position.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import itech.android.applorein.R;

import java.util.ArrayList;

import location.android.entity.UserQuestionsEntity;

public class WantAnythingReplyAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	View view;
	private ArrayList<UserQuestionsEntity> answers;

	public WantAnythingReplyAdapter(Activity act,
			ArrayList<UserQuestionsEntity> answers) {
		this.answers = answers;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public Object getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; a new one is inflated from the user_comments layout
		// without a parent only when none is supplied.
		view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.user_comments, null);
		}
		// Both text fields are filled only when the reply is non-null; otherwise the row is
		// returned without setting them.
		if (answers.get(position)
				.getReply()!= null) {
			
			TextView comment = (TextView) view.findViewById(R.id.message);
			comment.setText(answers.get(position)
					.getReply());
			TextView itemName = (TextView) view.findViewById(R.id.person_name);
			itemName.setText(answers
					.get(position).getShop_name());
			
		}
		System.out.println(answers
				.get(position).getReply());
		
		
		return view;
	}

}
