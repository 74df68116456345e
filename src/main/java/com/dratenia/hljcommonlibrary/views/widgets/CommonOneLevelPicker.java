/*
 * Wraps a single non-cyclic wheel that shows a list of strings and reports the selected index.
 * setItems installs an adapter over the given list and sets the starting index. The selection
 * listener, wired in init, checks the picked position against the stored list before calling the
 * registered listener.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dratenia.hljcommonlibrary.R;

import java.util.List;

public class CommonOneLevelPicker extends FrameLayout {

    /**
     * The same list the adapter reads. The selection listener bounds-checks against it, so
     * setItems must run before the wheel is scrolled.
     */
    private List<String> items;
    private WheelView wheelView1;

    private OnSelectChangeListener onSelectChangeListener;
    private Context mContext;

    public CommonOneLevelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public CommonOneLevelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonOneLevelPicker(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext)
                .inflate(R.layout.common_one_level_picker, this, true);
        wheelView1 = findViewById(R.id.wheel1);
        wheelView1.setTextSize(16);
        wheelView1.setLineSpacingMultiplier(1.8f);
        wheelView1.setCyclic(false);
        setListeners();
    }


    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * Starts the selection at the first entry.
     */
    public void setItems(List<String> items) {
        setItems(items, 0);
    }

    public void setItems(List<String> items, int currentOne) {
        this.items = items;
        wheelView1.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public Object getItem(int index) {
                // Out-of-range indexes and null entries show as an empty string.
                return index >= 0 && index < items.size() && items.get(index) != null ?
                        items.get(index) : "";
            }

            @Override
            public int indexOf(Object o) {
                return items.indexOf(o);
            }
        });
        setCurrentItems(currentOne);
    }

    /**
     * Moves only the wheel; the list and adapter stay as they are.
     */
    public void setCurrentItems(int currentOne) {
        wheelView1.setCurrentItem(currentOne);
    }

    public int getCurrentItems() {
        return wheelView1.getCurrentItem();
    }

    private void setListeners() {
        wheelView1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                // Drops positions outside the current list, for example any position when the list
                // is empty, so no callback is sent for them.
                if (pos < 0 || pos >= items.size()) {
                    return;
                }

                if (onSelectChangeListener != null) {
                    // Reports the wheel's current index, the same value getCurrentItems returns.
                    onSelectChangeListener.onSelectChange(wheelView1.getCurrentItem());
                }
            }
        });
    }

    public interface OnSelectChangeListener {
        void onSelectChange(int first);
    }
}
