package com.dratenia.hlj_widget.overscroll;

import android.view.View;

/**
 * The over-scrolled view's say in its over-scroll. direction is -1 past the start and 1 past the end; orientation is
 * ViewCompat.SCROLL_AXIS_HORIZONTAL or SCROLL_AXIS_VERTICAL.
 */
public interface IOverScrollCallback {

    boolean canScroll(IOverScroll overScroll, View child, int direction);

    /** How far a fling may carry the view past its end, in px. */
    int getMaxFlingOffset(IOverScroll overScroll, View child, int orientation);

    /** How much of a drag past the end moves the view, 0 to 1. */
    float getDampingFactor(IOverScroll overScroll, View child, int orientation);

    /** Flings slower than this, in px per second, do not over-scroll. */
    int getMinFlingVelocity(IOverScroll overScroll, View child, int orientation);

    void onOffsetChanged(IOverScroll overScroll, View child, int offset);

    /** Called when the drag ends past the end; returns true when it handles going back itself. */
    boolean onSpringBack(IOverScroll overScroll, View child);

    void onStopSpringingBack(IOverScroll overScroll, View child);
}
