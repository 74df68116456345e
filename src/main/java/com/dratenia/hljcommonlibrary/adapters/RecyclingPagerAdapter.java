package com.dratenia.hljcommonlibrary.adapters;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A PagerAdapter of plain views that reuses the views of pages scrolled away, like a list
 * adapter: getView gets one back as convertView when there is one.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final SparseArray<Deque<View>> recycled = new SparseArray<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * Pages of different view types never get each other's views back.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    private Deque<View> recycled(int viewType) {
        Deque<View> views = recycled.get(viewType);
        if (views == null) {
            views = new ArrayDeque<>();
            recycled.put(viewType, views);
        }
        return views;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(position, recycled(getItemViewType(position)).poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        recycled(getItemViewType(position)).push(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are rebuilt on every data change.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
