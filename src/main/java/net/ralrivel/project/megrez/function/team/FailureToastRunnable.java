/*
 * Runs on the UI thread after a failed friend request and shows a long toast made of the failure
 * string resource followed by the exception's message.
 */
package net.ralrivel.project.megrez.function.team;

import android.widget.Toast;

import net.ralrivel.project.cjjskjdx.R;

class FailureToastRunnable implements Runnable {
    final AddContactRunnable task;
    final Exception exception;

    FailureToastRunnable(AddContactRunnable addcontactrunnable, Exception exception) {
        task = addcontactrunnable;
        this.exception = exception;
    }

    public void run() {
        String loginFalilureString = task.activity.getResources().getString(R.string.Request_add_buddy_failure);
        // The message is appended with no separator, and StringBuilder writes "null" if the
        // exception has no message.
        Toast.makeText(task.activity.getApplicationContext(), (new StringBuilder()).append(loginFalilureString).append(exception.getMessage()).toString(), Toast.LENGTH_LONG).show();
    }
}
