/*
 * Gates both touch entry points on one flag. When it is false, the pager neither intercepts nor
 * handles touches, so swipes reach the children, while setCurrentItem still changes pages.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (setTouchable(false)); pages still change in code.
 */
public class CustomViewPager extends ViewPager {

    private boolean touchable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit: while not touchable, super is not called, so the pager's drag tracking
        // sees none of these events.
        return touchable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchable && super.onTouchEvent(ev);
    }
}
