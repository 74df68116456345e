/*
 * Lets a vertically scrolling list nested in another scrolling parent keep a drag while it can
 * still scroll in the finger's direction, and lets the parent take over once the list is at that
 * edge. It records the down position, compares each move with it, and sets the parent's intercept
 * permission before normal dispatch.
 */
package com.dratenia.hljcomponentlibrary.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

public class DisInterceptRecyclerView extends MaxHeightRecyclerView {
    private float mLastTouchY;

    public DisInterceptRecyclerView(Context context) {
        this(context, null);
    }

    public DisInterceptRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisInterceptRecyclerView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN sets this, so every move is compared with where the finger
                // first touched, not with the previous move.
                mLastTouchY = e.getY();
                break;

            case MotionEvent.ACTION_UP:
                mLastTouchY = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // The finger has moved up from the down point but the list is already at its
                // bottom, so the parent may intercept.
                if (mLastTouchY > e.getY() && !canScrollVertically(1)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (mLastTouchY < e.getY() && !canScrollVertically(-1)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // The list can still scroll this way, or the finger is level with the down
                    // point, so the parent is kept out.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mLastTouchY = 0;
                break;
        }

        return super.dispatchTouchEvent(e);
    }

}
