package com.dratenia.hunlijicalendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The calendar's solar and lunar dates: the label that a month view shows under each day
 * (festival, solar term, or the lunar day).
 */
@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {

    private static String[] info(int year, int month, int day) {
        LunarCalendar lunar = new LunarCalendar(RuntimeEnvironment.getApplication());
        LunarCalendarConvertUtil.parseLunarCalendar(year, month, day, lunar);
        return lunar.getLunarCalendarInfo();
    }

    @Test
    public void solarDatesGetTheirLunarDayFestivalAndSolarTerm() {
        String[] newYear = info(2024, 2, 10);
        assertEquals("甲辰", newYear[0]);
        assertEquals("正月", newYear[2]);
        assertEquals("春节", newYear[4]);
        assertEquals("除夕", info(2024, 2, 9)[4]);
        String[] plain = info(2024, 2, 11);
        assertEquals("初二", plain[2]);
        assertEquals("", plain[3] + plain[4] + plain[5]);
        assertEquals("清明", info(2024, 4, 4)[3]);
        assertEquals("", info(2024, 4, 5)[3]);
        assertEquals("冬至", info(2024, 12, 21)[3]);
        assertEquals("中秋", info(2023, 9, 29)[4]);
        assertEquals("国庆", info(2024, 10, 1)[5]);
        // 2023 has a leap second month, from March 22nd
        assertEquals("闰二月", info(2023, 3, 22)[1]);
        assertEquals("二月", info(2023, 2, 20)[1]);
    }
}
