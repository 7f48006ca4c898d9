/*
 * Lists place results by address and name. Tapping one copies its coordinates and vicinity into
 * static fields of RegisterDialogActivity, redraws the single marker on that activity's static
 * map, and closes the activity hosting the list. The adapter only reads its list.
 */
package location.android.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import itech.android.applorein.R;
import itech.android.applorein.RegisterDialogActivity;

import java.util.ArrayList;

import location.android.entity.LocationEntity;

public class TagPersonnelAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private Activity context;

		private ArrayList<LocationEntity> locationInfo;

		/**
		 * Holds the row most recently built by getView.
		 */
		private View view; 

		

		public TagPersonnelAdapter(Activity act,
				ArrayList<LocationEntity> locationInfo2) {
			

			this.context = act;
			this.locationInfo = locationInfo2;
			this.inflater = (LayoutInflater) act
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			
			return locationInfo.size();
		}

		@Override
		public Object getItem(int position) {
			
			return locationInfo.get(position);
		}

		@Override
		public long getItemId(int position) {
			
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Recycled rows are rebound by resetting both texts and the click listener on every
			// call.
			view = convertView;
			if (convertView == null) {
				view = inflater.inflate(R.layout.tagpersonnel_item, null);

			}
			TextView itemName = (TextView) view.findViewById(R.id.address);

			itemName.setText(locationInfo.get(position).getFormatted_address());
			TextView type = (TextView) view.findViewById(R.id.type);
			type.setText(locationInfo.get(position).getName());
			
			
			
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Coordinates are converted with Double.valueOf before they are stored, and
					// the same stored values feed drawMarker, so the map and the fields agree.
					RegisterDialogActivity.latituteField=Double.valueOf(locationInfo.get(position).getGeometry().getLocation().getLat());
					RegisterDialogActivity.longitudeField=Double.valueOf(locationInfo.get(position).getGeometry().getLocation().getLng());
					RegisterDialogActivity.currentAddress=locationInfo.get(position).getVicinity();
					drawMarker(RegisterDialogActivity.latituteField,RegisterDialogActivity.longitudeField);
					
					((Activity) v.getContext()).finish();
				}

				

				
			});
		
			


			return view;
		}
	
		/**
		 * Clears every marker first so only the chosen place remains, then adds a red marker
		 * titled ME. The snippet joins the numbers without a space; for example lat 12.5 and lng
		 * 77.25 give "Lat:12.5Lng:77.25". RegisterDialogActivity.googleMap must already be set.
		 */
		private void drawMarker(double lat, double lng) {
			RegisterDialogActivity.googleMap.clear();
			LatLng currentPosition = new LatLng(lat, lng);
			RegisterDialogActivity.googleMap.addMarker(new MarkerOptions()
					.position(currentPosition)
					.snippet(
							"Lat:" + lat + "Lng:"
									+ lng).icon(
							BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
					.title("ME"));
			
		}

	}
