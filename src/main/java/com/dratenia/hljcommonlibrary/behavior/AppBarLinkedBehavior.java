/*
 * Wraps the fixed AppBarLayout behavior with a switch that can stop the app bar from reacting to
 * nested scrolls and drags. While intercepted is false, nested scrolls are refused at their start
 * and touches on the bar are neither intercepted nor handled. While it is true, every decision is
 * left to the parent class. Callers get the attached instance with from and then toggle it with
 * setIntercepted.
 */
package com.dratenia.hljcommonlibrary.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarLinkedBehavior extends AppBarLayoutFixedBehavior {

    /**
     * Starts true, so a new behavior acts exactly like its parent until it is switched off.
     */
    private boolean intercepted = true;

    public AppBarLinkedBehavior() {
    }

    public AppBarLinkedBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercepted(boolean intercepted) {
        this.intercepted = intercepted;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild,
                                       View target,
                                       int nestedScrollAxes,
                                       int type) {
        // The parent is consulted first, so its own handling runs even when the flag is false and
        // only the result is overridden. A refused start means CoordinatorLayout sends this bar
        // none of that gesture's later nested scroll callbacks.
        return super.onStartNestedScroll(coordinatorLayout,
                child,
                directTargetChild,
                target,
                nestedScrollAxes,
                type) && intercepted;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent,
                                         @NonNull AppBarLayout child,
                                         MotionEvent ev) {
        // The parent is called before the flag is checked here, unlike onTouchEvent, where a false
        // flag skips the parent call entirely.
        return super.onInterceptTouchEvent(parent, child, ev) && intercepted;
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent,
                                @NonNull AppBarLayout child,
                                MotionEvent ev) {
        // When disabled, direct touches on the bar do not start or continue a drag.
        return intercepted && super.onTouchEvent(parent, child, ev);
    }

    /**
     * Reads the behavior set in a view's CoordinatorLayout layout params. It throws
     * IllegalArgumentException if the view is not laid out by a CoordinatorLayout or has a
     * different behavior, so callers must pass the app bar that uses this class.
     */
    public static AppBarLinkedBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException(
                    "The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior =
                ((CoordinatorLayout.LayoutParams) params)
                        .getBehavior();
        if (!(behavior instanceof AppBarLinkedBehavior)) {
            throw new IllegalArgumentException(
                    "The view is not associated with AppBarLinkedBehavior");
        }
        return (AppBarLinkedBehavior) behavior;
    }
}
