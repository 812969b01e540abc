/*
 * Click handler that opens a messaging app addressed to the chosen contact's number and then
 * closes the operator dialog.
 */
package net.ralrivel.project.megrez.function.team;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.ContactEntity;

/**
 * 手机发送短信设置监听类
 */
class SmsClickListener implements android.view.View.OnClickListener {
    final ContactActivity activity;
    final ContactEntity contact;

    SmsClickListener(ContactActivity contactactivity, ContactEntity contactentity) {
        activity = contactactivity;
        contact = contactentity;
    }

    public void onClick(View view) {
        // The smsto: URI carries the recipient, and ACTION_VIEW opens a composer rather than
        // sending anything.
        Uri uri = Uri.parse((new StringBuilder()).append("smsto:").append(contact.getPhoneNumber()).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", "");
        // When no app can handle the intent, a long toast is shown and the operator dialog stays
        // open.
        if (intent.resolveActivity(activity.context.getPackageManager()) != null) {
            activity.startActivity(intent);
            activity.operatorDialog.dismiss();
        } else {
            Toast.makeText(activity.context, "\u8BBE\u5907\u4E0D\u652F\u6301\u53D1\u77ED\u4FE1", Toast.LENGTH_LONG).show();
        }
    }
}
