/*
 * Runnable that shows a captured unread count on a contact fragment's label, or hides the label
 * when the count is zero or negative.
 */
package net.ralrivel.project.megrez.function.contact;

import android.view.View;

class UnreadCountUpdater implements Runnable {

    final ContactFragment fragment;
    final int unreadCount;

    UnreadCountUpdater(ContactFragment frag, int count){
        this.fragment = frag;
        this.unreadCount = count;
    }

    @Override
    public void run() {
        if (unreadCount > 0) {
            fragment.unreadLabel.setText(String.valueOf(unreadCount));
            fragment.unreadLabel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            fragment.unreadLabel.setVisibility(View.INVISIBLE);
        }
    }
}
