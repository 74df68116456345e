/*
 * Places one NumericWheelAdapter wheel per shown field in a horizontal row, and every wheel reads
 * from and writes to one shared Calendar. init rebuilds the wheels from that calendar. Any wheel
 * change reads every wheel back into the calendar, refits the day wheel to the new month's length
 * and passes the result to the listener. setType and setFormat only store their value, so init, or
 * a setter that calls it, must run after them and before the first change.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Date and time wheels side by side: year, month, day, hour, minute. The type chooses the
 * wheels: 0 all five, 1 the date, 2 the date and the hour, 3 year and month. Each change is
 * reported as year, month (1-12), day, hour, minute.
 */
public class DTPicker extends LinearLayout {

    public interface OnPickerDateTimeListener {
        void onPickerDateAndTime(int year, int month, int day, int hour, int minute);
    }

    private int type;
    private boolean format = true;
    /**
     * The year wheel runs from startYear to startYear + yearCount inclusive, so by default it
     * shows 21 years, from ten before the current year to ten after it.
     */
    private int startYear = Calendar.getInstance()
            .get(Calendar.YEAR) - 10;
    private int yearCount = 20;
    private Calendar calendar = Calendar.getInstance();
    private OnPickerDateTimeListener onPickerDateTimeListener;

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    public DTPicker(Context context) {
        this(context, null);
    }

    public DTPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DTPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Whether the numbers carry their unit (年, 月, 日, 时, 分).
     */
    public void setFormat(boolean format) {
        this.format = format;
    }

    public void hideLabels() {
        setFormat(false);
        init();
    }

    /**
     * Years from startYear (0: this year) to startYear + count, as in LiveOnSellingDTPicker.
     */
    public void setYearLimit(int startYear, int count) {
        this.startYear = startYear == 0 ? Calendar.getInstance()
                .get(Calendar.YEAR) : startYear;
        // The count is kept at 1 or more, so the year wheel has at least two entries; a count of 5
        // gives six years, startYear to startYear + 5.
        this.yearCount = Math.max(1, count);
        init();
    }

    public void setCurrentCalender(Calendar calendar) {
        if (calendar != null) {
            // A clone is stored so that later wheel changes, which set fields on this calendar,
            // leave the caller's object untouched; a null argument keeps the current calendar.
            this.calendar = (Calendar) calendar.clone();
        }
        init();
    }

    public void setOnPickerDateTimeListener(OnPickerDateTimeListener listener) {
        this.onPickerDateTimeListener = listener;
    }

    /**
     * Builds the wheels of the type at the current date.
     */
    public void init() {
        removeAllViews();
        // If the calendar's year lies outside the range, WheelView clamps the index to the first
        // or last year.
        yearWheel = addWheel(startYear, startYear + yearCount, "年",
                calendar.get(Calendar.YEAR) - startYear);
        // Calendar months run 0-11, so the item index is the month field itself, while the adapter
        // shows the numbers 1 to 12.
        monthWheel = addWheel(1, 12, "月", calendar.get(Calendar.MONTH));
        dayWheel = type == 3 ? null : addWheel(1, daysOf(), "日",
                calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hourWheel = type == 0 || type == 2 ? addWheel(0, 23, "时",
                calendar.get(Calendar.HOUR_OF_DAY)) : null;
        minuteWheel = type == 0 ? addWheel(0, 59, "分", calendar.get(Calendar.MINUTE)) : null;
    }

    private int daysOf() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private WheelView addWheel(int min, int max, final String unit, int current) {
        WheelView wheel = new WheelView(getContext());
        wheel.setViewAdapter(numbers(min, max, unit));
        wheel.setCurrentItem(current);
        // The listener is added only after the first setCurrentItem, so building the wheels
        // reports no change.
        wheel.addChangingListener((w, oldValue, newValue) -> onWheelChanged(w));
        // A width of 0 with weight 1 gives each wheel an equal share of the row.
        addView(wheel, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    private NumericWheelAdapter numbers(int min, int max, final String unit) {
        return new NumericWheelAdapter(getContext(), min, max) {
            @Override
            public CharSequence getItemText(int index) {
                CharSequence text = super.getItemText(index);
                // format is read each time a text is made, so a change to it shows once the wheels
                // are rebuilt.
                return format && text != null ? text + unit : text;
            }
        };
    }

    private void onWheelChanged(WheelView wheel) {
        // Setting day 1 first keeps a new month from rolling over: from day 31, picking a 28-day
        // month would otherwise resolve into the following month, and daysOf would then measure
        // the wrong month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, startYear + yearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        // The chosen day is capped at the month's length, so day 31 in a 30-day month becomes 30;
        // without a day wheel (type 3) the day is 1.
        int day = dayWheel == null ? 1 : Math.min(dayWheel.getCurrentItem() + 1, daysOf());
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (hourWheel != null) {
            calendar.set(Calendar.HOUR_OF_DAY, hourWheel.getCurrentItem());
        }
        if (minuteWheel != null) {
            calendar.set(Calendar.MINUTE, minuteWheel.getCurrentItem());
        }
        if (dayWheel != null && wheel != dayWheel) {
            // Another month may have fewer days.
            dayWheel.setViewAdapter(numbers(1, daysOf(), "日"));
            // setViewAdapter has already clamped the current item to the new last day, so this
            // call matches it and fires no second change; going from 31 days to 30 leaves item 29.
            dayWheel.setCurrentItem(day - 1);
        }
        if (onPickerDateTimeListener != null) {
            // The month is sent as 1-12. Hour and minute come from the calendar even when their
            // wheels are not shown.
            onPickerDateTimeListener.onPickerDateAndTime(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE));
        }
    }
}
