/*
 * Date helpers built on SimpleDateFormat with the China locale. The format methods turn a Date or
 * millis into text. The parse methods turn text back and fall back to 0 or the input on failure.
 * normalizeDate tries a timestamp first and then each known pattern in turn. A new formatter is
 * built on each call, so no formatter is shared between calls.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtils {

    private static final String[] KNOWN_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"};

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(String pattern, Date date) {
        return formatDate(pattern, date);
    }

    public static String formatMillis(String pattern, long millis) {
        return formatDate(pattern, new Date(millis));
    }

    /**
     * 解析失败返回 0
     */
    public static long parseToMillis(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * "2023-05-01" 从 "yyyy-MM-dd" 转成 "MM-dd" 得 "05-01"; 解析失败原样返回
     */
    public static String convertDateFormat(String date, String from, String to) {
        try {
            return formatDate(to, new SimpleDateFormat(from, Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * 把常见格式(或毫秒数)的日期统一成 pattern; 都不认识时原样返回
     */
    public static String normalizeDate(String pattern, String date) {
        if (date == null) {
            return "";
        }
        // Timestamps first: "yyyyMMdd" reads some of them as a date, 1702010012 as 1702-01-12.
        if (date.trim().matches("\\d{10,13}")) {
            long value = Long.parseLong(date.trim());
            // Ten digits are read as seconds and multiplied by 1000; 11 to 13 digits are already
            // milliseconds.
            return formatMillis(pattern, date.trim().length() == 10 ? value * 1000 : value);
        }
        // The longest pattern comes first: parse stops at the end of a match and ignores trailing
        // text, so "yyyy-MM-dd" tried first would accept "2023-05-01 08:30" and drop the time.
        for (String known : KNOWN_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(known, Locale.CHINA);
            // Strict mode makes a month 13 fail this pattern and move on to the next, instead of
            // rolling over into the following year.
            format.setLenient(false);
            try {
                Date parsed = format.parse(date.trim());
                return formatDate(pattern, parsed);
            } catch (ParseException ignored) {
            }
        }
        // Returns the input unchanged when no pattern fits.
        return date;
    }
}
