/*
 * Click handler that opens the dialer with the chosen contact's number filled in, then closes the
 * operator dialog.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.ContactEntity;

/**
 * 拨电话View监听类
 */
class DialClickListener implements android.view.View.OnClickListener {
    final ContactActivity activity;
    final ContactEntity contact;

    DialClickListener(ContactActivity contactactivity, ContactEntity contactentity) {
        activity = contactactivity;
        contact = contactentity;
    }

    public void onClick(View view) {
        // ACTION_DIAL with a tel: URI only fills in the number; the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse((new StringBuilder()).append("tel:").append(contact.getPhoneNumber()).toString()));
        // resolveActivity returns null when no app handles the intent; in that case a long toast
        // is shown and the dialog stays open.
        if (intent.resolveActivity(activity.context.getPackageManager()) != null) {
            activity.startActivity(intent);
            activity.operatorDialog.dismiss();
        } else {
            Toast.makeText(activity.context, "\u8BBE\u5907\u4E0D\u652F\u6301\u6253\u7535\u8BDD", Toast.LENGTH_LONG).show();
        }
    }
}
