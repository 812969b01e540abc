package com.lansarix.pickerview.loop.time;

import android.app.Activity;

import com.lansarix.pickerview.loop.LoopPickerBuilder;
import com.lansarix.pickerview.loop.NumberWheels;
import com.lansarix.pickerview.widget.PickerDialog;
import com.lansarix.pickerview.widget.WheelView;

import java.util.Calendar;

/**
 * 时间选择器：时、分两个滚轮，打开时选中当前时间；秒固定为 0
 */
public class TimePickerBuilder extends LoopPickerBuilder<TimePickerBuilder> {

    private final OnTimeSelectedListener listener;
    private int minHour = 0;
    private int maxHour = 23;
    private WheelView hourWheel, minuteWheel;

    public TimePickerBuilder(Activity activity, OnTimeSelectedListener listener) {
        super(activity);
        this.listener = listener;
    }

    public TimePickerBuilder setMinHour(int minHour) {
        this.minHour = minHour;
        return this;
    }

    public TimePickerBuilder setMaxHour(int maxHour) {
        this.maxHour = maxHour;
        return this;
    }

    @Override
    protected void addWheels(PickerDialog dialog) {
        Calendar now = Calendar.getInstance();
        NumberWheels wheels = new NumberWheels(activity, viewTextSize);
        hourWheel = wheels.addWheel(dialog, minHour, maxHour, now.get(Calendar.HOUR_OF_DAY));
        minuteWheel = wheels.addWheel(dialog, 0, 59, now.get(Calendar.MINUTE));
    }

    @Override
    protected void onConfirm() {
        int hour = minHour + hourWheel.getSelectedIndex();
        int minute = minuteWheel.getSelectedIndex();
        listener.onTimeSelected(hour, minute, 0, NumberWheels.pad(hour) + ":" + NumberWheels.pad(minute));
    }
}
