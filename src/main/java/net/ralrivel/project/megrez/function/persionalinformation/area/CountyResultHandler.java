/*
 * Handles the area-update reply. It closes the loading dialog, toasts the error text when arg2 is
 * non-zero, and on success returns result 1005 with the county name to CityActivity, then
 * finishes.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.ralrivel.project.megrez.function.persionalinformation.PersionalInformationActivity;

class CountyResultHandler extends Handler {
	CountyResultHandler(CountyActivity activity) {
		this.activity = activity;
	}

	final CountyActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589862:
			if (msg.arg2 != 0) {
				String result = (String) msg.obj;
				Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
			} else {
				// This intent only carries the extra back through setResult; it is never started.
				Intent intent = new Intent(activity, PersionalInformationActivity.class);
				intent.putExtra("countyName", activity.selectedCounty.getName());
				activity.setResult(1005, intent);
				activity.finish();
			}
			break;
		}
	}
}
