/*
 * Main-thread handler that puts the phone contact list built by ContactSyncThread into the shared
 * adapter, or shows an error toast when no list came back.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

class ContactHandler extends Handler {
    final ContactActivity activity;

    ContactHandler(ContactActivity contactactivity) {
        activity = contactactivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // An arg1 of 1 means obj holds a non-empty contact list; any other value shows the
        // read-error toast.
        if (message.arg1 == 1) {
            List list = (List) message.obj;
            ContactActivity.adapter.setContacts(list);
        } else {
            Toast.makeText(activity.context, "\u8BFB\u53D6\u624B\u673A\u8054\u7CFB\u4EBA\u51FA\u9519\uFF01", Toast.LENGTH_SHORT).show();
        }
    }
}
