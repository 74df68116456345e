/*
 * A FrameLayout that holds year, month, day and hour wheels, keeps the picked values in fields and
 * reports them to optional listeners. Each wheel's change listener marks the new index as selected
 * in its adapter, redraws the wheel, updates the matching field, notifies the registered date-time
 * listener and the date or time listener, then posts a message whose handler plays a tick sound
 * once a muted count set by setType runs out. setYearLimit fixes startYear and must run before
 * setCurrentDate, which maps years to wheel indices from it and calls updateDays to fit the day
 * range to the chosen year and month.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.R;
import kankan.wheel.widget.adapters.FixedNumberWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 *
 * 日期、日期时间、时间选择
 *
 */
public class LiveOnSellingDTPicker extends FrameLayout {

	public static final String TAG = "LiveOnSellingDTPicker";

	/**
	 * 时间选择的监听接口
	 *
	 */
	public interface OnPickerTimeListener {
		public void onPickerTime(String hour);
	}

	/**
	 * 日期选择的监听接口
	 *
	 */
	public interface OnPickerDateListener {
		public void onPickerDate(int year,int month,int day);
	}

	/**
	 * 日期时间选择的监听接口
	 *
	 */
	public interface OnPickerDateTimeListener {
		/**
		 * Receives the year, a one-based month and a one-based day, plus the hour label string,
		 * which stays null until the hour wheel has changed.
		 */
		public void onPickerDateAndTime(int year, int month, int day,
				String hour);
	}

	/**
	 * Optional callbacks; each one is called only when it is non-null.
	 */
	public OnPickerDateTimeListener onPickerDateTimeListener;
	public OnPickerTimeListener onPickerTimeListener;
	public OnPickerDateListener onPickerDateListener;

	private boolean minuteNonAble;

	private boolean hourNonAble;

	/**
	 * Hour labels shown by the hour wheel, indexed like it; setCurrentDate reads the text before
	 * the first ':' of each entry as the hour number.
	 */
	private List<String> mHourList;

	/**
	 * Label of the last picked hour, sent with every date-time callback; null until the hour wheel
	 * first changes.
	 */
	private String hour;

	private String hourIndexValue;


	public LiveOnSellingDTPicker(Context context) {
		this(context, null);
	}

	public LiveOnSellingDTPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	/**
	 * Sets how many of the first tick messages stay silent: 2 for type 2, 3 for type 1 and 5 for
	 * any other type, which is also the field's starting value.
	 */
	public void setType(int type) {
		if (type == 2) {
			playedCount = 2;
		} else if (type == 1) {
			playedCount = 3;
		} else {
			playedCount = 5;
		}
	}

	public LiveOnSellingDTPicker(Context context, AttributeSet attrs,
	                             int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mHourList = new ArrayList<>();
		// Row height defaults to 24dp when the attribute is absent, and visible_items falls back
		// to -1; the array is recycled right after reading, as TypedArray requires.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DTPicker);
		itemHeight = (int)typedArray.getDimension(R.styleable.DTPicker_item_height, CommonUtil.dp2px(mContext,24));
		visibleItems = typedArray.getInt(R.styleable.DTPicker_visible_items, -1);
		typedArray.recycle();

	}

	/**
	 * Updates day wheel. Sets max days according to selected month and year
	 */
	void updateDays(WheelView yearWheel2, WheelView monthWheel2,
	                WheelView dayWheel2) {
		Calendar calendar = Calendar.getInstance();
		// The year wheel index is an offset from startYear, and the month wheel index is used
		// directly as the zero-based Calendar month.
		calendar.set(Calendar.YEAR, startYear + yearWheel2.getCurrentItem());
		// The day is set to 1 before the month so that moving from a 31st into a 30-day month
		// cannot roll the calendar into the next month and skew the maximum.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, monthWheel2.getCurrentItem());
		// For example, February of a leap year gives 29.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		// The first call builds the adapter and adds the day listener; later calls only change the
		// range in place, so the listener is never added twice.
		if (dayNumericAdapter == null) {
			dayNumericAdapter = new DateNumericAdapter(mContext, 1, maxDays,
					calendar.get(Calendar.DAY_OF_MONTH) - 1,3);
			dayWheel2.addChangingListener(dayWheelListener);
		} else {
			dayNumericAdapter.resetDateNumber(1,
					maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1);
		}
		dayWheel2.setViewAdapter(dayNumericAdapter);
		// Clamps the kept day to the new month length: a selected 31st (index 30) in a 29-day
		// month becomes day 29, and the wheel scrolls to index 28.
		day = Math.min(maxDays, dayWheel2.getCurrentItem() + 1);
		dayWheel2.setCurrentItem(day - 1, true);
	}

	/**
	 * Does nothing until the month adapter exists; Calendar.MONTH is zero-based, and the wheel
	 * index set here is one past it.
	 */
	public void setCurrentMonth() {
		if (monthArrayAdapter != null) {
			int j = Calendar.getInstance().get(Calendar.MONTH);
			monthWheel.setCurrentItem(j + 1);
		}
	}

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;

	private DateNumericAdapter yearNumericAdapter;
	private DateNumericAdapter monthArrayAdapter;
	private DateNumericAdapter dayNumericAdapter;
	private HourNumericAdapter hourArrayAdapter;
	private SoundPool sp;
	private int soundId;
	private final String HOUR = "hour";
	private int month;

	private int day;

	private int year;

	private int startYear;
	private int visibleItems;
	private int itemHeight;

	/**
	 * Year index i stands for startYear + i.
	 */
	OnWheelChangedListener yearWheelListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			yearNumericAdapter.setSelectedItem(newValue);
			wheel.invalidateWheel(false);
			year = startYear + newValue;
			if (onPickerDateTimeListener != null) {
				onPickerDateTimeListener.onPickerDateAndTime(year, month, day,
						hour);
			}
			if (onPickerDateListener != null) {
				onPickerDateListener.onPickerDate(year, month, day);
			}
			// Message 1 asks the handler to play the tick later on its own thread instead of
			// inside the scroll callback.
			mHandler.sendEmptyMessage(1);
		}
	};

	OnWheelChangedListener monthWheelListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			monthArrayAdapter.setSelectedItem(newValue);
			// Month wheel indices are zero-based, and listeners get a one-based month.
			month = newValue + 1;
			wheel.invalidateWheel(false);
			if (onPickerDateTimeListener != null) {
				onPickerDateTimeListener.onPickerDateAndTime(year, month, day,
						hour);
			}
			if (onPickerDateListener != null) {
				onPickerDateListener.onPickerDate(year, month, day);
			}
			mHandler.sendEmptyMessage(1);
		}
	};

	OnWheelChangedListener dayWheelListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			dayNumericAdapter.setSelectedItem(newValue);
			wheel.invalidateWheel(false);
			// Day wheel index 0 stands for day 1.
			day = newValue + 1;
			if (onPickerDateTimeListener != null) {
				onPickerDateTimeListener.onPickerDateAndTime(year, month, day,
						hour);
			}
			if (onPickerDateListener != null) {
				onPickerDateListener.onPickerDate(year, month, day);
			}
			mHandler.sendEmptyMessage(1);
		}
	};

	OnWheelChangedListener hourWheelListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			Log.d("wheel_debug","oldvalue====" +oldValue+"    newValue======"+newValue+"list的size是===="+mHourList.size());
			hourArrayAdapter.setSelectedItem(newValue);
			wheel.invalidateWheel(false);
			// newValue must be a valid index into mHourList or get throws; both hour fields take
			// the same label.
			hourIndexValue = mHourList.get(newValue);
			hour = mHourList.get(newValue);
			if (onPickerDateTimeListener != null) {
				onPickerDateTimeListener.onPickerDateAndTime(year, month, day,
						hour);
			}
			if (onPickerTimeListener != null) {
				onPickerTimeListener.onPickerTime(hour);
			}
			mHandler.sendEmptyMessage(1);
		}
	};

	private Context mContext;

	private int playedCount = 5;

	/**
	 * Created without a Looper, so it binds to the thread that constructs the view.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				playSoundEffect();
			}
		};
	};

	/**
	 * The first playedCount ticks are swallowed, so wheel changes made while the picker is being
	 * set up make no sound. The sound pool field is never assigned here, so nothing plays while
	 * the pool is null.
	 */
	private void playSoundEffect() {
		if (playedCount > 0) {
			playedCount--;
			return;
		}
		if (sp == null) {
			return;
		}
		sp.play(soundId, 0.5f, 0.5f, 0, 0, 1);
	}

	/**
	 * Numeric adapter for year (type 1), month (2) and day (3) wheels; it appends 年, 月 or 日 to the
	 * base text and draws the selected index larger and darker.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		/**
		 * Index of the row being built, set in getItem so that configureTextView can compare it
		 * with selectedItem.
		 */
		int currentItem;
		int currentValue;
		int selectedItem;
		int type;

		// 1年 2月 3日
		public DateNumericAdapter(Context context, int minValue, int maxValue,
		                          int currentValue,int type) {
			super(context, minValue, maxValue);
			this.currentValue = currentValue;
			this.selectedItem = currentValue;
			this.type = type;
			setItemResource(R.layout.wheel_item_layout);
			setItemTextResource(R.id.wheel_item);
			setTextSize(18);
		}

		@Override
		public CharSequence getItemText(int index) {
			String ts = "";
			switch (type) {
				case 1:
					ts = "年";
					break;
				case 2:
					ts = "月";
					break;
				case 3:
					ts = "日";
					break;
			}
			CharSequence itemText = super.getItemText(index);
			return itemText + ts;
		}

		/**
		 * Only the range is replaced; the selection fields keep their values.
		 */
		public void resetDateNumber(int minValue, int maxValue, int currentValue) {
			this.minValue = minValue;
			this.maxValue = maxValue;
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTextSize(18);
			view.setTextColor(getResources().getColor(R.color.wheel_gray));
			// The selected row is drawn black at 20sp; every other row stays gray at 18sp.
			if (selectedItem == currentItem) {
				view.setTextColor(getResources().getColor(R.color.colorBlack2));
				view.setTextSize(20);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Recorded before delegating, so any configureTextView call made while the row is
			// built sees this index.
			currentItem = index;
			View item = super.getItem(index, cachedView, parent);
			// Forces every row to the configured itemHeight; the inflated row must carry layout
			// params.
			item.getLayoutParams().height = itemHeight;
			return item;
		}

		public void setSelectedItem(int selectedItem) {
			this.selectedItem = selectedItem;
		}
	}

	/**
	 * Hour wheel adapter with the same selected-row styling and row height as DateNumericAdapter;
	 * item text and item count come unchanged from the base adapter.
	 */
	private class HourNumericAdapter extends FixedNumberWheelAdapter {
		int currentItem;
		int selectedItem;

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTextSize(18);
			view.setTextColor(getResources().getColor(R.color.wheel_gray));
			if (selectedItem == currentItem) {
				view.setTextColor(getResources().getColor(R.color.colorBlack2));
				view.setTextSize(20);
			}
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			currentItem = index;
			View item = super.getItem(index, cachedView, parent);
			item.getLayoutParams().height = itemHeight;
			return item;
		}

		@Override
		public CharSequence getItemText(int index) {
			return super.getItemText(index);
		}

		@Override
		public int getItemsCount() {
			return super.getItemsCount();
		}

		public void setSelectedItem(int selectedItem) {
			this.selectedItem = selectedItem;
		}
	}

	public void setOnPickerDateTimeListener(
			OnPickerDateTimeListener onPickerDateTimeListener) {
		this.onPickerDateTimeListener = onPickerDateTimeListener;
	}

	public void setOnPickerTimeListener(
			OnPickerTimeListener onPickerTimeListener) {
		this.onPickerTimeListener = onPickerTimeListener;
	}

	public void setOnPickerDateListener(
			OnPickerDateListener onPickerDateListener) {
		this.onPickerDateListener = onPickerDateListener;
	}
	/**
	 * A startYear of 0 means the current year, and a negative span becomes 10 years. The field
	 * keeps the resolved startYear.
	 */
	public void setYearLimit(int startYear, int year) {
		this.year = Calendar.getInstance().get(Calendar.YEAR);
		// Example: with startYear two years before the current year and a span of 10, the range is
		// startYear to startYear + 10 and the wheel lands on index 2.
		startYear = startYear == 0?this.year:startYear;
		this.startYear=startYear;
		year = year<0 ? 10:year;
		// If the current year lies outside the range, the year field falls back to startYear.
		if (startYear> this.year
				|| this.year > startYear + year) {
			this.year = startYear;
		}

		// The adapter is built and attached once; later calls reset its range in place.
		if (yearNumericAdapter == null) {
			yearNumericAdapter = new DateNumericAdapter(mContext, startYear,
					startYear + year, 0,1);
			yearWheel.setViewAdapter(yearNumericAdapter);
		} else {
			yearNumericAdapter.resetDateNumber(startYear, startYear + year, 0);
		}
		int currentIndex = Calendar.getInstance().get(Calendar.YEAR);
		// The index is clamped at 0, so a start year later than the current year selects the first
		// row.
		yearWheel.setCurrentItem(Math.max(currentIndex - startYear, 0));
	}

	/**
	 * month is a zero-based wheel index, unlike the one-based month that listeners receive; day is
	 * one-based, and startYear must already be set by setYearLimit.
	 */
	public void setCurrentDate(int year, int month, int day, int hourValue) {
		yearWheel.setCurrentItem(Math.max(year - startYear, 0));
		yearWheel.getCurrentItem();
		monthWheel.setCurrentItem(month);
		monthWheel.getCurrentItem();
		dayWheel.setCurrentItem(day - 1);
		// Refits the day range to the new year and month and clamps the day.
		updateDays(yearWheel, monthWheel, dayWheel);


		try {
			// Selects the first label whose text before ':' equals hourValue; labels without ':'
			// are skipped, and a non-numeric one ends the search through the catch, leaving the
			// hour wheel unchanged.
			if (!CommonUtil.isCollectionEmpty(mHourList)){
				for (int i = 0;i<mHourList.size();i++){
					String[] hourStringValue = mHourList.get(i).split(":");
					if (hourStringValue.length< 2){
						continue;
					}
					if (hourValue == Integer.parseInt(hourStringValue[0])){
						hourWheel.setCurrentItem(i);
						return;
					}

				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public void setHourNonAble(boolean isNonAble){
		this.hourNonAble = isNonAble;
	}

	public void setMinuteNonAble(boolean isNonAble){
		this.minuteNonAble = isNonAble;
	}


}
