/*
 * Lays three equal-width wheels side by side and keeps them linked. The first wheel shows the
 * primary list. The second shows the sublist of secondary picked by the first wheel's index, and
 * the third shows the list in tertiary picked by both earlier indexes. setItems loads all three
 * levels and their starting indexes; after that, a selection on the first or second wheel rebuilds
 * every wheel to its right and resets it to index 0. A missing list at any level shows as an empty
 * wheel rather than throwing, through the shared adapter factory that SingleWheelPicker also uses.
 */
package com.example.wheelpickerlibrary.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dratenia.hljcommonlibrary.views.widgets.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Three linked wheels (e.g. province, city, district): each wheel shows the children of the item
 * chosen on its left.
 */
public class ThreeLevelPicker extends LinearLayout {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    /**
     * The three levels are parallel: secondary.get(i) belongs to primary item i, and
     * tertiary.get(i).get(j) belongs to item j of that sublist. They start empty so the lookups
     * work before setItems is called.
     */
    private List<String> primary = new ArrayList<>();
    private List<List<String>> secondary = new ArrayList<>();
    private List<List<List<String>>> tertiary = new ArrayList<>();

    public ThreeLevelPicker(Context context) {
        this(context, null);
    }

    public ThreeLevelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        wheel1 = addWheel(context);
        wheel2 = addWheel(context);
        wheel3 = addWheel(context);
        // The second wheel is rebuilt before the third because showTertiary reads the second
        // wheel's current item, which must already point into the new sublist.
        wheel1.setOnItemSelectedListener(index -> {
            showSecondary(0);
            showTertiary(0);
        });
        wheel2.setOnItemSelectedListener(index -> showTertiary(0));
    }

    private WheelView addWheel(Context context) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        // Width 0 with weight 1 gives each of the three wheels a third of the row.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setItems(
            List<String> primary,
            List<List<String>> secondary,
            List<List<List<String>>> tertiary,
            int primaryIndex,
            int secondaryIndex,
            int tertiaryIndex) {
        this.primary = primary == null ? new ArrayList<>() : primary;
        this.secondary = secondary == null ? new ArrayList<>() : secondary;
        this.tertiary = tertiary == null ? new ArrayList<>() : tertiary;
        // Order matters here: each later wheel is filled from the indexes already set on the
        // wheels to its left.
        wheel1.setAdapter(adapter(this.primary));
        wheel1.setCurrentItem(primaryIndex);
        showSecondary(secondaryIndex);
        showTertiary(tertiaryIndex);
    }

    /**
     * The chosen index of each wheel.
     */
    public int[] getCurrentItems() {
        return new int[]{wheel1.getCurrentItem(), wheel2.getCurrentItem(),
                wheel3.getCurrentItem()};
    }

    private void showSecondary(int index) {
        int i = wheel1.getCurrentItem();
        // An index past the end of secondary gives a null list, which adapter turns into an empty
        // wheel.
        wheel2.setAdapter(adapter(i < secondary.size() ? secondary.get(i) : null));
        wheel2.setCurrentItem(index);
    }

    private void showTertiary(int index) {
        int i = wheel1.getCurrentItem();
        int j = wheel2.getCurrentItem();
        // Both levels are bounds-checked. With i = 1 and j = 2 the third wheel shows
        // tertiary.get(1).get(2); if tertiary has only one entry, or that entry has only two
        // sublists, the wheel is empty.
        List<List<String>> level = i < tertiary.size() ? tertiary.get(i) : null;
        wheel3.setAdapter(adapter(level != null && j < level.size() ? level.get(j) : null));
        wheel3.setCurrentItem(index);
    }

    /**
     * Package-level so that SingleWheelPicker can share it. The adapter keeps the given list
     * itself rather than a copy.
     */
    static WheelView.WheelAdapter<String> adapter(final List<String> items) {
        final List<String> list = items == null ? new ArrayList<>() : items;
        return new WheelView.WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                // An out-of-range index, such as -1 or the list size, yields an empty text rather
                // than an exception.
                return index >= 0 && index < list.size() ? list.get(index) : "";
            }

            @Override
            public int indexOf(String o) {
                // Follows List.indexOf: an absent text gives -1, and with duplicate texts the
                // first match wins.
                return list.indexOf(o);
            }
        };
    }
}
