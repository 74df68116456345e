package com.dratenia.hunlijicalendar;

import android.content.Context;
import android.content.res.Resources;

/**
 * One day of the Chinese calendar, filled by LunarCalendarConvertUtil.parseLunarCalendar. The
 * names come from the calendar's string arrays.
 */
public class LunarCalendar {

    private final String[] stems;
    private final String[] branches;
    private final String[] monthNames;
    private final String[] dayNames;
    private final String[] solarTerms;
    private final String[] lunarFestivals;
    private final String[] solarFestivals;
    private final String leapPrefix;

    int solarMonth;
    int solarDay;
    /**
     * Position of the lunar year in the sixty-year cycle, 1 for 甲子.
     */
    int cycleYear;
    int lunarMonth;
    int lunarDay;
    boolean leapMonth;
    boolean lastDayOfYear;
    /**
     * Index into solar_terms (0 for 春分, every 15 degrees of the sun's longitude), or -1.
     */
    int solarTerm = -1;

    public LunarCalendar(Context context) {
        Resources resources = context.getResources();
        stems = resources.getStringArray(R.array.heavenly_stems);
        branches = resources.getStringArray(R.array.earthly_branches);
        monthNames = resources.getStringArray(R.array.lunar_month_names);
        dayNames = resources.getStringArray(R.array.lunar_day_names);
        solarTerms = resources.getStringArray(R.array.solar_terms);
        lunarFestivals = resources.getStringArray(R.array.lunar_festivals);
        solarFestivals = resources.getStringArray(R.array.solar_festivals);
        leapPrefix = resources.getString(R.string.label_leap_month);
    }

    /**
     * The day's labels: 0 the year's stem and branch, 1 the lunar month, 2 the lunar day (the
     * month's name on its first day), 3 the solar term, 4 the lunar festival, 5 the solar festival;
     * an entry that the day has not is empty.
     */
    public String[] getLunarCalendarInfo() {
        String month = (leapMonth ? leapPrefix : "") + monthNames[lunarMonth - 1];
        String[] info = new String[6];
        info[0] = stems[(cycleYear - 1) % 10] + branches[(cycleYear - 1) % 12];
        info[1] = month;
        info[2] = lunarDay == 1 ? month : dayNames[lunarDay - 1];
        info[3] = solarTerm >= 0 ? solarTerms[solarTerm] : "";
        info[4] = lastDayOfYear ? findFestival(lunarFestivals, 0, 0) : leapMonth ? "" :
                findFestival(lunarFestivals, lunarMonth, lunarDay);
        info[5] = findFestival(solarFestivals, solarMonth, solarDay);
        return info;
    }

    /**
     * Festivals are written "MMDD name"; the entry "0000 name" is the eve of the new year.
     */
    private static String findFestival(String[] festivals, int month, int day) {
        String key = String.format(java.util.Locale.US, "%02d%02d", month, day);
        for (String festival : festivals) {
            if (festival.startsWith(key)) {
                return festival.substring(5);
            }
        }
        return "";
    }
}
