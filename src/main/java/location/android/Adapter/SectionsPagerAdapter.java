/*
 * Pager adapter with exactly two pages, each a PlaceholderFragment given a 1-based section number
 * and the same two JSON strings passed to the constructor.
 */
package location.android.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import itech.android.fragments.PlaceholderFragment;

import java.util.Locale;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
	  private String jsonString,offlineOFferJson;
	public SectionsPagerAdapter(FragmentManager fm,String json,String offlineOffer) {
	
		super(fm);
		this.jsonString = json;
		this.offlineOFferJson=offlineOffer;
	}

	@Override
	public Fragment getItem(int position) {
	
		// Position 0 becomes section 1 and position 1 becomes section 2.
		return PlaceholderFragment.newInstance(position + 1,jsonString,offlineOFferJson);

	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Locale l = Locale.getDefault();
		switch (position) {
		case 0:
			return "one".toUpperCase(l);
		case 1:
			return "two".toUpperCase(l);
		}
		// Positions outside 0 and 1 get no title.
		return null;
	}
}
