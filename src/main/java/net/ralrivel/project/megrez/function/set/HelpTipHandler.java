/*
 * Receives the help-tip query result on the handler's thread and fills the activity's list. A
 * nonzero arg2 shows the error String from obj as a toast. A non-empty list gets a fresh
 * HelpTipAdapter and becomes visible. A null or empty list hides the list and shows the empty view
 * instead.
 */
package net.ralrivel.project.megrez.function.set;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.ralrivel.project.megrez.entity.HelpTipEntity;
import net.ralrivel.project.megrez.function.set.adapter.HelpTipAdapter;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class HelpTipHandler extends Handler {
	
	
	final SettingHelpActivity activity;
	
	HelpTipHandler(SettingHelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// The static dismissLoading closes the loading dialog before any branch, so even unmatched
		// arg1 values clear it.
		LoadingDialog.dismissLoading();
		switch (message.arg1) {
		case 589905:
			if (0 != message.arg2) {
				String exception = (String) message.obj;
				Toast.makeText(activity.getApplicationContext(), exception, Toast.LENGTH_SHORT).show();
			} else {
				// Unchecked cast: when arg2 is 0, obj must hold a List of HelpTipEntity or a
				// ClassCastException follows.
				List<HelpTipEntity> helpList = (List<HelpTipEntity>) message.obj;
				if (helpList!=null && !helpList.isEmpty()) {
					activity.helpList.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.GONE);
					// A new adapter is built on each success rather than reused, so the list
					// always reflects the latest result.
					activity.helpAdapter = new HelpTipAdapter(activity,helpList);
					activity.helpList.setAdapter(activity.helpAdapter);
				} else {
					activity.helpList.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
	}

}
