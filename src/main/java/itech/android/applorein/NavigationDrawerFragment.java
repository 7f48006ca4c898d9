/*
 * An empty fragment that declares only the callback a host implements to hear which drawer
 * position was chosen.
 */
package itech.android.applorein;

import android.app.Fragment;

public class NavigationDrawerFragment extends Fragment {

	public static interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}
}
