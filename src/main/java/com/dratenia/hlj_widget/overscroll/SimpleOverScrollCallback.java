package com.dratenia.hlj_widget.overscroll;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * The default over-scroll: both ends may be pulled, the pull gets heavier the farther it goes (nothing moves at half
 * the view's size), flings carry a third of that, and the view springs back when let go.
 */
public class SimpleOverScrollCallback implements IOverScrollCallback {

    private static int size(View child, int orientation) {
        return orientation == ViewCompat.SCROLL_AXIS_HORIZONTAL ? child.getWidth() : child.getHeight();
    }

    @Override
    public boolean canScroll(IOverScroll overScroll, View child, int direction) {
        return true;
    }

    @Override
    public int getMaxFlingOffset(IOverScroll overScroll, View child, int orientation) {
        return size(child, orientation) / 6;
    }

    @Override
    public float getDampingFactor(IOverScroll overScroll, View child, int orientation) {
        int max = size(child, orientation) / 2;
        if (max <= 0) {
            return 0;
        }
        return Math.max(0f, 1f - Math.abs(overScroll.getOffset(child)) / (float) max);
    }

    @Override
    public int getMinFlingVelocity(IOverScroll overScroll, View child, int orientation) {
        return 100;
    }

    @Override
    public void onOffsetChanged(IOverScroll overScroll, View child, int offset) {
    }

    @Override
    public boolean onSpringBack(IOverScroll overScroll, View child) {
        return false;
    }

    @Override
    public void onStopSpringingBack(IOverScroll overScroll, View child) {
    }
}
