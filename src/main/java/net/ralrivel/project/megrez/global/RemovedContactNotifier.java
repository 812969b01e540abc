/*
 * UI-thread task run after contacts are deleted. If a chat screen is open with one of the removed
 * users, it shows a short toast naming that user and closes the chat.
 */
package net.ralrivel.project.megrez.global;

import android.widget.Toast;

import net.ralrivel.project.megrez.function.chat.ChatActivity;

import java.util.List;

import net.ralrivel.project.cjjskjdx.R;

class RemovedContactNotifier implements Runnable {
    final ContactEventListener listener;
    final List removedUsernames;

    RemovedContactNotifier(ContactEventListener listener, List removedUsernames) {
        this.listener = listener;
        this.removedUsernames = removedUsernames;
    }

    @Override
    public void run() {
        String publicStr = AppContext.appContext.getResources().getString(R.string.have_you_removed);
        // The double negation means: a chat activity exists and its partner is in
        // removedUsernames. E.g. removing [b] while chatting with b toasts and closes; chatting
        // with c does nothing.
        if (!(ChatActivity.activityInstance == null || !removedUsernames.contains(ChatActivity.activityInstance.getToChatUsername()))) {
            Toast.makeText(ActivityManager2.getInstance().currentActivity,
                    ChatActivity.activityInstance.getToChatUsername() + publicStr, Toast.LENGTH_SHORT)
                    .show();
            ChatActivity.activityInstance.finish();
        }
    }
}
