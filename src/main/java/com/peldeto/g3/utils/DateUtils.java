/*
 * Formats the current time as a date string or as a date-time string.
 */
package com.peldeto.g3.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /** 当天日期,如 2020-03-05,用作每日日志文件名 */
    public static String getCurrentSimpleDate() {
        // Each call makes a new formatter, because SimpleDateFormat is not thread-safe and would
        // break if shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** 当前时间,如 2020-03-05 08:30:00 */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
