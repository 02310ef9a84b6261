/*
 * Static helpers that turn epoch milliseconds into display strings, and that compare or round time
 * values. Most date formatters build a new SimpleDateFormat fixed to Asia/Shanghai with
 * Locale.CHINA, so their output ignores the device time zone. formatHourMinuteLocal,
 * formatDayMonthYearTime, isToday and isSameMonth use the device default zone instead. The
 * duration formatters use modulo and TimeUnit to split a millisecond count into days, hours,
 * minutes and seconds, then leave out leading units that are zero. No state is kept between calls.
 */
package com.lanvano.supertoolkit.formattools;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
    /**
     * Any value below 10 gets a leading zero, so 7 becomes "07" while 12 stays "12".
     */
    private static String padZero(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String formatChineseDate(long date) {
        // Each call makes its own formatter, because SimpleDateFormat holds mutable state and a
        // shared instance would need locking across threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(date);
    }

    public static String formatChineseYearMonth(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(date);
    }

    public static String formatHourMinuteLocal(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return formatter.format(date);
    }

    public static String formatTimeOfDay(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(time);
    }

    public static String formatHourMinute(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(date);
    }

    public static String formatHoursAgo(long date) {
        // Integer division truncates, so 90 minutes shows as 1小时前. Less than an hour, or a
        // timestamp in the future, gives zero or a negative count and falls through to 刚刚更新.
        long hoursAgo = (System.currentTimeMillis() - date) / DateUtils.HOUR_IN_MILLIS;
        return hoursAgo > 0 ? hoursAgo + "小时前" : "刚刚更新";
    }

    public static String formatMonthDay(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(date);
    }

    public static String formatMonthDayTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(time);
    }

    public static String formatChineseDateTime(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(date);
    }

    public static String formatYear(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(date);
    }

    public static boolean isSameMonth(long d1, long d2) {
        Calendar c1 = new GregorianCalendar();
        c1.setTimeInMillis(d1);
        Calendar c2 = new GregorianCalendar();
        c2.setTimeInMillis(d2);
        // Both year and month must match, because MONTH alone repeats every year. The fields are
        // read in the device default zone.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH);
    }

    public static boolean isToday(Date date) {
        Date today = new Date();
        // Comparing yyyyMMdd strings checks only the calendar day in the default zone and locale,
        // so the time of day is ignored.
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(today).equals(formatter.format(date));
    }

    public static int countDays(long time) {
        // Rounds up to whole days: 0 gives 0, both 1 ms and exactly 86400000 ms give 1, and
        // 86400001 ms gives 2.
        return (int) (time % DateUtils.DAY_IN_MILLIS == 0 ? TimeUnit.MILLISECONDS.toDays(time) : TimeUnit.MILLISECONDS.toDays(time) + 1);
    }


    public static String formatDurationHourMinute(long millis) {
        // Worked example: 90061000 ms is 1 day, 1 hour, 1 minute and 1 second, which gives
        // "1天1小时1分钟" because seconds are dropped.
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        // Each modulo removes the larger units first, so hours stay within 0 to 23 and minutes
        // within 0 to 59.
        long hours = TimeUnit.MILLISECONDS.toHours(millis % DateUtils.DAY_IN_MILLIS);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis % DateUtils.HOUR_IN_MILLIS);
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分钟";
        } else if (days == 0 && hours > 0) {
            return hours + "小时" + minutes + "分钟";
        } else {
            return minutes + "分钟";
        }
    }

    public static String formatDurationSeconds(long millis) {
        // Uses the same split as formatDurationHourMinute, plus seconds. Leading zero units are
        // left out, so 65000 ms gives "1分5秒" and 0 gives "0秒".
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis % DateUtils.DAY_IN_MILLIS);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis % DateUtils.HOUR_IN_MILLIS);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis % DateUtils.MINUTE_IN_MILLIS);
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分" + seconds + "秒";
        } else if (minutes > 0) {
            return minutes + "分" + seconds + "秒";
        } else {
            return seconds + "秒";
        }
    }

    public static String formatPreciseDuration(long millis) {
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis % DateUtils.DAY_IN_MILLIS);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis % DateUtils.HOUR_IN_MILLIS);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis % DateUtils.MINUTE_IN_MILLIS);
        // Holds the tenths of a second, 0 to 9: the leftover milliseconds divided by 100.
        long centiseconds = TimeUnit.MILLISECONDS.toMillis(millis % DateUtils.SECOND_IN_MILLIS) / 100;
        // Example: 61234 ms gives "01分01秒2". Every unit except the trailing digit is padded to two
        // places.
        if (days > 0) {
            return padZero(days) + "天" + padZero(hours) + "小时" + padZero(minutes) + "分" + padZero(seconds) + "秒" + centiseconds;
        } else if (hours > 0) {
            return padZero(hours) + "小时" + padZero(minutes) + "分" + padZero(seconds) + "秒" + centiseconds;
        } else if (minutes > 0) {
            return padZero(minutes) + "分" + padZero(seconds) + "秒" + centiseconds;
        } else if (seconds > 0) {
            return padZero(seconds) + "秒" + centiseconds;
        } else {
            return String.valueOf(centiseconds);
        }
    }

    public static String formatClockDuration(long millis) {
        // The modulo drops days, so hours wrap at 24: 3725000 ms gives "01:02:05", and 25 hours
        // gives "01:00:00".
        long hours = TimeUnit.MILLISECONDS.toHours(millis % DateUtils.DAY_IN_MILLIS);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis % DateUtils.HOUR_IN_MILLIS);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis % DateUtils.MINUTE_IN_MILLIS);
        String timeString = "";
        // Each field is padded to two digits: 10 or more is written as is, 1 to 9 gets a leading
        // zero, and anything else becomes 00.
        if (hours >= 10) {
            timeString += hours + ":";
        } else if (hours < 10 && hours > 0) {
            timeString += "0" + hours + ":";
        } else {
            timeString += "" + "00:";
        }
        if (minutes >= 10) {
            timeString += minutes + ":";
        } else if (minutes < 10 && minutes > 0) {
            timeString += "0" + minutes + ":";
        } else {
            timeString += "00:";
        }
        if (seconds >= 10) {
            timeString += seconds;
        } else if (seconds < 10 && seconds > 0) {
            timeString += "0" + seconds;
        } else {
            timeString += "00";
        }
        return timeString;
    }

    public static String formatDateTime(long time) {
        // The pattern has two spaces between the date and the time, and both appear in the output.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(time);
    }

    public static String formatDate(long date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(date);
    }

    public static String formatDateMinute(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(time);
    }

    public static String formatDateTimeWithSeconds(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return formatter.format(time);
    }

    public static String formatDayMonthYearTime(long time) {
        // Uses the device default zone and locale, unlike the Shanghai-fixed formatters.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy  HH:mm", Locale.getDefault());
        return formatter.format(time);
    }


    public static String roundUpToMultiple(long date, long roundTo) {
        // For non-negative input this returns the next multiple strictly above the value: 25 with
        // 10 gives 30, and an exact multiple such as 20 also gives 30. A roundTo of 0 throws
        // ArithmeticException.
        return String.valueOf(((date / roundTo) + 1) * roundTo);
    }
}
