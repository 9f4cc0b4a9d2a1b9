/*
 * Static helpers that convert between Date, Calendar and formatted strings. They cover month start
 * and end, week labels and week shifts, day differences, string comparisons under a caller-given
 * pattern, and parsing of dash-separated dates and colon-separated times. Each formatter is
 * created per call rather than shared. The comparisons swallow parse failures and report false,
 * while the manual parsers fall back to the current moment on empty input.
 */
package com.ixvaza.agent.uikit.widget;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /** 获取指定日期在当月的第几周 */
    public static int weekOfYearOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so the 1-based month is shifted down; month 3 becomes index
        // 2. The value returned is the week-of-month field.
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    /** 指定的两个时间的天数差 */
    public static int daysBetween(Date start, Date end) {
        // 86400000 is the number of milliseconds in a day. Integer division truncates toward zero,
        // so 36 hours gives 1 and an end before start gives a negative count.
        return (int) ((end.getTime() - start.getTime()) / 86400000L);
    }

    /**
     * month is 1-based. The other calendar fields start from the current moment, and the result is
     * formatted as yyyy-MM-dd.
     */
    public static String getMonthFirstDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, month - 1);
        //获取某月最小天数
        int firstDay = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
        //设置日历中月份的最小天数
        cal.set(Calendar.DAY_OF_MONTH, firstDay);
        //格式化日期
        return getDateFormat().format(cal.getTime());
    }

    public static String formatWeekLabel(int month, int week, String start, String end) {
        StringBuilder sb = new StringBuilder();
        // Pads single-digit months: month 3, week 2, start "S" and end "E" give "03月第2周\nS-E".
        if(month<10) {
            sb.append("0");
        }
        sb.append(month).append("月")
                .append("第").append(week).append("周").append("\n")
                .append(start).append("-").append(end);
        return sb.toString();
    }

    public static String formatWeekDate(SimpleDateFormat format, Date date, int month, int type, int moveWeek) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int weekday = cal.get(Calendar.DAY_OF_WEEK);// 获取当前天数属于一周的第几天
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so type 0 moves back to the week's
        // first day and any other type moves forward to its last.
        int moveDay = (type == 0) ? 1-weekday : 7-weekday;
        // Type 0 also steps back (month - 1) extra weeks. Example: a Wednesday (weekday 4) with
        // type 0, month 1 and moveWeek 1 gives -3 - 7 = -10 days; type 1 with moveWeek 0 gives +3.
        int realMoveDay = (type == 0) ? moveDay - ((month - 1) + moveWeek) * 7 : moveDay - moveWeek * 7;
        cal.add(Calendar.DATE, realMoveDay);

        return format.format(cal.getTime());
    }

    public static String formatDate(Date date) {
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, from being
        // shared between callers.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatDateWith(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    public static SimpleDateFormat getDateFormatWith(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    /**
     * Returns true when str1 is at or after str2 under the pattern. Equal values count, so "10:00"
     * against "10:00" with "HH:mm" gives true. Parse failures are printed and yield false.
     */
    public static boolean isAfter(String str1, String str2, String format){
        SimpleDateFormat formatter = new SimpleDateFormat (format);

        Date date1 = null;
        Date date2 = null;
        try {
            // If this parse fails, str2 is never parsed, and both cases fall through to the null
            // check below.
            date1 = formatter.parse(str1 );
            date2 = formatter.parse(str2);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        boolean res = false;
        if(date1 == null || date2 == null) {
            return res;
        }

        if(date1.getTime() >= date2.getTime()) {
            res = true;
        } else {
            res = (date1.getTime() <= date2.getTime()) ? false : true;
        }

        return res;
    }

    /**
     * Reads the week-of-month field of the given date.
     */
    public static int getWeekOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int week = c.get(Calendar.WEEK_OF_MONTH) ;
        return week;
    }

    public static String getMonthLastDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, month -1);
        //获取某月最大天数
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        //设置日历中月份的最大天数
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        return getDateFormat().format(cal.getTime());
    }

    public static Date getYesterday() {
        Calendar c = Calendar.getInstance();
        // Keeps the current time of day; only the date moves back one day.
        c.add(Calendar.DATE, -1);
        Date d = c.getTime();
        return d;
    }

    /**
     * Expects yyyy-MM-dd and returns null instead of throwing when parsing fails.
     */
    public static Date parseDate(String source) {
        try {
            return DateUtils.getDateFormat().parse(source);
        } catch (ParseException e) {

        }
        return null;
    }

    /**
     * Like isAfter, but equal values give false, so only a strictly later str1 returns true.
     */
    public static boolean isStrictlyAfter(String str1, String str2, String format){
        SimpleDateFormat formatter = new SimpleDateFormat (format);

        Date date1 = null;
        Date date2 = null;
        try {
            date1 = formatter.parse(str1 );
            date2 = formatter.parse(str2);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        boolean res = false;
        if(date1 == null || date2 == null) {
            return res;
        }

        if(date1.getTime() > date2.getTime()) {
            res = true;
        } else {
            res = (date1.getTime() <= date2.getTime()) ? false : true;
        }

        return res;
    }

    /**
     * Reads year-month-day split on '-', with a 1-based month and at least three parts; the time
     * fields keep the current moment. Empty input or any empty part returns the unchanged current
     * calendar, while a non-numeric part throws NumberFormatException.
     */
    public static Calendar parseCalendar(String source) {
        Calendar calendar = Calendar.getInstance();

        if(TextUtils.isEmpty(source)) {
            return calendar;
        }
        String[] split = source.split("-");
        int[] income = new int[split.length];
        for(int i = 0; i < split.length; i++) {
            if(TextUtils.isEmpty(split[i])) {
                return calendar;
            }
            income[i] = Integer.parseInt(split[i]);
        }
        // The pre-decrement turns the 1-based month into Calendar's 0-based index before set reads
        // it.
        calendar.set(income[0], --income[1], income[2]);
        return calendar;
    }

    public static Date getLastMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day to the target month's length, so the 31st moves to the last
        // day of a 30-day month.
        c.add(Calendar.MONTH, -1);  //得到前一个月
        Date d = c.getTime();
        return d;
    }

    /**
     * Same rule as isAfter: true for an equal or later str1, false on parse failure.
     */
    public static boolean isAtOrAfter(String str1, String str2, String format){
        SimpleDateFormat formatter = new SimpleDateFormat (format);

        Date date1 = null;
        Date date2 = null;
        try {
            date1 = formatter.parse(str1 );
            date2 = formatter.parse(str2);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        boolean res = false;
        if(date1 == null || date2 == null) {
            return res;
        }

        if(date1.getTime() >= date2.getTime()) {
            res = true;
        } else {
            res = (date1.getTime() <= date2.getTime()) ? false : true;
        }

        return res;
    }

    public static boolean isOnOrAfter(String str1, String str2, String format){
        return isAtOrAfter(str1, str2, format);
    }

    /**
     * Reads hour:minute split on ':' into today's date and needs at least two parts; seconds and
     * milliseconds stay as in the current moment. Empty input or an empty part returns the current
     * moment unchanged.
     */
    public static Calendar parseTimeCalendar(String source) {
        Calendar calendar = Calendar.getInstance();

        if(TextUtils.isEmpty(source)) {
            return calendar;
        }
        String[] split = source.split(":");
        int[] income = new int[split.length];
        for(int i = 0; i < split.length; i++) {
            if(TextUtils.isEmpty(split[i])) {
                return calendar;
            }
            income[i] = Integer.parseInt(split[i]);
        }
        calendar.set(Calendar.HOUR_OF_DAY, income[0]);
        calendar.set(Calendar.MINUTE, income[1]);
        return calendar;
    }
}
