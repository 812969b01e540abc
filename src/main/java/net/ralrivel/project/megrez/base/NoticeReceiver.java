/*
 * Shows the result of a notice send in the activity's noticeTip, formatting the noticeTitle extra
 * into a success or failure string and scheduling a NoticeHideTask after 5000 ms.
 */
package net.ralrivel.project.megrez.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Timer;

import net.ralrivel.project.cjjskjdx.R;

class NoticeReceiver extends BroadcastReceiver {
	final SubFragmentActivity activity;

	NoticeReceiver(SubFragmentActivity activity) {
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		// A missing sendSuccess extra counts as a failure.
		boolean sendSuccess = intent.getBooleanExtra("sendSuccess", false);
		String title = intent.getStringExtra("noticeTitle");
		String msg;
		if (sendSuccess) {
			msg = String
					.format(this.activity.getResources().getString(
							R.string.common_notice_tip_success), title);
		} else {
			msg = String.format(this.activity.getResources().getString(
					R.string.common_notice_tip_fail), title);
		}
		this.activity.noticeTip.setText(msg);
		this.activity.noticeTip.setVisibility(View.VISIBLE);
		// The task runs on a new Timer thread, so it posts to the handler instead of touching
		// views.
		new Timer().schedule(new NoticeHideTask(this), 5000L);
	}
}
