/*
 * Small static date helpers that work in the device's default time zone; each formatting call
 * creates its own SimpleDateFormat.
 */
package com.dortaria.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the live list. Patterns go to SimpleDateFormat unchanged.
 */
public class TimeFormat {
    /**
     * True when the timestamp falls on today's date, checked as the same year and the same day of
     * the year, so the same date one year earlier is false.
     */
    public static boolean isThisTime(long milliseconds) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        return now.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }

    public static String getTime(String pattern) {
        return getTime(System.currentTimeMillis(), pattern);
    }

    public static String getTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Group header text, e.g. "12月16日 星期三".
     */
    public static String getStringData(long time) {
        // Locale.CHINA fixes the weekday name whatever the device language is.
        return new SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(new Date(time));
    }
}
