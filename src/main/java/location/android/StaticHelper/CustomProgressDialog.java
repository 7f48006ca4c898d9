/*
 * An AlertDialog that shows a custom progress layout and accepts progress-style calls.
 */
package location.android.StaticHelper;

import android.app.AlertDialog;
import android.content.Context;

import itech.android.applorein.R;

public class CustomProgressDialog extends AlertDialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}

	@Override
	public void show() {
		super.show();
		// The content view is set after super.show, so the layout replaces what AlertDialog
		// installs when first shown.
		this.setContentView(R.layout.custom_progressdialog);
	}

	/**
	 * Takes the value and changes nothing.
	 */
	public void setProgressStyle(int styleSpinner) {
	}

	public void setIndeterminate(boolean b) {
	}

}
