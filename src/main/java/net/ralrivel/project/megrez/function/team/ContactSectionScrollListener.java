/*
 * Jumps the contact list to the section for the letter being touched on the side index bar.
 */
package net.ralrivel.project.megrez.function.team;

import net.ralrivel.project.megrez.widget.sortlistview.OnTouchingLetterChangedListener;

class ContactSectionScrollListener implements OnTouchingLetterChangedListener {
    final ContactActivity activity;

    ContactSectionScrollListener(ContactActivity contactactivity) {
        activity = contactactivity;
    }

    public void onTouchingLetterChanged(String s) {
        // Only the first character of s is used; a result of -1 means there is no section for that
        // letter, so the list stays where it is.
        int i = ContactActivity.adapter.getPositionForSection(s.charAt(0));
        if (i != -1)
            activity.listView.setSelection(i);
    }
}
