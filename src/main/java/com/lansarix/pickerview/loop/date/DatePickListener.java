package com.lansarix.pickerview.loop.date;

/**
 * 日期选择结果；month 为 1-12，formatValue 形如 yyyy-MM-dd
 */
public interface DatePickListener {
    void onDateSelected(int year, int month, int day, String formatValue);
}
