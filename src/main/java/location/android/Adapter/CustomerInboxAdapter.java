/*
 * Lists UserQuestionsEntity entries by asker name and opens UserRequestActivity for the chosen
 * customer when a row is tapped.
 */
package location.android.Adapter;

import android.app.Activity;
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

public class CustomerInboxAdapter extends BaseAdapter {
	private LayoutInflater inflater=null;
	View view;
	private ArrayList<UserQuestionsEntity>qustions;
	
	public CustomerInboxAdapter(Activity act, ArrayList<UserQuestionsEntity> qustions){
		this.qustions = qustions;
		inflater=(LayoutInflater)act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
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
		this.view = convertView;
		
		// Only new rows inflate requestanything_item; recycled rows are reused.
		if(convertView == null){
			view = inflater.inflate(R.layout.requestanything_item, null);
		}
		
		 TextView name = (TextView) view.findViewById(R.id.name);
		 TextView message = (TextView) view.findViewById(R.id.person_name);
		 // Names are joined by string concatenation, so a null last name prints as text, e.g.
		 // Fname "Ann" with Lname null shows "Ann null".
		 message.setText(qustions.get(position).getFname()+ " "+ qustions.get(position).getLname());
		 
		 // The listener is replaced on every bind and captures the final position, so a recycled
		 // row opens the request screen with the current row's customer id under "custid".
		 view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(),UserRequestActivity.class );
				i.putExtra("custid", qustions.get(position).getCustomerid());
				v.getContext().startActivity(i);
			}
		});
		return view;
	}

}
