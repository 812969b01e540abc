/*
 * Toasts the selected entry's display name and ignores the code passed with it.
 */
package com.lansarix.pickerview;

import android.widget.Toast;

import com.lansarix.pickerview.picker.option.OnLinkedSelectedListener;

//单级联动选择器结果监听器
class LinkedResultListener implements OnLinkedSelectedListener {

    final LinkedClickListener owner;

    LinkedResultListener(LinkedClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(String code, String name) {
        // Uses the activity held by the owning click listener.
        Toast.makeText(owner.activity, name, Toast.LENGTH_SHORT).show();
    }
}
