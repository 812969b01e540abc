/*
 * Shows the picked date's formatted text as a short toast on the activity reached through the
 * owning click listener; the separate year, month and day values are not used.
 */
package com.lansarix.pickerview;

import android.widget.Toast;

import com.lansarix.pickerview.loop.date.DatePickListener;

/**
 * 日期选择结果监听器
 */
class DateResultListener implements DatePickListener {

    final DateClickListener owner;

    DateResultListener(DateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(int year, int month, int day, String formatValue) {
        Toast.makeText(owner.activity, formatValue, Toast.LENGTH_SHORT).show();
    }
}
