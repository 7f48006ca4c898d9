/*
 * A background service that polls for notifications. Each start schedules a poll 5 seconds later.
 * The poll runs DownloadImageTask, and the task reports back through onTaskCompleted. That method
 * parses the JSON, posts a system notification for each item whose view_status is "1", and
 * schedules the next poll, so the chain runs until onDestroy removes the pending runnable and
 * cancels the task. A null response opens ServerDialog once; the static status flag blocks repeats
 * until a non-null response resets it.
 */
package location.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import itech.android.applorein.R;
import itech.android.applorein.ServerDialog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import location.android.AsyncTask.DownloadImageTask;
import location.android.Interface.IAsyncTaskComplete;
import location.android.StaticHelper.APIHelper;
import location.android.entity.NotificationEntity;
import location.android.notification.NotificationRecieverActivity;

public class ServerCheck extends Service implements IAsyncTaskComplete {

	private Handler handler = new Handler();
	private Runnable runnable;
	private DownloadImageTask task;
	public static String json;
	
	public static boolean status=true;
	public static boolean networkStatus=false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Any exception while scheduling is swallowed, so a failed start leaves no poll pending.
	 */
	public void onStart(Intent intent, int startid) {
		try {

			autorefresh();

		} catch (Exception e) {

		}
	}

	@Override
	public void onCreate() {

		super.onCreate();

	}

	public void onDestroy() {

		// Removing the pending runnable and cancelling the running task stops the
		// self-rescheduling chain.
		handler.removeCallbacks(runnable);
		if (task != null)
			task.cancel(true);
		super.onDestroy();

	}

	public void autorefresh() {

		handler.removeCallbacks(runnable); // one polling chain however often the service is started
		runnable = new Runnable() {

			public void run() {
				{

					try {

						// Kept in a field so onDestroy can cancel the task that is in flight.
						task = new DownloadImageTask(ServerCheck.this, ServerCheck.this);
						task.execute(APIHelper.GetNotifications("5550000000"));

					} catch (Exception e) {

					}
				}

			}
		};
		// 5000 ms is the gap between the end of one response and the next request.
		handler.postDelayed(runnable, 5000);

	}

	@Override
	public void onTaskCompleted(InputStream file, String task)
			throws FileNotFoundException, IOException {

		// status starts true, so the first null response opens the dialog and sets it to false;
		// later null responses do nothing until a non-null one sets it back to true.
		if (file == null && status==true) {
			Intent i = new Intent(getBaseContext(),ServerDialog.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getApplication().startActivity(i);
			status=false;
		}
		if (file != null) {
		
			// using BufferedReader to read the stream.
			BufferedReader bufferReader = new BufferedReader(
					new InputStreamReader(file));
			// reading the data in String format
			String jsonString = "";
			StringBuilder jsonStringBuilder = new StringBuilder();
			while ((jsonString = bufferReader.readLine()) != null) {

				jsonStringBuilder.append(jsonString);

			}

			// Using Gson parser
			Type collectiontype = new TypeToken<NotificationEntity>() {}.getType();
			Gson jsonParser = new Gson();
			NotificationEntity responseObject = jsonParser.fromJson(jsonStringBuilder.toString(),collectiontype);
			// When the response reports failure, no notifications are posted, but status is still
			// reset and polling continues.
			if(responseObject.isIsSuccess())
			{
			
				for(NotificationEntity notificationEntity:responseObject.getItem())
				{
						
						if(notificationEntity.getView_status().equalsIgnoreCase("1"))
						{
							Intent i = new Intent(getBaseContext(),NotificationRecieverActivity.class);
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// The whole response is attached, not just this item, so the receiver
							// activity lists every item.
							json=jsonStringBuilder.toString();
							i.putExtra("json", json);
							String title="";
							String message = notificationEntity.getMessage();
							createNotifications(i, message, title);
						}
				}
			}
			status=true;
			System.out.println("server working"+jsonStringBuilder.toString());
		}

		// Runs after both null and parsed responses, but if reading the stream throws, this line
		// is never reached and no further poll is scheduled.
		autorefresh();

	}
	
	public void createNotifications(Intent i, String message, String title) {
		// Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so a new one updates
		// the extras of the existing pending intent.
		PendingIntent pIntent = PendingIntent.getActivity(getBaseContext(), 0,
				i, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification noti = new Notification.Builder(getBaseContext())
				.setContentTitle(message).setContentText("Welcome your Friend")
				.setSmallIcon(R.drawable.applorein).setContentIntent(pIntent)
				.build();

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Auto-cancel removes the notification once the user taps it.
		noti.flags |= Notification.FLAG_AUTO_CANCEL;

		// Id 0 is used each time, so within one response each matching item replaces the previous
		// notification and only the last one stays shown.
		notificationManager.notify(0, noti);

	}

}
