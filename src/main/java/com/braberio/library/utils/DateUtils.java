/*
 * Formats and parses dates between Date, epoch milliseconds and strings in fixed patterns, and
 * does day and time arithmetic relative to now. Convenience overloads funnel into dateFormat(Date,
 * SimpleDateFormat) and parseDate(String, SimpleDateFormat); these use per-thread cached
 * formatters for the standard patterns and build a new formatter for each custom pattern. Most
 * failures are printed and become an empty string or null, but the methods that rely on
 * java.sql.Date.valueOf throw when the text is not in yyyy-[m]m-[d]d form.
 */
package com.braberio.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类，对常用的JavaAPI进行封装
 */
@SuppressWarnings("unused")
public final class DateUtils {

    /**
     * Throwing here also stops reflective instantiation; all members are static.
     */
    private DateUtils() {
        throw new RuntimeException("￣ 3￣");
    }

    public static final String DEFAULT_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String NO_SECOND_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DEFAULT_DATE_TIME_Mill_FORMAT = "yyyy-MM-dd HH:mm:ss:SSS";
    public static final String DEFAULT_FORMAT_DATE = "yyyy-MM-dd";
    public static final String DEFAULT_FORMAT_TIME = "HH:mm:ss";


    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread lazily gets its
     * own instance on its first get() and reuses it afterwards; the other three holders follow the
     * same rule.
     */
    public static final ThreadLocal<SimpleDateFormat> defaultDateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DEFAULT_DATE_TIME_FORMAT);
        }
    };

    public static final ThreadLocal<SimpleDateFormat> defaultDateTimeMillFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DEFAULT_DATE_TIME_Mill_FORMAT);
        }
    };

    public static final ThreadLocal<SimpleDateFormat> defaultDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DEFAULT_FORMAT_DATE);
        }
    };

    public static final ThreadLocal<SimpleDateFormat> defaultTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DEFAULT_FORMAT_TIME);
        }
    };

    public static String dateTimeFormat(long d) {
        return dateTimeFormat(new Date(d));
    }

    /**
     * d must be epoch milliseconds as decimal text; non-numeric input, such as an empty string,
     * yields an empty string.
     */
    public static String dateTimeFormat(String d) {
        try {
            return dateTimeFormat(Long.parseLong(d));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String dateFormat(long d) {
        return dateFormat(new Date(d));
    }

    public static String dateTimeMillsFormat(Date date) {
        return dateFormat(date, defaultDateTimeMillFormat.get());
    }

    public static String dateTimeFormat(Date date) {
        return dateFormat(date, defaultDateTimeFormat.get());
    }

    /**
     * month is 1-based here, since newDate subtracts one.
     */
    public static String dateFormat(int year, int month, int date) {
        return dateFormat(newDate(year, month, date));
    }

    public static String dateFormat(Date date) {
        return dateFormat(date, defaultDateFormat.get());
    }

    public static String timeFormat(Date date) {
        return dateFormat(date, defaultTimeFormat.get());
    }

    /**
     * date must be in yyyy-[m]m-[d]d form or valueOf throws IllegalArgumentException; the parsed
     * value has midnight as its time of day.
     */
    public static String format(String date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return dateFormat(java.sql.Date.valueOf(date), formatter);
    }

    /**
     * <p><strong>日期格式化</strong>：将一个日期按指定格式格式化为字符串</p>
     *
     * @param date    日期变量
     * @param format  格式
     * @return String
     */
    public static String dateFormat(Date date, String format) {
        return dateFormat(date, new SimpleDateFormat(format));
    }

    /**
     * A null formatter falls back to the date-time pattern and a null date gives an empty string,
     * so callers never receive null.
     */
    public static String dateFormat(Date date, SimpleDateFormat formater) {
        if (formater == null) {
            formater = defaultDateTimeFormat.get();
        }
        return date == null ? "" : formater.format(date);
    }

    public static Date parseDateFromDateTimeFormat(String date) {
        return parseDate(date, defaultDateTimeFormat.get());
    }

    public static Date parseDate(String date) {
        return parseDate(date, defaultDateFormat.get());
    }

    public static Date parseDate(String date, String format) {
        return parseDate(date, new SimpleDateFormat(format));
    }

    /**
     * Returns null when parsing fails, so every public parse method can return null.
     */
    private static Date parseDate(String date, SimpleDateFormat parseFormat) {
        if (parseFormat == null) {
            parseFormat = defaultDateTimeFormat.get();
        }
        Date d = null;
        try {
            d = parseFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static Date newDate(int year, int month, int date) {
        // The Calendar starts at the current instant, so the hour, minute, second and millisecond
        // of now are kept and only the date changes.
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, hence month - 1: month 1 becomes January.
        calendar.set(year, month - 1, date);
        return calendar.getTime();
    }

    public static Date newDate(int year, int month, int date, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // Unlike the three-argument form, month is passed straight through, so it counts from 0;
        // the current milliseconds are also kept.
        calendar.set(year, month, date, hour, minute, second);
        return calendar.getTime();
    }

    /**
     * Both arguments use yyyy-[m]m-[d]d form. The result is oDate minus fDate in whole days,
     * rounded to the nearest day. It is negative when oDate is earlier. For example, 172800000 ms /
     * 86400000 gives 2.
     */
    public static long getIntervalDays(String fDate, String oDate) {
        java.sql.Date mDate = java.sql.Date.valueOf(oDate);
        java.sql.Date fDate1 = java.sql.Date.valueOf(fDate);
        // Rounding instead of truncating absorbs days of 23 or 25 hours across a daylight-saving
        // change: 82800000 / 86400000 is about 0.96, which rounds to 1.
        return Math.round((mDate.getTime() - fDate1.getTime()) / (double) (1000 * 60 * 60 * 24));
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 yields 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns today's local date as yyyy-MM-dd; yesterday and beforeYesterday shift by -1 and -2
     * days first.
     */
    public static String dateFormat() {
        Calendar calendar = Calendar.getInstance();
        return dateFormat(calendar.getTime());
    }

    public static String yesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return dateFormat(calendar.getTime());
    }

    public static String beforeYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        return dateFormat(calendar.getTime());
    }

    /**
     * <p><strong>日期加减</strong>：以今天为准按天数加减日期</p>
     *
     * @param days 加减的天数
     * @return String
     */
    public static String addDaysDateFormat(int days) {
        Date date = new Date();
        return dateFormat(addDays(date, days));
    }

    /**
     * source must match yyyy-MM-dd; otherwise parseDate returns null and that null reaches
     * Calendar.setTime in addDays.
     */
    public static String addDaysDateFormat(String source, int days) {
        return dateFormat(addDays(parseDate(source), days));
    }

    public static Date addDays(Date source, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(source);
        // Calendar.add carries across month and year ends, e.g. adding 1 to the last day of a
        // month yields the first day of the next.
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public static Date addTime(Date source, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(source);
        // Fields are added one after another with carry, so negative values subtract and a minute
        // value of 90 advances 1 hour 30 minutes.
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.MINUTE, minute);
        calendar.add(Calendar.SECOND, second);
        return calendar.getTime();
    }

    public static String getTodayStringNoSecond() {
        // Builds a new formatter on each call, unlike the cached holders, and formats now without
        // seconds.
        SimpleDateFormat bartDateFormat = new SimpleDateFormat(NO_SECOND_DATE_TIME_FORMAT);
        Date date = new Date();
        return dateFormat(date, bartDateFormat);
    }

    /**
     * 返回对应天数的日期（以今天为准）
     *
     * @param interval 1：明天 -1：昨天  依次类推
     * @return 对应的日期
     */
    public static String getOtherDay(int interval) {
        // Gives the same result as addDaysDateFormat(int): interval 0 is today, in yyyy-MM-dd
        // form.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, interval);
        return dateFormat(calendar.getTime());
    }

    public static String getYMDOtherDay(int interval) {
        // Uses the same day shift as getOtherDay but with no separators, in yyyyMMdd form.
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, interval);
        return bartDateFormat.format(calendar.getTime());
    }

    public static String getDateFormat(String df) {
        // Reformats a 14-digit yyyyMMddHHmmss timestamp into yyyy/MM/dd HH:mm:ss by parsing and
        // then formatting; if parsing fails, the empty string is returned.
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String format = "";
        try {
            format = simpleDateFormat.format(bartDateFormat.parse(df));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }
}
