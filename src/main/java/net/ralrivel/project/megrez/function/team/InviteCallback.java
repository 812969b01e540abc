/*
 * Finish callback for the load started by InviteClickListener. It reaches the contact activity
 * through the parent listener and, on success, records the sync for the current user, swaps the
 * empty frame for the content layout and refreshes the contacts.
 */
package net.ralrivel.project.megrez.function.team;

import android.view.View;
import java.util.Date;

import net.ralrivel.project.megrez.function.team.contact.OnLoadFinishedListener;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;

/**
 * 邀请回调
 */
class InviteCallback implements OnLoadFinishedListener {
    final InviteClickListener parent;

    InviteCallback(InviteClickListener inviteclicklistener) {
        parent = inviteclicklistener;
    }

    /**
     * Same steps as ContactSyncCallback, but also hides the empty frame and shows the content
     * layout before the views are rearranged.
     */
    public void onLoadFinished(boolean flag) {
        LoadingDialog.dismissLoading();
        // As in ContactSyncCallback, a false flag is the success case, and loadPreferences must
        // run before recordSync so that the editor exists.
        if (!flag) {
            java.util.Date date = new Date();
            parent.activity.syncHelper.loadPreferences();
            parent.activity.syncHelper.recordSync("yesnow", date);
            parent.activity.phoneContacts = parent.activity.contactSyncer.getContacts();
            parent.activity.emptyFrame.setVisibility(View.GONE);
            parent.activity.contentLayout.setVisibility(View.VISIBLE);
            parent.activity.syncContacts();
        }
    }
}
