/*
 * Toasts the formatted date-time text on the owning listener's activity; the numeric year, month,
 * day, hour and minute arguments are ignored.
 */
package com.lansarix.pickerview;

import android.widget.Toast;

import com.lansarix.pickerview.loop.datetime.OnDateTimeSelectedListener;

//日期+时间选择结果监听器
class DateTimeResultListener implements OnDateTimeSelectedListener {

    final DateTimeClickListener owner;

    DateTimeResultListener(DateTimeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateTimeSelected(int year, int month, int day, int hour, int minute, String formatValue) {
        Toast.makeText(owner.activity, formatValue, Toast.LENGTH_SHORT).show();
    }
}
