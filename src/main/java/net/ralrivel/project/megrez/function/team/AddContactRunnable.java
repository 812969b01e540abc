/*
 * Sends a friend request through the EaseMob contact manager off the UI thread, then posts a
 * success or failure toast back onto the activity's UI thread.
 */
package net.ralrivel.project.megrez.function.team;

import com.easemob.chat.EMContactManager;

class AddContactRunnable implements Runnable {
    final String reason;
    final String account;
    final ActivityAddFriend activity;

    AddContactRunnable(ActivityAddFriend activityaddfriend, String s, String s1) {
        activity = activityaddfriend;
        account = s;
        reason = s1;
    }

    public void run() {
        try {
            EMContactManager.getInstance().addContact(account, reason);
            activity.runOnUiThread(new SuccessToastRunnable(this));
        } catch (Exception exception) {
            // Any exception from the request ends up in the failure toast, along with its message.
            activity.runOnUiThread(new FailureToastRunnable(this, exception));
        }
    }
}
