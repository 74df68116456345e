/*
 * Moves a header out of the way by scrolling the whole layout, and decides on each touch move
 * whether the finger drives that scroll or the inner list. onMeasure sizes the header and sets
 * maxY, the furthest scroll. scrollTo clamps to 0..maxY and tells the listeners.
 * dispatchTouchEvent takes moves from the children while the header can still move, and hands the
 * rest of the gesture back once it can't, using the helper to learn whether the inner list is at
 * its top.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A header (the first child) above content whose list scrolls on its own: scrolling up first
 * moves the header away until only extraHeight of it is left (the layout is then "sticked"),
 * then the list scrolls; scrolling down brings the header back once the list is at its top.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private final List<OnScrollListener> onScrollListeners = new ArrayList<>();
    private final int touchSlop;
    /**
     * Header height minus extraHeight, never below 0; the scroll at which the layout counts as
     * sticked.
     */
    private int maxY;
    private int extraHeight;
    /**
     * lastY is the previous event's y, for each step's distance; downY is the press, for the touch
     * slop check.
     */
    private float lastY;
    private float downY;
    /**
     * True while this layout is scrolling the header for the current gesture and the children have
     * been sent a cancel.
     */
    private boolean dragging;
    private boolean disallowIntercept;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context)
                .getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    /**
     * Height of the header that stays when sticked (e.g. under a translucent bar).
     */
    public void setExtraHeight(int extraHeight) {
        this.extraHeight = extraHeight;
        requestLayout();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListeners.clear();
        addOnScrollListener(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (listener != null) {
            onScrollListeners.add(listener);
        }
    }

    public void removeOnScrollListeners() {
        onScrollListeners.clear();
    }

    /**
     * While set, moves go to the children only: the layout does not scroll its header.
     */
    public void requestScrollableLayoutDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    public boolean isHeadTop() {
        return getScrollY() <= 0;
    }

    public boolean isSticked() {
        return getScrollY() >= maxY;
    }

    public boolean isScrollableViewTop() {
        return helper.isTop();
    }

    public boolean isScrollableViewBottom() {
        return helper.isBottom();
    }

    /**
     * Scrolls the header away, to the sticked position.
     */
    public void scrollToFix() {
        scrollTo(0, maxY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        if (header != null) {
            // The header gets unlimited height, so maxY reflects its full content.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = Math.max(0, header.getMeasuredHeight() - extraHeight);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Grows the layout by maxY: with a header of 600, extraHeight 100 and a view of 1000, maxY
        // is 500 and the layout measures 1500, so the content under the header still fills the
        // 1000 visible pixels after a 500 scroll.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + maxY, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(maxY, y));
        super.scrollTo(x, clamped);
        // Iterates over a copy, so a listener may add or remove listeners from inside its
        // callback.
        for (OnScrollListener listener : new ArrayList<>(onScrollListeners)) {
            listener.onScroll(clamped, maxY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - ev.getY();
                lastY = ev.getY();
                // Moves within touch slop of the press pass straight to the children, so taps and
                // small jitters still reach them.
                if (disallowIntercept || !dragging && Math.abs(ev.getY() - downY) < touchSlop) {
                    break;
                }
                // A finger moving up (dy > 0) hides the header until sticked; a finger moving down
                // shows it only once the inner list has nothing left above, so the list scrolls
                // back first.
                boolean up = dy > 0 && !isSticked();
                boolean down = dy < 0 && !isHeadTop() && helper.isTop();
                if (up || down) {
                    if (!dragging) {
                        dragging = true;
                        // The children get one cancel when the drag starts, so a pressed item or
                        // the list's own drag ends before the layout moves.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    scrollBy(0, Math.round(dy));
                    return true;
                }
                // When neither direction applies any more (e.g. the header just became sticked), a
                // synthetic down lets the inner list start a fresh gesture and take the rest of
                // the move.
                if (dragging) {
                    dragging = false;
                    MotionEvent down2 = MotionEvent.obtain(ev);
                    down2.setAction(MotionEvent.ACTION_DOWN);
                    super.dispatchTouchEvent(down2);
                    down2.recycle();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The children were cancelled when the drag began, so the lift is consumed here.
                if (dragging) {
                    dragging = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
