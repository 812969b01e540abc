/*
 * Handles the city-list reply on the main thread for CityActivity. It always closes the loading
 * dialog, shows the error text when arg2 is non-zero, and otherwise installs a CityAdapter with a
 * CityItemClickListener on the activity's list.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.AppAreaDataEntity;
import net.ralrivel.project.megrez.entity.AppAreaEntity;

class CityHandler extends Handler {
	CityHandler(CityActivity activity) {
		this.activity = activity;
	}

	final CityActivity activity;

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		if (msg.arg1 == 589865) {
			if (msg.arg2 != 0) {
				String result = (String) msg.obj;
				Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
			} else {
				
				AppAreaDataEntity areaData = (AppAreaDataEntity) msg.obj;
				List<AppAreaEntity> areas = areaData.getAreaList();
				// A null or empty list leaves listView without an adapter, so the screen stays
				// blank and no message is shown.
				if (areas != null && !areas.isEmpty()) {
					activity.adapter = new CityAdapter(activity, areas, activity.listView);
					activity.adapter.setItemClickListener(new CityItemClickListener(this, areas));
					activity.listView.setAdapter(activity.adapter);
				}
			}
		}
	}
}
