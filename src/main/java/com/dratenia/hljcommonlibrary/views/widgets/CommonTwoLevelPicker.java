/*
 * Shows two linked non-cyclic wheels: the second lists the entries of the group picked in the
 * first, and the pair of indexes is reported. setItems keeps both lists, installs an adapter for
 * the first level and one for the second built on group currentOne, then moves both wheels. When
 * the first wheel's selection changes, its listener rebuilds the second adapter for the new group,
 * resets it to index 0 and reports (first, 0). A change on the second wheel is range-checked
 * against the current group and reported as (first, second). secondLevelItems.get(i) is expected
 * to be the group for firstLevelItems.get(i).
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dratenia.hljcommonlibrary.R;

import java.util.List;

public class CommonTwoLevelPicker extends FrameLayout {
    /**
     * Both lists are kept by reference and read by the selection listeners, so setItems must run
     * before either wheel is scrolled.
     */
    private List<String> firstLevelItems;
    private List<List<String>> secondLevelItems;
    private WheelView wheelView1;
    private WheelView wheelView2;

    private OnSelectChangeListener onSelectChangeListener;
    private Context mContext;

    public CommonTwoLevelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public CommonTwoLevelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonTwoLevelPicker(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext)
                .inflate(R.layout.common_two_level_picker, this, true);
        wheelView1 = findViewById(R.id.wheel1);
        wheelView2 = findViewById(R.id.wheel2);
        wheelView1.setTextSize(16);
        wheelView2.setTextSize(16);
        wheelView1.setLineSpacingMultiplier(1.8f);
        wheelView2.setLineSpacingMultiplier(1.8f);
        wheelView1.setCyclic(false);
        wheelView2.setCyclic(false);
        setListeners();
    }


    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    public void setItems(List<String> firstLevelItems, List<List<String>> secondLevelItems) {
        setItems(firstLevelItems, secondLevelItems, 0, 0);
    }

    /**
     * Take first [A, B] and second [[a1, a2], [b1]], with currentOne 1 and currentTwo 0: wheel one
     * shows B and wheel two shows b1. currentOne must be a valid index into secondLevelItems,
     * because the second adapter calls get(currentOne) whenever it is asked for a count or an
     * item.
     */
    public void setItems(
            final List<String> firstLevelItems,
            final List<List<String>> secondLevelItems,
            final int currentOne,
            int currentTwo) {
        this.firstLevelItems = firstLevelItems;
        this.secondLevelItems = secondLevelItems;
        wheelView1.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return firstLevelItems.size();
            }

            @Override
            public Object getItem(int index) {
                // Out-of-range indexes and null entries show as an empty string.
                return index >= 0 && index < firstLevelItems.size() && firstLevelItems.get(index) !=
                        null ? firstLevelItems.get(index) : "";
            }

            @Override
            public int indexOf(Object o) {
                return firstLevelItems.indexOf(o);
            }
        });
        wheelView2.setAdapter(new WheelView.WheelAdapter() {
            @Override
            public int getItemsCount() {
                return secondLevelItems.get(currentOne)
                        .size();
            }

            @Override
            public Object getItem(int index) {
                // Same empty-string fallback, applied to group currentOne. The group index is
                // fixed when this adapter is created.
                return index >= 0 && index < secondLevelItems.get(currentOne)
                        .size() && secondLevelItems.get(currentOne)
                        .get(index) != null ? secondLevelItems.get(currentOne)
                        .get(index) : "";
            }

            @Override
            public int indexOf(Object o) {
                return secondLevelItems.get(currentOne)
                        .indexOf(o);
            }
        });
        setCurrentItems(currentOne, currentTwo);
    }

    /**
     * Only moves the wheels. The second wheel keeps the group its adapter was built for, so a
     * currentOne other than that group does not by itself change what wheel two lists.
     */
    public void setCurrentItems(int currentOne, int currentTwo) {
        wheelView1.setCurrentItem(currentOne);
        wheelView2.setCurrentItem(currentTwo);
    }

    /**
     * Returns {first index, second index}, the same pair the listener reports.
     */
    public int[] getCurrentItems() {
        return new int[]{wheelView1.getCurrentItem(), wheelView2.getCurrentItem()};
    }

    private void setListeners() {
        wheelView1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final int firstPosition) {
                // Skips out-of-range first positions and an empty second-level list, leaving wheel
                // two as it was and sending no callback.
                if (firstPosition < 0 || firstPosition >= firstLevelItems.size() ||
                        secondLevelItems.isEmpty()) {
                    return;
                }
                // firstPosition is captured, so this adapter stays bound to that group until the
                // next first-level change.
                wheelView2.setAdapter(new WheelView.WheelAdapter() {
                    @Override
                    public int getItemsCount() {
                        return secondLevelItems.get(firstPosition)
                                .size();
                    }

                    @Override
                    public Object getItem(int index) {
                        return index >= 0 && index < secondLevelItems.get(firstPosition)
                                .size() && secondLevelItems.get(firstPosition)
                                .get(index) != null ? secondLevelItems.get(firstPosition)
                                .get(index) : "";
                    }

                    @Override
                    public int indexOf(Object o) {
                        return secondLevelItems.get(firstPosition)
                                .indexOf(o);
                    }
                });
                // Goes back to the group's first entry, so an earlier index past the end of a
                // shorter group is not kept.
                wheelView2.setCurrentItem(0);
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChange(wheelView1.getCurrentItem(), 0);
                }
            }
        });

        wheelView2.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                // The bound here is the size of the second-level list shown for the current
                // first-level group.
                int first = wheelView1.getCurrentItem();
                // Also rejects a first index that has no second-level group.
                if (first < 0 || first >= secondLevelItems.size() ||
                        pos < 0 || pos >= secondLevelItems.get(first).size()) {
                    return;
                }
                if (onSelectChangeListener != null) {
                    onSelectChangeListener.onSelectChange(
                            wheelView1.getCurrentItem(),
                            wheelView2.getCurrentItem());
                }
            }
        });
    }

    /**
     * first and second are 0-based indexes into the two lists, not the entries themselves.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(int first, int second);
    }
}
