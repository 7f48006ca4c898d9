/*
 * Looks up a question by the position extra in UserAskAnythingAdapter's static list and shows its
 * message. It then either reveals the default message view or lists the question's replies.
 */
package itech.android.applorein;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import location.android.Adapter.UserAskAnythingAdapter;
import location.android.Adapter.WantAnythingReplyAdapter;
import location.android.entity.UserQuestionsEntity;

/**
 * The shops' replies to one of the user's questions
 */
public class UserAskAnythingReplyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_ask_reply);

		// position must index the static list as it stood when the item was chosen; the list must
		// still be filled.
		UserQuestionsEntity question = UserAskAnythingAdapter.qustions
				.get(getIntent().getExtras().getInt("position"));
		((TextView) findViewById(R.id.message)).setText(question.getMessage());
		// A null list and an empty list both show the default message, and the list view then gets
		// no adapter.
		if (question.getReplies() == null || question.getReplies().isEmpty()) {
			findViewById(R.id.defaultmessage).setVisibility(View.VISIBLE);
		} else {
			ListView listview = (ListView) findViewById(R.id.listView1);
			listview.setAdapter(new WantAnythingReplyAdapter(this, question
					.getReplies()));
		}
	}
}
