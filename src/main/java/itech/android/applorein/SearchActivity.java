/*
 * Shows the category names from categories.txt in a grid and runs keyword searches. The search
 * button URL-encodes the typed text, requests it through APIHelper.GetSearchKeywords and passes
 * this activity as the listener. onTaskCompleted reads the whole reply and handles it only when
 * its url contains "searchkeywords". It then lists the parsed items in the keyword list.
 */
package itech.android.applorein;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import location.android.Adapter.SearchAdapter;
import location.android.Adapter.SearchByTextAdapter;
import location.android.AsyncTask.DownloadImageTask;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.StaticHelper.GUIHelper;
import location.android.entity.Category;
import location.android.entity.SearchNearbyEntity;

public class SearchActivity extends Activity implements IAsyncTaskComplete {

	private EditText keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		Gson jsonParser = new Gson();
		Category category = jsonParser.fromJson(
				GUIHelper.readFile("categories.txt", this), Category.class);
		ArrayList<String> names = new ArrayList<String>();
		// getItem on the wrapper yields the category list that supplies the names.
		for (Category cat : category.getItem()) {
			names.add(cat.getCategory_name());
		}
		GridView grid_view = (GridView) findViewById(R.id.listView1);
		// The same names list is passed for both adapter arguments.
		grid_view.setAdapter(new SearchAdapter(this, names, names));

		keyword = (EditText) findViewById(R.id.keyword);
		Button search = (Button) findViewById(R.id.searchbtn);
		search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Encoded before it is passed to APIHelper, so "a b&c" arrives as "a+b%26c".
					// UTF-8 is always supported, so the catch does not run.
					new DownloadImageTask(SearchActivity.this,
							SearchActivity.this).execute(new String[] { APIHelper
							.GetSearchKeywords(URLEncoder.encode(keyword
									.getText().toString(), "UTF-8")) });
				} catch (UnsupportedEncodingException e) {
				}
			}
		});
	}

	@Override
	public void onTaskCompleted(InputStream result, String url)
			throws FileNotFoundException, IOException {
		// The url and the reply body are printed to standard output.
		System.out.println(url);
		BufferedReader bufferReader = new BufferedReader(
				new InputStreamReader(result));
		String jsonString;
		StringBuilder jsonStringBuilder = new StringBuilder();
		while ((jsonString = bufferReader.readLine()) != null) {
			jsonStringBuilder.append(jsonString);
		}
		System.out.println(jsonStringBuilder.toString());
		Gson jsonParser = new Gson();
		// contains is case-sensitive; any other url is read and ignored.
		if (url.contains("searchkeywords")) {
			SearchNearbyEntity search = jsonParser.fromJson(
					jsonStringBuilder.toString(), SearchNearbyEntity.class);
			ArrayList<SearchNearbyEntity> keywords = search.getItem();
			// A null item becomes an empty list, so the adapter always gets a list and a search
			// with no hits clears the old rows.
			if (keywords == null)
				keywords = new ArrayList<SearchNearbyEntity>();
			ListView listview = (ListView) findViewById(R.id.keywordlist);
			listview.setAdapter(new SearchByTextAdapter(this, keywords));
		}
	}
}
