/*
 * Draws one month as a grid: an optional month and year title, an optional row of weekday labels,
 * then one cell per day with its number and a lunar label, plus greyed days from the months before
 * and after in the first and last rows. setMonthParams must run before measuring and drawing,
 * since it fixes the month, the first day's column and the row count that measuring, drawing and
 * touch mapping all read. Colours, enabled state and decorations come from uiDelegate, so
 * setUiDelegate is needed before the first draw or touch. onLayout scales the desired heights to
 * the space actually given, and onTouchEvent maps a touch to a day number, highlights it and
 * reports a release to the day click listener.
 */
package com.dratenia.hunlijicalendar.v2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hunlijicalendar.LunarCalendar;
import com.dratenia.hunlijicalendar.LunarCalendarConvertUtil;
import com.dratenia.hunlijicalendar.R;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;

public class MonthView extends View implements CalendarUIDelegate{

    /**
     * Paints for the title, the weekday labels, and the day number and lunar label of in-month
     * days; the day and label paints get new colours for every cell in drawDays.
     */
    private final TextPaint monthPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint dayOfWeekPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint dayPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint subDayPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Paints used only for the leading and trailing days of the adjacent months, with fixed
     * colours set once in initPaints.
     */
    private final TextPaint dayPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint subDayPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Cache of lunar labels filled by getSubDay; nothing removes entries, so it grows with every
     * distinct day drawn.
     */
    private final SparseArray<String> subDayStrings = new SparseArray<>(31);
    /**
     * Weekday labels already rotated so that index 0 is the column for weekStart.
     */
    private final String[] dayOfWeekLabels = new String[7];
    private final Locale locale;
    private final LunarCalendar lunarCalendar;
    private final NumberFormat dayFormatter;

    /**
     * Source of label colours, decorations and the per-day enabled check; isEnabledDay and
     * drawDays call it without a null check.
     */
    private CalendarUIDelegate uiDelegate;

    private CalendarView.OnDayClickListener dayClickListener;

    private String monthYearLabel;

    private final int desiredDayHeight;
    private final int desiredDayOfWeekHeight;
    private final int desiredMonthHeight;
    private final int dayTextSize;
    private final int subDayTextSize;
    private final int dayOfWeekTextSize;
    private final int monthTextSize;
    private final int monthYearColor;
    private final int dayOfWeekColor;
    private final int dayLineSpacing;

    private final int weekStart;
    private final int weekendColor;
    private final boolean showYearAndMonth;
    private final boolean showWeekdays;

    private final boolean showLastAndNextMonth;
    private final int pastOrFutureDayColor;

    /**
     * Scaled sizes set in onLayout; they stay zero until the first layout pass.
     */
    private int dayHeight;
    private int dayOfWeekHeight;
    private int monthHeight;
    private int dayCellWidth;

    /**
     * Content size without padding, kept so that onLayout can skip work when it has not changed
     * and so that getDayAtLocation can map touches.
     */
    private int paddedWidth;
    private int paddedHeight;
    /**
     * First day of the month, or the activated day when one is given to setMonthParams; getTime
     * returns it.
     */
    private DateTime date;
    private int month;
    private int year;
    private int today;
    /**
     * Day under the finger during a touch, or -1 when there is none; it may hold a disabled day.
     */
    private int highlightedDay;
    /**
     * Joda day of week of the 1st, Monday = 1 through Sunday = 7.
     */
    private int dayOfWeekStart;
    private int daysInMonth;
    private int weeksInMonth;
    /**
     * Inclusive range of days that can be enabled; isEnabledDay also asks uiDelegate.
     */
    private int enabledDayStart;
    private int enabledDayEnd;
    /**
     * Selected day, or -1 for none.
     */
    private int activatedDay;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonthView, defStyle,
                R.style.DefaultMonthView);
        // Attribute sizes and colours default to 0 when neither the XML nor the default style sets
        // them.
        desiredDayHeight = a.getDimensionPixelSize(R.styleable.MonthView_dayHeight, 0);
        desiredDayOfWeekHeight = a.getDimensionPixelSize(R.styleable.MonthView_dayOfWeekHeight, 0);
        desiredMonthHeight = a.getDimensionPixelSize(R.styleable.MonthView_monthHeight, 0);
        dayTextSize = a.getDimensionPixelSize(R.styleable.MonthView_dayTextSize, 0);
        subDayTextSize = a.getDimensionPixelSize(R.styleable.MonthView_subDayTextSize, 0);
        dayOfWeekTextSize = a.getDimensionPixelSize(R.styleable.MonthView_dayOfWeekTextSize, 0);
        monthTextSize = a.getDimensionPixelSize(R.styleable.MonthView_monthTextSize, 0);
        dayLineSpacing = a.getDimensionPixelSize(R.styleable.MonthView_dayLineSpacing, 0);
        monthYearColor = a.getColor(R.styleable.MonthView_monthYearColor, 0);
        dayOfWeekColor = a.getColor(R.styleable.MonthView_dayOfWeekColor, 0);
        weekendColor = a.getColor(R.styleable.MonthView_weekendColor, dayOfWeekColor);
        // Uses the Calendar numbering where Sunday is 1; findDayOffset, isWeekend and
        // updateDayOfWeekLabels all rely on it.
        weekStart = a.getInt(R.styleable.MonthView_weekStart, Calendar.SUNDAY);
        showYearAndMonth = a.getBoolean(R.styleable.MonthView_showYearAndMonth, true);
        showWeekdays = a.getBoolean(R.styleable.MonthView_showWeekdays, true);
        showLastAndNextMonth = a.getBoolean(R.styleable.MonthView_showLastAndNextMonth, true);
        pastOrFutureDayColor = a.getColor(R.styleable.MonthView_pastOrFutureDayColor, Color.LTGRAY);
        final int paddingTop = a.getDimensionPixelSize(R.styleable.MonthView_safePaddingTop, 0);
        final int paddingBottom = a.getDimensionPixelSize(R.styleable.MonthView_safePaddingBottom, 0);
        // Left and right padding are forced to zero; only top and bottom come from attributes.
        setPadding(0, paddingTop, 0, paddingBottom);
        a.recycle();

        lunarCalendar = new LunarCalendar(context);
        Resources resources = context.getResources();
        // Takes the first configured locale on Android N and later, where getLocales exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resources.getConfiguration().getLocales().get(0);
        } else{
            locale = resources.getConfiguration().locale;
        }
        dayFormatter = NumberFormat.getIntegerInstance(locale);

        // Must come after weekStart is read, because the label rotation depends on it; initPaints
        // likewise needs the text sizes read above.
        updateDayOfWeekLabels(context.getResources());
        initPaints();
    }

    /**
     * The extra style argument is ignored.
     */
    public MonthView(Context context, AttributeSet attrs, int defStyle, int style) {
        this(context, attrs, defStyle);
    }

    void setUiDelegate(CalendarUIDelegate uiDelegate){
        this.uiDelegate = uiDelegate;
    }

    private void initPaints() {

        // The title colour is fixed to black and does not use the monthYearColor attribute.
        monthPaint.setColor(Color.BLACK);
        monthPaint.setTextSize(monthTextSize);
        monthPaint.setFakeBoldText(true);
        monthPaint.setTextAlign(Paint.Align.CENTER);
        monthPaint.setStyle(Paint.Style.FILL);

        dayOfWeekPaint.setTextSize(dayOfWeekTextSize);
        dayOfWeekPaint.setTextAlign(Paint.Align.CENTER);
        dayOfWeekPaint.setStyle(Paint.Style.FILL);

        // The bold asset font is shared by both day number paints; the lunar label paints keep the
        // default face.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/D-DIN-Bold.ttf");

        dayPaint.setTextSize(dayTextSize);
        dayPaint.setTypeface(typeface);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setStyle(Paint.Style.FILL);

        dayPaint2.setTextSize(dayTextSize);
        dayPaint2.setTypeface(typeface);
        dayPaint2.setTextAlign(Paint.Align.CENTER);
        // Adjacent-month numbers use a fixed light grey, while their labels use
        // pastOrFutureDayColor.
        dayPaint2.setColor(Color.LTGRAY);
        dayPaint2.setStyle(Paint.Style.FILL);

        subDayPaint.setTextSize(subDayTextSize);
        subDayPaint.setFakeBoldText(true);
        subDayPaint.setTextAlign(Paint.Align.CENTER);
        subDayPaint.setStyle(Paint.Style.FILL);
        subDayPaint.setTypeface(Typeface.DEFAULT);

        subDayPaint2.setTextSize(subDayTextSize);
        subDayPaint2.setFakeBoldText(true);
        subDayPaint2.setTextAlign(Paint.Align.CENTER);
        subDayPaint2.setStyle(Paint.Style.FILL);
        subDayPaint2.setTypeface(Typeface.DEFAULT);
        subDayPaint2.setColor(pastOrFutureDayColor);
        // Letter spacing is only available from Lollipop on, so older devices draw labels without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            subDayPaint.setLetterSpacing(0.05f);
            subDayPaint2.setLetterSpacing(0.05f);
        }
    }

    /**
     * Month is 1-based, and -1 for activatedDay, enabledDayStart or enabledDayEnd means none
     * given.
     */
    void setMonthParams(int year, int month, int activatedDay, int enabledDayStart, int enabledDayEnd) {

        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("非法月份");
        }
        this.year = year;
        this.month = month;
        this.activatedDay = activatedDay;

        date = new DateTime(year, month, 1, 0, 0);
        // Read before date is moved to the activated day, so it always describes the 1st; withDate
        // throws for a day the month does not have.
        dayOfWeekStart = date.getDayOfWeek();
        if (activatedDay != -1) {
            date = date.withDate(year, month, activatedDay);
        }
        today = activatedDay;
        highlightedDay = activatedDay;
        daysInMonth = getDaysInMonth(month, year);
        // Row count from the column of day 1 and the month length. Example: offset 0 and 28
        // days gives (0 + 28 - 1) / 7 + 1 = 4 rows. Measured height and touch mapping
        // both depend on this value.
        weeksInMonth = ((findDayOffset() + daysInMonth - 1) / 7) + 1;
        // Needs date to be set above.
        updateMonthYearLabel();

        // An invalid or missing start bound resets enabledDayStart to the first day of the month.
        if (enabledDayStart != -1 && (enabledDayEnd == -1 || enabledDayStart <= enabledDayEnd)) {
            this.enabledDayStart = enabledDayStart;
        } else {
            this.enabledDayStart = 1;
        }

        if (enabledDayEnd != -1 && enabledDayEnd >= enabledDayStart) {
            this.enabledDayEnd = enabledDayEnd;
        } else {
            this.enabledDayEnd = daysInMonth;
        }

        invalidate();
    }

    String getMonthYearLabel() {
        return monthYearLabel;
    }

    private void updateMonthYearLabel() {
        // The best pattern for month and year follows the locale on API 18 and later; older
        // versions get a fixed pattern.
        String format = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ?
                // Jelly Bean supports best-effort date patterns.
                DateFormat.getBestDateTimePattern(locale, "MMMMy") : "yyyy年M月";
        monthYearLabel = date.toString(format);
    }

    /**
     * Assumes the array starts at the day Calendar numbers 1 and has at least seven entries. With
     * weekStart 2 (Monday), column 0 reads source[1] and column 6 wraps to source[0].
     */
    private void updateDayOfWeekLabels(Resources resource) {
        String[] source = resource.getStringArray(R.array.tiny_weekday);
        for (int i = 0; i < 7; i++) {
            dayOfWeekLabels[i] = source[(i + weekStart - 1) % 7];
        }
    }

    /**
     * Gregorian month length; a year divisible by 100 is a leap year only if also divisible by
     * 400.
     */
    private int getDaysInMonth(int month, int year) {
        // month is 1-based
        switch (month - 1) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 9:
            case 11:
                return 31;

            case 1:
                return (year % 4 == 0) ? ((year % 100 == 0) ? ((year % 400 == 0) ? 29 : 28) : 29) : 28;

            default:
                return 30;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Skips the work when the bounds did not change or the content size is the same as last
        // time.
        if (!changed) {
            return;
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final int w = right - left - paddingLeft - paddingRight;
        final int h = bottom - top - paddingTop - paddingBottom;

        if (w == paddedWidth && h == paddedHeight) {
            return;
        }
        paddedWidth = w;
        paddedHeight = h;
        // Ratio of the height given to the height asked for in onMeasure; for example 600 given
        // against 500 measured gives 1.2, so a desired day height of 100 becomes 120.
        // dayLineSpacing is not scaled.
        final float scale = (float) h / (getMeasuredHeight() - paddingTop - paddingBottom);

        final int monthHeight = (int) (desiredMonthHeight * scale);
        // Integer division; up to six leftover pixels at the right stay empty.
        final int dayCellWidth = paddedWidth / 7;
        this.monthHeight = monthHeight;
        this.dayCellWidth = dayCellWidth;
        dayOfWeekHeight = (int) (desiredDayOfWeekHeight * scale);
        dayHeight = (int) (desiredDayHeight * scale);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = calculateHeight();
        // Asks for square cells by using the day height as the cell width; the height is returned
        // as computed, whatever the parent allows.
        final int width = desiredDayHeight * 7 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    /**
     * Example: day height 100, spacing 10, five weeks and an 80 px header with no padding give 500
     * + 40 + 80 = 620. Before setMonthParams, weeksInMonth is 0 and six rows are assumed.
     */
    public int calculateHeight() {
        final int numOfWeeks = (weeksInMonth != 0 ? weeksInMonth : 6);
        return desiredDayHeight * numOfWeeks +
                dayLineSpacing * (numOfWeeks - 1) +
                getActualHeaderHeight() + getPaddingTop() + getPaddingBottom() +
                CommonUtil.dp2px(getContext(), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        // Shifts the canvas into the padded area so that every draw method works in content
        // coordinates, then shifts back.
        canvas.translate(paddingLeft, paddingTop);
        if (showYearAndMonth) {
            drawMonth(canvas);
        }
        if (showWeekdays) {
            drawDaysOfWeek(canvas);
        }

        drawDays(canvas);
        canvas.translate(-paddingLeft, -paddingTop);

        // Recomputes the height for the current row count without the six-row fallback and stores
        // it as the measured height.
        int expectHeight = desiredDayHeight * weeksInMonth +
                dayLineSpacing * (weeksInMonth - 1) +
                getActualHeaderHeight() + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(getMeasuredWidth(), expectHeight);
    }

    private void drawMonth(Canvas canvas) {
        final float x = paddedWidth / 2f;
        // ascent is negative, so subtracting ascent plus descent sets the baseline that centers
        // the text vertically in the month band.
        final float y = (monthHeight - (monthPaint.ascent() + monthPaint.descent())) / 2f;
        canvas.drawText(monthYearLabel, x, y, monthPaint);
    }

    private void drawDaysOfWeek(Canvas canvas) {
        // The weekday row sits directly below the month band, or at the top when the title is
        // hidden.
        final int headerBottom = getActualMonthHeight();
        final int textHeight = dayOfWeekHeight;
        final float textCenterY = (dayOfWeekPaint.ascent() + dayOfWeekPaint.descent()) / 2;
        final int dayWidthHalf = dayCellWidth / 2;
        int colCenterX = dayWidthHalf;
        final int centerY = headerBottom + textHeight / 2;
        String day;
        for (int col = 0; col < 7; col++) {
            day = this.dayOfWeekLabels[col];
            // Colour depends on the column's day of week, not on the label text.
            dayOfWeekPaint.setColor(isWeekend(col) ? weekendColor : dayOfWeekColor);
            canvas.drawText(day, colCenterX, centerY - textCenterY, dayOfWeekPaint);
            colCenterX += dayCellWidth;
        }
    }

    private void drawDays(Canvas canvas) {
        final TextPaint dayPaint = this.dayPaint;
        final TextPaint subDayPaint = this.subDayPaint;

        final int top = getActualHeaderHeight();
        final int cellHeight = dayHeight;
        final int cellWidth = dayCellWidth;

        final float dayPaintCenterY = (dayPaint.ascent() + dayPaint.descent()) / 2;
        final float subDayPaintCenterY = (subDayPaint.ascent() + subDayPaint.descent()) / 2;

        // Vertical center of the cell.
        int centerY = cellHeight / 2 + top;

        // Text baseline for the top of the cell.
        float textBaseline = dayTextSize / 2 + top;

        // Text baseline for the bottom of the cell.
        float subTextBaseline = top + cellHeight - subDayTextSize / 2;

        drawLastMonth(canvas);

        int col = findDayOffset();
        int cellCenterX = cellWidth / 2 + col * cellWidth;

        for (int day = 1; day <= daysInMonth; day++) {
            int x = cellCenterX;
            boolean isDateEnable = isEnabledDay(day);
            // State bits passed to getStatefulLabelColor: 8 enabled, 0x20 activated, 0x10
            // highlighted; highlighted is only set when the day is not activated.
            int state = 0;

            boolean activated = activatedDay == day;
            boolean highlighted = highlightedDay == day;

            if (isDateEnable) {
                // enabled
                state |= 8;
            }
            if (activated) {
                // selected
                state |= 0x20;
                // Selection decorations are centered on the cell at full opacity; alpha is set on
                // every draw because the highlight branch lowers it on the drawables it gets.
                CalendarDecoration[] decorations = getSelectedCalendarDecoration(year, month, day);
                if (decorations != null) {
                    for (CalendarDecoration decoration : decorations) {
                        Drawable shape = decoration.getShape();
                        shape.setAlpha(255);
                        shape.setBounds(
                                x - shape.getIntrinsicWidth() / 2,
                                centerY - shape.getIntrinsicHeight() / 2,
                                x + shape.getIntrinsicWidth() / 2,
                                centerY + shape.getIntrinsicHeight() / 2
                        );
                        shape.draw(canvas);
                    }
                }
            } else if (highlighted) {
                // highlighted
                state |= 0x10;
                // A highlighted day gets faint selection decorations (alpha 20 of 255), and only
                // if it is enabled.
                if (isDateEnable) {
                    CalendarDecoration[] decorations = getSelectedCalendarDecoration(year, month, day);
                    if (decorations != null) {
                        for (CalendarDecoration decoration : decorations) {
                            Drawable shape = decoration.getShape();
                            shape.setBounds(
                                    x - shape.getIntrinsicWidth() / 2,
                                    centerY - shape.getIntrinsicHeight() / 2,
                                    x + shape.getIntrinsicWidth() / 2,
                                    centerY + shape.getIntrinsicHeight() / 2
                            );
                            shape.setAlpha(20);
                            shape.draw(canvas);
                        }
                    }
                }
            }

            // The delegate must return at least two colours: index 0 for the day number and index
            // 1 for the lunar label.
            final int[] result = uiDelegate.getStatefulLabelColor(state, year, month, day);
            int dayColor = result[0];
            int dayTextColor = result[1];
            dayPaint.setColor(dayColor);
            subDayPaint.setColor(dayTextColor);

            if (isDateEnable) {
                // Static decorations are drawn only on enabled days and placed by their gravity,
                // then moved by their offsets.
                CalendarDecoration[] decorations = getStaticCalendarDecoration(year, month, day);
                if (decorations != null) {
                    for (CalendarDecoration decoration : decorations) {
                        Drawable drawable = decoration.getShape();
                        int gravity = decoration.getGravity();
                        int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                        int left, right, top1, bottom;
                        if (verticalGravity == Gravity.BOTTOM) {
                            // BOTTOM puts the drawable's top edge on the cell's bottom edge, so it
                            // hangs below the cell unless offsetTop is negative.
                            top1 = centerY + cellHeight / 2 + decoration.getOffsetTop();
                        } else if (verticalGravity == Gravity.CENTER_VERTICAL) {
                            top1 = centerY - drawable.getIntrinsicHeight() / 2 + decoration.getOffsetTop();
                        } else {
                            top1 = centerY - cellHeight / 2 + decoration.getOffsetTop();
                        }
                        bottom = top1 + drawable.getIntrinsicHeight();

                        // RIGHT aligns the drawable's right edge with the cell's right edge; the
                        // fallback aligns its left edge with the cell's left edge.
                        if (horizontalGravity == Gravity.RIGHT) {
                            left = x + cellWidth / 2 - drawable.getIntrinsicWidth() + decoration.getOffsetLeft();
                        } else if (horizontalGravity == Gravity.CENTER_HORIZONTAL) {
                            left = x - drawable.getIntrinsicWidth() / 2 + decoration.getOffsetLeft();
                        } else {
                            left = x - cellWidth / 2 + decoration.getOffsetLeft();
                        }
                        right = left + drawable.getIntrinsicWidth();
                        drawable.setBounds(left, top1, right, bottom);
                        drawable.draw(canvas);
                    }
                }
            }

            // In-month numbers use the locale's integer format, while adjacent-month numbers use
            // String.valueOf.
            String dayString = dayFormatter.format(day);
            String subDayString = getSubDay(year, month, day);
            // The number is centered dayTextSize / 2 below the row top and the label
            // subDayTextSize / 2 above the row bottom.
            canvas.drawText(dayString, x, textBaseline - dayPaintCenterY, dayPaint);
            canvas.drawText(subDayString, x, subTextBaseline - subDayPaintCenterY, subDayPaint);

            col++;
            cellCenterX += cellWidth;

            // After the seventh column, drawing wraps to column 0 of the next row, one cell height
            // plus the line spacing lower.
            if (col == 7) {
                col = 0;
                cellCenterX = cellWidth / 2;

                // Increase the text baselines by one row.
                centerY += cellHeight + dayLineSpacing;
                textBaseline += cellHeight + dayLineSpacing;
                subTextBaseline += cellHeight + dayLineSpacing;
            }

        }

        // These baselines belong to the row of the last day, unless that day filled column 6; then
        // they have already moved down, but drawNextMonth draws nothing because its column is 0.
        drawNextMonth((int) textBaseline, (int) subTextBaseline, canvas);

    }

    /**
     * Fills the empty leading columns of the first row with the last days of the previous month.
     * Example: offset 3 and a 30-day previous month draw 28, 29 and 30 in columns 0 to 2.
     */
    private void drawLastMonth(Canvas canvas) {
        int col = findDayOffset();
        if (!showLastAndNextMonth || col == 0) {
            return;
        }
        final TextPaint dayPaint = this.dayPaint2;
        final TextPaint subDayPaint = this.subDayPaint2;

        final int top = getActualHeaderHeight();
        final int cellHeight = dayHeight;
        final int cellWidth = dayCellWidth;

        final float dayPaintCenterY = (dayPaint.ascent() + dayPaint.descent()) / 2;
        final float subDayPaintCenterY = (subDayPaint.ascent() + subDayPaint.descent()) / 2;

        // Text baseline for the top of the cell.
        float textBaseline = dayTextSize / 2 + top;
        // Text baseline for the bottom of the cell.
        float subTextBaseline = top + cellHeight - subDayTextSize / 2;

        int lastMonth = month == 1 ? 12 : month - 1;
        // January steps back to December of the previous year.
        int lastMonthYear = lastMonth == 12 ? year - 1 : year;
        final int daysInPrevMonth = getDaysInMonth(lastMonth, lastMonthYear);
        int cellCenterX = cellWidth / 2;
        int index = 0;
        for (int i = daysInPrevMonth - col + 1; i <= daysInPrevMonth; i++) {

            int x = cellCenterX + index * cellWidth;
            String dayString = String.valueOf(i);
            String subDayString = getSubDay(lastMonthYear, lastMonth, i);
            canvas.drawText(dayString, x, textBaseline - dayPaintCenterY, dayPaint);
            canvas.drawText(subDayString, x, subTextBaseline - subDayPaintCenterY, subDayPaint);

            index++;
        }

    }

    /**
     * Fills the empty trailing columns of the last row with days 1, 2 and on of the next month; it
     * never adds a row. Example: offset 3 and 30 days give (3 + 30) % 7 = 5, so days 1 and 2 go in
     * columns 5 and 6.
     */
    private void drawNextMonth(int textBaseline, int subTextBaseline, Canvas canvas) {
        int nextMonth = month == 12 ? 1 : month + 1;
        int nextMonthBaseYear = nextMonth == 1 ? year + 1 : year;

        int col = (findDayOffset() + daysInMonth) % 7;

        if (!showLastAndNextMonth || col == 0) {
            return;
        }

        final TextPaint dayPaint = this.dayPaint2;
        final TextPaint subDayPaint = this.subDayPaint2;


        final float dayPaintCenterY = (dayPaint.ascent() + dayPaint.descent()) / 2;
        final float subDayPaintCenterY = (subDayPaint.ascent() + subDayPaint.descent()) / 2;

        // Text baseline for the top of the cell.
        float textBaseline2 = textBaseline;
        // Text baseline for the bottom of the cell.
        float subTextBaseline2 = subTextBaseline;
        final int cellWidth = dayCellWidth;
        int cellCenterX = cellWidth / 2;

        for (int i = col; i < 7; i++) {

            int day = i - col + 1;
            int x = cellCenterX + i * cellWidth;
            String dayString = String.valueOf(day);
            String subDayString = getSubDay(nextMonthBaseYear, nextMonth, day);
            canvas.drawText(dayString, x, textBaseline2 - dayPaintCenterY, dayPaint);
            canvas.drawText(subDayString, x, subTextBaseline2 - subDayPaintCenterY, subDayPaint);

        }

    }

    /**
     * The parameter is a column index, not a day of the month. With weekStart 1, column 0 gives 1
     * (Sunday) and column 6 gives 0 (Saturday); with weekStart 2, columns 5 and 6 are the weekend.
     */
    private boolean isWeekend(int day) {
        int i = (day + weekStart) % 7;
        return i == 1 || i == 0;
    }

    /**
     * Caches the lunar label per year, month and day. The key is (year * 13 + month) << 5 plus
     * day; day never exceeds 31, so it fits in the low five bits and each year/month/day has its
     * own key.
     */
    private String getSubDay(int year, int month, int day) {
        int key = ((year * 13 + month) << 5) + day;
        String subDay = subDayStrings.get(key);
        if (subDay != null) {
            return subDay;
        }
        // Picks the first non-empty of entries 4, 3 and 5, falling back to entry 2; each entry
        // checked must be non-null.
        LunarCalendarConvertUtil.parseLunarCalendar(year, month, day, lunarCalendar);
        lunarCalendar.getLunarCalendarInfo();
        String[] infos = lunarCalendar.getLunarCalendarInfo();
        if (!infos[4].isEmpty()) {
            subDay = infos[4];
        } else if (!infos[3].isEmpty()) {
            subDay = infos[3];
        } else if (!infos[5].isEmpty()) {
            subDay = infos[5];
        } else {
            subDay = infos[2];
        }
        subDayStrings.put(key, subDay);
        return subDay;
    }

    /**
     * Column of the 1st within the week row. Example: the 1st on a Wednesday (Joda 3) gives 4 in
     * Calendar numbering, so offset 3 with a Sunday start; a Sunday 1st gives 1 - 2 = -1 with a
     * Monday start, wrapped to 6.
     */
    private int findDayOffset() {
        // Joda day of week (Monday = 1) converted to Calendar numbering (Sunday = 1).
        int offset = dayOfWeekStart % 7 + 1 - weekStart;
        return offset < 0 ? offset + 7 : offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Rounds to the nearest pixel.
        final int x = (int) (event.getX() + 0.5f);
        final int y = (int) (event.getY() + 0.5f);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                final int day = getDayAtLocation(x, y);
                if (highlightedDay != day) {
                    highlightedDay = day;
                    invalidate();
                }
                // Returning false on ACTION_DOWN outside any day declines the gesture, so the view
                // gets no later events for it.
                return (event.getAction() != MotionEvent.ACTION_DOWN) || (day >= 0);
            case MotionEvent.ACTION_UP:
                // The release position is mapped again, so a finger that slid to another day
                // clicks the day it was released on.
                onDateClicked(getDayAtLocation(x, y));
                highlightedDay = -1;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Touch interaction ended with a cancel.
                highlightedDay = -1;
                invalidate();
                break;
        }

        return true;
    }

    /**
     * Only valid, enabled days are reported; the result is not used by onTouchEvent.
     */
    private boolean onDateClicked(int day) {
        if (isValidDayOfMonth(day) && isEnabledDay(day)) {
            if (dayClickListener != null) {
                Log.d("MonthView", "触摸修改日期");
                dayClickListener.onDayClicked(this, new DateTime(year, month, day, 0, 0), true);
            }
            return true;
        }

        return false;
    }

    private boolean isEnabledDay(int day) {
        // The delegate is asked last, so it is only queried for days inside the range.
        return day >= enabledDayStart && day <= enabledDayEnd && uiDelegate.isDateEnabled(year, month, day);
    }

    private boolean isValidDayOfMonth(int day) {
        return day > 0 && day <= daysInMonth;
    }


    /**
     * Returns the day under a point in view coordinates, or -1 for padding, the header, empty
     * cells and adjacent-month cells.
     */
    private int getDayAtLocation(int x, int y) {
        final int m = x - getPaddingLeft();
        if (m < 0 || m >= paddedWidth) {
            return -1;
        }

        final int headerHeight = getActualHeaderHeight();
        final int n = y - getPaddingTop();

        if ((n < headerHeight) || n >= paddedHeight) {
            return -1;
        }

        final int rowY = n - headerHeight;
        // Row pitch is one cell height plus the line spacing.
        int row = rowY / (dayHeight + dayLineSpacing);

        // Touches in the lower half of the line spacing belong to the next row.
        int touchRow = rowY % (dayHeight + dayLineSpacing) - dayHeight > dayLineSpacing / 2 ? row + 1 : row;

        // 7 * m / paddedWidth is evaluated as (7 * m) / paddedWidth. Example: offset 3, row 0,
        // column 3 gives 0 + 3 + 1 - 3 = day 1; columns 0 to 2 give 0 or less and are rejected
        // below. Another: day height 100, spacing 20, rowY 235 gives row 1, remainder 115 and 115
        // - 100 = 15 > 10, so row 2.
        int day = 7 * touchRow + 7 * m / paddedWidth + 1 - findDayOffset();
        if (!isValidDayOfMonth(day)) {
            return -1;
        }

        return day;
    }

    private int getActualMonthHeight() {
        return showYearAndMonth ? monthHeight : 0;
    }

    private int getActualWeekdaysHeight() {
        return showWeekdays ? dayOfWeekHeight : 0;
    }

    /**
     * With both header parts hidden, a 20 dp gap is kept above the days instead of none.
     */
    private int getActualHeaderHeight() {
        if (!showYearAndMonth && !showWeekdays) {
            return CommonUtil.dp2px(getContext(), 20);
        }

        return getActualMonthHeight() + getActualWeekdaysHeight();
    }

    /**
     * When the change does not come from the user and the day is 0 or more, dayClickListener must
     * be set. No enabled check is made, and date and highlightedDay are left as they were.
     */
    public void setSelectedDay(int day, boolean fromUser) {
        activatedDay = day;
        if (!fromUser && day >= 0) {
            dayClickListener.onDayClicked(this, new DateTime(year, month, day, 0, 0), true);
        }
        invalidate();
    }

    /**
     * The four interface methods forward to uiDelegate, so the view can itself be passed where a
     * CalendarUIDelegate is expected.
     */
    @Override
    public CalendarDecoration[] getStaticCalendarDecoration(int year, int month, int day) {
        return uiDelegate.getStaticCalendarDecoration(year, month, day);
    }

    @Override
    public CalendarDecoration[] getSelectedCalendarDecoration(int year, int month, int day) {
        return uiDelegate.getSelectedCalendarDecoration(year, month, day);
    }

    @Override
    public boolean isDateEnabled(int year, int month, int day) {
        return uiDelegate.isDateEnabled(year, month, day);
    }

    @Override
    public int[] getStatefulLabelColor(int state, int year, int month, int day) {
        return uiDelegate.getStatefulLabelColor(state, year, month, day);
    }

    public void setOnDayClickListener(CalendarView.OnDayClickListener onDayClickListener) {
        dayClickListener = onDayClickListener;
    }

    /**
     * Returns the value last set by setMonthParams; setSelectedDay does not change it.
     */
    public DateTime getTime() {
        return date;
    }

}
