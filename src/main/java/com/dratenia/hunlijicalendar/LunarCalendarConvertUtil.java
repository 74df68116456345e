package com.dratenia.hunlijicalendar;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

/**
 * Turns a solar (Gregorian) date into its Chinese calendar day: the lunar year, month and day
 * (the platform's ChineseCalendar), and the solar term that begins that day, found from the sun's
 * apparent longitude (low-accuracy solar coordinates, good to a few minutes of time).
 */
public class LunarCalendarConvertUtil {

    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+08:00");
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * @param month 1 to 12
     */
    public static void parseLunarCalendar(int year, int month, int day, LunarCalendar lunar) {
        GregorianCalendar solar = new GregorianCalendar(CHINA, ULocale.ROOT);
        solar.clear();
        solar.set(year, month - 1, day);
        long dayStart = solar.getTimeInMillis();

        ChineseCalendar chinese = new ChineseCalendar(CHINA, ULocale.ROOT);
        chinese.setTimeInMillis(dayStart + DAY_MILLIS / 2);
        lunar.solarMonth = month;
        lunar.solarDay = day;
        lunar.cycleYear = chinese.get(Calendar.YEAR);
        lunar.lunarMonth = chinese.get(Calendar.MONTH) + 1;
        lunar.leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        lunar.lunarDay = chinese.get(Calendar.DAY_OF_MONTH);
        chinese.add(Calendar.DATE, 1);
        lunar.lastDayOfYear = chinese.get(Calendar.MONTH) == 0 && chinese.get(Calendar
                .DAY_OF_MONTH) == 1 && chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 0;
        lunar.solarTerm = getSolarTerm(dayStart, dayStart + DAY_MILLIS);
    }

    /**
     * The solar term whose longitude (a multiple of 15 degrees, 0 at the spring equinox) the sun
     * passes between the two instants, or -1.
     */
    static int getSolarTerm(long startMillis, long endMillis) {
        int start = (int) Math.floor(getSunLongitude(startMillis) / 15);
        int end = (int) Math.floor(getSunLongitude(endMillis) / 15);
        return start == end ? -1 : end;
    }

    /**
     * The sun's apparent ecliptic longitude in degrees, 0 (inclusive) to 360.
     */
    static double getSunLongitude(long millis) {
        double julianDay = millis / (double) DAY_MILLIS + 2440587.5;
        double t = (julianDay - 2451545.0) / 36525;
        double meanLongitude = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double meanAnomaly = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double center = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(meanAnomaly) + (0.019993 - 0.000101 * t) * Math.sin(
                2 * meanAnomaly) + 0.000289 * Math.sin(3 * meanAnomaly);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double longitude = meanLongitude + center - 0.00569 - 0.00478 * Math.sin(omega);
        longitude %= 360;
        return longitude < 0 ? longitude + 360 : longitude;
    }
}
