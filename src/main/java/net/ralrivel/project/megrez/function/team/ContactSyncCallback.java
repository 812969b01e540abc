/*
 * Finish callback for a contact load started from the contact activity: it closes the loading
 * dialog and, on success, records the sync and refreshes the contacts.
 */
package net.ralrivel.project.megrez.function.team;

import java.util.Date;

import net.ralrivel.project.megrez.function.team.contact.OnLoadFinishedListener;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

class ContactSyncCallback implements OnLoadFinishedListener {
    final ContactActivity activity;

    ContactSyncCallback(ContactActivity contactactivity) {
        activity = contactactivity;
    }

    public void onLoadFinished(boolean flag) {
        LoadingDialog.dismissLoading();
        // A false flag is the success case here. loadPreferences must run before recordSync,
        // because it creates the editor that recordSync writes to.
        if (!flag) {
            java.util.Date date = new Date();
            activity.syncHelper.loadPreferences();
            activity.syncHelper.recordSync("yesnow", date);
            activity.phoneContacts = activity.contactSyncer.getContacts();
            activity.syncContacts();
        }
    }
}
