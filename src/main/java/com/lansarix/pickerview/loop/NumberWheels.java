package com.lansarix.pickerview.loop;

import android.content.Context;

import com.lansarix.pickerview.widget.PickerDialog;
import com.lansarix.pickerview.widget.TextWheelAdapter;
import com.lansarix.pickerview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * 数字滚轮：年、月、日（日数随年月变化，闰年二月 29 天）、时、分
 */
public class NumberWheels {

    private final Context context;
    private final int textSize;
    private WheelView yearWheel, monthWheel, dayWheel;
    private int minYear;

    public NumberWheels(Context context, int textSize) {
        this.context = context;
        this.textSize = textSize;
    }

    /**
     * 某年某月的天数，month 为 1-12
     */
    public static int daysOfMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String pad(int value) {
        return String.format(Locale.CHINESE, "%02d", value);
    }

    private TextWheelAdapter range(int from, int to, boolean padded) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(padded ? pad(i) : String.valueOf(i));
        }
        return new TextWheelAdapter(context, items, textSize);
    }

    /**
     * 加年、月、日三个滚轮，选中给定日期；年份超出范围时取最近的一端
     */
    public void addDateWheels(PickerDialog dialog, int minYear, int maxYear, int year, int month, int day) {
        this.minYear = minYear;
        year = Math.max(minYear, Math.min(year, maxYear));
        yearWheel = dialog.addWheel(range(minYear, maxYear, false), year - minYear);
        monthWheel = dialog.addWheel(range(1, 12, true), month - 1);
        dayWheel = dialog.addWheel(range(1, daysOfMonth(year, month), true), day - 1);
        WheelView.OnWheelChangedListener refreshDays = new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int index) {
                dayWheel.setAdapter(range(1, daysOfMonth(getYear(), getMonth()), true));
            }
        };
        yearWheel.setOnWheelChangedListener(refreshDays);
        monthWheel.setOnWheelChangedListener(refreshDays);
    }

    public WheelView addWheel(PickerDialog dialog, int from, int to, int selected) {
        return dialog.addWheel(range(from, to, true), Math.max(0, Math.min(selected, to) - from));
    }

    public int getYear() {
        return minYear + yearWheel.getSelectedIndex();
    }

    public int getMonth() {
        return monthWheel.getSelectedIndex() + 1;
    }

    public int getDay() {
        return dayWheel.getSelectedIndex() + 1;
    }

    /**
     * yyyy-MM-dd
     */
    public String formatDate() {
        return getYear() + "-" + pad(getMonth()) + "-" + pad(getDay());
    }
}
