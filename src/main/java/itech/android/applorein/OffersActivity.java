/*
 * Parses the offers JSON from the intent and keeps only the offers of the chosen category. It
 * hands both the original JSON and the filtered, re-serialised JSON to the pager adapter.
 */
package itech.android.applorein;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;

import location.android.Adapter.SectionsPagerAdapter;
import location.android.entity.BroadCastMessageEntity;

/**
 * The online offers of one category
 */
public class OffersActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offers);

		String offersJson = getIntent().getExtras().getString("OffersJson");
		String category = getIntent().getExtras().getString("Category");
		setTitle(category);

		// keep the offers of the chosen category
		Gson gson = new Gson();
		BroadCastMessageEntity offers = gson.fromJson(offersJson,
				BroadCastMessageEntity.class);
		ArrayList<BroadCastMessageEntity> chosen = new ArrayList<BroadCastMessageEntity>();
		if (offers.getItem() != null) {
			for (BroadCastMessageEntity offer : offers.getItem()) {
				// equalsIgnoreCase matches "Food" with "food" or "FOOD". An offer whose category
				// is null never matches.
				if (category.equalsIgnoreCase(offer.getCategory())) {
					chosen.add(offer);
				}
			}
		}
		// The wrapper is reused, so gson.toJson below writes only the chosen offers.
		offers.setItem(chosen);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(),
				offersJson, gson.toJson(offers)));
		// Opens on the page at index 1 rather than the first page.
		pager.setCurrentItem(1);
	}
}
