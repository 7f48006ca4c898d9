/*
 * Lists FriendListInfo entries as rows with a rounded profile picture and a name. Each row has a
 * recommend icon that opens CustomDialogActivity with code 6 and the friend's id under userto. The
 * constructor stores the customer id in a static field, so every instance shares it and each new
 * one overwrites it, and it also initialises the singleton ImageLoader with a default
 * configuration. onTaskCompleted reads an async response stream, logs it and tells the user the
 * recommendation succeeded.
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
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import itech.android.applorein.CustomDialogActivity;
import itech.android.applorein.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.SettingsHelper;
import location.android.entity.FriendListInfo;

public class ReccomendContactsAdapter extends BaseAdapter implements
		IAsyncTaskComplete {
	private LayoutInflater inflater = null;
	View view;
	private ArrayList<FriendListInfo> friendInfo;
	private DisplayImageOptions doption;
	/* Animation */
	private ImageLoadingListener animateFirstListener = null;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	Activity act;
	public static  String customer_id;

	public ReccomendContactsAdapter(Activity act,
			ArrayList<FriendListInfo> friends, String customer_id) {
		
		this.act = act;
		ReccomendContactsAdapter.customer_id = customer_id;
		friendInfo = friends;
		
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Initialises the shared singleton ImageLoader with the default configuration for this
		// activity before any row asks it for an image.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this.act));
	}

	@Override
	public int getCount() {
		return friendInfo.size();

	}

	@Override
	public Object getItem(int position) {
		return friendInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		/******* Take convertView as parameter *******/
		view = convertView;
		// Reuses the recycled row when one is given, so the name, image and click listener are set
		// again below for every position.
		if (convertView == null)
			view = inflater.inflate(R.layout.reccomend_friends_item, null);

		TextView itemName = (TextView) view.findViewById(R.id.person_name);
		ImageView reccomend = (ImageView) view.findViewById(R.id.reccomend);
		ImageView itemImage = (ImageView) view.findViewById(R.id.image);

		// Options are rebuilt on every getView call; iconuser is shown for an empty URL, a failed
		// load and while loading, with 20-pixel rounded corners and memory and disc caching.
		doption = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.iconuser)
				.showImageOnFail(R.drawable.iconuser)
				.showStubImage(R.drawable.iconuser).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20))
				.build();

		imageLoader.displayImage(friendInfo.get(position).getProfilepic(),
				itemImage, doption, animateFirstListener);

		itemName.setText(friendInfo.get(position).getName());
		reccomend.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Logs the signed-in user id from SettingsHelper, the stored customer id and the
				// chosen friend's id to standard output before launching the dialog.
				System.out.println("hellos" + SettingsHelper.getUserid() + " "
						+ customer_id + " " + friendInfo.get(position).getId());
				Intent i = new Intent(v.getContext(),
						CustomDialogActivity.class);

				// Only the friend id and the code go into the intent; the static customer_id is
				// not included.
				i.putExtra("userto", friendInfo.get(position).getId());

				i.putExtra("code", 6);

				v.getContext().startActivity(i);
			}
		});
		return view;
	}

	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {

		// Reads the whole response line by line. readLine strips line breaks, so a body with the
		// two lines {"a": and 1} becomes the single string {"a":1}.
		BufferedReader bufferReader = new BufferedReader(
				new InputStreamReader(result));

		String jsonString;

		StringBuilder jsonStringBuilder = new StringBuilder();

		while ((jsonString = bufferReader.readLine()) != null) {
			jsonStringBuilder.append(jsonString);

		}

		System.out.println(jsonStringBuilder.toString());

		Gson gson = new Gson();

		// The success toast appears whatever the body contains, as long as the stream was read to
		// its end without an IOException, which would propagate out of this method first.
		Toast.makeText(act, "Reccomended to your friend sucessfully ",
				Toast.LENGTH_LONG).show();

	}

}
