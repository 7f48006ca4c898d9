/*
 * Builds the screen for one sidebar option, chosen by the number stored under ARG_OPTION_NUMBER,
 * and sets the activity title from the same index in sidebar_array. Options 1 to 6 inflate a
 * layout and start a DownloadImageTask on one APIHelper URL, with the host activity as its
 * completion callback, so the host must implement IAsyncTaskComplete to receive the data. Option 7
 * wires touch handlers that share an app link through WhatsApp, Twitter, Facebook or the Play
 * Store. Option 8 clears the stored location preferences and returns to the welcome screen.
 */
package itech.android.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import itech.android.applorein.R;
import itech.android.applorein.WelcomeScreenActivity;

import java.util.List;

import location.android.AsyncTask.DownloadImageTask;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;

public class SidebarFragment extends Fragment{
	/**
     * The fragment argument representing the option number for a fragment.
     */
    public static final String ARG_OPTION_NUMBER = "option_number";

    private FragmentTabHost mTabHost;
    /**
     * rootView is what onCreateView returns; option 8 and unlisted numbers do not assign it, so a
     * new instance returns null for them.
     */
    View rootView, view;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
    	int i = getArguments().getInt(ARG_OPTION_NUMBER);
        // The option number indexes sidebar_array directly, so it must be within the array's
        // bounds or this line throws before any view is built; index 0 is never matched by the
        // switch.
        String title = getResources().getStringArray(R.array.sidebar_array)[i];
    	
    	switch(i){
    	
    	case 1:
    		rootView = inflater.inflate(R.layout.activity_friend_list, container, false);
    		try {
				// The cast requires the host activity to implement IAsyncTaskComplete; a failed
				// cast or any exception from APIHelper is swallowed, leaving the layout shown
				// without data.
				new DownloadImageTask(getActivity(), (IAsyncTaskComplete) getActivity()).execute(new String[] {APIHelper.getUserContacts()});
			} catch (Exception e) {
			}
    		break;
    		
    	case 2:
    		rootView = inflater.inflate(R.layout.activity_perssonel_places, container, false);
    		try {
				new DownloadImageTask(getActivity(), (IAsyncTaskComplete) getActivity()).execute(new String[] {APIHelper.GetSavedPlaces()});
			} catch (Exception e) {
			}
    		break;
    		
    	case 3:
    		rootView = inflater.inflate(R.layout.reccomendations, container, false);
    		try {
    			new DownloadImageTask(getActivity(), (IAsyncTaskComplete) getActivity()).execute(new String[] {APIHelper.GetRecommendations()});
			} catch (Exception e) {
			}
    		break;
    		
    	case 4:
    		rootView = inflater.inflate(R.layout.broadcast_layout, container, false);
    		try {
				new DownloadImageTask(getActivity(), (IAsyncTaskComplete) getActivity()).execute(new String[] {APIHelper.GetBroadcastMessage()});
			} catch (Exception e) {
			}
    		break;
    		
    	case 5:
    		rootView = inflater.inflate(R.layout.online_offers, container, false);
    		try {
				new DownloadImageTask(getActivity(), (IAsyncTaskComplete) getActivity()).execute(new String[] {APIHelper.GetOffers()});
			} catch (Exception e) {
				// Unlike the other options, this case prints the exception message.
				System.out.println("sas "+e.getMessage());
			}
    		break;
    		
    	case 6:
    		rootView = inflater.inflate(R.layout.want_anything, container, false);
    		try {
    			new DownloadImageTask(getActivity(), (IAsyncTaskComplete) getActivity()).execute(new String[] {APIHelper.GetAskedQuestions()});
			} catch (Exception e) {
			}
    		break;
    		
    	case 7:
    		rootView = inflater.inflate(R.layout.shareus, container, false);
    		ImageView wassp = (ImageView)rootView.findViewById(R.id.whatsup_share);
    		// onTouch runs for each motion event of a gesture, such as down and up, not once per
    		// tap; returning false leaves the event unconsumed.
    		wassp.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					clickWasApp();
					return false;
				}
			});
    		
    		RelativeLayout playstore = (RelativeLayout) rootView.findViewById(R.id.playstore);
    		playstore.setOnTouchListener(new View.OnTouchListener() {
    			
    			@Override
    			public boolean onTouch(View v, MotionEvent event) {
    				playStore(v.getContext());
    				return false;
    			}
    		});
    		
    		ImageView twitter = (ImageView) rootView.findViewById(R.id.twitter_share);
    		twitter.setOnTouchListener(new View.OnTouchListener() {
    			
    			@Override
    			public boolean onTouch(View v, MotionEvent event) {
    				twitter(v.getContext());
    				return false;
    			}
    		});
    		
    		ImageView fb = (ImageView) rootView.findViewById(R.id.fb_share);
    		fb.setOnTouchListener(new View.OnTouchListener() {
    			
    			@Override
    			public boolean onTouch(View v, MotionEvent event) {
    				facebook(v.getContext());
    				return false;
    			}
    		});
    		break;
    		
    	case 8: 
    		// commit() writes the cleared preferences synchronously before the welcome screen
    		// starts, and finishing the host afterward means back does not return to it.
    		SharedPreferences loc = getActivity().getSharedPreferences("LocationPrefs", Context.MODE_PRIVATE);
    		loc.edit().clear().commit();
            startActivity(new Intent(getActivity(), WelcomeScreenActivity.class));
            getActivity().finish();
    		break;
    	}
    	
    	// Runs for every option, including 8 after finish() has been requested.
    	getActivity().setTitle(title);
    	
    	return rootView;
    }
    
    /**
     * Sends a plain-text share of the Play Store link, pinned to the first resolving activity
     * whose package starts with com.facebook.katana; if none resolves, the share is replaced by an
     * ACTION_VIEW intent that opens the web sharer URL with the link appended.
     */
    private void facebook(Context com){
		String urlToShare = "https://play.google.com/store/apps/details?id=itech.android.applorein";

	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setType("text/plain");

	    intent.putExtra(Intent.EXTRA_TEXT, urlToShare);

	    // See if official Facebook app is found
	    boolean facebookAppFound = false;
	    // Flag 0 lists every activity that handles the text share, not only those in the default
	    // category.
	    List<ResolveInfo> matches = com.getPackageManager().queryIntentActivities(intent, 0);
	    for (ResolveInfo info : matches) {
	        if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
	            intent.setPackage(info.activityInfo.packageName);
	            facebookAppFound = true;
	            break;
	        }
	    }

	    // As fallback, launch sharer.php in a browser
	    if (!facebookAppFound) {
	        String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
	        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
	    }

	    startActivity(intent);
	}

	
	/**
	 * Shares the promo message through the first activity from a package starting with
	 * com.twitter.android, targeted by exact class name; otherwise it opens the web tweet-intent
	 * URL and shows a toast that the app wasn't found.
	 */
	private void twitter(Context context){
		String message = "Hey!! check out Applorein . Discover great places around you and shop from them directly from your mobile !!"
		         + " \n https://play.google.com/store/apps/details?id=itech.android.applorein  ";
		Intent tweetIntent = new Intent(Intent.ACTION_SEND);
		tweetIntent.putExtra(Intent.EXTRA_TEXT, message);
		tweetIntent.setType("text/plain");

		PackageManager packManager = context.getPackageManager();
		// MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, the ones
		// an implicit startActivity could launch.
		List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

		boolean resolved = false;
		for(ResolveInfo resolveInfo: resolvedInfoList){
		    if(resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")){
		        tweetIntent.setClassName(
		                resolveInfo.activityInfo.packageName, 
		                resolveInfo.activityInfo.name );
		        resolved = true;
		        break;
		    }
		}
		if(resolved){
		    startActivity(tweetIntent);
		}else{
		   
		    Intent i = new Intent();
		    i.putExtra(Intent.EXTRA_TEXT, message);
		    i.setAction(Intent.ACTION_VIEW);
		    i.setData(Uri.parse("https://twitter.com/intent/tweet?text=message&via=profileName"));
		    startActivity(i);
		        Toast.makeText(context, "Twitter app isn't found", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Opens the app's store page through the market: scheme, launched from the touched view's
	 * context rather than the fragment.
	 */
	private void playStore(Context context){
		   Intent intent = new Intent(Intent.ACTION_VIEW);
		   intent.setData(Uri.parse("market://details?id=itech.android.applorein"));
		   context.startActivity(intent);
	}
	
	/**
	 * Pins the share to the com.whatsapp package and wraps it in a chooser titled "Share with";
	 * any exception while building or starting it shows a short "WhatsApp not Installed" toast
	 * instead.
	 */
	private void clickWasApp(){
		 try {
				Intent waIntent = new Intent(Intent.ACTION_SEND);
		           waIntent.setType("text/plain");
		           String text = "Hey!! check out Applorein . Discover great places around you and shop from them directly from your mobile !!"
		                   + " \n https://play.google.com/store/apps/details?id=itech.android.applorein  ";

		           waIntent.setPackage("com.whatsapp");

		           waIntent.putExtra(Intent.EXTRA_TEXT, text);

		           startActivity(Intent.createChooser(waIntent, "Share with"));
		           
			} catch (Exception e) {
				Toast.makeText(getActivity(), "WhatsApp not Installed", Toast.LENGTH_SHORT)
				.show();
			}
	}

}
