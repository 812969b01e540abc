package net.ralrivel.project.megrez.function.team.contact;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.megrez.entity.ContactEntity;
import net.ralrivel.project.megrez.storage.db.ContactDao;

class ContactLoadHandler extends Handler {

    final ContactLoader owner;

    ContactLoadHandler(ContactLoader owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // On failure contacts stays unchanged and the listener is called with true.
        if (msg.arg2 == 0) { //请求成功
            owner.contacts = (List<ContactEntity>) msg.obj;
            ContactDao dao = new ContactDao(owner.context);
            dao.open();
            // The cast assumes the parsed list is an ArrayList.
            dao.saveContacts((ArrayList<ContactEntity>) owner.contacts);

            if (owner.listener != null) {
                // Success is reported with false; the listeners go on only on false.
                owner.listener.onLoadFinished(false);
            }
        } else if (owner.listener != null) {
            owner.listener.onLoadFinished(true);
        }
    }
}
