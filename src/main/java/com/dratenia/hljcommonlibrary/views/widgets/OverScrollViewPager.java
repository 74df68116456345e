/*
 * Wraps a HackyViewPager in the overscroll container and allows horizontal overscroll only on the
 * first page at the start and only on the last page at the end. Both need overable to be true and
 * an adapter to be set.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager that can be dragged past its first and last pages (to load more, or leave).
 */
public class OverScrollViewPager extends OverscrollContainer<ViewPager> {

    private boolean overable = true;

    public OverScrollViewPager(Context context) {
        super(context);
    }

    public OverScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Whether the pager may be dragged past its ends at all.
     */
    public void setOverable(boolean overable) {
        this.overable = overable;
    }

    @Override
    protected boolean canOverscrollAtStart() {
        ViewPager viewPager = getOverscrollView();
        // With an adapter of any size, page 0 counts as the start.
        return overable && viewPager.getAdapter() != null && viewPager.getCurrentItem() == 0;
    }

    @Override
    protected boolean canOverscrollAtEnd() {
        ViewPager viewPager = getOverscrollView();
        PagerAdapter adapter = viewPager.getAdapter();
        // An empty adapter never allows overscroll at the end.
        return overable && adapter != null && adapter.getCount() > 0 && viewPager.getCurrentItem() == adapter
                .getCount() - 1;
    }

    @Override
    protected OverscrollDirection getOverscrollDirection() {
        return OverscrollDirection.Horizontal;
    }

    @Override
    protected ViewPager createOverscrollView() {
        // HackyViewPager returns false for touch events that raise IllegalArgumentException in
        // ViewPager.
        return new HackyViewPager(getContext());
    }
}
