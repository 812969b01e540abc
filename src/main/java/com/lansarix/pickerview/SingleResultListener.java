/*
 * Shows the chosen wheel entry as a long toast; the position argument is not used.
 */
package com.lansarix.pickerview;

import android.widget.Toast;

import com.lansarix.pickerview.single.OnSingleSelectedListener;

//滚轮列表选择器结果监听器
class SingleResultListener implements OnSingleSelectedListener {

    final SingleClickListener owner;

    SingleResultListener(SingleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int position, Object item) {
        // The cast holds because the picker's list contains only Strings.
        String t = (String) item;
        Toast.makeText(owner.activity, t, Toast.LENGTH_LONG).show();
    }
}
