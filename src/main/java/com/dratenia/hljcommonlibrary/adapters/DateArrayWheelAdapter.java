/*
 * Serves a wheel from a list kept by reference, treating a null list as empty.
 */
package com.dratenia.hljcommonlibrary.adapters;

import com.dratenia.hljcommonlibrary.views.widgets.WheelView;

import java.util.List;

/**
 * The items of a date wheel: a list of years, months or days.
 */
public class DateArrayWheelAdapter<T> implements WheelView.WheelAdapter<T> {

    private final List<T> items;

    public DateArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        // An index out of range, such as 3 in a three-item list or -1, gives null instead of
        // throwing.
        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T o) {
        return items == null ? -1 : items.indexOf(o);
    }
}
