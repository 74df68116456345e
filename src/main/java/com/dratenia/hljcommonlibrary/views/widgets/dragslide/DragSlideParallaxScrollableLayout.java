/*
 * Resolves touch conflicts when this scrollable layout sits inside a drag-slide parent. A down
 * event asks the parent not to intercept, so this layout keeps the gesture. A move is handed back
 * only when the finger has gone up more than 2 pixels from the down point and both isSticked and
 * isScrollableViewBottom hold. The down position is not updated during moves, and up or cancel
 * resets it to 0.
 */
package com.dratenia.hljcommonlibrary.views.widgets.dragslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dratenia.hljcommonlibrary.views.widgets.ParallaxScrollableLayout;

/**
 * dragslidelayout , parallaxscrollablelayout 联合使用的时候的冲突问题
 */

public class DragSlideParallaxScrollableLayout extends ParallaxScrollableLayout {

    private float mLastTouchY;

    public DragSlideParallaxScrollableLayout(Context context) {
        this(context, null);
    }

    public DragSlideParallaxScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragSlideParallaxScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = ev.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastTouchY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastTouchY - ev.getRawY() > 2 && isAtBottom()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtBottom() {
        return isSticked() && isScrollableViewBottom();
    }
}
