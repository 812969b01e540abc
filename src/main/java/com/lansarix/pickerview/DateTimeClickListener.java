/*
 * Opens a combined date and time picker on each click, with the same labels and colours as the
 * date picker, a smaller text size, years 1900–2200 and hours 0–23.
 */
package com.lansarix.pickerview;

import android.graphics.Color;
import android.view.View;

import com.lansarix.pickerview.loop.datetime.DateTimePickerBuilder;

/**
 * 日期+时间选择器按钮点击事件
 */
class DateTimeClickListener implements View.OnClickListener {

    final PickerTestActivity activity;

    DateTimeClickListener(PickerTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No selected date is set here, so the initial position is whatever the builder uses by
        // default.
        DateTimePickerBuilder builder = new DateTimePickerBuilder(activity, new DateTimeResultListener(this))
                .setConfirmText("确定")
                .setCancelText("取消")
                .setButtonTextSize(16)
                .setViewTextSize(22)
                .setCancelTextColor(Color.parseColor("#999999"))
                .setConfirmTextColor(Color.parseColor("#009900"))
                .setMinYear(1900)
                .setMaxYear(2200)
                .setMinHour(0)
                .setMaxHour(23);
        builder.build().show(activity);
    }
}
