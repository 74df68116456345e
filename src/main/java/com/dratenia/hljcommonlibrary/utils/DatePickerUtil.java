package com.dratenia.hljcommonlibrary.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The items of date wheels.
 */
public class DatePickerUtil {

    /**
     * from to to, both included.
     */
    public static ArrayList<Integer> getYears(int from, int to) {
        ArrayList<Integer> years = new ArrayList<>();
        for (int year = from; year <= to; year++) {
            years.add(year);
        }
        return years;
    }

    public static ArrayList<Integer> getMonths() {
        ArrayList<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        return months;
    }

    /**
     * The days of month (1 to 12) of year.
     */
    public static ArrayList<Integer> getDays(int year, int month) {
        int max = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar
                .DAY_OF_MONTH);
        ArrayList<Integer> days = new ArrayList<>();
        for (int day = 1; day <= max; day++) {
            days.add(day);
        }
        return days;
    }
}
