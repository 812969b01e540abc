/*
 * Converts between dates and strings using the pattern constants below and builds display text:
 * zero-padded durations, a date with a Chinese weekday name, and relative times such as seconds,
 * minutes or hours ago, yesterday, or a plain date. Most methods build a new SimpleDateFormat per
 * call, while formatRelativeTime uses the per-thread date-only formatter in formatHolder. A parse
 * failure is printed and gives null, which formatRelativeTime turns into an empty string.
 */
package net.ralrivel.project.megrezlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    
    public static String DATE_PATTERN = "yyyy-MM-dd";
    public static String DATE_TIME_12_PATTERN = "yyyy-MM-dd hh:mm:ss";
    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static String TIME_PATTERN = "HH:mm:ss";
    public static String MINUTE_SECOND_PATTERN = "mm:ss";
    
    /**
     * SimpleDateFormat keeps mutable state, so the static holder hands each thread its own
     * date-only instance.
     */
    private static final ThreadLocal<SimpleDateFormat> formatHolder = new DateFormatThreadLocal();

    public static int getWeekDay(String date) throws Exception {
        SimpleDateFormat dateFm = new SimpleDateFormat(DATE_PATTERN);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFm.parse(date));
        // Maps Calendar's Sunday-first numbering to Monday as 1 through Sunday as 7; e.g. a
        // Wednesday is DAY_OF_WEEK 4 and is returned as 3.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
            return 7;
        else
            return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
    
    public static String formatDuration(int seconds) {
        String formatTime;
        // Zero and negative inputs both give 00:00.
        if (seconds <= 0) {
            formatTime = "00:00";
        }
        // mm:ss
        else if (seconds / 60 < 60) {
            // Under an hour the result is mm:ss; e.g. 125 seconds gives 02:05.
            int minute = seconds / 60;
            int second = seconds % 60;
            formatTime = DateUtils.padTwoDigits(minute) + ":" + DateUtils.padTwoDigits(second);
        } else {
            int hour = seconds / 60 / 60;
            // Over 99 hours is capped so the hour field stays two digits; otherwise 3725 seconds
            // gives hour 1, minute 2, second 5, i.e. 01:02:05.
            if (hour > 99) {
                formatTime = "99:59:59";
            } else {
                int minute = seconds / 60 % 60;
                int second = seconds - hour * 60 * 60 - minute * 60;
                formatTime = DateUtils.padTwoDigits(hour) + ":" + DateUtils.padTwoDigits(minute) + ":"
                        + DateUtils.padTwoDigits(second);
            }
        }
        return formatTime;
    }

    /**
     * Unlike the overload that takes the date first, this one falls back to DATE_PATTERN when the
     * pattern is null and formats with a Chinese locale.
     */
    public static String formatDate(String pattern, Date date) {
        if (pattern == null) {
            pattern = DATE_PATTERN;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINESE); 
        return format.format(date);
    }

    public static String formatDateWithWeekday(Date date) {
        String[] weekDays = new String[] { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
        StringBuilder sbRet = new StringBuilder();
        String strDate = formatDate(date, DATE_MINUTE_PATTERN);
        int separatorIdx = strDate.indexOf(" ");
        // The date part is kept with its trailing space, and the time part appended below starts
        // at that same space, so the weekday name sits between them.
        sbRet.append(strDate.substring(0, separatorIdx + 1));
        try {
            // getWeekDay parses only the leading yyyy-MM-dd and ignores the trailing time text.
            // Its 1 to 7 result indexes weekDays from Monday, and if it fails, the weekday is
            // simply left out.
            int wd = getWeekDay(strDate);
            sbRet.append(weekDays[wd - 1]);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        sbRet.append(strDate.substring(separatorIdx));
        return sbRet.toString();
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
    
    public static Date parseDate(String sDate, String pattern) {
        // Null or empty input returns null without parsing.
        if(sDate == null || sDate.isEmpty()) return null;
        if (pattern == null) {
            pattern = DATE_PATTERN;
        }
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            date = format.parse(sDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 将0-9的数字补零为两位
     */
    public static String padTwoDigits(int i) {
        // Negative numbers and numbers of 10 or more come back unpadded; e.g. 123 gives 123.
        if (i >= 0 && i < 10) {
            return "0" + Integer.toString(i);
        } else {
            return "" + i;
        }
    }

    public static String formatRelativeTime(String date) {
        Date d = DateUtils.parseDate(date, DATE_TIME_PATTERN);
        if (d == null) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        String nowStr = formatHolder.get().format(now.getTime());
        String dateStr = formatHolder.get().format(d);
        // The same day by the date-only format leads to seconds, minutes or hours since the date.
        if (nowStr.equals(dateStr)) {
            int diffH = (int) ((now.getTimeInMillis() - d.getTime()) / (60 * 60 * 1000));
            if (diffH == 0) {
                // Within the first hour, a fixed 118010 ms is added before dividing, and the
                // result is at least 1. For example, 30000 ms elapsed gives 148 seconds, which
                // goes to the minutes branch as 148010 / 60000, or 2 minutes.
                long diffS = Math.max((now.getTimeInMillis() - d.getTime() + 118010L) / 1000, 1);
                if (diffS >= 0 && diffS < 60) {
                    return Math.max((now.getTimeInMillis() - d.getTime() + 118010L) / 1000, 1) + "秒前";
                } else {
                    return Math.max((now.getTimeInMillis() - d.getTime() + 118010L) / 60000, 1) + "分钟前";
                }
            } else {
                return diffH + "小时前";
            }
        }
        long timeInMills = d.getTime();
        // Difference in local calendar days, using the default zone's offset; the name says
        // minutes but the value counts days.
        int timeInMinutes = (int) ((now.getTimeInMillis() + now.getTimeZone().getOffset(now.getTimeInMillis())) / (24 * 60 * 60 * 1000) - (timeInMills + now.getTimeZone().getOffset(timeInMills)) / (60 * 60 * 1000 * 24));
        if (timeInMinutes == 0) {
            int diffH = (int) ((now.getTimeInMillis() - d.getTime()) / (60 * 60 * 1000));
            if (diffH == 0) {
                return Math.max((now.getTimeInMillis() - d.getTime()) / 60000, 1) + "分钟前";
            } else {
                return diffH + "小时前";
            }
        } else if (timeInMinutes == 1) {
            return "昨天";
        } else if (timeInMinutes >= 2) {
            return formatHolder.get().format(d);
        }
        return "";
    }
    
    public static boolean isBefore(String time1, String time2) {
        Date date1 = parseDate(time1, DATE_TIME_PATTERN);
        Date date2 = parseDate(time2, DATE_TIME_PATTERN);
        // Either string failing to parse with DATE_TIME_PATTERN leaves a null Date here, and the
        // call throws NullPointerException.
        return date1.before(date2);        
    }
}
