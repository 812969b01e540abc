/*
 * Toasts the formatted time text on the owning listener's activity; the hour, minute and seconds
 * values are ignored.
 */
package com.lansarix.pickerview;

import android.widget.Toast;

import com.lansarix.pickerview.loop.time.OnTimeSelectedListener;

//时间选择监听器
class TimeResultListener implements OnTimeSelectedListener {

    final TimeClickListener owner;

    TimeResultListener(TimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSelected(int hour, int minute, int seconds, String formatValue) {
        Toast.makeText(owner.activity, formatValue, Toast.LENGTH_SHORT).show();
    }
}
