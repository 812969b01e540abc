/*
 * Gives each thread its own SimpleDateFormat on DateUtils.DATE_PATTERN, created on that thread's
 * first get, so no formatter instance is shared between threads.
 */
package net.ralrivel.project.megrezlib.util;

import java.text.SimpleDateFormat;

/**
 * Thread local safe SimpleDateFormat
 */
final class DateFormatThreadLocal extends ThreadLocal {
    
    protected SimpleDateFormat newDateFormat() {
        return new SimpleDateFormat(DateUtils.DATE_PATTERN);
    }
    @Override
    protected Object initialValue() {
        return newDateFormat();
    }

}
