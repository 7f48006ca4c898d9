/*
 * Builds fragments that each show one image in an ImageView, picking the image URL from
 * CustomerActivity.urls by a section number kept in the fragment's arguments. newInstance stores
 * that number in the arguments bundle. onCreateView reads it back, initialises the shared
 * ImageLoader singleton if no earlier code has done so, then hands it the URL to load.
 */
package itech.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import itech.android.applorein.CustomerActivity;
import itech.android.applorein.R;

/**
 * A fragment showing one photo of the shop.
 */
public class CustomerPlaceholderFragment extends Fragment {

	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static CustomerPlaceholderFragment newInstance(int sectionNumber) {
		CustomerPlaceholderFragment fragment = new CustomerPlaceholderFragment();
		Bundle args = new Bundle();
		// Kept in the arguments bundle rather than a field because Android hands the same
		// arguments back when it re-creates the fragment.
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Left empty and public because the framework re-creates fragments through the no-argument
	 * constructor.
	 */
	public CustomerPlaceholderFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_customer_placeholder, container, false);
		ImageView imageView = (ImageView) rootView
				.findViewById(R.id.imageView1);
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The loader is a process-wide singleton that other screens may already have set up, so it
		// is initialised only when it is not.
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration
					.createDefault(getActivity()));
		// Section numbers are one-based: section 1 reads urls[0] and section 3 reads urls[2]. A
		// number below 1 or above the array length throws ArrayIndexOutOfBoundsException.
		imageLoader.displayImage(CustomerActivity.urls[getArguments().getInt(
				ARG_SECTION_NUMBER) - 1], imageView);
		return rootView;
	}
}
