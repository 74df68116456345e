/*
 * Moves the content and the header together by translation, not by layout: one offset clamped
 * between 0 and the header height drives both, and each change goes to the scroll listener. A
 * gesture is taken over only when the content is already at its top and the finger has moved down
 * by more than the touch slop; while dragging, the offset grows by half of each move. When the
 * layout is disabled or has no header, touches pass through untouched.
 */
package com.dratenia.hljmerchanthomelibrary.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The merchant home's pull-down layout: its content (the first child of the layout) slides down
 * under a finger pull and shows the header view set above it (the home's top banner). Let go
 * with the header fully shown, the refresh listener hears it; otherwise the content slides back.
 * autoRefresh shows the header without asking the listener; refreshComplete and
 * clearTargetOffsetTopAndBottom slide the content back to the top.
 */
public class RefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnRefreshScrollChangedListener {
        void onRefreshScrollChanged(int offset);
    }

    private View headerView;
    private int headerHeight;
    /**
     * Stays within 0 to headerHeight because of setOffset; after a refresh fires it stays at
     * headerHeight until refreshComplete resets it.
     */
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnRefreshScrollChangedListener scrollChangedListener;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(View header, int height) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        headerHeight = height;
        // The header goes in at index 0, beneath later children; re-applying the current offset
        // places the new header and clamps the offset to its height.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setOffset(offset);
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnRefreshScrollChangedListener(OnRefreshScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public void autoRefresh() {
        setOffset(headerHeight);
    }

    public void refreshComplete() {
        setOffset(0);
    }

    public void clearTargetOffsetTopAndBottom() {
        setOffset(0);
    }

    /**
     * The content is the first child that is not the header; the result is null when the header is
     * the only child.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private void setOffset(int newOffset) {
        // Clamp example with headerHeight 200: newOffset 250 becomes 200, and −30 becomes 0.
        offset = Math.max(0, Math.min(newOffset, headerHeight));
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (headerView != null) {
            // At offset 0 the header sits at −headerHeight, just above the top edge; at full
            // offset it sits at 0.
            headerView.setTranslationY(offset - headerHeight);
        }
        if (scrollChangedListener != null) {
            scrollChangedListener.onRefreshScrollChanged(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || headerView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View target = getTarget();
                boolean canScrollUp = target != null && target.canScrollVertically(-1);
                // canScrollVertically(-1) is true while the content can still scroll toward its
                // top, so the pull is left to it; only downward travel beyond the slop starts a
                // drag.
                if (!canScrollUp && ev.getY() - downY > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            // Up, cancel and any other action end a pending drag.
            default:
                dragging = false;
                break;
        }
        // Once this returns true, the remaining events of the gesture go to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || headerView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // the content follows half of the finger's way
                setOffset(offset + (int) ((ev.getY() - lastY) / 2));
                // lastY moves on so each event adds only its own travel: with headerHeight 200 and
                // offset 190, a 40 px move asks for 210, which is clamped to 200.
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // headerHeight > 0 keeps a zero-height header from counting as fully shown;
                // otherwise the offset jumps back to 0 at once, without animation.
                if (offset >= headerHeight && headerHeight > 0 && refreshListener != null) {
                    refreshListener.onRefresh();
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
