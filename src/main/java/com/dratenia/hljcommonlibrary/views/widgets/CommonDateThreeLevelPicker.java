/*
 * Shows a year, month and day wheel date picker and reports each change as calendar numbers.
 * setItems fills the year wheel from the given date's year forward, fills the month wheel from
 * DatePickerUtil.getMonths and fills the day wheel with the days for that year and month, then
 * moves the selection to that date. A year or month change rebuilds the day wheel for the new year
 * and month and clamps the chosen day to fit. A day change only reports. Every report turns wheel
 * indexes into values by adding startYear to the year index and one to the month and day indexes.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.adapters.DateArrayWheelAdapter;
import com.dratenia.hljcommonlibrary.utils.DatePickerUtil;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class CommonDateThreeLevelPicker extends FrameLayout {
    WheelView wheelYear;
    WheelView wheelMonth;
    WheelView wheelDay;


    private OnSelectChangeListener onSelectChangeListener;
    private Context mContext;
    /**
     * First year on the year wheel, so year index 0 maps to it. It stays 0 until setItems runs, so
     * any year reported before then is a bare index.
     */
    private int startYear;

    public CommonDateThreeLevelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public CommonDateThreeLevelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonDateThreeLevelPicker(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor calls this. It inflates the three-wheel layout into this view, styles the
     * wheels alike and wires the listeners, so setItems can later swap adapters without rewiring.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext)
                .inflate(R.layout.common_date_three_picker, this, true);
        wheelYear = findViewById(R.id.wheel_year);
        wheelMonth = findViewById(R.id.wheel_month);
        wheelDay = findViewById(R.id.wheel_day);
        wheelYear.setTextSize(16);
        wheelMonth.setTextSize(16);
        wheelDay.setTextSize(16);
        wheelYear.setLineSpacingMultiplier(1.8f);
        wheelMonth.setLineSpacingMultiplier(1.8f);
        wheelDay.setLineSpacingMultiplier(1.8f);
        // The year wheel stops at its ends while month and day wrap around, so scrolling past
        // December lands on January of the same year.
        wheelYear.setCyclic(false);
        wheelMonth.setCyclic(true);
        wheelDay.setCyclic(true);
        setListeners();
    }


    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * A null date falls back to the current moment. The wheels then open on that date, with the
     * year wheel starting at its year.
     */
    public void setItems(DateTime dateTime) {
        if (dateTime == null) {
            dateTime = new DateTime();
        }
        startYear = dateTime.getYear();
        wheelYear.setAdapter(new DateArrayWheelAdapter<>(DatePickerUtil.getYears(dateTime.getYear(),
                dateTime.getYear() + 10)));
        wheelMonth.setAdapter(new DateArrayWheelAdapter<>(DatePickerUtil.getMonths()));
        wheelDay.setAdapter(new DateArrayWheelAdapter<>(DatePickerUtil.getDays(dateTime.getYear(),
                dateTime.getMonthOfYear())));
        // Months and days are 1-based, wheel indexes 0-based, hence the minus one; the year wheel
        // goes back to index 0, which is startYear.
        wheelYear.setCurrentItem(0);
        wheelMonth.setCurrentItem(dateTime.getMonthOfYear() - 1);
        wheelDay.setCurrentItem(dateTime.getDayOfMonth() - 1);
    }


    private void setListeners() {
        wheelYear.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Year and month are read from the wheels rather than from index, so the report is
                // the same whichever wheel triggered it.
                int year = wheelYear.getCurrentItem() + startYear;
                int month = wheelMonth.getCurrentItem() + 1;
                ArrayList days = DatePickerUtil.getDays(year, month);
                wheelDay.setAdapter(new DateArrayWheelAdapter<>(days));
                // Keeps the old day index when it still fits the rebuilt list. With index 30
                // selected and a new list of 28 entries, min(30, 27) moves the wheel to index 27
                // and day 28 is reported.
                int currentDay = Math.min(wheelDay.getCurrentItem(), days.size() - 1);
                wheelDay.setCurrentItem(currentDay);
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChange(year, month, currentDay + 1);
                }
            }
        });

        wheelMonth.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Same rebuild and clamp as the year listener, since a month change can also
                // shorten or lengthen the day list.
                int year = wheelYear.getCurrentItem() + startYear;
                int month = wheelMonth.getCurrentItem() + 1;
                ArrayList days = DatePickerUtil.getDays(year, month);
                wheelDay.setAdapter(new DateArrayWheelAdapter<>(days));
                int currentDay = Math.min(wheelDay.getCurrentItem(), days.size() - 1);
                wheelDay.setCurrentItem(currentDay);
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChange(year, month, currentDay + 1);
                }
            }
        });

        wheelDay.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int year = wheelYear.getCurrentItem() + startYear;
                int month = wheelMonth.getCurrentItem() + 1;
                // A day change leaves the day list intact, so no clamp is needed here.
                int currentDay = wheelDay.getCurrentItem() + 1;
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChange(year, month, currentDay);
                }
            }
        });
    }

    /**
     * Receives the year, a month from 1 and a day from 1 on each selection change.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(int year, int month, int day);
    }
}
