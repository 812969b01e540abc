/*
 * Background thread that reads the phone contacts and copies each one's server-side fields from a
 * map keyed by phone number. It then posts the result to ContactHandler, which handles it on its
 * own thread.
 */
package net.ralrivel.project.megrez.function.team;

import android.os.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.megrez.entity.ContactEntity;

class ContactSyncThread extends Thread {
    final ContactActivity activity;
    final HashMap contacts;
    final ContactHandler handler;

    ContactSyncThread(ContactActivity contactactivity, ContactHandler contacthandler, HashMap hashmap) {
        activity = contactactivity;
        handler = contacthandler;
        contacts = hashmap;
    }

    /**
     * For each contact, looks up the map entry with the same phone number and copies its status,
     * same-group flag, user id and username onto the list entry.
     */
    private void mergeStatuses(List<ContactEntity> list, Map<String, ContactEntity> map) {
        for (int i = 0; i < list.size(); i++) {
            ContactEntity contactentity = list.get(i);
            contactentity.setStatus(map.get(contactentity.getPhoneNumber()).getStatus());
            contactentity.setSameGroup(map.get(contactentity.getPhoneNumber()).getSameGroup());
            contactentity.setUserId(map.get(contactentity.getPhoneNumber()).getUserId());
            contactentity.setUsername(map.get(contactentity.getPhoneNumber()).getUsername());
        }

    }

    public void run() {
        super.run();
        // Obtaining the message from the handler makes that handler its target, so sendToTarget
        // delivers the message there.
        Message message = Message.obtain(handler);
        List list = ContactActivity.loadPhoneContacts(activity);
        // An empty phone list is sent with arg1 set to 0 and no obj, which ContactHandler shows as
        // an error.
        if (!list.isEmpty()) {
            mergeStatuses(list, contacts);
            message.arg1 = 1;
            message.obj = list;
        } else {
            message.arg1 = 0;
        }
        message.sendToTarget();
    }
}
