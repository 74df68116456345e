package com.dratenia.hljcommonlibrary.utils;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import java.util.Date;

/**
 * Time helpers: the server clock (local clock plus the offset the server reported), relative
 * "x minutes ago" texts, wedding dates and DateTime parcelling.
 */
public class HljTimeUtils {

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static long timeOffset;

    /**
     * time: the server's current time in milliseconds.
     */
    public static void setTimeOffset(long time) {
        timeOffset = time - System.currentTimeMillis();
    }

    public static long getServerCurrentTimeMillis() {
        return System.currentTimeMillis() + timeOffset;
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss", an ISO date, or epoch seconds/milliseconds; null when blank
     * or unreadable.
     */
    public static DateTime parseDateTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            if (text.matches("^-?\\d+$")) {
                long value = Long.parseLong(text);
                return new DateTime(text.length() > 10 ? value : value * 1000);
            }
            if (text.length() == DATE_TIME_FORMAT.length() && text.charAt(10) == ' ') {
                return DateTimeFormat.forPattern(DATE_TIME_FORMAT)
                        .parseDateTime(text);
            }
            return new DateTime(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeDateTimeToParcel(Parcel dest, DateTime dateTime) {
        dest.writeLong(dateTime == null ? Long.MIN_VALUE : dateTime.getMillis());
    }

    public static DateTime readDateTimeToParcel(Parcel in) {
        long millis = in.readLong();
        return millis == Long.MIN_VALUE ? null : new DateTime(millis);
    }

    /**
     * "刚刚", "x分钟前", "x小时前", "昨天 HH:mm", then "MM-dd" within the year, else "yyyy-MM-dd".
     */
    public static String getShowTime(Context context, DateTime time) {
        if (time == null) {
            return null;
        }
        DateTime now = new DateTime(getServerCurrentTimeMillis());
        long diff = now.getMillis() - time.getMillis();
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (time.toLocalDate()
                .equals(now.toLocalDate())) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        if (time.toLocalDate()
                .equals(now.toLocalDate()
                        .minusDays(1))) {
            return "昨天 " + time.toString("HH:mm");
        }
        if (time.getYear() == now.getYear()) {
            return time.toString("MM-dd");
        }
        return time.toString("yyyy-MM-dd");
    }

    public static String getShowTime(Context context, Date time) {
        return time == null ? null : getShowTime(context, new DateTime(time));
    }

    public static String getNoteShowTime(DateTime time) {
        return getShowTime(null, time);
    }

    /**
     * A post counts as new for three days after it was created.
     */
    public static boolean isCommunityNew(DateTime createdAt) {
        return createdAt != null && getServerCurrentTimeMillis() - createdAt.getMillis() < 3 *
                24 * 60 * 60 * 1000L;
    }

    /**
     * part 1, 2, 3: the hours, the minutes (0-59) and the seconds (0-59) of a count of seconds.
     */
    public static long getPartTimeFromSeconds(long seconds, int part) {
        switch (part) {
            case 1:
                return seconds / 3600;
            case 2:
                return seconds % 3600 / 60;
            case 3:
                return seconds % 60;
            default:
                return 0;
        }
    }

    /**
     * True while the wedding day is today or still to come.
     */
    public static boolean isWedding(DateTime weddingDay) {
        return weddingDay != null && !weddingDay.toLocalDate()
                .isBefore(new DateTime(getServerCurrentTimeMillis()).toLocalDate());
    }

    /**
     * The wedding-date label of a user: the coming date, a married label, or a pending one.
     */
    public static String getWeddingDate(DateTime weddingDay, int isPending, boolean isMale) {
        if (weddingDay == null) {
            return isPending > 0 ? "婚期待定" : null;
        }
        if (isWedding(weddingDay)) {
            return "婚期 " + weddingDay.toString("yyyy-MM-dd");
        }
        return isMale ? "已婚男" : "已为人妻";
    }

    public static boolean isAfterDay(DateTime day, DateTime other) {
        return day != null && other != null && day.toLocalDate()
                .isAfter(other.toLocalDate());
    }

    public static boolean isSameDay(DateTime day, DateTime other) {
        return day != null && other != null && day.toLocalDate()
                .equals(other.toLocalDate());
    }

    /**
     * True when millis lies more than a day before now, or was never set (0).
     */
    public static boolean isMoreThanOneDays(long millis) {
        return Math.abs(getServerCurrentTimeMillis() - millis) > 24 * 60 * 60 * 1000L;
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from an hour.
     */
    public static String formatForDurationTime(long durationMillis) {
        long seconds = Math.round(durationMillis / 1000d);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format("%d:%02d:%02d", h, m, s);
        }
        return String.format("%02d:%02d", m, s);
    }
}
