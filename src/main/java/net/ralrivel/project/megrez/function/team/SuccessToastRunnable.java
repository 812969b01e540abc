/*
 * Runs on the UI thread after a friend request is sent and shows the send-success string resource
 * in a long toast, using the application context.
 */
package net.ralrivel.project.megrez.function.team;

import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

class SuccessToastRunnable implements Runnable {
    final AddContactRunnable task;

    SuccessToastRunnable(AddContactRunnable addcontactrunnable) {
        task = addcontactrunnable;
    }

    public void run() {
        String successString = task.activity.getResources().getString(R.string.send_successful);
        Toast.makeText(task.activity.getApplicationContext(), successString, Toast.LENGTH_LONG).show();
    }
}
