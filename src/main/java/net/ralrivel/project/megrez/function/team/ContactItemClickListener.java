/*
 * When an item in the contact list is tapped, shows that contact's name in a short toast.
 */
package net.ralrivel.project.megrez.function.team;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import net.ralrivel.project.megrez.entity.ContactEntity;

/**
 * 联系人列表AdapterView的item被点击监听类
 */
class ContactItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ContactActivity activity;

    ContactItemClickListener(ContactActivity contactactivity) {
        activity = contactactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The item is fetched from the adapter by position and cast to ContactEntity, so the
        // adapter must hold ContactEntity items.
        ContactEntity contactentity = (ContactEntity) adapterview.getAdapter().getItem(i);
        Toast.makeText(activity.getApplication(), contactentity.getName(), Toast.LENGTH_SHORT).show();
    }
}
