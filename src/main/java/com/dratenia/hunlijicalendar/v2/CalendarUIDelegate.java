package com.dratenia.hunlijicalendar.v2;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * 这里接受UI数据的变化
 */
public interface CalendarUIDelegate {

    /**
     * 获取这个日期装饰变化的颜色变化
     */
    @ColorInt int[] getStatefulLabelColor(int state, int year, int month, int day);

    /**
     * 日期是否可用（主要用于点击事件监听）
     */
    boolean isDateEnabled(int year, int month, int day);

    /**
     * 日历静态装饰数据:点击之前进行展示
     */
    @Nullable CalendarDecoration[] getStaticCalendarDecoration(int year, int month, int day);

    /**
     * 日历被选中的装饰数据  (点击之后进行展示)
     */
    @Nullable CalendarDecoration[] getSelectedCalendarDecoration(int year, int month, int day);
}
