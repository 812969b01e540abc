/*
 * Click handler that loads phone contacts for the numbers found on the device, with InviteCallback
 * handling the result, and closes the dialog either way.
 */
package net.ralrivel.project.megrez.function.team;

import android.view.View;
import android.widget.Toast;

import java.util.Set;

import net.ralrivel.project.megrez.function.team.contact.ContactLoader;
import net.ralrivel.project.megrez.widget.dialog.LoadingDialog;
import net.ralrivel.project.megrezlib.widget.dialog.ActionDialog;

/**
 * 读取手机联系人并同步，然后关闭对话框
 */
class InviteClickListener implements android.view.View.OnClickListener {
    final ContactActivity activity;
    final ActionDialog dialog;

    InviteClickListener(ContactActivity contactactivity, ActionDialog actiondialog) {
        activity = contactactivity;
        dialog = actiondialog;
    }

    public void onClick(View view) {
        // The loading dialog is shown first; InviteCallback closes it after the load, and the
        // no-contacts branch closes it right away.
        LoadingDialog.showDefault(activity.context);
        Set set = activity.getPhoneNumbers();
        if (set != null && !set.isEmpty()) {
            // The loader is created once and kept on the activity; each click replaces its
            // listener before loading.
            if (activity.contactSyncer == null)
                activity.contactSyncer = new ContactLoader(activity.context);
            activity.contactSyncer.setListener(new InviteCallback(this));
            activity.contactSyncer.loadContacts(set);
        } else {
            Toast.makeText(activity.context, "\u624B\u673A\u4E2D\u65E0\u8054\u7CFB\u4EBA\uFF01", Toast.LENGTH_LONG).show();
            LoadingDialog.dismissLoading();
        }
        // This runs in both branches, so the dialog closes even when no contacts were found.
        dialog.dismiss();
    }
}
