package com.taltetro.course.other.util;

import java.util.Locale;

/**
 * Time texts for lists. Unless a method says otherwise, the time passed in is a Unix time in
 * seconds, as the server sends it, shown in the device's time zone.
 */
public class ECJiaTimeUtil {

    private static String format(long seconds, String pattern) {
        return DateUtil.toDate("" + seconds, pattern);
    }

    /**
     * Order and record times, e.g. "2024-03-05 14:07".
     */
    public static String getOrdersTimeStr(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * Withdrawal and earning times, e.g. "2024-03-05 14:07:09".
     */
    public static String getDatetx(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Recruitment list times to the minute, e.g. "2024-03-05 14:07".
     */
    public static String getDateSi(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * Settlement dates of the agent screens, e.g. "2024年03月05日".
     */
    public static String dailiStr(long seconds) {
        return format(seconds, "yyyy年MM月dd日");
    }

    public static String getDateToString(long seconds, String pattern) {
        return format(seconds, pattern);
    }

    /**
     * Expiry text of a bought course, e.g. "2024-03-05到期"; 0 or less means no end date.
     */
    public static String getDaoQi(long seconds) {
        if (seconds <= 0) {
            return "永久有效";
        }
        return format(seconds, "yyyy-MM-dd") + "到期";
    }

    /**
     * How long ago, from a time in milliseconds: "刚刚", "5分钟前", "3小时前", "2天前", and past
     * 30 days the date. A value small enough to be seconds is taken as seconds.
     */
    public static String timeAgoLong(long millis) {
        if (millis < 100000000000L) {
            millis = millis * 1000L;
        }
        long diff = (System.currentTimeMillis() - millis) / 1000L;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        return format(millis / 1000L, "yyyy-MM-dd");
    }

    /**
     * A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on, e.g. 185 gives "03:05".
     */
    public static String getMinAndSecTime(int totalSeconds) {
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * A duration in seconds as minutes and seconds only, e.g. 3725 gives "62:05".
     */
    public static String getMinAndSecTimeWithoutHour(int totalSeconds) {
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
