package com.elledor.webtv.basiclib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text for display. Server times come as "yyyy-MM-dd HH:mm:ss" (also with "/",
 * without seconds or time, ISO "T", "yyyyMMddHHmmss", Chinese "年月日") or as epoch milliseconds or
 * seconds; text that cannot be read is shown as it is. Durations are seconds.
 * Several names do the same thing: they are the names the different modules' callers use.
 */
public class DateUtils {
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy年MM月dd日 HH:mm:ss", "yyyy年MM月dd日 HH:mm",
            "yyyyMMddHHmmss", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy年MM月dd日", "yyyy.MM.dd"
    };
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Reads a server time; null when the text is not a time.
     */
    public static Date parse(String text) {
        ParsedTime parsed = parseTime(text);
        return parsed == null ? null : parsed.date;
    }

    private static class ParsedTime {
        final Date date;
        final boolean hasTime;

        ParsedTime(Date date, boolean hasTime) {
            this.date = date;
            this.hasTime = hasTime;
        }
    }

    private static ParsedTime parseTime(String text) {
        if (text == null) return null;
        String value = text.trim();
        if (value.isEmpty()) return null;
        if (value.matches("\\d{13}")) {
            return new ParsedTime(new Date(Long.parseLong(value)), true);
        }
        if (value.matches("\\d{10}")) {
            return new ParsedTime(new Date(Long.parseLong(value) * 1000L), true);
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(value, position);
            if (date != null && position.getIndex() == value.length()) {
                return new ParsedTime(date, pattern.contains("HH"));
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String reformat(String text, String pattern) {
        Date date = parse(text);
        if (date == null) return text == null ? "" : text;
        return format(date, pattern);
    }

    /**
     * "yyyy-MM-dd", with " HH:mm" when the time has a time of day.
     */
    public static String formatDate(String text) {
        ParsedTime parsed = parseTime(text);
        if (parsed == null) return text == null ? "" : text;
        return format(parsed.date, parsed.hasTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    /**
     * The time in the given pattern, for example "yyyy年MM月dd日".
     */
    public static String formatDate(String text, String pattern) {
        return reformat(text, pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatDateTime(String text) {
        return reformat(text, "yyyy-MM-dd HH:mm");
    }

    public static String formatPublishTime(String text) {
        return formatDateTime(text);
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String toDisplayDate(String text) {
        return reformat(text, "yyyy-MM-dd");
    }

    public static String formatDeadline(String text) {
        return toDisplayDate(text);
    }

    public static String formatStartDate(String text) {
        return toDisplayDate(text);
    }

    /**
     * "MM-dd HH:mm".
     */
    public static String formatShortTime(String text) {
        return reformat(text, "MM-dd HH:mm");
    }

    /**
     * "HH:mm".
     */
    public static String toShortTime(String text) {
        return reformat(text, "HH:mm");
    }

    /**
     * How long ago: "刚刚", "5分钟前", "3小时前", "昨天 14:20", "03-08 14:20" this year, and
     * "2019-03-08" before. A time in the future is shown as "MM-dd HH:mm".
     */
    public static String formatTime(String text) {
        Date date = parse(text);
        if (date == null) return text == null ? "" : text;
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        if (diff < 0) {
            return format(date, "MM-dd HH:mm");
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY && isSameDay(date.getTime(), now)) {
            return diff / HOUR + "小时前";
        }
        if (isSameDay(date.getTime(), now - DAY)) {
            return "昨天 " + format(date, "HH:mm");
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd");
    }

    public static String formatCommentTime(String text) {
        return formatTime(text);
    }

    public static String formatDisplayDate(String text) {
        return formatTime(text);
    }

    public static String toFriendlyTime(String text) {
        return formatTime(text);
    }

    /**
     * A service duration in seconds as hours with at most one decimal: 5400 gives "1.5".
     */
    public static String formatHours(long seconds) {
        return BigDecimal.valueOf(seconds)
                .divide(BigDecimal.valueOf(3600), 1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }

    public static String secondsToHours(long seconds) {
        return formatHours(seconds);
    }

    public static String formatDuration(long seconds) {
        return formatHours(seconds);
    }

    public static String formatDuration(String seconds) {
        try {
            return formatHours(Long.parseLong(seconds.trim()));
        } catch (RuntimeException e) {
            return seconds == null ? "" : seconds;
        }
    }

    public static String formatTime(long seconds) {
        return formatHours(seconds);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String getCurrentDate() {
        return getCurrentTime();
    }

    public static String getCurrentDateTime() {
        return getCurrentTime();
    }

    public static String getNowTime() {
        return getCurrentTime();
    }

    /**
     * Now as "yyyyMMddHHmmss", to make file names unique.
     */
    public static String getFileTimeTag() {
        return format(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * True when the time is still to come; false for text that is not a time.
     */
    public static boolean isAfterNow(String text) {
        Date date = parse(text);
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    /**
     * True while the deadline has not passed; a deadline without time of day lasts to the end of
     * that day.
     */
    public static boolean isNotExpired(String text) {
        ParsedTime parsed = parseTime(text);
        if (parsed == null) return false;
        long end = parsed.hasTime ? parsed.date.getTime() : parsed.date.getTime() + DAY;
        return end > System.currentTimeMillis();
    }

    /**
     * True when now lies between start and end (both included).
     */
    public static boolean isBetween(String start, String end) {
        Date startDate = parse(start);
        Date endDate = parse(end);
        if (startDate == null || endDate == null) return false;
        long now = System.currentTimeMillis();
        return now >= startDate.getTime() && now <= endDate.getTime();
    }

    public static boolean isInPeriod(String start, String end) {
        return isBetween(start, end);
    }

    public static boolean isInTimeRange(String start, String end) {
        return isBetween(start, end);
    }

    public static boolean isSameDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        return a != null && b != null && isSameDay(a.getTime(), b.getTime());
    }

    /**
     * True on the National Memorial Day (13 December), when the app is shown in grey.
     */
    public static boolean isGrayMode() {
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.MONTH) == Calendar.DECEMBER && today.get(Calendar.DAY_OF_MONTH) == 13;
    }
}
