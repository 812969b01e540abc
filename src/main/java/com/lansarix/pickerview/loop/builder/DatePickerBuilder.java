package com.lansarix.pickerview.loop.builder;

import android.app.Activity;

import com.lansarix.pickerview.loop.LoopPickerBuilder;
import com.lansarix.pickerview.loop.NumberWheels;
import com.lansarix.pickerview.loop.date.DatePickListener;
import com.lansarix.pickerview.widget.PickerDialog;

import java.util.Calendar;

/**
 * 日期选择器：年、月、日三个滚轮
 */
public class DatePickerBuilder extends LoopPickerBuilder<DatePickerBuilder> {

    private final DatePickListener listener;
    private int minYear = 1900;
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 100;
    private String selectedDate;
    private NumberWheels wheels;

    public DatePickerBuilder(Activity activity, DatePickListener listener) {
        super(activity);
        this.listener = listener;
    }

    public DatePickerBuilder setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public DatePickerBuilder setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    /**
     * 打开时选中的日期，yyyy-MM-dd；不设时为今天
     */
    public DatePickerBuilder setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
        return this;
    }

    @Override
    protected void addWheels(PickerDialog dialog) {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        if (selectedDate != null) {
            String[] parts = selectedDate.split("-");
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        }
        wheels = new NumberWheels(activity, viewTextSize);
        wheels.addDateWheels(dialog, minYear, maxYear, year, month, day);
    }

    @Override
    protected void onConfirm() {
        listener.onDateSelected(wheels.getYear(), wheels.getMonth(), wheels.getDay(), wheels.formatDate());
    }
}
