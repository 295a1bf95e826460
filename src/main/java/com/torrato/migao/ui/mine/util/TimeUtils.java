package com.torrato.migao.ui.mine.util;

import foundation.date.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Converts the server's Unix times (seconds) to display text and back.
 */
public class TimeUtils {
    /** Date text such as "2017年03月05日"; getTimestamp parses the same form. */
    private static final String DATE_PATTERN = "yyyy年MM月dd日";

    /**
     * Seconds as text to a date such as "2017年03月05日"; null or empty gives "".
     */
    public static String getTime(String seconds) {
        if (seconds == null || seconds.trim().length() == 0) {
            return "";
        }
        return getTime(Long.parseLong(seconds.trim()));
    }

    public static String getTime(long seconds) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Seconds to a date with the time of day, such as "2017-03-05 14:08".
     */
    public static String getTimeS(long seconds) {
        return DateUtils.getTime(seconds * 1000);
    }

    /**
     * Date text such as "2017年03月05日" to seconds as text; text that is no such date gives "".
     */
    public static String getTimestamp(String dateText) {
        try {
            return String.valueOf(new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(dateText).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }
}
