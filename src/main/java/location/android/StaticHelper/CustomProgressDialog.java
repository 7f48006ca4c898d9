package location.android.StaticHelper;

import android.app.AlertDialog;
import android.content.Context;

import itech.android.applorein.R;

public class CustomProgressDialog extends AlertDialog {

	public CustomProgressDialog(Context context) {
		super(context);
		this.setContentView(R.layout.custom_progressdialog);
	}

	@Override
	public void show() {
		super.show();
	}

	public void setProgressStyle(int styleSpinner) {
	}

	public void setIndeterminate(boolean b) {
	}

}
