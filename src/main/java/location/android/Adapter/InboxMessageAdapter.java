/*
 * Shows inbox messages in an expandable list. Each message is a group row with the sender's name,
 * the message and its reply, and each group has one child holding a reply form. Pressing the
 * form's button posts the typed text with the message's id as a replyToUser request through
 * HttpPostUrlData.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import itech.android.applorein.R;

import java.util.ArrayList;
import java.util.List;

import location.android.AsyncTask.HttpPostUrlData;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.entity.BroadCastMessageEntity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InboxMessageAdapter extends BaseExpandableListAdapter {

	private ArrayList<BroadCastMessageEntity> inboxMessage;
	private LayoutInflater inflater = null;
	View view;
	Animation animationSlideDownIn;
	Activity act;	

	public InboxMessageAdapter(Activity act,ArrayList<BroadCastMessageEntity> inbox) {
		inboxMessage = inbox;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		animationSlideDownIn = AnimationUtils.loadAnimation(act, R.anim.slidedown_in);
		this.act=act;
		
		
	}

	@Override
	public int getGroupCount() {
		return inboxMessage.size();
	}

	/**
	 * Every group has exactly one child, the reply form, so getChild returns the group's own
	 * message entity.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return inboxMessage.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return inboxMessage.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * All children share id 1, and hasStableIds returns false, which tells the list these ids are
	 * not stable.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	@Override
	public View getGroupView(int position, boolean isExpanded,View convertView, ViewGroup parent)
	{
		view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.customerr_inbox__items, null);
		}

		TextView itemName = (TextView) view.findViewById(R.id.name);
		// First and last name are joined with one space; string concatenation prints a null part
		// as the word null.
		itemName.setText(inboxMessage.get(position).getFname()+" "+inboxMessage.get(position).getLname());
		TextView message = (TextView)view.findViewById(R.id.message);
		message.setText(inboxMessage.get(position).getMessage());
		TextView reply = (TextView)view.findViewById(R.id.reply);
		reply.setText(inboxMessage.get(position).getReply());
		return view;
	}
	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		
		// convertView is ignored and a new form is inflated on each call, so the EditText starts
		// empty whenever the child is rebuilt.
		convertView=inflater.inflate(R.layout.customer_reply, null);
		final Button replybutton=(Button)convertView.findViewById(R.id.replybutton);
		final EditText emessage=(EditText)convertView.findViewById(R.id.ereply);
		replybutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
		        	
	        	 nameValuePairs.add(new BasicNameValuePair("requestName", APIHelper.RequestNames.replyToUser.toString()));			        
		        
			        // groupPosition is captured when the child is built, and the message id is
			        // read only at click time.
			        nameValuePairs.add(new BasicNameValuePair("id", inboxMessage.get(groupPosition).getId()));			        
			       nameValuePairs.add(new BasicNameValuePair("message", emessage.getText().toString()));
			       // The button's context is cast to IAsyncTaskComplete and receives the result,
			       // so the hosting Activity must implement that interface.
			       new HttpPostUrlData(v.getContext(),(IAsyncTaskComplete)v.getContext(),nameValuePairs).execute(APIHelper.GetAPIInfo());
			}
		});
		return convertView;
	}

	/**
	 * Returning false keeps the reply child from being selected as a list item; the button inside
	 * it still handles its own clicks.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	
}
