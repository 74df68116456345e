/*
 * Shows a month-paged calendar in a ViewPager that wraps its content height. Once a delegate is
 * set, it builds a CalendarMonthAdapter that starts at today. Day selections flow from the adapter
 * into this view, which stores the day and forwards it to its own listener. Page changes report
 * the new month and animate this view's height to fit that month. The adapter is null until
 * setDelegate runs, so the methods that use it need that call first.
 */
package com.dratenia.hunlijicalendar.v2;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.hljcommonlibrary.animators.ResizeAnimation;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hunlijicalendar.R;
import com.dratenia.hunlijicalendar.WrapContentHeightViewPager;

import org.joda.time.DateTime;

public class CalendarView extends FrameLayout {
    private final WrapContentHeightViewPager pagerCalendarMonth;
    private CalendarMonthAdapter adapter;
    private DateTime selectedDay;
    private ViewPager.OnPageChangeListener monthPageChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.calendar_view, this);

        pagerCalendarMonth = findViewById(R.id.pager_calendar_month);
        // Leaves a 10dp gap between month pages.
        pagerCalendarMonth.setPageMargin(CommonUtil.dp2px(getContext(), 10));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // View.setNestedScrollingEnabled exists only from API 21, hence the version check.
            pagerCalendarMonth.setNestedScrollingEnabled(false);
        }
        // Lets children draw beyond this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * 设置装饰数据，默认从今天开始选中
     */
    public void setDelegate(CalendarUIDelegate delegate) {
        // Each call builds a new adapter, which resets the start month and the selection to now.
        adapter = new CalendarMonthAdapter(pagerCalendarMonth, delegate, DateTime.now());
        adapter.setOnDaySelectedListener((calendarMonthAdapter, day) -> {
            // The day is stored before forwarding, so getSelectedTime already returns it inside
            // the callback.
            CalendarView.this.selectedDay = day;
            if (daySelectedListener != null) {
                daySelectedListener.onDaySelected(CalendarView.this, day);
            }
        });
    }

    @Nullable
    private CalendarView.OnDaySelectedListener daySelectedListener;

    public void setOnDaySelectedListener(@Nullable CalendarView.OnDaySelectedListener listener) {
        this.daySelectedListener = listener;
    }

    public interface OnDaySelectedListener {

        void onDaySelected(CalendarView calendarView, DateTime day);
    }

    public void setOnMonthPageChangedListener(final OnMonthPageChangedListener listener) {
        // The listener replaces any earlier one, so only the latest page listener stays registered.
        if (monthPageChangeListener != null) {
            pagerCalendarMonth.removeOnPageChangeListener(monthPageChangeListener);
        }
        pagerCalendarMonth.addOnPageChangeListener(
                monthPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            int position,
                            float positionOffset,
                            int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // A page with no live view is skipped, with no report and no resize.
                        MonthView view = adapter.getMonthViewByPosition(position);
                        if (view == null) {
                            return;
                        }
                        listener.onMonthPageChanged(CalendarView.this, view.getTime());
                        // Animates this view's height to the computed height of the new month over
                        // 400ms.
                        ResizeAnimation animation = new ResizeAnimation(
                                CalendarView.this,
                                view.calculateHeight());
                        animation.setDuration(400);
                        CalendarView.this.startAnimation(animation);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    public DateTime getSelectedTime() {
        // Null until the adapter reports a first selection.
        return selectedDay;
    }

    public DateTime getDisplayMonth() {
        // Falls back to the adapter's start month when the current page has no live view.
        MonthView view = adapter.getMonthViewByPosition(pagerCalendarMonth.getCurrentItem());
        if (view == null) {
            return adapter.getStartTime();
        }
        return view.getTime();
    }

    public void setDay(DateTime day) {
        adapter.setDay(day);
    }

    public void setMonth(int year, int month, boolean animate) {
        adapter.setMonth(year, month, animate);
    }

    interface OnDayClickListener {

        void onDayClicked(View calendarMonth, DateTime day, boolean animate);
    }

    public interface OnMonthPageChangedListener {

        void onMonthPageChanged(CalendarView calendarView, DateTime month);
    }
}
