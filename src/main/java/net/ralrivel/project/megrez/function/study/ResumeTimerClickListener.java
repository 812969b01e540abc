/*
 * Resumes the chronometer from a dialog button and then closes the dialog.
 */
package net.ralrivel.project.megrez.function.study;

import android.os.SystemClock;
import android.view.View;

import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

class ResumeTimerClickListener implements View.OnClickListener {
	final WorkDoActivity activity;
	final ActionDialog dialog;

	ResumeTimerClickListener(WorkDoActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Moving the base back by elapsedTime keeps the earlier time. With 90000 ms stored, the
		// display continues from 01:30.
		activity.timeChronometer.setBase(SystemClock.elapsedRealtime() - activity.elapsedTime);
		activity.timeChronometer.start();
		// Cleared so that a later resume does not add the same time again.
		activity.elapsedTime = 0l;
		dialog.dismiss();
	}
}
