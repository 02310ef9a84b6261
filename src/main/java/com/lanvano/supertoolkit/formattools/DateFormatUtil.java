/*
 * Formats Dates as yyyy-MM-dd or dd/MM/yyyy text and parses yyyy-MM-dd text back into a Date. Each
 * call builds its own SimpleDateFormat with the default Locale, so no formatter instance is shared
 * between calls or threads.
 */
package com.lanvano.supertoolkit.formattools;

import android.text.TextUtils;

import com.lanvano.supertoolkit.customtools.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化日期相关的工具类
 *
 */
public class DateFormatUtil {

    public DateFormatUtil() {
    }

    /**
     * 日期格式：如2017-08-08
     * 这里需要注意的是，format和formatDateDmy都使用当前默认的Locale。
     */
    public static String formatDate(Date date) {
        // For example, 8 August 2017 formats as "2017-08-08".
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return formatter.format(date);
    }


    public static Date parseDate(String dateStr) {
        SimpleDateFormat formatter = null;
        // Null or empty input returns null before any formatter is built.
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            try {
                // parse only needs a match at the start of the text, so "2017-08-08 12:00" still
                // gives that date. "08/08/2017" throws ParseException and the method returns null.
                return formatter.parse(dateStr);
            } catch (ParseException e) {
                Logger.getInstance().d("occur error when method dateString2DateObject parse date!");
            }
        } catch (Throwable e) {
            // any other failure also yields null
        }
        return null;
    }
    /**
     * 日-月-年的展示格式：如18/08/2017
     */
    public static String formatDateDmy(Date date) {
        // For example, 18 August 2017 formats as "18/08/2017".
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
    }
}
