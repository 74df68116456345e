package com.dratenia.hljcommonlibrary.adapters;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A PagerAdapter of plain views that reuses the views of pages scrolled away, like a list
 * adapter: getView gets one back as convertView when there is one.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final SparseArray<Deque<View>> recycled = new SparseArray<>();
    // the view type each shown page was made for: at destroy its position may be gone already
    private final Map<View, Integer> viewTypes = new IdentityHashMap<>();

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
        int viewType = getItemViewType(position);
        View view = getView(position, recycled(viewType).poll(), container);
        viewTypes.put(view, viewType);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        Integer viewType = viewTypes.remove(view);
        recycled(viewType == null ? 0 : viewType).push(view);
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
