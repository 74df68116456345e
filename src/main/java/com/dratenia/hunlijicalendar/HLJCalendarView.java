/*
 * A paged month calendar: a FrameLayout whose ViewPager shows one MonthView per month, counted in
 * whole months from beginCalendar, each drawing a grid of day numbers, optional lunar labels and
 * per-day markers. The constructor reads styled attributes and fills unset sizes from resources.
 * setUpAdapter attaches a MonthAdapter, which builds a MonthView per position, stores the selected
 * date, and turns single taps into selections that reach OnSelectedDayChangeListener through a
 * DataSetObserver. Marker lists come either from "year-month" maps read when a page is built, or
 * from setters that write into mCurrentMonthView. The outer view and its pages share
 * cellWidth/cellHeight, beginCalendar, tempEndCalendar, nowCalendar and mCurrentMonthView.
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
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HLJCalendarView extends FrameLayout {
    private static final String TAG = HLJCalendarView.class.getSimpleName();
    /**
     * One shared instance: init calls parseLunarCalendar on it for each cell and reads
     * getLunarCalendarInfo straight after, before the next parse overwrites it.
     */
    private LunarCalendar lunarCalendar;

    /**
     * Only the default colour of this list and of the lunar list below is read when drawing; state
     * colours have no effect.
     */
    private ColorStateList mDateTextColor;
    private ColorStateList mLunarDateTextColor;
    private int mBackgroundColor;
    private int mSelectedBackgroundColor;
    /**
     * This string and selectedLunarTxtColorStr go through Color.parseColor at draw time, so a
     * non-empty value must be a format it accepts; null or empty falls back to white.
     */
    private String selectedTxtColorStr;
    /**
     * selectedSrcBitmap is the loaded selection image; cropBitmap is its centre crop to one cell,
     * cached after the first crop and cleared together with it.
     */
    private Bitmap selectedSrcBitmap;
    private Bitmap cropBitmap;
    private String selectedLunarTxtColorStr;
    private int mFlagDotColor;
    private int mShadowFlagColor;
    private int mPressedColor;
    private int mPassedDayColor;
    /**
     * Collect badges: mCollectBadgeBitMap2 is drawn on days whose number sits on a filled circle
     * (white text), mCollectBadgeBitMap on all other days.
     */
    private Bitmap mCollectBadgeBitMap;
    private Bitmap mCollectBadgeBitMap2;
    /**
     * false draws a stroked ring around the selected day; true draws a filled circle or the
     * cropped image and uses the custom selected text colours.
     */
    private boolean mSelectStyle;
    private int mAuspiciousBadgeColor;
    /**
     * The size fields from here to mBoardMargin hold -1 when the attribute is absent, and the
     * constructor replaces each -1 with a resource default.
     */
    private int mDateTextSize;
    private int mLunarDateTextSize;
    private int mFlagDotSize;
    private int mLunarDateTextMarginTop;
    private int mBackgroundLineWidth;
    private int mDotMarginTop;
    private int mBoardMargin;
    private int mCalendarPaddingLeft;
    private int mCalendarPaddingRight;
    private int mCalendarPaddingTop;
    private int mCalendarPaddingBottom;
    /**
     * When true, MonthView.init recomputes its row count and height, and each page change animates
     * this view's height.
     */
    private boolean mIsExpandable;
    private int mAuspiciousBadgeSize;
    private int mCollectBadgeSize;

    private final int mDaysPerWeek = 7;
    /**
     * Written by MonthView.onMeasure and calcWidthHeight and read by every page, so the most
     * recently measured page sets them for all; they are 0 until a page is measured.
     */
    private int cellWidth, cellHeight;
    /**
     * Reference for "today": greys earlier days of the current month and rejects taps on past
     * days.
     */
    private Calendar nowCalendar;
    private boolean mShowLunarDay = true;

    /**
     * Upper bound for taps and for getMonthsSinceBeginDate; getCount uses endCalendar instead.
     */
    private Calendar tempEndCalendar;

    /**
     * Keys are the year, a dash and the 1-based month with no zero padding (Calendar.MONTH 2 gives
     * a "-3" suffix); values are day-of-month numbers. init reads each map when a page is built,
     * so a map set later only reaches pages built later.
     */
    private HashMap<String, ArrayList<Integer>> dotDaysMap;
    private HashMap<String, ArrayList<Integer>> closedDaysMap;
    private HashMap<String, ArrayList<Integer>> auspiciousDaysMap;
    private HashMap<String, ArrayList<Integer>> collectDaysMap;

    private GridView mWeekTitle;
    private ViewPager mViewPager;
    private MonthAdapter mAdapter;
    private Calendar mTempDate;
    private OnSelectedDayChangeListener onSelectedDayChangeListener;
    private OnPageChangeListener onPageChangeListener;
    private OnMonthViewFinishUpdateListener onMonthViewFinishUpdateListener;
    private OnDatePickerChangeListener onDatePickerChangeListener;
    /**
     * Position 0 is beginCalendar's month and position n is n months later; initialMonth chooses
     * the starting page and seeds the adapter's selected date.
     */
    private Calendar initialMonth;
    private Calendar beginCalendar;
    private Calendar endCalendar;
    private SimpleDateFormat dateTitleFormat;
    private SimpleDateFormat dateFormat;

    /**
     * The page that the flag setters, setSelectedDay and invalidateTheCurrentMonthView act on;
     * instantiateItem sets it for the first selected page and onPageSelected sets it afterwards.
     */
    private MonthView mCurrentMonthView;

    /**
     * Does no setup of its own; the three-argument constructor delegates here and then reads the
     * attributes, so the one- and two-argument constructors get full setup through it. defStyleRes
     * is not passed on.
     */
    public HLJCalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public HLJCalendarView(Context context) {
        this(context, null);
    }

    public HLJCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HLJCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        lunarCalendar = new LunarCalendar(context);
        // Attributes are resolved from XML and defStyleAttr only; the default style resource is 0.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.HLJCalendarView,
                defStyleAttr,
                0);
        mDateTextColor = typedArray.getColorStateList(R.styleable.HLJCalendarView_date_text_color);
        if (mDateTextColor == null) {
            mDateTextColor = ColorStateList.valueOf(Color.BLACK);
        }

        mLunarDateTextColor = typedArray.getColorStateList(R.styleable.HLJCalendarView_date_lunar_text_color);
        if (mLunarDateTextColor == null) {
            mLunarDateTextColor = ColorStateList.valueOf(Color.GRAY);
        }

        mSelectStyle = typedArray.getBoolean(R.styleable.HLJCalendarView_selected_style, false);
        mBackgroundColor = typedArray.getColor(R.styleable.HLJCalendarView_background_color, Color.WHITE);
        mSelectedBackgroundColor = typedArray.getColor(R.styleable.HLJCalendarView_selected_background_color, Color.RED);
        mFlagDotColor = typedArray.getColor(R.styleable.HLJCalendarView_dot_color, Color.RED);
        mShadowFlagColor = typedArray.getColor(R.styleable.HLJCalendarView_shadow_flag_color, Color.GRAY);
        mPressedColor = typedArray.getColor(R.styleable.HLJCalendarView_pressed_color, Color.GRAY);
        mAuspiciousBadgeColor = typedArray.getColor(R.styleable.HLJCalendarView_auspicious_badge_color, Color.GREEN);
        // -1 is the "not set" marker; the null checks below only replace negative values, so an
        // explicit 0 in XML stays 0.
        mDateTextSize = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_date_text_size, -1);
        mLunarDateTextSize = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_date_lunar_text_size, -1);
        mFlagDotSize = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_dot_size, -1);
        mLunarDateTextMarginTop = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_date_lunar_text_margin_top, -1);
        mBackgroundLineWidth = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_selected_background_line_size, -1);
        mDotMarginTop = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_dot_margin_top, -1);
        mBoardMargin = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_board_margin, -1);
        mCalendarPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_calendar_padding_left, 0);
        mCalendarPaddingRight = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_calendar_padding_right, 0);
        mCalendarPaddingTop = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_calendar_padding_top, 0);
        mCalendarPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_calendar_padding_bottom, 0);
        mIsExpandable = typedArray.getBoolean(R.styleable.HLJCalendarView_is_expandable_height, true);
        // Both badge sizes fall back to the same default_vacation_badge_size resource.
        mAuspiciousBadgeSize = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_auspicious_badge_size, context.getResources().getDimensionPixelSize(R.dimen.default_vacation_badge_size));
        mCollectBadgeSize = typedArray.getDimensionPixelSize(R.styleable.HLJCalendarView_collect_badge_size, context.getResources().getDimensionPixelSize(R.dimen.default_vacation_badge_size));
        // Every attribute read must come before recycle; the TypedArray cannot be used after this
        // call.
        typedArray.recycle();

        if (mBoardMargin < 0) {
            // The board margin falls back to the default_dot_margin_top dimension, like
            // mDotMarginTop below.
            mBoardMargin = context.getResources().getDimensionPixelSize(R.dimen.default_dot_margin_top);
        }
        if (mDotMarginTop < 0) {
            mDotMarginTop = context.getResources().getDimensionPixelSize(R.dimen.default_dot_margin_top);
        }
        if (mBackgroundLineWidth < 0) {
            mBackgroundLineWidth = context.getResources().getDimensionPixelSize(R.dimen.default_selected_line_size);
        }
        if (mLunarDateTextMarginTop < 0) {
            mLunarDateTextMarginTop = context.getResources().getDimensionPixelSize(R.dimen.default_lunar_date_text_margin_top);
        }
        if (mDateTextSize < 0) {
            mDateTextSize = context.getResources().getDimensionPixelSize(R.dimen.default_date_text_size);
        }
        if (mLunarDateTextSize < 0) {
            mLunarDateTextSize = context.getResources().getDimensionPixelSize(R.dimen.default_lunar_date_text_size);
        }
        if (mFlagDotSize < 0) {
            mFlagDotSize = context.getResources().getDimensionPixelSize(R.dimen.default_dot_size);
        }

        // The cast requires the mipmap to be a BitmapDrawable. Both badge fields start from the
        // same resource until setCollectBadgeBitMap replaces them.
        mCollectBadgeBitMap = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.icon_collect_accent_sub_28_28)).getBitmap();
        mCollectBadgeBitMap2 = ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.icon_collect_accent_sub_28_28)).getBitmap();

        mPassedDayColor = context.getResources().getColor(R.color.colorGray2);
    }

    /**
     * Loads the selection image asynchronously with Glide; it is only drawn when mSelectStyle is
     * true. A non-empty path is ignored while an image is already loaded, so switching images
     * needs an empty path first to clear both bitmaps.
     */
    public void setSelectedBgPath(String selectedBgPath) {
        if (TextUtils.isEmpty(selectedBgPath)) { //恢复默认选择样式
            selectedSrcBitmap = null;
            cropBitmap = null;
            return;
        }
        if (selectedSrcBitmap != null) {
            return;
        }
        Glide.with(this)
                .asBitmap()
                .load(selectedBgPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                            Transition<? super Bitmap> transition) {
                        selectedSrcBitmap = resource;
                        // Before any page is measured the cell size is 0, so cropping is put off;
                        // drawDates then crops lazily on first use. A crop made here is not redone
                        // if the cell size changes later.
                        if (cellHeight != 0 && cellWidth != 0) {
                            cropBitmap = BitmapUtil.centerCrop(selectedSrcBitmap,
                                    cellWidth,
                                    cellHeight);
                        }
                        // The callback runs after loading finishes, so only a redraw shows the new
                        // image.
                        invalidateTheCurrentMonthView();
                    }
                });
    }

    public void setSelectedTxtColorStr(String selectedTxtColorStr) {
        this.selectedTxtColorStr = selectedTxtColorStr;
    }

    public void setSelectedLunarTxtColorStr(String selectedLunarTxtColorStr) {
        this.selectedLunarTxtColorStr = selectedLunarTxtColorStr;
    }

    /**
     * The adapter is created once and kept, but a page listener is added on every call. Selection
     * changes reach onSelectedDayChangeListener only through the DataSetObserver, which fires when
     * MonthAdapter.setSelectedDay calls notifyDataSetChanged.
     */
    private void setUpAdapter(Context context) {
        if (mAdapter == null) {
            mAdapter = new MonthAdapter(context);
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (onSelectedDayChangeListener != null) {
                        Calendar selectedDate = mAdapter.getSelectedDate();
                        Log.d(TAG, "Selected month:" + dateFormat.format(selectedDate.getTime()));
                        onSelectedDayChangeListener.onSelectedDayChange(selectedDate);
                    }
                }
            });
        }

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The map entry may be null if the pager has not built that position;
                // resizeViewWithAnimation then returns early.
                mCurrentMonthView = mAdapter.getItemAtPosition(position);
                resizeViewWithAnimation();

                if (onPageChangeListener != null) {
                    // Keeps beginCalendar's day and time of day and moves only the month, so the
                    // listener gets a calendar inside the newly shown month.
                    Calendar dateSelector = (Calendar) beginCalendar.clone();
                    dateSelector.add(Calendar.MONTH, position);
                    Log.d(TAG, "DateSelector:" + dateFormat.format(dateSelector.getTime()));
                    onPageChangeListener.onPageChange(dateSelector);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Months between beginCalendar and initialMonth. Example: begin in month index 10, initial
        // in month index 1 of the next year gives 1*12 + (1 - 10) = 3. The strict after/before
        // checks send an initialMonth equal to beginCalendar, or at or past endCalendar, to page
        // 0.
        int monthsToScroll = 0;
        if (initialMonth.after(beginCalendar) && initialMonth.before(endCalendar)) {
            int yearsDiff = initialMonth.get(Calendar.YEAR) - beginCalendar.get(Calendar.YEAR);
            monthsToScroll += yearsDiff * 12;
            monthsToScroll += initialMonth.get(Calendar.MONTH) - beginCalendar.get(Calendar.MONTH);
        }
        mViewPager.setEnabled(true);
        // The pager page and the adapter's selected month are set to the same offset so that the
        // page at that offset is built with the selected day.
        mViewPager.setCurrentItem(monthsToScroll);
        mAdapter.setSelectedMonth(monthsToScroll);
    }

    public void setShowLunarDay(boolean showLunarDay) {
        mShowLunarDay = showLunarDay;
    }

    /**
     * Returns the page index for a date, or -1 outside [beginCalendar, tempEndCalendar]. The
     * bounds compare full instants, so a date on beginCalendar's day but at an earlier time of day
     * also gives -1. Example: begin month index 10, date in month index 2 of the next year: 12 +
     * (2 - 10) = 4.
     */
    private int getMonthsSinceBeginDate(Calendar selectedDay) {
        if (selectedDay.before(beginCalendar) || selectedDay.after(tempEndCalendar)) {
            return -1;
        }

        int yearsDiff = selectedDay.get(Calendar.YEAR) - beginCalendar.get(Calendar.YEAR);
        int monthsDiff = yearsDiff * 12 + (selectedDay.get(Calendar.MONTH) - beginCalendar.get(Calendar.MONTH));

        return monthsDiff;
    }

    /**
     * This and the three setters below change only the current MonthView object and do not redraw;
     * call invalidateTheCurrentMonthView afterwards. A page rebuilt by the pager takes its flags
     * from the maps instead.
     */
    public void setShadowFlags(ArrayList<Integer> shadowFlags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setShadowFlags(shadowFlags);
        }
    }

    public void setEventDots(ArrayList<Integer> flags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setEventDotFlags(flags);
        }
    }

    public void setAuspicious(ArrayList<Integer> flags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setAuspiciousFlags(flags);
        }
    }

    public void setCollects(ArrayList<Integer> flags) {
        if (mCurrentMonthView != null) {
            mCurrentMonthView.setCollectFlags(flags);
        }
    }

    /**
     * Stored by reference; MonthView.init reads them, so later changes to the map reach pages
     * built after the change.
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
     * Changes only what the current page draws; the adapter's selected date is left as it was and
     * no redraw is requested.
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
     * The new bitmaps are used from the next draw onward; nothing is invalidated here.
     */
    public void setCollectBadgeBitMap(Bitmap mCollectBadgeBitMap, Bitmap mCollectBadgeBitMap2) {
        this.mCollectBadgeBitMap = mCollectBadgeBitMap;
        this.mCollectBadgeBitMap2 = mCollectBadgeBitMap2;
    }

    /**
     * Jumps to today's month and selects today unless the pager is already on that month with that
     * day-of-year selected. adapter.setSelectedDay fires onSelectedDayChange through the observer;
     * the day is then marked on whichever page onPageSelected last stored.
     */
    public void setBackToToday(Calendar today){
        int monthsSinceBeginDate = getMonthsSinceBeginDate(today);
        if (monthsSinceBeginDate != mViewPager.getCurrentItem() || mAdapter.getSelectedDate().get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
            mViewPager.setCurrentItem(monthsSinceBeginDate);
            mAdapter.setSelectedMonth(monthsSinceBeginDate);
            mAdapter.setSelectedDay(today);

            if(mCurrentMonthView != null) {

                mCurrentMonthView.setSelectedDay(today.get(Calendar.DATE));
                mCurrentMonthView.invalidate();
            }
        }
    }

    /**
     * Target height is the current page's measured height plus this view's vertical padding plus
     * the week title's height; it needs mCurrentMonthView and mWeekTitle to be non-null.
     */
    private int getCurrentHeight() {
        return mCurrentMonthView.getMeasuredHeight() +
                getPaddingTop() +
                getPaddingBottom() +
                mWeekTitle.getMeasuredHeight();
    }

    private void resizeViewWithAnimation() {
        if (mCurrentMonthView == null) {
            return;
        }
        if (mIsExpandable) {
            // ResizeAnimation is given this view and the target height and runs for 400 ms.
            ResizeAnimation resizeAnimation = new ResizeAnimation(this, getCurrentHeight());
            resizeAnimation.setDuration(400);
            startAnimation(resizeAnimation);
        }
    }

    public void setOnSelectedDayChangeListener(OnSelectedDayChangeListener l) {
        onSelectedDayChangeListener = l;
    }

    public void setOnPageChangeListener(OnPageChangeListener l) {
        onPageChangeListener = l;
    }

    public void setOnMonthViewFinishUpdateListener(OnMonthViewFinishUpdateListener l) {
        onMonthViewFinishUpdateListener = l;
    }

    public void setOnDatePickerChangeListener(OnDatePickerChangeListener l) {
        onDatePickerChangeListener = l;
    }

    /**
     * One month page. init works out the cell contents for a month offset, onMeasure sizes it from
     * the pager width, and onDraw paints the background and then each cell. It reads the outer
     * view's styling and writes the shared cell size.
     */
    class MonthView extends View {
        private final Rect mTempRect = new Rect();
        private final Paint mDrawPaint = new Paint();
        private final Paint mMonthNumDrawPaint = new Paint();
        /**
         * Day of month to highlight; -1 means none, and mHasSelectedDay follows it in both init
         * and setSelectedDay.
         */
        private int mSelectedDay = -1;
        private int mPressedDay;
        private boolean mHasSelectedDay = false;
        private boolean mHasPressedDay;

        /**
         * Starts as 42 (7 × 6) in init and is then cut to the number of entries in mDayNumbers.
         */
        private int mNumCells;
        /**
         * One entry per cell from the first grid cell: "-1" for leading days of the previous month
         * and the date for days of this month. Days of the following month get no entry, so the
         * list ends on the month's last day and indices still match cell positions.
         */
        private ArrayList<String> mDayNumbers;
        /**
         * Filled for all 42 cells, following month included, with the same indices as mDayNumbers.
         */
        private ArrayList<String> mLunarDayStrs;
        private Calendar mCurrentMonth;
        /**
         * Date of the top-left cell, which is in the previous month whenever dayShift > 0.
         */
        private Calendar mFirstDay;
        /**
         * 6 until calcWidthHeight recomputes it, which only happens through resetHeight when
         * mIsExpandable is true.
         */
        private int mNumRows = 6;
        private int dayShift;

        private ArrayList<Integer> mShadowFlags;
        private ArrayList<Integer> mEventDotFlags;
        private ArrayList<Integer> mAuspiciousFlags;
        private ArrayList<Integer> mCollectFlags;

        private int mWidth, mHeight;

        public MonthView(Context context) {
            super(context);
            initilaizePaints();
        }

        /**
         * selectedDay is a day of month or -1 for none; currentMonth is the page offset from
         * beginCalendar. Any other setup on the view runs after this call.
         */
        public void init(int selectedDay, int currentMonth) {
            mSelectedDay = selectedDay;
            mHasSelectedDay = (mSelectedDay != -1);
            mPressedDay = -1;
            mHasPressedDay = false;

            mCurrentMonth = (Calendar) beginCalendar.clone();
            mCurrentMonth.add(Calendar.MONTH, currentMonth);

            if (dotDaysMap != null && !dotDaysMap.isEmpty()) {
                // Date.getYear() counts from 1900 and getMonth() from 0, so the key holds the real
                // year and the 1-based month. If a map is null or empty, the matching flags are
                // left unchanged (null on a new view).
                String key = (mCurrentMonth.getTime().getYear() + 1900) + "-" + (mCurrentMonth.getTime().getMonth() + 1);
                mEventDotFlags = dotDaysMap.get(key);
            }
            if (closedDaysMap != null && !closedDaysMap.isEmpty()) {
                String key = (mCurrentMonth.getTime().getYear() + 1900) + "-" + (mCurrentMonth.getTime().getMonth() + 1);
                mShadowFlags = closedDaysMap.get(key);
            }
            if (auspiciousDaysMap != null && !auspiciousDaysMap.isEmpty()) {
                String key = (mCurrentMonth.getTime().getYear() + 1900) + "-" + (mCurrentMonth.getTime().getMonth() + 1);
                mAuspiciousFlags = auspiciousDaysMap.get(key);
            }
            if (collectDaysMap != null && !collectDaysMap.isEmpty()) {
                String key = (mCurrentMonth.getTime().getYear() + 1900) + "-" + (mCurrentMonth.getTime().getMonth() + 1);
                mCollectFlags = collectDaysMap.get(key);
            }

            mNumCells = mDaysPerWeek * mNumRows;
            mDayNumbers = new ArrayList<>();
            mLunarDayStrs = new ArrayList<>();

            final Calendar calendar = (Calendar) mCurrentMonth.clone();
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            // dayShift counts the previous-month cells before day 1. Example: day 1 on a Wednesday
            // (DAY_OF_WEEK 4) gives 4 - 1 = 3 when weeks start on Sunday and 4 - 2 = 2 when they
            // start on Monday; a Sunday in a Monday-first week gives 6.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (calendar.getFirstDayOfWeek() == Calendar.MONDAY) {
                if (dayOfWeek == Calendar.SUNDAY) {
                    dayShift = 6;
                } else {
                    dayShift = dayOfWeek - 2;
                }
            } else {
                dayShift = dayOfWeek - 1;
            }
            calendar.add(Calendar.DAY_OF_MONTH, -dayShift);

            mFirstDay = (Calendar) calendar.clone();
            Calendar lastMonth = (Calendar) mCurrentMonth.clone();
            lastMonth.add(Calendar.MONTH, -1);

            for (int i = 0; i < mNumCells; i++) {
                // Only MONTH fields are compared. The 42 cells span at most the previous, current
                // and next months, which all have different MONTH values, so there is no confusion
                // across years.
                final boolean isCurrentMonth = (calendar.get(Calendar.MONTH) == mCurrentMonth.get(Calendar.MONTH));
                final boolean isLastMonth = (calendar.get(Calendar.MONTH) == lastMonth.get(Calendar.MONTH));
                if (isCurrentMonth) {
                    mDayNumbers.add(String.format(Locale.getDefault(), "%d", calendar.get(Calendar.DATE)));
                } else if (isLastMonth) {
                    mDayNumbers.add("-1");
                }

                if (mShowLunarDay) {
                    // Lunar text is computed for every cell, including the trailing next-month
                    // cells that are not drawn.
                    LunarCalendarConvertUtil.parseLunarCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), lunarCalendar);
                    String[] lunarCalendarInfo = lunarCalendar.getLunarCalendarInfo();
                    // Takes the first non-empty entry among indices 4, 3 and 5, and otherwise
                    // index 2.
                    String lunarStr = !lunarCalendarInfo[4].isEmpty() ? lunarCalendarInfo[4] : !lunarCalendarInfo[3].isEmpty() ? lunarCalendarInfo[3] : !lunarCalendarInfo[5].isEmpty() ? lunarCalendarInfo[5] : lunarCalendarInfo[2];
                    mLunarDayStrs.add(lunarStr);
                }
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            // Example: a 31-day month with dayShift 3 ends at cell 33, giving 34 cells;
            // calcWidthHeight turns that into 5 rows.
            mNumCells = mDayNumbers.size();

            if (mIsExpandable) {
                // Runs inside init, before the page is attached, so the size comes from the
                // pager's current width rather than a measure pass.
                resetHeight();
            }
        }

        /**
         * Maps a touch point to a date in outCalendar. The grid is divided over the whole mWidth ×
         * mHeight. Example: mWidth 700, x 350 gives column 350*7/700 = 3; the cell index is column
         * + row*7, added to mFirstDay. Returns false for cells outside this month or for past
         * days.
         */
        public boolean getDayFromLocation(float x, float y, Calendar outCalendar) {
            if (x < 0 || x > mWidth || y < 0 || y > mHeight) {
                // A point outside the view clears outCalendar so no earlier date stays in it.
                outCalendar.clear();
                return false;
            }

            int dayX = ((int) x) * mDaysPerWeek / mWidth;
            int dayY = ((int) y) * mNumRows / mHeight;
            int day = dayX + (dayY * mDaysPerWeek);

            outCalendar.setTimeInMillis(mFirstDay.getTimeInMillis());
            outCalendar.add(Calendar.DAY_OF_MONTH, day);

            if (outCalendar.get(Calendar.MONTH) != mCurrentMonth.get(Calendar.MONTH)) {
                return false;
            }
            // Past days are rejected only within nowCalendar's year; dates in earlier years are
            // not compared here.
            if (outCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) && outCalendar.get(Calendar.DAY_OF_YEAR) < nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                return false;
            }

            return true;
        }


        /**
         * Does not redraw; callers invalidate after it.
         */
        public void setSelectedDay(int selectedDay) {
            mSelectedDay = selectedDay;
            mHasSelectedDay = (mSelectedDay != -1);
        }

        public void setShadowFlags(ArrayList<Integer> flags) {
            mShadowFlags = flags;
        }

        public void setEventDotFlags(ArrayList<Integer> flags) {
            mEventDotFlags = flags;
        }

        public void setAuspiciousFlags(ArrayList<Integer> flags) {
            mAuspiciousFlags = flags;
        }

        public void setCollectFlags(ArrayList<Integer> flags) {
            mCollectFlags = flags;
        }

        /**
         * The text size set here is reset in drawDates before each use, since the paint also draws
         * lunar text and badge text at other sizes.
         */
        private void initilaizePaints() {
            mDrawPaint.setFakeBoldText(false);
            mDrawPaint.setAntiAlias(true);
            mDrawPaint.setStyle(Paint.Style.FILL);

            mMonthNumDrawPaint.setFakeBoldText(false);
            mMonthNumDrawPaint.setAntiAlias(true);
            mMonthNumDrawPaint.setStyle(Paint.Style.FILL);
            mMonthNumDrawPaint.setTextAlign(Paint.Align.CENTER);
            mMonthNumDrawPaint.setTextSize(mDateTextSize);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Background first so the date layers are painted over it.
            drawBackground(canvas);
            drawDates(canvas);
        }

        private void drawBackground(Canvas canvas) {
            mDrawPaint.setColor(mBackgroundColor);
            mTempRect.top = 0;
            mTempRect.bottom = mHeight;
            mTempRect.left = 0;
            mTempRect.right = mWidth;
            canvas.drawRect(mTempRect, mDrawPaint);
        }

        /**
         * Draws each cell of this month in layers: a shadow circle, the selection mark, the day
         * number, the lunar text, an event dot and a corner badge. Text colours follow whether a
         * filled circle sits behind the number.
         */
        @SuppressWarnings("ConstantConditions")
        private void drawDates(Canvas canvas) {
            // This reads mDrawPaint's text size, which is never set in this class, so it is the
            // paint's default size rather than mDateTextSize.
            float monthNumHeight = mDrawPaint.getTextSize();
            float lunarOffset = mShowLunarDay ? (mLunarDateTextSize + mLunarDateTextMarginTop) : 0;
            float dotOffset = mFlagDotSize + mDotMarginTop;
            // Circle radius is half of the smaller cell side minus mBoardMargin. Example: cell
            // 100×90 with margin 10 gives (90 - 10) / 2 = 40.
            int radius = cellWidth > cellHeight ? cellHeight : cellWidth;
            radius = (radius - mBoardMargin) / 2;
            // Extra downward shift, shared by the number, lunar and dot baselines, that scales
            // with mLunarDateTextSize.
            int dotOffsetY = (int) ((monthNumHeight + lunarOffset + mFlagDotSize) / cellHeight * mLunarDateTextSize);

            int startY = cellHeight / 2 + mCalendarPaddingTop;
            // dayStartY, lunarDayStartY and dotStartY are first-row positions: number baseline,
            // lunar baseline and dot centre. Each row adds i * cellHeight.
            int dayStartY = (int) ((monthNumHeight + cellHeight - lunarOffset - dotOffset) / (float) 2) + dotOffsetY + mCalendarPaddingTop;
            int lunarDayStartY = (int) ((monthNumHeight + cellHeight + lunarOffset - dotOffset) / (float) 2) + dotOffsetY + mCalendarPaddingTop;
            int dotStartY = (int) ((monthNumHeight + cellHeight + lunarOffset) / (float) 2 + mDotMarginTop) + dotOffsetY + mCalendarPaddingTop;
            int startX = cellWidth / 2 + mCalendarPaddingLeft;
            Calendar calendar = (Calendar) mFirstDay.clone();

            // MIN_VALUE makes every ">= todayInThisMonth" test pass, so only the month containing
            // today greys earlier days and hides their markers.
            int todayInThisMonth = Integer.MIN_VALUE;
            if (mCurrentMonth.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) && mCurrentMonth.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH)) {
                todayInThisMonth = nowCalendar.get(Calendar.DATE);
            }

            // Both checks run before day is updated, so the cell that reaches index mNumCells - 1
            // is still drawn and then the loops stop. Example: 34 cells, check 32 < 33 passes, day
            // becomes 33 and is drawn, then 33 < 33 ends the loop.
            for (int i = 0, day = 0; i < mNumRows && day < mNumCells - 1; i++) {
                for (int j = 0; j < mDaysPerWeek && day < mNumCells - 1; j++) {
                    day = j + i * mDaysPerWeek;
                    // Moves calendar to this cell's date for the weekend test; the subtraction at
                    // the end of the cell returns it to mFirstDay.
                    calendar.add(Calendar.DAY_OF_MONTH, day);
                    String dayStr = mDayNumbers.get(day);
                    // "-1" parses to -1, so blank cells never match a flag.
                    int dayInt = Integer.parseInt(dayStr);

                    // "-1" marks a leading cell of the previous month, which stays blank
                    if (!dayStr.equals("-1")) {
                        int x = startX + (j * cellWidth);
                        int y = startY + (i * cellHeight);

              /* Draw circle behind the date number */
                        boolean inbackgroundpath = false;
                        // A shadowed day gets a filled circle, and the flag turns its text white
                        // and selects the second collect badge.
                        if (mShadowFlags != null && mShadowFlags.contains(dayInt)) {
                            mDrawPaint.setColor(mShadowFlagColor);
                            canvas.drawCircle(x, y, radius, mDrawPaint);
                            inbackgroundpath = true;
                        }
                        // The selection mark is drawn only on today or later in the current month;
                        // in other months every day passes.
                        if (mHasSelectedDay && dayStr.equals(String.valueOf(mSelectedDay)) && Integer.valueOf(dayStr) >= todayInThisMonth) {
                            mDrawPaint.setColor(mSelectedBackgroundColor);
                            if (!mSelectStyle) {
                                mDrawPaint.setStrokeWidth(mBackgroundLineWidth);
                                mDrawPaint.setStyle(Paint.Style.STROKE);
                                // The stroke width stays on the paint, but the style goes back to
                                // FILL after this block so later circles are filled.
                                canvas.drawCircle(x, startY + (i * cellHeight), radius, mDrawPaint);
                            } else {
                                if (selectedSrcBitmap != null) {
                                    if (cropBitmap == null) {
                                        cropBitmap = BitmapUtil.centerCrop(selectedSrcBitmap, cellWidth, cellHeight);
                                    }
                                    // The crop is cellWidth by cellHeight and is offset by half
                                    // its width and half its height, so it is centred on (x, y).
                                    canvas.drawBitmap(cropBitmap, x - cellWidth / 2, y - cellHeight / 2, mDrawPaint);
                                } else {
                                    // A filled selection circle sets the flag for white text like
                                    // a shadow circle does; the image branch leaves it unset, so
                                    // its text uses the selected text colours.
                                    inbackgroundpath = true;
                                    mDrawPaint.setStyle(Paint.Style.FILL);
                                    canvas.drawCircle(x, startY + (i * cellHeight), radius, mDrawPaint);
                                }
                            }
                            mDrawPaint.setStyle(Paint.Style.FILL);
                        }
                        // Simplifies to dayStartY + i * cellHeight.
                        int dayY = startY + (i * cellHeight) + dayStartY - startY;
                        mMonthNumDrawPaint.setTextSize(mDateTextSize);
                        // Number colour order: white on a filled circle, the passed-day grey
                        // before today, the selected text colour (white if empty) for the selected
                        // day in select style, otherwise the default date colour.
                        if (inbackgroundpath) {
                            mMonthNumDrawPaint.setColor(Color.WHITE);
                        } else if (Integer.valueOf(dayStr) < todayInThisMonth) {
                            mMonthNumDrawPaint.setColor(mPassedDayColor);
                        } else {
                            if (mSelectStyle) {
                                if (mHasSelectedDay && dayStr.equals(String.valueOf(mSelectedDay))) {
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
                        }
                        canvas.drawText(dayStr, x, dayY, mMonthNumDrawPaint);

                        if (mShowLunarDay) {
                            String lunarDayStr = mLunarDayStrs.get(day);

                            mMonthNumDrawPaint.setTextSize(mLunarDateTextSize);
                            // Lunar colour order matches the number, except unselected Saturdays
                            // and Sundays use mSelectedBackgroundColor and other days the default
                            // lunar colour.
                            if (inbackgroundpath) {
                                mMonthNumDrawPaint.setColor(Color.WHITE);
                            } else if (Integer.valueOf(dayStr) < todayInThisMonth) {
                                mMonthNumDrawPaint.setColor(mPassedDayColor);
                            } else if (mSelectStyle && mHasSelectedDay && dayStr.equals(String.valueOf(mSelectedDay))) {
                                if (!TextUtils.isEmpty(selectedLunarTxtColorStr)) {
                                    mMonthNumDrawPaint.setColor(Color.parseColor(selectedLunarTxtColorStr));
                                } else {
                                    mMonthNumDrawPaint.setColor(Color.WHITE);
                                }
                            } else {
                                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                                    mMonthNumDrawPaint.setColor(mSelectedBackgroundColor);
                                } else {
                                    mMonthNumDrawPaint.setColor(mLunarDateTextColor.getDefaultColor());
                                }
                            }
                            canvas.drawText(lunarDayStr, x, lunarDayStartY + (i * cellHeight), mMonthNumDrawPaint);
                        }


                        // The dot is centred under the lunar text with radius mFlagDotSize / 2 and
                        // is skipped on past days of today's month.
                        if (mEventDotFlags != null && mEventDotFlags.contains(dayInt) && Integer.valueOf(dayStr) >= todayInThisMonth) {
                            mDrawPaint.setColor(mFlagDotColor);
                            canvas.drawCircle(x, dotStartY + (i * cellHeight), mFlagDotSize / 2, mDrawPaint);
                        }

                        // A collect badge and an auspicious badge share the cell's top-left
                        // corner, inset by half the board margin; when a day has both, only the
                        // collect badge is drawn.
                        if (mCollectFlags != null && mCollectFlags.contains(dayInt) && Integer.valueOf(dayStr) >= todayInThisMonth) {
                            int collectLeft = j * cellWidth + mCalendarPaddingLeft + mBoardMargin / 2;
                            int collectTop = i * cellHeight + mCalendarPaddingTop + mBoardMargin / 2;
                            if (inbackgroundpath) {
                                canvas.drawBitmap(mCollectBadgeBitMap2, collectLeft, collectTop, mDrawPaint);
                            } else {
                                canvas.drawBitmap(mCollectBadgeBitMap, collectLeft, collectTop, mDrawPaint);
                            }
                        } else if (mAuspiciousFlags != null && mAuspiciousFlags.contains(dayInt) && Integer.valueOf(dayStr) >= todayInThisMonth) {
                            // White disc, then a ring in the badge colour at half the selection
                            // line width, then the R.string.ji text at three quarters of the badge
                            // size. Example: badge 40 gives radius 20 and text size 30.
                            mDrawPaint.setColor(Color.WHITE);
                            int ovalLeft = j * cellWidth + mCalendarPaddingLeft + mBoardMargin / 2 + mAuspiciousBadgeSize / 2;
                            int ovalTop = i * cellHeight + mCalendarPaddingTop + mBoardMargin / 2 + mAuspiciousBadgeSize / 2;
                            canvas.drawCircle(ovalLeft, ovalTop, mAuspiciousBadgeSize / 2, mDrawPaint);
                            mDrawPaint.setColor(mAuspiciousBadgeColor);
                            mDrawPaint.setStyle(Paint.Style.STROKE);
                            mDrawPaint.setStrokeWidth(mBackgroundLineWidth / 2);
                            canvas.drawCircle(ovalLeft, ovalTop, mAuspiciousBadgeSize / 2, mDrawPaint);
                            // Style goes back to FILL so later circles in this pass are not drawn
                            // as rings.
                            mDrawPaint.setStyle(Paint.Style.FILL);
                            mMonthNumDrawPaint.setColor(mAuspiciousBadgeColor);
                            mMonthNumDrawPaint.setTextSize(mAuspiciousBadgeSize * 3 / 4);
                            canvas.drawText(getResources().getString(R.string.ji), ovalLeft, ovalTop + mAuspiciousBadgeSize / 2 - mBoardMargin / 2 - mAuspiciousBadgeSize / 8, mMonthNumDrawPaint);
                        }
                    }

                    // Undoes the offset added at the top of the cell so the next cell again counts
                    // from mFirstDay.
                    calendar.add(Calendar.DAY_OF_MONTH, -day);
                }
            }
        }


        /**
         * Sets the size straight away without waiting for a measure pass; onMeasure recalculates
         * it later.
         */
        private void resetHeight() {
            calcWidthHeight();
            setMeasuredDimension(mWidth, mHeight);
        }

        /**
         * Rows are the ceiling of mNumCells / 7: 34 → 5, 35 → 5, 36 → 6. Example: width 720 with
         * 10 px side padding gives cellWidth 700/7 = 100 and mHeight 100*5 = 500; with 10 px top
         * and bottom padding, cellHeight is (500 - 20) / 5 = 96.
         */
        public void calcWidthHeight() {
            mNumRows = (mNumCells % mDaysPerWeek == 0) ? (mNumCells / mDaysPerWeek) : (mNumCells / mDaysPerWeek + 1);

            mWidth = mViewPager.getWidth();
            mHeight = (mWidth - mCalendarPaddingLeft - mCalendarPaddingRight) / mDaysPerWeek * mNumRows;
            cellWidth = (mWidth - mCalendarPaddingLeft - mCalendarPaddingRight) / mDaysPerWeek;
            cellHeight = (mHeight - mCalendarPaddingTop - mCalendarPaddingBottom) / mNumRows;

        }

        /**
         * The measure specs are ignored; size comes from the pager and mNumRows. If the pager has
         * not been laid out yet (width 0), its measured width is used. This also writes the shared
         * cellWidth and cellHeight.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            mWidth = mViewPager.getWidth();
            if (mWidth == 0) {
                mWidth = mViewPager.getMeasuredWidth();
            }
            mHeight = (mWidth - mCalendarPaddingLeft - mCalendarPaddingRight) / mDaysPerWeek * mNumRows;

            setMeasuredDimension(mWidth, mHeight);
            cellWidth = (mWidth - mCalendarPaddingLeft - mCalendarPaddingRight) / mDaysPerWeek;
            cellHeight = (mHeight - mCalendarPaddingTop - mCalendarPaddingBottom) / mNumRows;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
        }

    }

    /**
     * Only onSingleTapUp returns true, so MonthAdapter.onTouch acts on taps and lets drags through
     * to the pager.
     */
    class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    /**
     * Supplies the pager with one MonthView per month between beginCalendar and endCalendar, keeps
     * the selected date and the page holding it, and turns taps on a page into a new selection.
     */
    public class MonthAdapter extends PagerAdapter implements View.OnTouchListener {
        private Context mContext;
        private GestureDetector mGestureDetector;
        private int mSelectedMonth;
        /**
         * Built from initialMonth when the adapter is created, so initialMonth must already be
         * set. setSelectedDay changes it in place, and getSelectedDate returns this same object.
         */
        private final Calendar mSelectedDate = (Calendar) initialMonth.clone();
        private MonthView mSelectedMonthView;
        /**
         * Pages by position, replaced when a position is built again; destroyItem removes the view
         * from the container but not from this map.
         */
        private Map<Integer, MonthView> monthViewMap;

        private MonthAdapter(Context context) {
            mContext = context;
            mGestureDetector = new GestureDetector(mContext, new CalendarGestureListener());
            // -1 when the initial date lies outside the tappable range, in which case no page
            // matches.
            mSelectedMonth = getMonthsSinceBeginDate(mSelectedDate);
            monthViewMap = new HashMap<>();
        }

        public void setSelectedMonth(int selectedMonth) {
            mSelectedMonth = selectedMonth;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // Called after each pager update pass, so the listener can run more than once per page
            // change.
            if (onMonthViewFinishUpdateListener != null) {
                onMonthViewFinishUpdateListener.onMonthViewFinishUpdate();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView mv = new MonthView(mContext);
            HljVTTagger.buildTagger(mv)
                    .tagName("calendar_item")
                    .hitTag();
            // Only the selected month's page gets a highlighted day; other pages are built with
            // -1.
            if (mSelectedMonth == position) {
                mv.init(mSelectedDate.get(Calendar.DAY_OF_MONTH), position);
            } else {
                mv.init(-1, position);
            }
            // The page view references are set only the first time the selected month is built;
            // later selections come from onTouch and onPageSelected.
            if (mSelectedMonth == position && mSelectedMonthView == null) {
                mSelectedMonthView = mv;
                mCurrentMonthView = mv;
            }
            // Being clickable lets the view receive the rest of the gesture after onTouch returns
            // false for ACTION_DOWN.
            mv.setClickable(true);
            mv.setOnTouchListener(this);
            monthViewMap.put(position, mv);
            container.addView(mv);
            return mv;
        }

        /**
         * Returns null when no page has been built at that position.
         */
        public MonthView getItemAtPosition(int position) {
            return (monthViewMap != null && !monthViewMap.isEmpty()) ? monthViewMap.get(position) : null;
        }

        public Calendar getSelectedDate() {
            return mSelectedDate;
        }

        public void setSelectedDay(Calendar calendar) {
            // Copies the time into the existing object instead of swapping references;
            // notifyDataSetChanged then fires the observer, which reports the selection.
            mSelectedDate.setTimeInMillis(calendar.getTimeInMillis());
            notifyDataSetChanged();
        }

        /**
         * Counts months inclusive of both ends. Example: begin month index 10 and end month index
         * 1 of the next year give 12 + (1 - 10) + 1 = 4 pages; 0 when beginCalendar is not before
         * endCalendar.
         */
        @Override
        public int getCount() {
            if (beginCalendar.before(endCalendar)) {
                int yearsDiff = endCalendar.get(Calendar.YEAR) - beginCalendar.get(Calendar.YEAR);
                int monthsDiff = yearsDiff * 12 + (endCalendar.get(Calendar.MONTH) - beginCalendar.get(Calendar.MONTH));
                return monthsDiff + 1;
            }
            return 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Title is beginCalendar moved by position months and formatted with dateTitleFormat.
            Calendar startDate = (Calendar) beginCalendar.clone();
            startDate.add(Calendar.MONTH, position);
            return dateTitleFormat.format(startDate.getTime());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // mTempDate is a shared scratch calendar that getDayFromLocation writes the tapped
            // date into.
            MonthView monthView = (MonthView) v;
            if (mGestureDetector.onTouchEvent(event)) {
                Log.d(TAG, "On Touch at month adapter");
                if (!monthView.getDayFromLocation(event.getX(), event.getY(), mTempDate)) {
                    // No date found? Do nothing.
                } else if (mTempDate.before(beginCalendar)) {
                    // Before the min date? Do nothing.
                } else if (mTempDate.after(tempEndCalendar)) {
                    // After the max date? Do nothing.
                } else {
                    // The page marks the day, onDateTapped updates the adapter's date and fires
                    // the selection listener, and then the tap is reported to the view tracker.
                    monthView.setSelectedDay(mTempDate.get(Calendar.DAY_OF_MONTH));
                    onDateTapped(mTempDate);

                    /* View tracker */
                    HljViewTracker.fireViewClickEvent(monthView);

                    // When the tap lands in a different month from the stored one, the old page's
                    // mark is cleared and redrawn and this page becomes the selected one.
                    if (mSelectedMonth != getMonthsSinceBeginDate(mTempDate)) {
                        if (mSelectedMonthView != null) {
                            mSelectedMonthView.setSelectedDay(-1);
                            mSelectedMonthView.invalidate();
                        }
                        mSelectedMonthView = monthView;
                        setSelectedMonth(getMonthsSinceBeginDate(mTempDate));
                    }
                    monthView.invalidate();
                }
                // A recognised tap is consumed even when no date is selected; other events go on
                // to the view's own handling.
                return true;
            }
            return false;
        }

        private void onDateTapped(Calendar day) {
            // Reports the selection through notifyDataSetChanged and the observer.
            setSelectedDay(day);
        }
    }

    /**
     * Receives the adapter's own selected-date object, which later selections change in place.
     */
    public interface OnSelectedDayChangeListener {
        void onSelectedDayChange(Calendar selectedDay);
    }

    /**
     * Receives a new calendar set to beginCalendar plus the page's month offset.
     */
    public interface OnPageChangeListener {
        void onPageChange(Calendar currentDate);
    }

    public interface OnMonthViewFinishUpdateListener {
        void onMonthViewFinishUpdate();
    }

    public interface OnDatePickerChangeListener {

    }
}
