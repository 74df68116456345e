/*
 * Stacks two children as vertical pages, the second laid out directly below the first, and lets
 * the user drag them together through ViewDragHelper. Dragging either child moves the other by the
 * same amount, so the pair stays joined. On release the dragged child settles to one of two
 * resting positions chosen by a 126-pixel threshold, and the listener is told the target top.
 * mTarget2Extra enlarges the measured height and leaves that many pixels of the first child
 * showing when the second page is active.
 */
package com.dratenia.hljcommonlibrary.views.widgets.dragslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class DragSlideLayout extends ViewGroup {
    private ViewDragHelper mDragHelper = ViewDragHelper.create(this, 1f, new DragHelperCallback());
    private GestureDetector mScrollDetector;
    private View mTarget1;
    private View mTarget2;
    /**
     * Read at measure, layout, intercept and release time; 0 by default, and setting it requests
     * no new layout.
     */
    private int mTarget2Extra;
    private OnSlideViewToListener onSlideViewToListener;


    public DragSlideLayout(Context context) {
        this(context, null);
    }

    public DragSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragSlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_BOTTOM);
        mScrollDetector = new GestureDetector(context, new YScrollDetector());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout needs at least two inflated children, since later methods use both targets
        // without checks.
        mTarget1 = getChildAt(0);
        mTarget2 = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec) + mTarget2Extra;
        // resolveSizeAndState caps the value at the spec size in AT_MOST and EXACTLY modes, so the
        // extra height is kept only when the spec is UNSPECIFIED.
        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A top of 0 means the first page rests in place: both pages are laid out at full height,
        // stacked. Otherwise current positions are kept, so a relayout mid-drag or on the second
        // page does not snap them back.
        if (mTarget1.getTop() == 0) {
            mTarget1.layout(l, 0, r, b - t);
            mTarget2.layout(l, b - t, r, 2 * (b - t));
        } else {
            mTarget1.layout(l, mTarget1.getTop(), r, mTarget1.getBottom());
            mTarget2.layout(l, mTarget2.getTop(), r, mTarget2.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean canDrag = mTarget1.getVisibility() == VISIBLE && mTarget2.getVisibility() == VISIBLE;
        if (canDrag) {
            // True while the first page is partly slid up, e.g. height 1000 and extra 100 with a
            // top of -400 gives bottom 600. Fully on the second page (top -900, bottom 100) gives
            // 0, so dragging is allowed again.
            if (mTarget1.getBottom() - mTarget2Extra > 0 && mTarget1.getTop() < 0) {
                return false;
            }

            // The helper records the down position here, before later moves are tested for
            // interception.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDragHelper.processTouchEvent(ev);
            }
            // True only when a scroll is reported with a larger vertical than horizontal distance;
            // a down event leaves it false.
            canDrag = mScrollDetector.onTouchEvent(ev);
            if (canDrag) {
                canDrag = mDragHelper.shouldInterceptTouchEvent(ev);
            }
        }
        return canDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Exceptions from the helper are printed and dropped, and true is returned so the rest
            // of the gesture keeps arriving.
            mDragHelper.processTouchEvent(event);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances a settle animation one frame and asks for another frame until it ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return getClampViewPositionVertical(child, top);
        }


        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top,
                                          int dx, int dy) {
            onViewPosChangedCallback(changedView, dy);

        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            onViewReleasedCallback(releasedChild);
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A positive range lets the helper treat vertical moves as drags when checking touch
            // slop.
            return 1;
        }
    }

    private class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    private int getClampViewPositionVertical(View child, int top) {
        if (child == mTarget1) {
            // The first page may only move up and the other only down. The move is then cut to a
            // third: top 0 and proposed -30 gives -10, while -2 truncates to 0.
            top = Math.min(top, 0);
        } else {
            top = Math.max(top, 0);
        }
        // damp the drag to a third of the finger movement
        top = child.getTop() + (top - child.getTop()) / 3;
        return top;
    }

    private void onViewPosChangedCallback(View changedView, int dy) {
        if (changedView == mTarget1) {
            // Also runs during settle animations, so the partner follows programmatic slides as
            // well.
            mTarget2.offsetTopAndBottom(dy);
        } else {
            mTarget1.offsetTopAndBottom(dy);
        }
        invalidate();
    }

    private void onViewReleasedCallback(View releasedChild) {
        int finalTop;
        if (releasedChild == mTarget1) {
            // With height 1000 and extra 100, releasing the first page above -126 slides it to
            // -900, putting the second page at 100. Otherwise it returns to 0. The second page
            // goes back below the first only if dragged more than 126 pixels past extra.
            if (releasedChild.getTop() < -126) {
                finalTop = -mTarget1.getHeight() + mTarget2Extra;
            } else {
                finalTop = 0;
            }
        } else {
            if (releasedChild.getTop() > mTarget2Extra + 126) {
                finalTop = mTarget1.getHeight();
            } else {
                finalTop = mTarget2Extra;
            }
        }
        smoothSlideViewTo(releasedChild, finalTop);
        if (onSlideViewToListener != null) {
            // Called as the slide starts, not when it ends.
            onSlideViewToListener.onSlideViewTo(releasedChild, finalTop);
        }
    }

    private void smoothSlideViewTo(View child, int finalTop) {
        // True means the animation is still running; the invalidate drives computeScroll.
        if (mDragHelper.smoothSlideViewTo(child, 0, finalTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void smoothSlideToTarget1() {
        // Hidden pages are not slid to.
        if (mTarget1.getVisibility() == VISIBLE) {
            smoothSlideViewTo(mTarget1, 0);
        }
    }

    public void smoothSlideToTarget2() {
        if (mTarget2.getVisibility() == VISIBLE) {
            smoothSlideViewTo(mTarget2, mTarget2Extra);
        }
    }

    public void setTarget2Extra(int target2Extra) {
        this.mTarget2Extra = target2Extra;
    }

    public interface OnSlideViewToListener {
        void onSlideViewTo(View view, int top);
    }

    public void setOnDragSlideCallback(OnSlideViewToListener onSlideViewToListener) {
        this.onSlideViewToListener = onSlideViewToListener;
    }
}
