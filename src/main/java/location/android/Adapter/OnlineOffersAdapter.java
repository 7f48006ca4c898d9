/*
 * Lists offer categories: each row shows a name from offers and a drawable named in icons, and a
 * marker flags the row whose category matches SplashScreen.category. The category is the part of
 * an offer_icons entry after ic_, so ic_food gives food. Tapping a row opens OffersActivity with
 * the whole offers JSON and that category. All three arrays are read at the same position, so they
 * must be at least as long as offers.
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

import itech.android.applorein.OffersActivity;
import itech.android.applorein.R;
import itech.android.applorein.SplashScreen;

public class OnlineOffersAdapter extends BaseAdapter {
	private String[] offers;
	private String[] offer_icons;
    private String[] icons;

	private LayoutInflater inflater = null;
    private Activity act;
	View view;
	private String OffersJson;

	public OnlineOffersAdapter(Activity act, String[] s, String[] offer_icons,
			String[] icons,String OffersJson) {
        this.act=act;
		offers = s;
		this.offer_icons = offer_icons;
		this.OffersJson=OffersJson;
		this.icons=icons;
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressWarnings("deprecation")
	@Override
	public int getCount() {
		return offers.length;
	}

	@Override
	public Object getItem(int position) {
		return offers[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.search_list_item, null);
		}
		try {

			TextView itemName = (TextView) view.findViewById(R.id.person_name);
			
			// With no category set, the marker's visibility is left unchanged, so a recycled row
			// keeps the state it last had.
			if(SplashScreen.category!=null&&!SplashScreen.category.equalsIgnoreCase(""))
			{
			ImageView item=(ImageView)view.findViewById(R.id.imageView2); 
				// split("ic_") on ic_food yields an empty string and food, so index 1 is the
				// category. An entry without ic_ throws here; the outer catch prints the error,
				// and the row's name, icon and click handler are left unset.
				if(SplashScreen.category.equalsIgnoreCase(offer_icons[position].split("ic_")[1]))
				{
					item.setVisibility(View.VISIBLE);
				}
				else {
					item.setVisibility(View.INVISIBLE);
					
				}
					
		
			}
			
			
			ImageView itemImage=(ImageView)view.findViewById(R.id.imageView1);
			
			  // getIdentifier returns 0 when icons names no drawable in this package.
			  int resourceID = act.getResources().getIdentifier(icons[position], "drawable", act.getPackageName());  
				try {
					itemName.setText(offers[position]);
					itemImage.setImageResource(resourceID);
				} catch (Exception e) {
				}
			

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					 Intent i = new Intent(v.getContext(),
		                      OffersActivity.class);
                 i.putExtra("OffersJson", OffersJson);
                 i.putExtra("Category",offer_icons[position].split("ic_")[1]);

	                 v.getContext().startActivity(i);
	                 ((Activity) v.getContext())
						.overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
					
					
				}

				
			});
			
		}catch (Exception ex)
		{
			System.out.println(ex.getMessage());
				
		}
		return view;
	}
}
