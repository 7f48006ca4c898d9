/*
 * Builds one of two page views, chosen by a section number stored in the fragment arguments.
 * newInstance packs the number and two JSON strings into a Bundle. onCreateView reads them back
 * and inflates either a category grid for section 1 or, for section 2, a broadcast list filled
 * from the offline-offer JSON.
 */
package itech.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;

import itech.android.applorein.R;

import location.android.Adapter.BroadcastAdapter;
import location.android.entity.BroadCastMessageEntity;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {
	
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static PlaceholderFragment newInstance(int sectionNumber,String jsonString,String offlineOFferJson) {
		PlaceholderFragment fragment = new PlaceholderFragment();
		Bundle args = new Bundle();
		System.out.println("hhhkjhkj");
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		args.putString("jsonString", jsonString);
		args.putString("offlineOFferJson", offlineOFferJson);
		System.out.println("kjhhkhkhhhkjhkj");
		return fragment;
	}

	/**
	 * Kept public and argument-free because the framework re-creates fragments through this
	 * constructor and restores the saved arguments; values go in through newInstance instead.
	 */
	public PlaceholderFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// getArguments() must be non-null, so instances should come from newInstance; an unset
		// number reads as 0, which matches neither branch.
		int sectionno=getArguments().getInt(ARG_SECTION_NUMBER);
		View rootView = null;
		System.out.println("dksajdhashkdhjashdhkakshdhjkashdkjjh"+sectionno);
		// For any number other than 1 or 2, rootView stays null and null is returned, so the
		// fragment shows no UI.
		if(sectionno==1){
			rootView = inflater.inflate(R.layout.activity_search, container, false);
			GridView grid_view = (GridView) rootView.findViewById(R.id.listView1);
			
            // Pads only the top of the grid by 50 pixels; setPadding takes raw pixels, so the
            // visible gap varies with screen density.
            grid_view.setPadding(0, 50, 0, 0);
           
			
			String catagery[] = {"Food & Dining","Electronics","Fashion","Travel","Topup & Recharge","Others"};
			String catageryImage[] = {"ic_food","ic_electronics","ic_shopping","ic_travel","ic_recharge","ic_others"};
			
		}
		else if(sectionno==2){
			rootView = inflater.inflate(R.layout.broadcast_layout, container, false);
			Gson g = new Gson();
			// Gson maps the offline-offer JSON onto BroadCastMessageEntity, whose item list
			// supplies the rows.
			BroadCastMessageEntity friendInfo = g.fromJson(getArguments().getString("offlineOFferJson"), BroadCastMessageEntity.class);

			 ListView listview = (ListView) rootView.findViewById(R.id.listView1);
			 
			 // When the item list is missing the ListView gets no adapter, so it shows no rows.
			 if(friendInfo.getItem() != null){
				 BroadcastAdapter listadapter = new BroadcastAdapter(getActivity() , friendInfo.getItem());
				 listview.setAdapter(listadapter);
			 }
			
		}
		
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
