/*
 * On the UI thread after acceptance succeeds, closes the dialog, disables the button with the
 * success text, and sets activity result code 1.
 */
package net.ralrivel.project.megrez.function.team.adapter;

import android.app.Activity;

class AgreeSuccessRunnable implements Runnable {
    final AgreeTask task;

    AgreeSuccessRunnable(AgreeTask task) {
        this.task = task;
    }

    public void run() {
        task.dialog.dismiss();
        task.button.setBackgroundDrawable(null);
        task.button.setEnabled(false);
        task.button.setText(task.successText);
        ((Activity) task.adapter.context).setResult(1);
    }
}
