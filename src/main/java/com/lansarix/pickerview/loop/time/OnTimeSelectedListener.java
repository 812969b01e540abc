package com.lansarix.pickerview.loop.time;

/**
 * 时间选择结果；formatValue 形如 HH:mm
 */
public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int seconds, String formatValue);
}
