/*
 * Turns the "json" extra, which holds a whole notification response, into a NotificationEntity
 * with Gson, and shows its item list in listView1 through NotificationAdapter.
 */
package location.android.notification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import itech.android.applorein.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

import location.android.Adapter.NotificationAdapter;
import location.android.entity.NotificationEntity;

public class NotificationRecieverActivity extends Activity {

	private ArrayList<NotificationEntity> notiEntity;
	private ListView listView;
	NotificationEntity responseObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_reciever);

		Type collectiontype = new TypeToken<NotificationEntity>() {}.getType();
		Gson jsonParser = new Gson();
		// If the extra is missing, fromJson returns null and the getItem call below throws.
		responseObject = jsonParser.fromJson(getIntent().getStringExtra("json"), collectiontype);
		notiEntity = responseObject.getItem();

		listView = (ListView) findViewById(R.id.listView1);
		NotificationAdapter notify = new NotificationAdapter(this, notiEntity);
		listView.setAdapter(notify);

	}

}
