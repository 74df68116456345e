/*
 * Watches touches on their way to the children and reports them to an optional SwipeTouchListener:
 * the down, each move with its offset from the down point, and the up. It never intercepts, so the
 * children keep receiving the gesture.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwipeToFinishLayout extends FrameLayout {

    private float mDownX;
    private float mDownY;

    /**
     * May be null; every callback is skipped until a listener is set.
     */
    SwipeTouchListener mSwipeTouchListener;

    public SwipeToFinishLayout(@NonNull Context context) {
        super(context);
    }

    public SwipeToFinishLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeToFinishLayout(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass result is discarded; the return value below decides instead.
        super.onInterceptTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                if (mSwipeTouchListener != null) {
                    mSwipeTouchListener.onInterceptTouchDown(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the recorded down point: a down at (100, 200) and a
                // move at (160, 190) give ox 60 and oy -10.
                float ox = ev.getX() - mDownX;
                float oy = ev.getY() - mDownY;
                if (mSwipeTouchListener != null) {
                    mSwipeTouchListener.onInterceptTouchMove(ev, ox, oy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSwipeTouchListener != null) {
                    mSwipeTouchListener.onInterceptTouchUp(ev);
                }
                break;
        }
        // Always false, so the gesture is never taken from the children; ACTION_CANCEL and any
        // other action are not forwarded.
        return false;
    }

    public void setSwipeTouchListener(SwipeTouchListener swipeTouchListener) {
        mSwipeTouchListener = swipeTouchListener;
    }

    public interface SwipeTouchListener {
        void onInterceptTouchDown(MotionEvent event);

        void onInterceptTouchMove(MotionEvent event, float ox, float oy);

        void onInterceptTouchUp(MotionEvent event);
    }
}
