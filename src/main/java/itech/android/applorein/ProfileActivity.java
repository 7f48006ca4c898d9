/*
 * An activity with no behaviour of its own; it sets no layout.
 */
package itech.android.applorein;

import android.app.Activity;

public class ProfileActivity extends Activity {
}
