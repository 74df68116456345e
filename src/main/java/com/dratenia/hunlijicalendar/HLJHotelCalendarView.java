package com.dratenia.hunlijicalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;

/**
 * Calendar of the hotel hall schedule page (HotelCalendarActivity): a month calendar from today on
 * in which one wedding day is picked; getDate() gives the picked day (today at start).
 */
public class HLJHotelCalendarView extends CalendarView {

    public HLJHotelCalendarView(Context context) {
        this(context, null);
    }

    public HLJHotelCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.calendarViewStyle);
    }

    public HLJHotelCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Days before today can't be booked any more.
        setMinDate(System.currentTimeMillis() - 1000);
    }
}
