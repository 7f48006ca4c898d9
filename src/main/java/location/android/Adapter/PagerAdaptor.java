/*
 * Supplies one CustomerPlaceholderFragment per entry of CustomerActivity.urls, numbered from 1.
 */
package location.android.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import itech.android.applorein.CustomerActivity;
import itech.android.fragments.CustomerPlaceholderFragment;

import java.util.Locale;

public class PagerAdaptor extends FragmentPagerAdapter {
	private int count=0;
	public PagerAdaptor(FragmentManager fm) {
		super(fm);
		// The count is read once here, so later changes to CustomerActivity.urls do not change the
		// page count.
		count=CustomerActivity.urls.length;
		System.out.println(count);
	}

	@Override
	public Fragment getItem(int position) {
		// getItem is called to instantiate the fragment for the given page.
		
		return CustomerPlaceholderFragment.newInstance(position + 1);
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Locale l = Locale.getDefault();
		// Only the first page gets a title, the empty string; every other position returns null.
		switch (position) {

		case 0:
			return "";
		}
		return null;
	}
}
