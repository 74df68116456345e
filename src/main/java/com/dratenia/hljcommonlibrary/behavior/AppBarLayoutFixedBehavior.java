/*
 * Changes how the app bar reacts to nested scrolls and touches in three ways. During a fling it
 * halts the nested scroll once the bar is fully expanded or fully collapsed. It accepts every
 * nested scroll started by a DisInterceptNestedScrollView. On touch-down it stops the bar's own
 * running fling, which it reaches through reflection. Both nested-scroll callbacks feed the same
 * boundary check, and when skipNestedIntercept is set, both nested-scroll acceptance and touch
 * interception are turned off.
 */
package com.dratenia.hljcommonlibrary.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.dratenia.hljcommonlibrary.views.widgets.DisInterceptNestedScrollView;

import java.lang.reflect.Field;

/**
 * 惯性滑动到达边界时停止嵌套滚动，
 * 并在按下时中止AppBarLayout自身的惯性滚动
 */

public class AppBarLayoutFixedBehavior extends AppBarLayout.Behavior {
    private boolean skipNestedIntercept; //为true时忽略嵌套滚动和触摸拦截

    public AppBarLayoutFixedBehavior() {
        super();
    }

    public AppBarLayoutFixedBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout child,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type,
            int[] consumed) {
        // The base handling runs first, so the offset checked afterward already includes this
        // step. The leftover dyUnconsumed shows whether the fling is still pushing beyond what the
        // scrolling child could take.
        super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
                consumed);
        // 惯性滑动到达边界时停止嵌套滚动
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }


    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout child,
            View target,
            int dx,
            int dy,
            int[] consumed,
            int type) {
        // Here the whole dy is checked, because at the pre-scroll stage the scrolling child has
        // not yet consumed any of it.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // 惯性滑动到达边界时停止嵌套滚动
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout abl, View target, int type) {
        // Only flings (TYPE_NON_TOUCH) are cut short; finger drags carry on. An offset of 0 means
        // fully expanded, and minus the total scroll range means fully collapsed. With a range of
        // 300, an offset of -300 and a dy of 20, the fling stops; the same dy at offset -100 lets
        // it continue.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int curOffset = getTopAndBottomOffset();
            if ((dy < 0 && curOffset == 0)
                    || (dy > 0 && curOffset == -abl.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(
            @NonNull CoordinatorLayout parent,
            @NonNull AppBarLayout child,
            @NonNull View directTargetChild,
            View target,
            int nestedScrollAxes,
            int type) {
        if (!skipNestedIntercept) {
            // A DisInterceptNestedScrollView target is accepted without the base class's checks on
            // scroll axes or content height.
            if (target instanceof DisInterceptNestedScrollView) {
                return true;
            } else {
                return super.onStartNestedScroll(parent,
                        child,
                        directTargetChild,
                        target,
                        nestedScrollAxes,
                        type);
            }
        } else {
            return false;
        }
    }


    @Override
    public boolean onInterceptTouchEvent(
            @NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, MotionEvent ev) {
        if (!skipNestedIntercept) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // On touch-down the bar's own fling is aborted so the finger takes over at once.
                // If reflection yields no OverScroller, this step is skipped and the event still
                // goes to the base class.
                Object o = getSuperSuperField(this);
                if (o instanceof OverScroller) {
                    ((OverScroller) o).abortAnimation();
                }
            }
            return super.onInterceptTouchEvent(parent, child, ev);
        } else {
            return false;
        }
    }

    // 通过反射取得父类的父类中的scroller字段
    private Object getSuperSuperField(Object instance) {
        Object result = null;
        try {
            Class<?> parentClass = instance.getClass();
            // Climbs from the runtime class, which may be a subclass, up to AppBarLayout.Behavior,
            // and returns null if that class is never reached.
            while (parentClass != AppBarLayout.Behavior.class) {
                parentClass = parentClass.getSuperclass();
                if (parentClass == null) {
                    return null;
                }
            }
            Field fieldscroller;
            // The field named scroller is looked up two levels above AppBarLayout.Behavior. Any
            // failure, such as a missing field, is printed and leaves the result null.
            Class<?> zuZuClass = parentClass
                    .getSuperclass()
                    .getSuperclass();
            fieldscroller = zuZuClass.getDeclaredField("scroller");
            fieldscroller.setAccessible(true);
            result = fieldscroller.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
