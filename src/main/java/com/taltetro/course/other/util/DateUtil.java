/*
 * Three independent helpers: formatting second-based timestamps, a one-second elapsed-time
 * counter, and a server-clock offset for RFC 822 timestamps. The counter keeps static state shared
 * by all callers, so one timer runs at a time: the Timer thread posts a message each second, and
 * the handler increments the count and passes hours, minutes and seconds to the current listener.
 */
package com.taltetro.course.other.util;

import android.os.Handler;
import android.os.Message;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class DateUtil {
    /**
     * Date formatter that conforms to the RFC822 and RFC1123.
     */
    private static final String RFC822_DATE_FORMAT =
            "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    /**
     * Server time minus local time in milliseconds, set by setCurrentServerTime; zero until then.
     */
    private static volatile long amendTimeSkewed;

    private static Timer timer;
    private static TimerTask timerTask;
    private static int time;
    private static String[] timerResult = new String[3];
    private static DecimalFormat decimalFormat;
    private static OnTimerListener mTimerListener;

    public static String toDate(long date) {
        // The long is turned into text and formatted with the default pattern.
        return toDate("" + date, "");
    }

    public static String toDate(String date, String formatString) {
        try {
            // Also treats the literal text "null" as no date.
            if (date == null || date.isEmpty() || date.equals("null")) {
                return "";
            } else {
                if (formatString == null || formatString.isEmpty()) {
                    formatString = "yyyy年MM月dd日";
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
                // Appending "000" reads the value as seconds, e.g. "90" becomes 90000 ms;
                // non-numeric text fails here and yields an empty string.
                return dateFormat.format(new Date(Long.valueOf(date + "000")));
            }
        } catch (Exception ex) {
            return "";
        }
    }

    public static void startTimer(OnTimerListener listener) {
        timerResult[0] = "00";
        timerResult[1] = "00";
        timerResult[2] = "00";
        mTimerListener = listener;
        time = 0;
        if (timer != null) {
            timer.cancel();
            // Pending tick messages of the old timer are dropped so the new count starts from
            // zero.
            handler.removeMessages(2096);
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // The TimerTask runs on the Timer's own thread and only posts this code; counting
                // and the listener call happen in handleMessage on the handler's thread.
                message.what = 2096;
                handler.sendMessage(message);
            }
        };
        if (timer != null) {
            // First tick after one second, then one every second.
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timerResult[0] = "00";
            timerResult[1] = "00";
            timerResult[2] = "00";
            time = 0;
            timer = null;
            timerTask = null;
        }
    }

    private static String[] formatTime(int time) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        // E.g. 3725 s gives 3725/3600 = 1, (3725 % 3600)/60 = 2 and 3725 % 60 = 5, so "01", "02",
        // "05"; the same shared array is returned on every tick.
        timerResult[0] = decimalFormat.format(time / 3600);
        timerResult[1] = decimalFormat.format((time % 3600) / 60);
        timerResult[2] = decimalFormat.format(time % 60);
        return timerResult;
    }

    private static Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2096:
                    ++time;
                    if (mTimerListener != null) {
                        mTimerListener.onTimeResult(formatTime(time));
                    }
                    break;
            }
        }

        ;
    };

    public static interface OnTimerListener {
        public void onTimeResult(String[] time);
    }


    /**
     * Gets the current date/time and calculates the offset
     *
     * @return the current date/time adjusted by the offset (Unix time in milliseconds)
     */
    public static long getFixedSkewedTimeMillis() {
        return System.currentTimeMillis() + amendTimeSkewed;
    }

    /**
     * Formats the current date/time according to RFC 822
     *
     * @return the date/time string
     */
    public synchronized static String currentFixedSkewedTimeInRFC822Format() {
        Date dateTime = new Date(getFixedSkewedTimeMillis());
        return formatRfc822Date(dateTime);
    }

    /**
     * Sets the time on received current server.
     *
     * @param serverTime the server time
     */
    public synchronized static void setCurrentServerTime(long serverTime) {
        // E.g. server 10000 and local 9000 store 1000, which getFixedSkewedTimeMillis then adds to
        // the local clock.
        amendTimeSkewed = serverTime - System.currentTimeMillis();
    }

    /**
     * Converts Date to equivalent RFC822 format string
     *
     * @param date the date to format
     * @return the string containing the formatted date
     */
    public static String formatRfc822Date(Date date) {
        return getRfc822DateFormat().format(date);
    }

    /**
     * @return the RFC822 format used to format date
     */
    private static DateFormat getRfc822DateFormat() {
        // A new formatter is built per call, so no SimpleDateFormat is shared between threads;
        // Locale.US fixes English day and month names and the zone is GMT.
        SimpleDateFormat rfc822DateFormat =
                new SimpleDateFormat(RFC822_DATE_FORMAT, Locale.US);
        rfc822DateFormat.setTimeZone(new SimpleTimeZone(0, "GMT"));
        return rfc822DateFormat;
    }

}
