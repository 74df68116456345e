/*
 * Drives the over-scroll of a CoordinatorLayout child that scrolls itself and implements
 * IOverScrollCallback, by translating the child along one axis. offset is the single piece of
 * state. onNestedScroll grows it from scroll the list left unconsumed, damped for touch and
 * clamped for flings, and onNestedPreScroll shrinks it first when the user scrolls back.
 * onStopNestedScroll, or a fling that reaches its limit, starts springBack, and every change goes
 * through setOffset, which moves the view and tells the callback.
 */
package com.dratenia.hlj_widget.overscroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Over-scroll of a CoordinatorLayout child that is its own nested-scrolling list and an IOverScrollCallback: scroll
 * its list cannot take past an end moves the child along the axis (damped), scrolling back takes the offset first,
 * and when the drag ends the child springs back unless its callback handles it.
 */
public abstract class OverScrollBehavior extends CoordinatorLayout.Behavior<View> implements IOverScroll {

    /**
     * Either SCROLL_AXIS_HORIZONTAL or SCROLL_AXIS_VERTICAL; any value other than horizontal is
     * treated as vertical.
     */
    private final int axis;
    /**
     * The current translation in px; it moves opposite to the unconsumed delta, so it is positive
     * past the start and negative past the end.
     */
    private int offset;
    /**
     * Kept so that a new touch can cancel it and a second spring-back does not start while one is
     * running.
     */
    private ValueAnimator springBack;

    OverScrollBehavior(int axis) {
        this.axis = axis;
    }

    OverScrollBehavior(Context context, AttributeSet attrs, int axis) {
        super(context, attrs);
        this.axis = axis;
    }

    @Override
    public int getOffset(View child) {
        return offset;
    }

    private void setOffset(View child, int value) {
        offset = value;
        if (axis == ViewCompat.SCROLL_AXIS_HORIZONTAL) {
            child.setTranslationX(value);
        } else {
            child.setTranslationY(value);
        }
        if (child instanceof IOverScrollCallback) {
            ((IOverScrollCallback) child).onOffsetChanged(this, child, value);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only the child's own scrolling counts, since the target must be the child itself, so
        // lists nested inside it do not over-scroll it.
        boolean start = child == target && child instanceof IOverScrollCallback && (axes & axis) != 0;
        // Only a touch cancels, so the user can catch the view mid-animation; cancelling still
        // fires onAnimationEnd, so onStopSpringingBack is called with the offset left where the
        // animation stopped.
        if (start && type == ViewCompat.TYPE_TOUCH && springBack != null) {
            springBack.cancel();
        }
        return start;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        int delta = axis == ViewCompat.SCROLL_AXIS_HORIZONTAL ? dx : dy;
        // Scrolling back toward the list takes up the offset before the list scrolls.
        if (offset != 0 && delta != 0 && (offset > 0) == (delta > 0)) {
            // Example: offset 30 and delta 50 takes 30, leaving offset 0 and 20 for the list;
            // offset 30 and delta 10 takes 10, leaving offset 20.
            int take = offset > 0 ? Math.min(delta, offset) : Math.max(delta, offset);
            setOffset(child, offset - take);
            // Reporting the part taken makes the list scroll only the rest.
            consumed[axis == ViewCompat.SCROLL_AXIS_HORIZONTAL ? 0 : 1] = take;
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        int unconsumed = axis == ViewCompat.SCROLL_AXIS_HORIZONTAL ? dxUnconsumed : dyUnconsumed;
        if (unconsumed == 0) {
            return;
        }
        IOverScrollCallback callback = (IOverScrollCallback) child;
        // direction is -1 when the unconsumed delta is negative, toward the start, and 1 toward
        // the end.
        if (!callback.canScroll(this, child, unconsumed < 0 ? -1 : 1)) {
            return;
        }
        if (type == ViewCompat.TYPE_TOUCH) {
            float damping = callback.getDampingFactor(this, child, axis);
            // Drag: the offset moves opposite to the delta, scaled by the factor, so unconsumed
            // -40 at 0.5 adds 20; no limit applies to a drag.
            setOffset(child, offset - Math.round(unconsumed * damping));
        } else {
            int max = callback.getMaxFlingOffset(this, child, axis);
            // Fling: the offset is clamped to ±max, e.g. max 100, offset 90 and unconsumed -30
            // give 100.
            int next = Math.max(-max, Math.min(max, offset - unconsumed));
            if (next != offset) {
                setOffset(child, next);
            } else if (offset != 0) {
                ViewCompat.stopNestedScroll(target, type);
                springBack(child);
            }
        }
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                    @NonNull View target, float velocityX, float velocityY) {
        // Returning true consumes the fling, so the list does not fling at all; onStopNestedScroll
        // then springs back any offset left.
        float velocity = Math.abs(axis == ViewCompat.SCROLL_AXIS_HORIZONTAL ? velocityX : velocityY);
        // A fling too slow to count, or one made while pulled past an end, does not carry the list.
        return offset != 0 || velocity < ((IOverScrollCallback) child).getMinFlingVelocity(this, child, axis);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                   @NonNull View target, int type) {
        // Runs at the end of both touch and fling scrolling; a zero offset needs no spring-back.
        if (offset != 0) {
            springBack(child);
        }
    }

    private void springBack(View child) {
        IOverScrollCallback callback = (IOverScrollCallback) child;
        // When the callback takes over, nothing is animated here; a running animation is left
        // alone rather than restarted.
        if (callback.onSpringBack(this, child) || (springBack != null && springBack.isRunning())) {
            return;
        }
        // Animates from the current offset to 0 over 250 ms, going through setOffset so that the
        // callback sees each step.
        springBack = ValueAnimator.ofInt(offset, 0);
        springBack.setDuration(250);
        springBack.addUpdateListener(a -> setOffset(child, (Integer) a.getAnimatedValue()));
        springBack.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Also fires when a new touch cancels the animator.
                callback.onStopSpringingBack(OverScrollBehavior.this, child);
            }
        });
        springBack.start();
    }
}
