package com.slider.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the unserved slider library (com.slider.library):
 * the pager inside a SliderLayout; it can page vertically, with its swipes turned a quarter round.
 */
public class SliderViewPager extends ViewPager {

    private boolean isVertical;

    public SliderViewPager(Context context) {
        super(context);
    }

    public void setIsVertical(boolean isVertical) {
        this.isVertical = isVertical;
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** A vertical swipe becomes the horizontal one the pager understands. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isVertical) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(isVertical ? swapXY(ev) : ev);
    }
}
