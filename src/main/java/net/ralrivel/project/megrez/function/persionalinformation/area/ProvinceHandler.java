/*
 * Handles the province-list reply on the main thread for ProvinceActivity. It always closes the
 * loading dialog, toasts the error text when arg2 is non-zero, and otherwise installs a
 * ProvinceAdapter with a ProvinceItemClickListener.
 */
package net.ralrivel.project.megrez.function.persionalinformation.area;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.AppAreaDataEntity;
import net.ralrivel.project.megrez.entity.AppAreaEntity;

class ProvinceHandler extends Handler {
	ProvinceHandler(ProvinceActivity activity) {
		this.activity = activity;
	}

	final ProvinceActivity activity;

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.arg1) {
		case 589865:
			if (msg.arg2 != 0) {
				String result = (String) msg.obj;
				Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
			} else {
				
				AppAreaDataEntity data = (AppAreaDataEntity) msg.obj;
				List<AppAreaEntity> areas = data.getAreaList();
				
				// A null or empty list leaves listView without an adapter, so nothing is shown and
				// no message appears.
				if (areas != null && !areas.isEmpty()) {
					
                    activity.adapter = new ProvinceAdapter(activity, areas, activity.listView);
					activity.adapter.setItemClickListener(new ProvinceItemClickListener(this, areas));
					activity.listView.setAdapter(activity.adapter);
				}
			}
			break;
		}
	}
}
