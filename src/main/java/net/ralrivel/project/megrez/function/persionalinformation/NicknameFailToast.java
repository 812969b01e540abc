/*
 * Runnable posted to the UI thread that shows the nickname-update failure toast, with the task's
 * activity as context.
 */
package net.ralrivel.project.megrez.function.persionalinformation;

import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

class NicknameFailToast implements Runnable {
	final NicknameUpdateTask task;

	NicknameFailToast(NicknameUpdateTask n) {
		task = n;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, task.activity.getString(R.string.toast_updatenick_fail), Toast.LENGTH_SHORT).show();
	}
}
