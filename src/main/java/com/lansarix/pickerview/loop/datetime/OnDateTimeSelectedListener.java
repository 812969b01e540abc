package com.lansarix.pickerview.loop.datetime;

/**
 * 日期+时间选择结果；formatValue 形如 yyyy-MM-dd HH:mm
 */
public interface OnDateTimeSelectedListener {
    void onDateTimeSelected(int year, int month, int day, int hour, int minute, String formatValue);
}
