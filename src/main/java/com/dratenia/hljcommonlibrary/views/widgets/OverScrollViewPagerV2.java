/*
 * Puts a HackyViewPager into OverScrollContainerV2 so a horizontal drag past the first or last
 * page becomes an overscroll. The start edge counts as reached when an adapter is set and page 0
 * shows; the end edge when the last page of a non-empty adapter shows. setOverAble(false) turns
 * both off by reporting direction None.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.hljcommonlibrary.R;

public class OverScrollViewPagerV2 extends OverScrollContainerV2<ViewPager> {

    /**
     * Read on every touch event, so a change applies from the next gesture.
     */
    private boolean overAble = true;

    public OverScrollViewPagerV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public OverScrollViewPagerV2(Context context) {
        this(context, null);
    }

    public OverScrollViewPagerV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOverAble(boolean overAble) {
        this.overAble = overAble;
    }

    @Override
    public ViewPager getOverScrollView() {
        return super.getOverScrollView();
    }

    @Override
    protected boolean canOverScrollAtStart() {
        ViewPager viewPager = getOverScrollView();
        // The page count is not checked, so an empty adapter also reports the start as reached.
        return viewPager.getAdapter() != null && viewPager.getCurrentItem() == 0;
    }

    @Override
    protected boolean canOverScrollAtEnd() {
        ViewPager viewPager = getOverScrollView();
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter != null && adapter.getCount() > 0 && viewPager.getCurrentItem() == adapter
                .getCount() - 1;
    }

    @Override
    protected OverScrollDirection getOverScrollDirection() {
        return overAble ? OverScrollDirection.Horizontal : OverScrollDirection.None;
    }

    @Override
    protected ViewPager createOverScrollView() {
        HackyViewPager hackyViewPager = new HackyViewPager(getContext());
        // A fixed id gives the pager an identity for view state saving and id lookups.
        hackyViewPager.setId(R.id.module_common_view_pager);
        return hackyViewPager;
    }

}
