/*
 * Opens a date picker with Chinese button labels, set sizes and colours, and a 1900–2200 year
 * range, preselecting today. The chosen date goes to a result listener that toasts it.
 */
package com.lansarix.pickerview;

import android.graphics.Color;
import android.view.View;

import com.lansarix.pickerview.loop.builder.DatePickerBuilder;
import net.ralrivel.project.megrezlib.util.DateUtils;

import java.util.Date;

/**
 * 日期按钮点击事件监听器
 */
class DateClickListener implements View.OnClickListener {

    final PickerTestActivity activity;

    DateClickListener(PickerTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new builder and result listener are made on each click, so no picker state carries
        // over between clicks. The preselected date is today, formatted with
        // DateUtils.DATE_PATTERN.
        DatePickerBuilder builder = new DatePickerBuilder(activity, new DateResultListener(this))
                .setConfirmText("确定")
                .setCancelText("取消")
                .setButtonTextSize(16)
                .setViewTextSize(25)
                .setCancelTextColor(Color.parseColor("#999999"))
                .setConfirmTextColor(Color.parseColor("#009900"))
                .setMinYear(1900)
                .setMaxYear(2200)
                .setSelectedDate(DateUtils.formatDate(DateUtils.DATE_PATTERN, new Date()));
        builder.build().show(activity);
    }
}
