/*
 * Parses date strings in the customFormat patterns into Date objects, formats dates back to
 * strings, counts calendar days between two dates and builds compact start-end range labels. The
 * one-argument parsers pick customFormat1 or customFormat2 by string length, and both parseDate
 * versions build on them. A failed parse falls back to the current time instead of null, and
 * formatting uses a Chinese locale.
 */
package com.mivavel.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * @param dateStr String型yyyy-MM-dd HH:mm或yyyy-MM-dd时间(如：2008-03-28 09:55)
     * @return java.util.Date型数据
     */
    public static Date stringToDate(String dateStr) {
        // Strings longer than 12 characters are taken to include a time. 2008-03-28 09:55 has 16
        // characters and uses customFormat1; 2008-03-28 has 10 and uses customFormat2. Empty or
        // null input also takes the second branch.
        if (!TextUtils.isEmpty(dateStr) && dateStr.length() > 12) {
            return stringToDate(dateStr, customFormat1);
        } else {
            return stringToDate(dateStr, customFormat2);
        }
    }

    /**
     * @param dateStr  按inFormat格式的时间字符串
     * @param inFormat
     * @param outFormat
     * @return 按outFormat格式化的字符串
     */
    public static String stringDateToStringDate(String dateStr, String inFormat, String outFormat) {
        // If parsing fails, the current time is formatted instead, so the result is never the
        // empty string that formatDateToString gives for null.
        Date date = stringToDate(dateStr, inFormat);
        return formatDateToString(date, outFormat);
    }

    /**
     * @param dateStr String型yyyy-MM-dd HH:mm或yyyy-MM-dd时间(如：2008-03-28 09:55)，只有日期时取当日23:59
     * @return java.util.Date型数据
     */
    public static Date stringToEndDate(String dateStr) {
        if (!TextUtils.isEmpty(dateStr) && dateStr.length() > 12) {
            return stringToDate(dateStr, customFormat1);
        } else {
            // A date-only string gets 23:59 appended so that it parses as the last minute of that
            // day: 2008-03-28 becomes 2008-03-28 23:59.
            return stringToDate(dateStr + " 23:59", customFormat1);
        }
    }


    /**
     * @param dateStr 按format格式的时间字符串，解析失败时返回当前时间
     * @param format
     * @return java.util.Date型数据
     */
    public static Date stringToDate(String dateStr, String format) {
        // SimpleDateFormat is not thread-safe, and a new instance per call keeps concurrent
        // callers apart; this one uses the default locale, unlike formatDateToString.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // The current time stays as the result whenever parse throws, including for null input, so
        // this method does not return null.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (Exception e) {
            System.err.println("dateStr:" + dateStr);
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 格式化java.util.Date日期
     *
     * @param objDate java.util.Date型数据
     * @param format
     * @return 按format格式化的字符串，日期为空时返回空字符串
     */
    public static String formatDateToString(Date objDate, String format) {

        // Locale.CHINA fixes the language of any month or weekday names the pattern asks for.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);

        if (objDate != null) {
            return simpleDateFormat.format(objDate);
        } else {
            return "";
        }

    }

    //获得两个日期之间相差的天数
    public static Long getDaysBetween(Date fromDate,
                                      Date toDate) {
        // Both calendars are truncated to midnight so only the calendar day counts: 2008-03-28
        // 23:59 to 2008-03-29 00:01 gives 1, not 0.
        Calendar from = Calendar.getInstance();
        from.setTime(fromDate);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.MILLISECOND, 0);


        Calendar to = Calendar.getInstance();
        to.setTime(toDate);
        to.set(Calendar.HOUR_OF_DAY, 0);
        to.set(Calendar.SECOND, 0);
        to.set(Calendar.MINUTE, 0);
        to.set(Calendar.MILLISECOND, 0);

        long time = to.getTime().getTime() - from.getTime().getTime();
        // 86,400,000 ms per day, rounded, so a 23- or 25-hour day at a clock change still counts
        // as one; the result is negative when toDate is before fromDate.
        long result = Math.round(time / (1000.0 * 60 * 60 * 24));

        return result;
    }

    //解析日期
    public static String parseDate(String startDate, String endDate, boolean containTime) {
        // If either input is empty the result is -; otherwise the range label leaves out the parts
        // the two ends share.
        String date = "-";
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            Date dStart = DateUtil.stringToDate(startDate);
            Date dEnd = DateUtil.stringToDate(endDate);

            // With times, the same day gives 2008/03/28 09:00 - 18:00, the same year gives
            // 2008/03/28 09:00 - 04/02 18:00, and different years show both ends in full.
            if (containTime) {
                String startTemp = DateUtil.formatDateToString(dStart, "yyyy/MM/dd");
                String endTemp = DateUtil.formatDateToString(dEnd, "yyyy/MM/dd");

                if (startTemp.equalsIgnoreCase(endTemp)) {
                    startTemp = DateUtil.formatDateToString(dStart, "yyyy/MM/dd HH:mm");
                    endTemp = DateUtil.formatDateToString(dEnd, "HH:mm");
                    date = startTemp + " - " + endTemp;
                } else {
                    startTemp = DateUtil.formatDateToString(dStart, "yyyy");
                    endTemp = DateUtil.formatDateToString(dEnd, "yyyy");

                    if (startTemp.equalsIgnoreCase(endTemp)) {
                        startTemp = DateUtil.formatDateToString(dStart, "yyyy/MM/dd HH:mm");
                        endTemp = DateUtil.formatDateToString(dEnd, "MM/dd HH:mm");
                        date = startTemp + " - " + endTemp;
                    } else {
                        startTemp = DateUtil.formatDateToString(dStart, "yyyy/MM/dd HH:mm");
                        endTemp = DateUtil.formatDateToString(dEnd, "yyyy/MM/dd HH:mm");
                        date = startTemp + " - " + endTemp;
                    }

                }

            } else {
                String startTemp = DateUtil.formatDateToString(dStart, "yyyy/MM/dd");
                String endTemp = DateUtil.formatDateToString(dEnd, "yyyy/MM/dd");

                if (startTemp.equalsIgnoreCase(endTemp)) {
                    startTemp = DateUtil.formatDateToString(dStart, "yyyy/MM/dd");
                    // An empty pattern formats to an empty string, so a same-day range shows only
                    // the start date, such as 2008/03/28.
                    endTemp = DateUtil.formatDateToString(dEnd, "");
                    date = startTemp + endTemp;
                } else {
                    startTemp = DateUtil.formatDateToString(dStart, "yyyy");
                    endTemp = DateUtil.formatDateToString(dEnd, "yyyy");
                    // Different days in the same year give 2008/03/28 - 04/02; different years
                    // show both full dates.
                    if (startTemp.equalsIgnoreCase(endTemp)) {
                        startTemp = DateUtil.formatDateToString(dStart, "yyyy/MM/dd");
                        endTemp = DateUtil.formatDateToString(dEnd, "MM/dd");
                        date = startTemp + " - " + endTemp;
                    } else {
                        startTemp = DateUtil.formatDateToString(dStart, "yyyy/MM/dd");
                        endTemp = DateUtil.formatDateToString(dEnd, "yyyy/MM/dd");
                        date = startTemp + " - " + endTemp;
                    }
                }
            }
        }

        return date;
    }

    //解析日期
    public static String parseDate(String startDate, String endDate) {
        // There is no empty check here, and the end always shows only its HH:mm, whatever day it
        // falls on; a failed parse shows the current time on that side.
        String date = "";
        Date dStart = DateUtil.stringToDate(startDate);
        Date dEnd = DateUtil.stringToDate(endDate);

        String startTemp = DateUtil.formatDateToString(dStart, "yyyy/MM/dd HH:mm");
        String endTemp = DateUtil.formatDateToString(dEnd, "HH:mm");
        date = startTemp + " - " + endTemp;


        return date;
    }

    //完整日期
    public static final String customFormat11 = "yyyy/MM/dd";

    //完整日期
    public static final String customFormat1 = "yyyy-MM-dd HH:mm";

    //完整日期
    public static final String customFormat2 = "yyyy-MM-dd";

    //完整时间
    public static final String customFormat3 = "HH:mm:ss";

    //完整时间
    public static final String customFormat4 = "HH时mm分ss秒";

    //完整时间
    public static final String customFormat5 = "yyyy-MM-ddHH-mm-ss";

    //完整时间
    public static final String customFormat6 = "HH:mm";

    //完整时间
    public static final String customFormat7 = "yyyy-MM-dd HH:mm:ss";

    //日期带时间
    public static final String customFormat8 = "yyyy年MM月dd日 HH:mm";

    //日期带时间
    public static final String customFormat9 = "当日 HH:mm";

    //日期
    public static final String customFormat10 = "yyyy年MM月dd日";

}
