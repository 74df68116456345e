/*
 * Pages months in a ViewPager. Page 0 is the month of the day selected at construction, and each
 * later position is one month further on. Live pages are MonthViews kept by position in a
 * SparseArray, so a change of selection can update the old and new month pages in place. Day
 * clicks from every page go through one listener, which moves the selection and reports it to an
 * outside listener. Creating the page that holds the selected day also reports that day.
 */
package com.dratenia.hunlijicalendar.v2;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.hljcommonlibrary.utils.HljTimeUtils;
import com.dratenia.hunlijicalendar.R;

import org.joda.time.DateTime;

public class CalendarMonthAdapter extends PagerAdapter {
    private final LayoutInflater                    layoutInflater;
    private final ViewPager                         monthPager;
    private       CalendarUIDelegate                uiDelegate;
    private       SparseArray<ViewHolder> items = new
            SparseArray<>();
    private       DateTime selectedDay;
    private       DateTime                          minDate;
    private       int                               monthCount;
    private       OnDaySelectedListener             daySelectedListener;
    /**
     * Set after the first report, so that afterwards a click on the already selected day is not
     * reported again. Before that, the same day still gets through, which lets the initial day
     * from instantiateItem be reported.
     */
    private boolean haveCallbacked = false;

    private CalendarView.OnDayClickListener dayClickListener = (view, day, animate) -> {
        if (day == null || haveCallbacked && HljTimeUtils.isSameDay(day, selectedDay)) {
            //同一个事件不予通知
            return;
        }
        // The selection moves even with no listener. haveCallbacked is set only when a listener
        // actually receives the day.
        setSelectedDay(day, animate);
        if (daySelectedListener != null) {
            haveCallbacked = true;
            daySelectedListener.onDaySelected(CalendarMonthAdapter.this, day);
        }
    };

    public CalendarMonthAdapter(
            ViewPager monthPager,
            CalendarUIDelegate uiDelegate, DateTime selectedDay) {
        this.layoutInflater = LayoutInflater.from(monthPager.getContext());
        this.monthPager = monthPager;
        this.uiDelegate = uiDelegate;
        this.selectedDay = selectedDay;
        // The first page is the month of the day selected at the start.
        this.minDate = selectedDay;
    }

    @Nullable
    public MonthView getMonthViewByPosition(int position) {
        ViewHolder viewHolder = items.get(position);
        if (viewHolder == null) {
            return null;
        }
        return viewHolder.container;
    }

    public void setDay(DateTime day) {
        // Jumps to the day's month without animation and then marks the day.
        int position = getMonthPosition(day.getYear(), day.getMonthOfYear());
        if (monthPager.getCurrentItem() != position) {
            monthPager.setCurrentItem(position, false);
        }
        setSelectedDay(day, false);
    }

    public void setMonth(int year, int month, boolean animate) {
        int position = getMonthPosition(year, month);
        if (monthPager.getCurrentItem() != position) {
            monthPager.setCurrentItem(position, animate);
        }
    }

    public DateTime getStartTime() {
        return minDate;
    }

    void setOnDaySelectedListener(OnDaySelectedListener daySelectedListener) {
        this.daySelectedListener = daySelectedListener;
    }

    /**
     * Clears the mark on the old month page only when it is a different page, then marks the day
     * on the new page. Pages that are not alive are skipped, and they read the selection when
     * instantiateItem builds them. Negative positions, meaning months before minDate, are ignored.
     * selectedDay is assigned last because the old position is computed from it.
     */
    private void setSelectedDay(DateTime day, boolean animate) {
        int oldPosition = getMonthPosition(
                selectedDay.getYear(),
                selectedDay.getMonthOfYear());
        int newPosition = getMonthPosition(day.getYear(), day.getMonthOfYear());
        if (oldPosition != newPosition && oldPosition >= 0) {
            ViewHolder oldViewHolder = items.get(oldPosition, null);
            if (oldViewHolder != null) {
                oldViewHolder.container.setSelectedDay(-1, animate);
            }
        }
        if (newPosition >= 0) {
            ViewHolder newViewHolder = items.get(newPosition, null);
            if (newViewHolder != null) {
                newViewHolder.container.setSelectedDay(day.getDayOfMonth(), animate);
            }
        }
        selectedDay = day;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MonthView monthView = (MonthView) layoutInflater.inflate(
                R.layout.calendar_month_item,
                container,
                false);
        monthView.setUiDelegate(uiDelegate);
        monthView.setOnDayClickListener(dayClickListener);
        // For example, with minDate in month 11, position 3 gives month 2 of the next year.
        DateTime currentDate = minDate.plusMonths(position);
        int month = currentDate.getMonthOfYear();
        int year = currentDate.getYear();
        int selectedDay = -1;
        if (year == this.selectedDay.getYear() && month == this.selectedDay.getMonthOfYear()) {
            selectedDay = this.selectedDay.getDayOfMonth();
            // A click on the selected day at midnight is sent through the shared listener, so the
            // initial selection is reported when its page first appears. When the page is built
            // again, haveCallbacked and the same-day check stop a repeat.
            dayClickListener.onDayClicked(
                    monthView,
                    new DateTime(
                            year,
                            month,
                            selectedDay,
                            0,
                            0),
                    false);
        }
        monthView.setMonthParams(year, month, selectedDay, -1, -1);

        container.addView(monthView);
        ViewHolder holder = new ViewHolder(monthView);
        // The holder is stored by position so getMonthViewByPosition and setSelectedDay can find
        // the live page. destroyItem removes it again.
        items.put(position, holder);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((ViewHolder) object).container);
        items.remove(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        ViewHolder viewHolder = items.get(position);
        MonthView monthView = viewHolder != null ? viewHolder.container : null;
        if (monthView != null) {
            return monthView.getMonthYearLabel();
        } else {
            return null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The holder, not the view, is the key object for each page.
        return ((ViewHolder) object).container == view;
    }

    @Override
    public int getCount() {
        return monthCount;
    }

    private int getMonthPosition(int year, int month) {
        // Counts months from minDate. With minDate in month 11 and a target of month 2 a year
        // later, this gives 12 + (2 - 11) = 3. Earlier months give negative values.
        return (year - minDate.getYear()) * 12 + (month - minDate.getMonthOfYear());
    }

    private static class ViewHolder {
        public MonthView container;

        ViewHolder(MonthView container) {
            this.container = container;
        }
    }

    public interface OnDaySelectedListener {
        void onDaySelected(CalendarMonthAdapter calendarMonthAdapter, DateTime day);
    }
}
