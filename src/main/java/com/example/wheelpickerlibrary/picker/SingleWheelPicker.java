/*
 * Wraps one non-cyclic wheel in a frame so a flat list of texts can be shown and its chosen index
 * read back. It borrows the list adapter of ThreeLevelPicker, so both pickers treat a null list
 * and out-of-range indexes the same way.
 */
package com.example.wheelpickerlibrary.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dratenia.hljcommonlibrary.views.widgets.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of texts.
 */
public class SingleWheelPicker extends FrameLayout {

    private final WheelView wheelView;

    public SingleWheelPicker(Context context) {
        this(context, null);
    }

    public SingleWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new WheelView(context);
        wheelView.setCyclic(false);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setItems(List<String> items, int index) {
        // A null list becomes an empty one, which gives a wheel with no items instead of a
        // failure.
        wheelView.setAdapter(ThreeLevelPicker.adapter(items == null ? new ArrayList<>() : items));
        // The index is set after the adapter so that it refers to the new items.
        wheelView.setCurrentItem(index);
    }

    public int getCurrentItem() {
        return wheelView.getCurrentItem();
    }
}
