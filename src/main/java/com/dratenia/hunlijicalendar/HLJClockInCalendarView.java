/*
 * Shows a swipeable month calendar: a ViewPager whose pages are MonthView grids made by the inner
 * MonthAdapter, each grid built once in MonthView.init and painted in drawDates. A tap is turned
 * into a date by getDayFromLocation and stored as the adapter's selected date. That store notifies
 * a DataSetObserver, which reports the date to OnSelectedDayChangeListener. Per-month markers come
 * either from year-month keyed maps, read only when a page is built, or from setters that change
 * only the page on screen and need invalidateTheCurrentMonthView afterwards. Cell size lives in
 * outer fields that every MonthView writes while measuring and reads while drawing.
 */
package com.dratenia.hunlijicalendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dratenia.hljcommonlibrary.animators.ResizeAnimation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Styling comes from HLJCalendarView attributes. mViewPager, initialMonth, beginCalendar,
 * endCalendar and tempEndCalendar must be set before setUpAdapter runs or a MonthAdapter is built,
 * because both read them at once.
 */
public class HLJClockInCalendarView extends FrameLayout {

    private final static String TAG = HLJClockInCalendarView.class.getSimpleName();

    /**
     * Six rows fit any month: at most 6 leading cells plus 31 days is 37 cells, below the 42 that
     * six rows of seven give.
     */
    private static final int DEFAULT_NUM_ROWS = 6;
    /**
     * Number of grid columns; every cell index is split into row and column with it, and it
     * divides the content width into cell width.
     */
    private int mDaysPerWeek = 7;
    private int mDateTextSize;
    private int mLunarDateTextSize;
    private boolean mShowLunarDay = true;
    private int mLunarDateTextMarginTop;
    private ColorStateList mDateTextColor;
    private ColorStateList mLunarDateTextColor;
    private boolean mSelectStyle;
    private int mBackgroundColor;
    private int mBackgroundLineWidth;    //背景圆边框线宽度
    private int mSelectedBackgroundColor;
    private int mFlagDotSize;
    private int mFlagDotColor;
    private int mShadowFlagColor;
    private int mPressedColor;
    private int mAuspiciousBadgeSize;
    private int mCollectBadgeSize;
    private int mPassedDayColor;
    private int mAuspiciousBadgeColor;
    private Bitmap mClockInBitMap;
    private Bitmap mWeddingDayBitMap;
    /**
     * Shrinks the selection circle's diameter by this much, and corner badges are inset by half of
     * it.
     */
    private int mDotMarginTop;
    private int mBoardMargin;
    private int mCalendarPaddingLeft;
    private int mCalendarPaddingRight;
    private int mCalendarPaddingTop;
    private int mCalendarPaddingBottom;
    private boolean mIsExpandable;

    /**
     * Text drawn inside the auspicious badge; setAuspiciousText replaces it.
     */
    private String auspiciousText = "吉";

    /**
     * Shared by all MonthView pages: each page writes these in onMeasure or calcWidthHeight, and
     * drawing, badge placement and the selected-background crop read them.
     */
    private int cellWidth;
    private int cellHeight;
    private ViewPager mViewPager;
    private MonthAdapter mAdapter;
    /**
     * Target of the flag setters and of invalidateTheCurrentMonthView; set by instantiateItem for
     * the first selected page and by onPageSelected afterwards.
     */
    private MonthView mCurrentMonthView;
    /**
     * When true, the auspicious badge moves from the cell's left corner to its right corner.
     */
    private boolean auspiciousTextRight;
    /**
     * While true, MonthAdapter.onTouch returns false before any tap handling, so no date can be
     * selected.
     */
    private boolean isDisableTouch;

    private OnSelectedDayChangeListener onSelectedDayChangeListener;
    private OnPageChangeListener onPageChangeListener;
    private OnMonthViewFinishUpdateListener onMonthViewFinishUpdateListener;
    private OnDatePickerChangeListener onDatePickerChangeListener;

    private Bitmap mCollectBadgeBitMap;
    private Bitmap mCollectBadgeBitMap2;
    private GridView mWeekTitle;
    /**
     * Scratch calendar that onTouch passes to getDayFromLocation; the result is copied into the
     * adapter's selected date, so reusing it is harmless.
     */
    private Calendar mTempDate;
    private Calendar initialMonth;
    /**
     * beginCalendar is page 0; page n shows the month n months after it.
     */
    private Calendar beginCalendar;
    private Calendar endCalendar;
    /**
     * Reference for "today": days before it in its month are greyed and cannot be tapped unless
     * canSelectLast is set.
     */
    private Calendar nowCalendar;

    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateTitleFormat;
    /**
     * Keys are the year, a dash and the 1-based month without padding, e.g. "2024-3"; values are
     * day-of-month numbers.
     */
    private HashMap<String, ArrayList<Integer>> dotDaysMap;//有圆点的天数
    private HashMap<String, ArrayList<Integer>> closedDaysMap;//该月不可选的天数
    private HashMap<String, ArrayList<Integer>> auspiciousDaysMap;//该月标为吉日的天数
    private HashMap<String, ArrayList<Integer>> collectDaysMap;//该月有收藏标记的天数
    /**
     * Must be a string Color.parseColor accepts, such as "#RRGGBB"; used only for the selected day
     * when mSelectStyle is on.
     */
    private String selectedTxtColorStr;
    private String selectedLunarTxtColorStr;
    /**
     * When true, days before today stay tappable and keep their normal colors, dots and badges.
     */
    private boolean canSelectLast;
    /**
     * Upper bound for taps and for getMonthsSinceBeginDate, while endCalendar bounds only the page
     * count.
     */
    private Calendar tempEndCalendar;
    /**
     * One instance is reused for every cell: parseLunarCalendar fills it and getLunarCalendarInfo
     * reads the result back.
     */
    private LunarCalendar lunarCalendar;
    /**
     * selectedSrcBitmap is the loaded image; cropBitmap is that image center-cropped to one cell
     * and is rebuilt lazily in drawDates when null.
     */
    private Bitmap selectedSrcBitmap;
    private Bitmap cropBitmap;

    public HLJClockInCalendarView(Context context) {
        this(context, null);
    }

    /**
     * XML inflation arrives here; like the one-argument form it ends in the three-argument
     * constructor, where attributes and bitmaps are loaded.
     */
    public HLJClockInCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HLJClockInCalendarView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        // The four-argument constructor only calls super, so all setup below runs after it
        // returns.
        this(context, attrs, defStyleAttr, 0);
        // Created before any page exists because MonthView.init uses it for every cell when lunar
        // labels are shown.
        lunarCalendar = new LunarCalendar(context);
        // defStyleRes is passed as 0, so only the view's attributes and the theme's defStyleAttr
        // style supply values.
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.HLJCalendarView,
                defStyleAttr,
                0);

        // getColorStateList returns null for an unset attribute, hence the black fallback; drawing
        // uses only the list's default color.
        mDateTextColor = arr.getColorStateList(R.styleable.HLJCalendarView_date_text_color);
        if (mDateTextColor == null) {
            mDateTextColor = ColorStateList.valueOf(Color.BLACK);
        }
        mLunarDateTextColor =
                arr.getColorStateList(R.styleable.HLJCalendarView_date_lunar_text_color);
        if (mLunarDateTextColor == null) {
            mLunarDateTextColor = ColorStateList.valueOf(Color.GRAY);
        }
        mSelectStyle = arr.getBoolean(R.styleable.HLJCalendarView_selected_style, false);
        mBackgroundColor = arr.getColor(R.styleable.HLJCalendarView_background_color, Color.WHITE);
        mSelectedBackgroundColor =
                arr.getColor(R.styleable.HLJCalendarView_selected_background_color, Color.RED);
        mFlagDotColor = arr.getColor(R.styleable.HLJCalendarView_dot_color, Color.RED);
        mShadowFlagColor = arr.getColor(R.styleable.HLJCalendarView_shadow_flag_color, Color.GRAY);
        mPressedColor = arr.getColor(R.styleable.HLJCalendarView_pressed_color, Color.GRAY);
        mAuspiciousBadgeColor =
                arr.getColor(R.styleable.HLJCalendarView_auspicious_badge_color, Color.GREEN);

        // -1 marks an unset dimension; after recycle these are replaced with resource defaults.
        mDateTextSize = arr.getDimensionPixelSize(R.styleable.HLJCalendarView_date_text_size, -1);
        mLunarDateTextSize = arr.getDimensionPixelSize(R.styleable.HLJCalendarView_date_lunar_text_size,
                -1);
        mFlagDotSize = arr.getDimensionPixelSize(R.styleable.HLJCalendarView_dot_size, -1);
        mLunarDateTextMarginTop = arr.getDimensionPixelSize(R.styleable.HLJCalendarView_date_lunar_text_margin_top,
                -1);
        mBackgroundLineWidth =
                arr.getDimensionPixelSize(R.styleable.HLJCalendarView_selected_background_line_size, -1);
        mDotMarginTop = arr.getDimensionPixelSize(R.styleable.HLJCalendarView_dot_margin_top, -1);
        mBoardMargin =
                arr.getDimensionPixelSize(R.styleable.HLJCalendarView_board_margin, -1);
        // Paddings default to 0 with no resource fallback; left and top shift every cell, and left
        // and right shrink the cell width.
        mCalendarPaddingLeft =
                arr.getDimensionPixelSize(R.styleable.HLJCalendarView_calendar_padding_left, 0);
        mCalendarPaddingRight =
                arr.getDimensionPixelSize(R.styleable.HLJCalendarView_calendar_padding_right, 0);
        mCalendarPaddingTop =
                arr.getDimensionPixelSize(R.styleable.HLJCalendarView_calendar_padding_top, 0);
        mCalendarPaddingBottom =
                arr.getDimensionPixelSize(R.styleable.HLJCalendarView_calendar_padding_bottom, 0);

        // Defaults to true, so the view resizes to each month's row count unless the layout turns
        // it off.
        mIsExpandable =
                arr.getBoolean(R.styleable.HLJCalendarView_is_expandable_height, true);
        // Both badge sizes fall back to the same default dimension.
        mAuspiciousBadgeSize =
                arr.getDimensionPixelSize(R.styleable.HLJCalendarView_auspicious_badge_size,
                        context.getResources()
                                .getDimensionPixelSize(R.dimen.default_vacation_badge_size));
        mCollectBadgeSize =
                arr.getDimensionPixelSize(R.styleable.HLJCalendarView_collect_badge_size,
                        context.getResources()
                                .getDimensionPixelSize(R.dimen.default_vacation_badge_size));
        // Recycled before the fallbacks below, which read resources only and never touch arr
        // again.
        arr.recycle();

        // The board margin falls back to the same dimension as the dot top margin.
        if (mBoardMargin < 0) {
            mBoardMargin = context.getResources()
                    .getDimensionPixelSize(R.dimen.default_dot_margin_top);
        }

        if (mDotMarginTop < 0) {
            mDotMarginTop = context.getResources()
                    .getDimensionPixelSize(R.dimen.default_dot_margin_top);
        }
        if (mBackgroundLineWidth < 0) {
            mBackgroundLineWidth = context.getResources()
                    .getDimensionPixelSize(R.dimen.default_selected_line_size);
        }
        if (mLunarDateTextMarginTop < 0) {
            mLunarDateTextMarginTop = context.getResources()
                    .getDimensionPixelSize(R.dimen.default_lunar_date_text_margin_top);
        }
        if (mDateTextSize < 0) {
            mDateTextSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.default_date_text_size);
        }
        if (mLunarDateTextSize < 0) {

            mLunarDateTextSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.default_lunar_date_text_size);
        }
        if (mFlagDotSize < 0) {
            mFlagDotSize = context.getResources()
                    .getDimensionPixelSize(R.dimen.default_dot_size);
        }
        // The cast throws ClassCastException if the resource is not a bitmap. Both collect badges
        // start as the same image until setCollectBadgeBitMap replaces them.
        mCollectBadgeBitMap = ((BitmapDrawable) context.getResources()
                .getDrawable(R.mipmap.icon_collect_accent_sub_28_28)).getBitmap();
        mCollectBadgeBitMap2 = ((BitmapDrawable) context.getResources()
                .getDrawable(R.mipmap.icon_collect_accent_sub_28_28)).getBitmap();
        // Text color for days before today in today's month when canSelectLast is false.
        mPassedDayColor = context.getResources().getColor(R.color.colorGray2);
        // The clock-in and wedding icons are drawn right-aligned in the cell's top corner by
        // drawDates.
        mClockInBitMap = ((BitmapDrawable) getResources().getDrawable(R.mipmap
                .icon_check_primary_28_28___cm)).getBitmap();
        mWeddingDayBitMap = ((BitmapDrawable) getResources().getDrawable(R.mipmap
                .icon_wedding_primary___clock)).getBitmap();
    }

    /**
     * Calls only FrameLayout's constructor and drops defStyleRes; no attribute reading or bitmap
     * loading happens here.
     */
    public HLJClockInCalendarView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Sets the image drawn behind the selected day when mSelectStyle is on. An empty path clears
     * both bitmaps so circles are drawn again. Once an image is loaded, other paths are ignored
     * until an empty path clears it.
     */
    public void setSelectedBgPath(String selectedBgPath) {
        if (TextUtils.isEmpty(selectedBgPath)) {
            selectedSrcBitmap = null;
            cropBitmap = null;
            return;
        }
        if (selectedSrcBitmap != null) {
            return;
        }
        // Glide loads asynchronously; until onResourceReady runs, the selected day is drawn as a
        // filled circle.
        Glide.with(this)
                .asBitmap()
                .load(selectedBgPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        selectedSrcBitmap = resource;
                        // Cell size is 0 before the first measure; the crop then waits until
                        // drawDates finds cropBitmap null.
                        if (cellHeight != 0 && cellWidth != 0) {
                            cropBitmap =
                                    BitmapUtil.centerCrop(selectedSrcBitmap, cellWidth, cellHeight);
                        }
                        // Only the visible page repaints; other pages pick up the bitmap on their
                        // next draw.
                        invalidateTheCurrentMonthView();
                    }
                });
    }

    /**
     * Ignored when empty; white is used then.
     */
    public void setSelectedTxtColorStr(String selectedTxtColorStr) {
        this.selectedTxtColorStr = selectedTxtColorStr;
    }

    public void setSelectedLunarTxtColorStr(String selectedLunarTxtColorStr) {
        this.selectedLunarTxtColorStr = selectedLunarTxtColorStr;
    }

    /**
     * Applies to every page immediately, since each page's touch listener checks it on every
     * event.
     */
    public void setDisableTouch(boolean disableTouch) {
        isDisableTouch = disableTouch;
    }

    /**
     * Wires the pager to the adapter and opens it on initialMonth. The adapter and its observer
     * are created once, but each call adds another page-change listener.
     */
    private void setUpAdapter(Context context) {
        if (mAdapter == null) {
            mAdapter = new MonthAdapter(context);
            // Fires on every MonthAdapter.setSelectedDay, because that method calls
            // notifyDataSetChanged; taps and setBackToToday both get here.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (onSelectedDayChangeListener != null) {
                        Calendar selectedCalendar = mAdapter.getSelectedDate();
                        Log.d(TAG,
                                "Selected month:" + dateFormat.format(selectedCalendar.getTime()));
                        onSelectedDayChangeListener.onSelectedDayChange(selectedCalendar);
                    }
                }
            });
        }
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(
                    int position,
                    float positionOffset,
                    int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The map lookup can return null if the page has not been instantiated;
                // resizeViewWithAnimation and the flag setters then do nothing.
                mCurrentMonthView = mAdapter.getItemAtPosition(position);
                resizeViewWithAnimation();
                if (onPageChangeListener != null) {
                    // Reported month is beginCalendar plus position months, keeping its day and
                    // time.
                    Calendar currentCalendar = (Calendar) beginCalendar.clone();
                    currentCalendar.add(Calendar.MONTH, position);
                    Log.d(TAG, "DateSelector:" + dateFormat.format(currentCalendar.getTime()));
                    onPageChangeListener.onPageChange(currentCalendar);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Example: begin November 2023 and initialMonth February 2024 give (2024 - 2023) * 12 + (1
        // - 10) = 3. The comparisons are strict, so an initialMonth equal to either bound, or
        // outside them, opens page 0.
        int delta = 0;
        if (initialMonth.after(beginCalendar) && initialMonth.before(endCalendar)) {
            int startMonth = beginCalendar.get(Calendar.MONTH);
            int startYear = beginCalendar.get(Calendar.YEAR);
            int initialMonthNum = initialMonth.get(Calendar.MONTH);
            int initialYear = initialMonth.get(Calendar.YEAR);
            delta = (initialYear - startYear) * 12 + (initialMonthNum - startMonth);
        }
        // The pager item and the adapter's selected month are set to the same index so the page
        // built for it gets the selected day.
        mViewPager.setEnabled(true);
        mViewPager.setCurrentItem(delta);
        mAdapter.setSelectedMonth(delta);
    }

    /**
     * Read by MonthView.init to build lunar labels and by drawDates to draw them, so set it before
     * pages are created.
     */
    public void setShowLunarDay(boolean showLunarDay) {
        this.mShowLunarDay = showLunarDay;
    }

    /**
     * Read on every tap and draw, so a change shows after the next invalidate.
     */
    public void setCanSelectLast(boolean canSelectLast) {
        this.canSelectLast = canSelectLast;
    }

    public void setAuspiciousText(String auspiciousText) {
        this.auspiciousText = auspiciousText;
    }

    public void setAuspiciousTextRight(boolean auspiciousTextRight) {
        this.auspiciousTextRight = auspiciousTextRight;
    }

    /**
     * Returns the page index of a date, or -1 outside beginCalendar..tempEndCalendar. The test
     * uses full instants, so a date in beginCalendar's month but earlier than its time of day also
     * gives -1. Example: begin November 2023, date February 2024 gives (2024 - 2023) * 12 + (1 -
     * 10) = 3.
     */
    private int getMonthsSinceBeginDate(Calendar selectedDate) {
        if (selectedDate.before(beginCalendar) || selectedDate.after(tempEndCalendar)) {
            return -1;
        }
        int currentMonth = selectedDate.get(Calendar.MONTH);
        int currentYear = selectedDate.get(Calendar.YEAR);
        int startMonth = beginCalendar.get(Calendar.MONTH);
        int startYear = beginCalendar.get(Calendar.YEAR);
        return (currentYear - startYear) * 12 + (currentMonth - startMonth);
    }

    /**
     * The flag setters below change only the visible page and do not repaint; call
     * invalidateTheCurrentMonthView afterwards. Lists are kept by reference, not copied.
     */
    public void setShadowFlags(ArrayList<Integer> shadowFlags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setShadowFlags(shadowFlags);
        }
    }

    public void setEventDots(ArrayList<Integer> eventDotFlags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setEventDotFlags(eventDotFlags);
        }
    }

    public void setAuspicious(ArrayList<Integer> auspiciousFlags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setAuspiciousFlags(auspiciousFlags);
        }
    }

    /**
     * Clock-in and wedding flags have no per-month map, so pages built later by the adapter start
     * without them.
     */
    public void setClockInDays(ArrayList<Integer> clockInFlags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setClockInFlags(clockInFlags);
        }
    }

    public void setWeddingDays(ArrayList<Integer> weddingFlags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setWeddingDayFlags(weddingFlags);
        }
    }

    public void setCollects(ArrayList<Integer> collectFlags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setCollectFlags(collectFlags);
        }
    }

    /**
     * The map setters take effect only for pages built after the call, because MonthView.init is
     * the only reader.
     */
    public void setDotDaysMap(HashMap<String, ArrayList<Integer>> dotDaysMap) {
        this.dotDaysMap = dotDaysMap;
    }

    public void setClosedDaysMap(HashMap<String, ArrayList<Integer>> closedDaysMap) {
        this.closedDaysMap = closedDaysMap;
    }

    public void setAuspiciousDaysMap(HashMap<String, ArrayList<Integer>> auspiciousDaysMap) {
        this.auspiciousDaysMap = auspiciousDaysMap;
    }

    public void setCollectDaysMap(HashMap<String, ArrayList<Integer>> collectDaysMap) {
        this.collectDaysMap = collectDaysMap;
    }

    /**
     * Changes only the visible page's highlight, not the adapter's selected date, so no listener
     * fires.
     */
    public void setSelectedDay(int selectedDay) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setSelectedDay(selectedDay);
        }
    }

    public void invalidateTheCurrentMonthView() {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.invalidate();
        }
    }

    /**
     * The second bitmap is used for collected days drawn on a shadow or filled-selection
     * background.
     */
    public void setCollectBadgeBitMap(Bitmap mCollectBadgeBitMap, Bitmap mCollectBadgeBitMap2) {
        this.mCollectBadgeBitMap = mCollectBadgeBitMap;
        this.mCollectBadgeBitMap2 = mCollectBadgeBitMap2;
    }

    /**
     * Jumps to today's month and selects today. It acts only when the page or the selected
     * day-of-year differs; the year is not part of that day test. setSelectedDay on the adapter
     * also fires OnSelectedDayChangeListener.
     */
    public void setBackToToday(Calendar todayCalendar) {
        int pos = getMonthsSinceBeginDate(todayCalendar);
        if (pos != mViewPager.getCurrentItem() ||
                mAdapter.getSelectedDate()
                        .get(Calendar.DAY_OF_YEAR) != todayCalendar.get(Calendar.DAY_OF_YEAR)) {
            mViewPager.setCurrentItem(pos);
            mAdapter.setSelectedMonth(pos);
            mAdapter.setSelectedDay(todayCalendar);
            if (mCurrentMonthView != null) {
                mCurrentMonthView.setSelectedDay(todayCalendar.get(Calendar.DAY_OF_MONTH));
                mCurrentMonthView.invalidate();
            }
        }
    }

    /**
     * Target height for the resize animation: the current page's measured height, this view's
     * vertical padding, and the week title row.
     */
    private int getCurrentHeight() {
        int sum = mCurrentMonthView.getMeasuredHeight()
                + getPaddingTop()
                + getPaddingBottom()
                + mWeekTitle.getMeasuredHeight();
        return sum;
    }

    /**
     * Skipped when no page is current or height resizing is disabled; otherwise animates to the
     * new month's height over 400 ms.
     */
    private void resizeViewWithAnimation() {
        //添加动画
        if (mCurrentMonthView == null || !mIsExpandable) {
            return;
        }
        ResizeAnimation animation = new ResizeAnimation(this, getCurrentHeight());
        animation.setDuration(400);
        startAnimation(animation);
    }

    /**
     * A date outside the range gives -1, which ViewPager clamps to page 0. The adapter's selected
     * month is left unchanged.
     */
    public void setCurrentItem(Calendar calendar) {
        mViewPager.setCurrentItem(getMonthsSinceBeginDate(calendar));
    }

    public void setOnSelectedDayChangeListener(OnSelectedDayChangeListener listener) {
        onSelectedDayChangeListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void setOnMonthViewFinishUpdateListener(OnMonthViewFinishUpdateListener listener) {
        onMonthViewFinishUpdateListener = listener;
    }

    public void setOnDatePickerChangeListener(OnDatePickerChangeListener listener) {
        onDatePickerChangeListener = listener;
    }

    /**
     * Receives the adapter's selected-date object itself, not a copy; later selections change it
     * in place.
     */
    public interface OnSelectedDayChangeListener {
        void onSelectedDayChange(Calendar selectedDate);
    }

    /**
     * Called from onPageSelected with beginCalendar advanced by the page index.
     */
    public interface OnPageChangeListener {
        void onPageChange(Calendar calendar);
    }

    /**
     * Called after every adapter finishUpdate, i.e. after each batch of page adds and removals.
     */
    public interface OnMonthViewFinishUpdateListener {
        void onMonthViewFinishUpdate();
    }

    public interface OnDatePickerChangeListener {

    }

    /**
     * Creates one MonthView per page and handles taps for all of them. It holds the selected date
     * and month so that only the page showing that month draws a highlight.
     */
    public class MonthAdapter extends PagerAdapter implements View.OnTouchListener {
        private Context mContext;
        private Map<Integer, MonthView> monthViewMap;

        private GestureDetector mGestureDetector;
        /**
         * Field initializers run before the constructor body, so initialMonth must be non-null
         * when the adapter is created.
         */
        private final Calendar mSelectedDate = (Calendar) initialMonth.clone();
        private int mSelectedMonth;
        private MonthView mSelectedMonthView;

        private MonthAdapter(Context context) {
            this.mContext = context;
            mGestureDetector =
                    new GestureDetector(mContext, new CalendarGestureListener());
            // -1 when initialMonth lies outside the range, in which case no page gets an initial
            // highlight until setSelectedMonth.
            this.mSelectedMonth = getMonthsSinceBeginDate(this.mSelectedDate);
            monthViewMap = new HashMap<>();
        }

        public void setSelectedMonth(int month) {
            this.mSelectedMonth = month;
        }

        /**
         * super.finishUpdate runs first so the pager's page changes are done before the listener
         * fires.
         */
        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            if (onMonthViewFinishUpdateListener != null) {
                onMonthViewFinishUpdateListener.onMonthViewFinishUpdate();
            }
        }

        /**
         * Builds a fresh MonthView for every call; only the page at mSelectedMonth gets the
         * selected day, others get -1.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int selectedDay = -1;
            MonthView monthView = new MonthView(mContext);
            if (this.mSelectedMonth == position) {
                selectedDay = this.mSelectedDate.get(Calendar.DAY_OF_MONTH);
            }
            monthView.init(selectedDay, position);
            // Only the first page built for the selected month becomes mSelectedMonthView and the
            // outer current page.
            if (this.mSelectedMonth == position && this.mSelectedMonthView == null) {
                this.mSelectedMonthView = monthView;
                mCurrentMonthView = monthView;
            }
            monthView.setClickable(true);
            monthView.setOnTouchListener(this);
            // Replaces any earlier view for this position; destroyItem removes views from the
            // container but leaves them in this map.
            monthViewMap.put(position, monthView);
            container.addView(monthView);
            return monthView;
        }

        /**
         * Returns null when nothing has been built yet or the position has no entry.
         */
        public MonthView getItemAtPosition(int pos) {
            if ((monthViewMap == null || monthViewMap.isEmpty())) {
                return null;
            }
            return monthViewMap.get(pos);
        }

        public Calendar getSelectedDate() {
            return this.mSelectedDate;
        }

        /**
         * Copies only the instant, so the caller's calendar can be reused; notifyDataSetChanged
         * then triggers the selected-day listener.
         */
        public void setSelectedDay(Calendar selectedDate) {
            this.mSelectedDate.setTimeInMillis(selectedDate.getTimeInMillis());
            notifyDataSetChanged();
        }

        /**
         * Counts months inclusively. Example: begin November 2023, end February 2024 gives 12 + (1
         * - 10) + 1 = 4 pages. If begin is not before end, there are no pages.
         */
        @Override
        public int getCount() {
            if (!beginCalendar.before(endCalendar)) {
                return 0;
            }
            int endMonth = endCalendar.get(Calendar.MONTH);
            int endYear = endCalendar.get(Calendar.YEAR);
            int beginMonth = beginCalendar.get(Calendar.MONTH);
            int beginYear = beginCalendar.get(Calendar.YEAR);
            return (endYear - beginYear) * 12 + (endMonth - beginMonth) + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Removes the view from the pager only; the entry in monthViewMap stays.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Title is dateTitleFormat applied to beginCalendar plus position months.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            Calendar pageCal = (Calendar) beginCalendar.clone();
            pageCal.add(Calendar.MONTH, position);
            return String.valueOf(dateTitleFormat.format(pageCal.getTime()));
        }

        /**
         * Handles every touch on a page. Only an event the gesture detector reports as a single
         * tap selects a date; other events return false so the view's own handling continues.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (isDisableTouch) {
                return false;
            }
            MonthView monthView = (MonthView) view;
            if (this.mGestureDetector.onTouchEvent(event)) {
                Log.d(TAG, "On Touch at month adapter");
                // Tapped cells outside the page's month, or past days when canSelectLast is false,
                // are consumed but change nothing.
                if (!monthView.getDayFromLocation(event.getX(), event.getY(), mTempDate)) {
                    return true;
                }
                // Keeps taps within beginCalendar..tempEndCalendar, the same range
                // getMonthsSinceBeginDate accepts.
                if (mTempDate.before(beginCalendar)
                        || mTempDate.after(tempEndCalendar)) {
                    return true;
                }
                int flag = mTempDate.get(Calendar.DAY_OF_MONTH);
                monthView.setSelectedDay(flag);
                // Stores the date in the adapter, which fires OnSelectedDayChangeListener before
                // the previous highlight is cleared below.
                onDateTapped(mTempDate);
                // When the tap is on a different month than the stored selection, the old page's
                // highlight is cleared so only one page shows a selected day.
                if (this.mSelectedMonth != getMonthsSinceBeginDate(mTempDate)) {
                    if (this.mSelectedMonthView != null) {
                        this.mSelectedMonthView.setSelectedDay(-1);
                        this.mSelectedMonthView.invalidate();
                    }
                    this.mSelectedMonthView = monthView;
                    setSelectedMonth(getMonthsSinceBeginDate(mTempDate));
                }
                monthView.invalidate();
                return true;
            }
            return false;
        }

        private void onDateTapped(Calendar selectedDay) {
            setSelectedDay(selectedDay);
        }

        /**
         * Only onSingleTapUp returns true, so the detector reports true for a finished tap and
         * false for scrolls, flings and the initial down.
         */
        class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        }
    }

    /**
     * One month page. init builds the cell labels once; getDayFromLocation maps touches back to
     * dates; onDraw paints background, dates, lunar labels and markers.
     */
    class MonthView extends View {
        private final Rect mTempRect = new Rect();
        private final Paint mDrawPaint = new Paint();
        private final Paint mMonthNumDrawPaint = new Paint();
        /**
         * Day of month to highlight, or -1 for none; mHasSelectedDay mirrors that test.
         */
        private int mSelectedDay = -1;
        private int mWidth;
        private int mHeight;
        private int mNumRows = DEFAULT_NUM_ROWS;
        private int mPressedDay;//按下时选中的那个日期
        private boolean mHasPressedDay;
        private boolean mHasSelectedDay = false;
        /**
         * Date shown in the top-left cell, which may be in the previous month.
         */
        private Calendar mFirstDay;
        private Calendar mCurrentMonth;
        /**
         * Count of leading cells before day 1, 0 to 6.
         */
        private int dayShift;
        /**
         * Starts as rows times columns and becomes the number of labeled cells once init finishes.
         */
        private int mNumCells;//格子数
        /**
         * "-1" for leading cells from the previous month, otherwise the day number; trailing days
         * of the next month get no entry.
         */
        private ArrayList<String> mDayNumbers;
        private ArrayList<String> mLunarDayStrs;
        private ArrayList<Integer> mEventDotFlags;
        private ArrayList<Integer> mAuspiciousFlags;
        private ArrayList<Integer> mWeddingDayFlags;
        private ArrayList<Integer> mCollectFlags;
        private ArrayList<Integer> mClockInFlags;
        private ArrayList<Integer> mShadowFlags;

        public MonthView(Context context) {
            super(context);
            initilaizePaints();
        }

        /**
         * Resolves this page's month, its flag lists, the grid start and the labels. Map lookups
         * leave a flag list unchanged when the map is null or empty, and set it to null when the
         * month has no key.
         */
        public void init(int selectedDay, int month) {
            mSelectedDay = selectedDay;
            mHasSelectedDay = mSelectedDay != -1;
            mPressedDay = -1;
            mHasPressedDay = false;
            mCurrentMonth = (Calendar) beginCalendar.clone();
            mCurrentMonth.add(Calendar.MONTH, month);
            // Date.getYear is years since 1900 and getMonth is 0-based, so March 2024 becomes
            // "2024-3".
            if (dotDaysMap != null && !dotDaysMap.isEmpty()) {
                String key = "" + (mCurrentMonth.getTime()
                        .getYear() + 1900) + "-" + (mCurrentMonth.getTime()
                        .getMonth() + 1);
                mEventDotFlags = dotDaysMap.get(key);
            }
            if (closedDaysMap != null && !closedDaysMap.isEmpty()) {
                String key = "" + (mCurrentMonth.getTime()
                        .getYear() + 1900) + "-" + (mCurrentMonth.getTime()
                        .getMonth() + 1);
                mShadowFlags = closedDaysMap.get(key);
            }
            if (auspiciousDaysMap != null && !auspiciousDaysMap.isEmpty()) {
                String key = "" + (mCurrentMonth.getTime()
                        .getYear() + 1900) + "-" + (mCurrentMonth.getTime()
                        .getMonth() + 1);
                mAuspiciousFlags = auspiciousDaysMap.get(key);
            }
            if (collectDaysMap != null && !collectDaysMap.isEmpty()) {
                String key = "" + (mCurrentMonth.getTime()
                        .getYear() + 1900) + "-" + (mCurrentMonth.getTime()
                        .getMonth() + 1);
                mCollectFlags = collectDaysMap.get(key);
            }
            mNumCells = mDaysPerWeek * mNumRows;
            mDayNumbers = new ArrayList<>();
            mLunarDayStrs = new ArrayList<>();
            Calendar calendar = (Calendar) this.mCurrentMonth.clone();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Example: a month starting on Wednesday (DAY_OF_WEEK 4) gives shift 4 - 2 = 2 when
            // weeks start on Monday, and 4 - 1 = 3 when they start on Sunday; Sunday itself maps
            // to 6 or 0.
            int first_day = calendar.get(Calendar.DAY_OF_WEEK);
            if (calendar.getFirstDayOfWeek() == Calendar.MONDAY) {
                if (first_day == Calendar.SUNDAY) {
                    dayShift = 6;
                } else {
                    dayShift = first_day - 2;
                }
            } else {
                dayShift = first_day - 1;
            }
            // Moves back dayShift days so the grid's first cell falls on the first day of the
            // week.
            calendar.add(Calendar.DAY_OF_MONTH, -dayShift);
            mFirstDay = (Calendar) calendar.clone();
            Calendar prevCal = (Calendar) this.mCurrentMonth.clone();
            prevCal.add(Calendar.MONTH, -1);
            // Walks all 42 cells. Day labels are added only for leading and current-month cells,
            // but lunar labels are added for every cell, so indexes match for the labeled cells.
            for (int i = 0; i < mNumCells; i++) {
                boolean isCurrentMonth = calendar.get(Calendar.MONTH) == this.mCurrentMonth.get(
                        Calendar.MONTH);
                boolean isPrevMonth =
                        calendar.get(Calendar.MONTH) == prevCal.get(Calendar.MONTH);
                if (isCurrentMonth) {
                    mDayNumbers.add(String.format(Locale.getDefault(),
                            "%d",
                            calendar.get(Calendar.DAY_OF_MONTH)));
                } else if (isPrevMonth) {
                    // Leading cells get "-1" so drawDates can skip them while keeping column
                    // positions.
                    mDayNumbers.add("-1");
                }
                if (mShowLunarDay) {
                    LunarCalendarConvertUtil.parseLunarCalendar(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH),
                            lunarCalendar);
                    String[] calendarInfo = lunarCalendar.getLunarCalendarInfo();
                    String lunarStr = "";
                    // Uses the first non-empty entry among 4, 3 and 5, falling back to entry 2.
                    if (!calendarInfo[4].isEmpty()) {
                        lunarStr = calendarInfo[4];
                    } else if (!calendarInfo[3].isEmpty()) {
                        lunarStr = calendarInfo[3];
                    } else if (!calendarInfo[5].isEmpty()) {
                        lunarStr = calendarInfo[5];
                    } else {
                        lunarStr = calendarInfo[2];
                    }
                    mLunarDayStrs.add(lunarStr);
                }
                // Set the following day
                calendar.add(Calendar.DATE, 1);
            }
            // Example: 2 leading cells plus 31 days gives 33, which calcWidthHeight turns into 5
            // rows.
            mNumCells = mDayNumbers.size();
            // Only expandable views change their row count; others keep six rows from
            // DEFAULT_NUM_ROWS.
            if (mIsExpandable) {
                resetHeight();
            }
        }

        /**
         * Writes the tapped date into calendar and returns whether it may be selected.
         * Out-of-bounds touches clear the calendar and return false.
         */
        public boolean getDayFromLocation(float x, float y, Calendar calendar) {
            if (x < 0 || x > mWidth || y < 0 || y > mHeight) {
                calendar.clear();
                return false;
            }
            // Example: width 700, x 250 gives column 1750 / 700 = 2; height 500 with 5 rows, y 320
            // gives row 3; index 3 * 7 + 2 = 23, so the date is mFirstDay plus 23 days.
            int dayPosition = ((int) x) * mDaysPerWeek / mWidth;
            int row = ((int) y) * mNumRows / mHeight;
            row = row * mDaysPerWeek + dayPosition;
            calendar.setTimeInMillis(mFirstDay.getTimeInMillis());
            calendar.add(Calendar.DAY_OF_MONTH, row);
            if (calendar.get(Calendar.MONTH) != this.mCurrentMonth.get(Calendar.MONTH)) {
                return false;
            }
            // The past-day test compares day-of-year only when the date is in nowCalendar's year.
            if (!canSelectLast
                    && calendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) < nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                return false;
            }
            return true;
        }

        /**
         * Does not repaint; callers invalidate afterwards.
         */
        public void setSelectedDay(int selectedDay) {
            mSelectedDay = selectedDay;
            mHasSelectedDay = mSelectedDay != -1;
        }

        public void setShadowFlags(ArrayList<Integer> monthFlag) {
            this.mShadowFlags = monthFlag;
        }

        public void setEventDotFlags(ArrayList<Integer> eventDotFlags) {
            this.mEventDotFlags = eventDotFlags;
        }

        public void setAuspiciousFlags(ArrayList<Integer> auspiciousFlags) {
            this.mAuspiciousFlags = auspiciousFlags;
        }

        public void setCollectFlags(ArrayList<Integer> collectFlags) {
            this.mCollectFlags = collectFlags;
        }

        public void setClockInFlags(ArrayList<Integer> clockInFlags) {
            this.mClockInFlags = clockInFlags;
        }

        public void setWeddingDayFlags(ArrayList<Integer> weddingDayFlags) {
            this.mWeddingDayFlags = weddingDayFlags;
        }

        /**
         * Both paints fill and antialias; the number paint centers text on x, so drawDates passes
         * cell centers.
         */
        private void initilaizePaints() {
            this.mDrawPaint.setFakeBoldText(false);
            this.mDrawPaint.setAntiAlias(true);
            this.mDrawPaint.setStyle(Paint.Style.FILL);

            this.mMonthNumDrawPaint.setFakeBoldText(false);
            this.mMonthNumDrawPaint.setAntiAlias(true);
            this.mMonthNumDrawPaint.setStyle(Paint.Style.FILL);
            this.mMonthNumDrawPaint.setTextAlign(Paint.Align.CENTER);
            this.mMonthNumDrawPaint.setTextSize(mDateTextSize);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            drawBackground(canvas);
            drawDates(canvas);
        }

        /**
         * Paints the whole view, so cells without labels still show the background color.
         */
        private void drawBackground(Canvas canvas) {
            this.mDrawPaint.setColor(mBackgroundColor);
            this.mTempRect.top = 0;
            this.mTempRect.bottom = mHeight;
            this.mTempRect.left = 0;
            this.mTempRect.right = mWidth;
            canvas.drawRect(this.mTempRect, this.mDrawPaint);
        }

        /**
         * Paints every labeled cell in row-major order: shadow, selection, day number, lunar
         * label, event dot, then at most one corner badge.
         */
        private void drawDates(Canvas canvas) {
            float numberHeight = this.mDrawPaint.getTextSize();//画笔的文字大小
            float lunarHeight = mShowLunarDay ? mLunarDateTextSize + mLunarDateTextMarginTop : 0;
            float dotHeight = mFlagDotSize + mDotMarginTop;
            // Circle fits the smaller cell side minus mBoardMargin. Example: cell 100 by 93 with
            // margin 8 gives (93 - 8) / 2 = 42.
            int radius = ((cellWidth > cellHeight) ? cellHeight : cellWidth) - mBoardMargin;
            radius = radius / 2;
            // Shifts the text stack down in proportion to how much of the cell it fills. Example:
            // stack 60 in a 100 px cell with lunar size 20 gives 0.6 * 20 = 12 px.
            int offset = (int) ((numberHeight + lunarHeight + mFlagDotSize) / cellHeight
                    * mLunarDateTextSize);
            // Circle center of row 0; each row adds cellHeight.
            int centerY = cellHeight / 2 + mCalendarPaddingTop;//圆形背景的中心Y
            // The day number, lunar label and dot are stacked around the cell's middle, each
            // baseline offset by the heights above and below it.
            int monthBaseY =
                    (int) ((cellHeight + numberHeight - lunarHeight - dotHeight) / 2) + offset
                            + mCalendarPaddingTop;//月日期的baseY
            int lunarBaseY =
                    (int) ((cellHeight + numberHeight + lunarHeight - dotHeight) / 2) + offset
                            + mCalendarPaddingTop;//农历的baseY
            int baseY =
                    (int) ((cellHeight + numberHeight + lunarHeight) / 2 + mDotMarginTop)
                            + offset
                            + mCalendarPaddingTop;//小红点的baseY
            // Center x of column 0; text is centered here because of the CENTER alignment.
            int baseX = cellWidth / 2 + mCalendarPaddingLeft;
            Calendar currentMonth = (Calendar) this.mFirstDay.clone();
            // MIN_VALUE outside today's month, so the "day < dayOffset" tests never grey days in
            // other months.
            int dayOffset = Integer.MIN_VALUE;
            if (this.mCurrentMonth.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)
                    && this.mCurrentMonth.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)) {
                dayOffset = nowCalendar.get(Calendar.DAY_OF_MONTH);
            }
            int index = 0;
            // The bound is tested before index is updated, so the cell at mNumCells - 1 is still
            // drawn and the loop stops there without reading past mDayNumbers.
            for (int j = 0; j < mNumRows && index < (mNumCells - 1); j++) {
                for (int i = 0; i < mDaysPerWeek && index < (mNumCells - 1); i++) {
                    int shadow = 0;
                    index = (j * mDaysPerWeek) + i;
                    // currentMonth is moved forward by index here and back by the same amount on
                    // both exits, so it always returns to mFirstDay.
                    currentMonth.add(Calendar.DAY_OF_MONTH, index);
                    String currentDayStr = mDayNumbers.get(index);
                    int currentDay = Integer.parseInt(currentDayStr);
                    // parseInt turns "-1" into -1, and these leading cells are left blank.
                    if (currentDayStr.equals("-1")) {
                        currentMonth.add(Calendar.DAY_OF_MONTH, -index);
                        continue;
                    }
                    int x = baseX + (i * cellWidth);
                    int y = centerY + (j * cellHeight);
                    //不可选日期的阴影圆
                    if (mShadowFlags != null && mShadowFlags.contains(currentDay)) {
                        // Closed days get a filled shadow circle; shadow = 1 then forces white
                        // text.
                        mDrawPaint.setColor(mShadowFlagColor);
                        canvas.drawCircle(x, y, radius, mDrawPaint);
                        shadow = 1;
                    }
                    //Draw the selection circle：绘制选中日期的圆形背景
                    if (mHasSelectedDay && currentDayStr.equals(String.valueOf(mSelectedDay)) &&
                            (canSelectLast || Integer.valueOf(currentDayStr) >= dayOffset)) {
                        // The highlight needs both a matching day and a day that is not greyed as
                        // past.
                        mDrawPaint.setColor(mSelectedBackgroundColor);
                        // The ring style sets STROKE for one circle; FILL is restored below so
                        // later dots and badge fills stay solid.
                        if (!mSelectStyle) {
                            mDrawPaint.setStrokeWidth(mBackgroundLineWidth);
                            mDrawPaint.setStyle(Paint.Style.STROKE);
                            canvas.drawCircle(x,
                                    centerY + (j * cellHeight),
                                    radius,
                                    this.mDrawPaint);
                        } else {
                            // Bitmap mode draws the cell-sized crop at the cell's top-left, built
                            // on first use if the load finished before cells had a size.
                            if (selectedSrcBitmap != null) {
                                if (cropBitmap == null) {
                                    cropBitmap = BitmapUtil.centerCrop(selectedSrcBitmap,
                                            cellWidth,
                                            cellHeight);
                                }
                                canvas.drawBitmap(cropBitmap, x - cellWidth / 2,
                                        centerY + (j * cellHeight) - cellHeight / 2, mDrawPaint);
                            } else {
                                mDrawPaint.setStyle(Paint.Style.FILL);
                                canvas.drawCircle(x,
                                        centerY + (j * cellHeight),
                                        radius,
                                        this.mDrawPaint);
                                // A filled selection circle counts as shadow so its text turns
                                // white.
                                shadow = 1;
                            }
                        }
                        mDrawPaint.setStyle(Paint.Style.FILL);
                    }
                    int daBaseY = monthBaseY + j * cellHeight;
                    // Reset per cell because the lunar label and the auspicious badge change the
                    // text size.
                    mMonthNumDrawPaint.setTextSize(mDateTextSize);
                    // Color priority: white on shadow or filled selection, grey for past days, the
                    // selection color for clock-in days, the custom or white color for the
                    // selected day in select style, else the default date color.
                    if (shadow == 1) {
                        mMonthNumDrawPaint.setColor(Color.WHITE);
                    } else if (!canSelectLast && Integer.valueOf(currentDayStr) < dayOffset) {
                        mMonthNumDrawPaint.setColor(mPassedDayColor);
                    } else if (mClockInFlags != null && mClockInFlags.contains(currentDay)) {
                        mMonthNumDrawPaint.setColor(mSelectedBackgroundColor);
                    } else if (mSelectStyle) {
                        if (mHasSelectedDay && currentDayStr.equals(String.valueOf(mSelectedDay))) {
                            if (!TextUtils.isEmpty(selectedTxtColorStr)) {
                                mMonthNumDrawPaint.setColor(Color.parseColor(selectedTxtColorStr));
                            } else {
                                mMonthNumDrawPaint.setColor(Color.WHITE);
                            }
                        } else {
                            mMonthNumDrawPaint.setColor(mDateTextColor.getDefaultColor());
                        }
                    } else {
                        mMonthNumDrawPaint.setColor(mDateTextColor.getDefaultColor());
                    }
                    canvas.drawText(currentDayStr, x, daBaseY, mMonthNumDrawPaint);
                    // The lunar label uses the same priority with the lunar color strings and the
                    // lunar default color.
                    if (mShowLunarDay) {
                        String lunarDay = mLunarDayStrs.get(index);
                        mMonthNumDrawPaint.setTextSize(mLunarDateTextSize);
                        if (shadow == 1) {
                            mMonthNumDrawPaint.setColor(Color.WHITE);
                        } else if (!canSelectLast && Integer.valueOf(currentDayStr) < dayOffset) {
                            mMonthNumDrawPaint.setColor(mPassedDayColor);
                        } else if (mClockInFlags != null && mClockInFlags.contains(currentDay)) {
                            mMonthNumDrawPaint.setColor(mSelectedBackgroundColor);
                        } else if (mSelectStyle) {
                            if (mHasSelectedDay && currentDayStr.equals(String.valueOf(mSelectedDay))) {
                                if (!TextUtils.isEmpty(selectedLunarTxtColorStr)) {
                                    mMonthNumDrawPaint.setColor(Color.parseColor(selectedLunarTxtColorStr));
                                } else {
                                    mMonthNumDrawPaint.setColor(Color.WHITE);
                                }
                            } else {
                                mMonthNumDrawPaint.setColor(mLunarDateTextColor.getDefaultColor());
                            }
                        } else {
                            mMonthNumDrawPaint.setColor(mLunarDateTextColor.getDefaultColor());
                        }
                        canvas.drawText(lunarDay, x, lunarBaseY + j * cellHeight, mMonthNumDrawPaint);
                    }
                    //Draw event flag dots below date flags
                    if (mEventDotFlags != null &&
                            mEventDotFlags.contains(currentDay) &&
                            (canSelectLast || Integer.valueOf(currentDayStr) >= dayOffset)) {
                        // Dot radius is half of mFlagDotSize, centered on the cell's x at the dot
                        // baseline.
                        mDrawPaint.setColor(mFlagDotColor);
                        canvas.drawCircle(x, baseY + (j * cellHeight), mFlagDotSize / 2, this.mDrawPaint);
                    }
                    // At most one corner badge per cell, in this priority: collect, auspicious,
                    // wedding, clock-in, each only for days not greyed as past.
                    if (mCollectFlags != null &&
                            mCollectFlags.contains(currentDay) &&
                            (canSelectLast || Integer.valueOf(currentDayStr) >= dayOffset)) {
                        // Collect badge sits at the cell's top-left, inset by half the board
                        // margin.
                        int badgeLeft = i * cellWidth + mCalendarPaddingLeft + mBoardMargin / 2;
                        int badgeTop = j * cellHeight + mCalendarPaddingTop + mBoardMargin / 2;
                        if (shadow == 1) {
                            canvas.drawBitmap(mCollectBadgeBitMap2, badgeLeft, badgeTop, mDrawPaint);
                        } else {
                            canvas.drawBitmap(mCollectBadgeBitMap, badgeLeft, badgeTop, mDrawPaint);
                        }
                    } else if (mAuspiciousFlags != null &&
                            mAuspiciousFlags.contains(currentDay) &&
                            (canSelectLast || Integer.valueOf(currentDayStr) >= dayOffset)) {
                        // Auspicious badge: a white disc, then a ring in the badge color at half
                        // the selection line width, then the badge text.
                        mDrawPaint.setColor(Color.WHITE);
                        int badgeX =
                                i * cellWidth + mCalendarPaddingLeft + mBoardMargin / 2 + mAuspiciousBadgeSize / 2;
                        int badgeY =
                                j * cellHeight + mCalendarPaddingTop + mBoardMargin / 2 + mAuspiciousBadgeSize / 2;
                        // Moving right shifts the center by cellWidth - badge size, mirroring the
                        // left inset.
                        if (auspiciousTextRight) {
                            canvas.drawCircle(badgeX + cellWidth - mAuspiciousBadgeSize,
                                    badgeY + 1,
                                    mAuspiciousBadgeSize / 2,
                                    mDrawPaint);
                        } else {
                            canvas.drawCircle(badgeX,
                                    badgeY,
                                    mAuspiciousBadgeSize / 2,
                                    mDrawPaint);
                        }
                        mDrawPaint.setColor(mAuspiciousBadgeColor);
                        mDrawPaint.setStyle(Paint.Style.STROKE);
                        mDrawPaint.setStrokeWidth(mBackgroundLineWidth / 2);
                        if (auspiciousTextRight) {
                            canvas.drawCircle(badgeX + cellWidth - mAuspiciousBadgeSize,
                                    badgeY,
                                    mAuspiciousBadgeSize / 2,
                                    mDrawPaint);
                        } else {
                            canvas.drawCircle(badgeX,
                                    badgeY,
                                    mAuspiciousBadgeSize / 2,
                                    mDrawPaint);
                        }
                        mDrawPaint.setStyle(Paint.Style.FILL);
                        mMonthNumDrawPaint.setColor(mAuspiciousBadgeColor);
                        // Text is three quarters of the badge size; the next cell resets the size.
                        mMonthNumDrawPaint.setTextSize(mAuspiciousBadgeSize * 3 / 4);
                        if (auspiciousTextRight) {
                            canvas.drawText(auspiciousText,
                                    badgeX + cellWidth - mAuspiciousBadgeSize,
                                    badgeY + mAuspiciousBadgeSize / 2 - mBoardMargin / 2 - mAuspiciousBadgeSize / 8,
                                    mMonthNumDrawPaint);
                        } else {
                            canvas.drawText(auspiciousText,
                                    badgeX,
                                    badgeY + mAuspiciousBadgeSize / 2 - mBoardMargin / 2 - mAuspiciousBadgeSize / 8,
                                    mMonthNumDrawPaint);
                        }
                    } else if (mWeddingDayFlags != null &&
                            mWeddingDayFlags.contains(currentDay) &&
                            (canSelectLast || Integer.valueOf(currentDayStr) >= dayOffset)) {
                        // Wedding and clock-in icons are right-aligned by subtracting the bitmap
                        // width from the cell's right side.
                        int badgeLeft = i * cellWidth + mCalendarPaddingLeft + mBoardMargin / 2;
                        int badgeTop = j * cellHeight + mCalendarPaddingTop + mBoardMargin / 2;
                        mDrawPaint.setColor(Color.WHITE);
                        canvas.drawBitmap(mWeddingDayBitMap,
                                badgeLeft + cellWidth - mWeddingDayBitMap.getWidth(),
                                badgeTop,
                                mDrawPaint);
                    } else if (mClockInFlags != null &&
                            mClockInFlags.contains(currentDay) &&
                            (canSelectLast || Integer.valueOf(currentDayStr) >= dayOffset)) {
                        int badgeLeft = i * cellWidth + mCalendarPaddingLeft + mBoardMargin / 2;
                        int badgeTop = j * cellHeight + mCalendarPaddingTop + mBoardMargin / 2;
                        mDrawPaint.setColor(Color.WHITE);
                        canvas.drawBitmap(mClockInBitMap,
                                badgeLeft + cellWidth - mClockInBitMap.getWidth(),
                                badgeTop,
                                mDrawPaint);
                    }
                    currentMonth.add(Calendar.DAY_OF_MONTH, -index);
                }
            }
        }

        /**
         * Sets the measured size outside a measure pass, so the new row count is available to
         * getCurrentHeight before the resize animation.
         */
        private void resetHeight() {
            calcWidthHeight();
            setMeasuredDimension(mWidth, mHeight);
        }

        /**
         * Rows are mNumCells / 7 rounded up. Height is cell width times rows, while cellHeight
         * removes vertical padding. Example: width 720, side padding 20 each, 33 cells gives 5
         * rows, cellWidth 680 / 7 = 97, height 485, cellHeight (485 - 20) / 5 = 93 with 10 top and
         * 10 bottom.
         */
        public void calcWidthHeight() {
            mNumRows = mNumCells % mDaysPerWeek == 0 ?
                    mNumCells / mDaysPerWeek : (mNumCells / mDaysPerWeek + 1);
            mWidth = mViewPager.getWidth();
            mHeight =
                    (mWidth - mCalendarPaddingLeft - mCalendarPaddingRight) / mDaysPerWeek * mNumRows;
            cellWidth = (mWidth - mCalendarPaddingLeft - mCalendarPaddingRight) / mDaysPerWeek;
            cellHeight = (mHeight - mCalendarPaddingTop - mCalendarPaddingBottom) / mNumRows;
        }

        /**
         * Ignores the measure specs: width comes from the pager, and height comes from the current
         * mNumRows. Example: width 720, side padding 20 each, 6 rows gives 97 * 6 = 582.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            mWidth = mViewPager.getWidth();
            if (mWidth == 0) {
                mWidth = mViewPager.getMeasuredWidth();
            }
            mHeight =
                    (mWidth - mCalendarPaddingLeft - mCalendarPaddingRight) / mDaysPerWeek * mNumRows;
            setMeasuredDimension(mWidth, mHeight);
            cellWidth = (mWidth - mCalendarPaddingLeft - mCalendarPaddingRight) / mDaysPerWeek;
            cellHeight = (mHeight - mCalendarPaddingTop - mCalendarPaddingBottom) / mNumRows;
        }

        /**
         * Adds nothing to View's layout; drawing uses the sizes set while measuring.
         */
        @Override
        protected void onLayout(boolean differentSize, int layoutId, int topLayoutId, int right, int bottom) {
            super.onLayout(differentSize, layoutId, topLayoutId, right, bottom);
        }
    }
}
