package com.lansarix.pickerview.loop.datetime;

import android.app.Activity;

import com.lansarix.pickerview.loop.LoopPickerBuilder;
import com.lansarix.pickerview.loop.NumberWheels;
import com.lansarix.pickerview.widget.PickerDialog;
import com.lansarix.pickerview.widget.WheelView;

import java.util.Calendar;

/**
 * 日期+时间选择器：年、月、日、时、分五个滚轮，打开时选中当前时间
 */
public class DateTimePickerBuilder extends LoopPickerBuilder<DateTimePickerBuilder> {

    private final OnDateTimeSelectedListener listener;
    private int minYear = 1900;
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 100;
    private int minHour = 0;
    private int maxHour = 23;
    private NumberWheels wheels;
    private WheelView hourWheel, minuteWheel;

    public DateTimePickerBuilder(Activity activity, OnDateTimeSelectedListener listener) {
        super(activity);
        this.listener = listener;
    }

    public DateTimePickerBuilder setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public DateTimePickerBuilder setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    public DateTimePickerBuilder setMinHour(int minHour) {
        this.minHour = minHour;
        return this;
    }

    public DateTimePickerBuilder setMaxHour(int maxHour) {
        this.maxHour = maxHour;
        return this;
    }

    @Override
    protected void addWheels(PickerDialog dialog) {
        Calendar now = Calendar.getInstance();
        wheels = new NumberWheels(activity, viewTextSize);
        wheels.addDateWheels(dialog, minYear, maxYear, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
        hourWheel = wheels.addWheel(dialog, minHour, maxHour, now.get(Calendar.HOUR_OF_DAY));
        minuteWheel = wheels.addWheel(dialog, 0, 59, now.get(Calendar.MINUTE));
    }

    @Override
    protected void onConfirm() {
        int hour = minHour + hourWheel.getSelectedIndex();
        int minute = minuteWheel.getSelectedIndex();
        listener.onDateTimeSelected(wheels.getYear(), wheels.getMonth(), wheels.getDay(), hour, minute,
                wheels.formatDate() + " " + NumberWheels.pad(hour) + ":" + NumberWheels.pad(minute));
    }
}
