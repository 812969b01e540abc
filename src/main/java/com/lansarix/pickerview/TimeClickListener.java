/*
 * Opens a time picker on each click with the shared labels, sizes and colours and hours limited to
 * 0–23, and passes the pick to a result listener that toasts it.
 */
package com.lansarix.pickerview;

import android.graphics.Color;
import android.view.View;

import com.lansarix.pickerview.loop.time.TimePickerBuilder;

/**
 * 时间选择器按钮点击事件
 */
class TimeClickListener implements View.OnClickListener {

    final PickerTestActivity activity;

    TimeClickListener(PickerTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No initial time is set, so the builder's default applies.
        TimePickerBuilder builder = new TimePickerBuilder(activity, new TimeResultListener(this))
                .setConfirmText("确定")
                .setCancelText("取消")
                .setButtonTextSize(16)
                .setViewTextSize(25)
                .setCancelTextColor(Color.parseColor("#999999"))
                .setConfirmTextColor(Color.parseColor("#009900"))
                .setMinHour(0)
                .setMaxHour(23);
        builder.build().show(activity);
    }
}
