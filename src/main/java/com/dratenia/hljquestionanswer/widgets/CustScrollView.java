/*
 * Extends ScrollView to report raw scroll offsets and a scrolling or stopped status, and to decide
 * whether the parent may intercept touches. Each scroll change calls onScrolling and restarts a
 * 200 ms timer. If no further change arrives within that time, the handler gets message 1 and
 * calls onScrollStop. onOverScrolled records whether vertical scrolling hit an edge, and the next
 * touch event reads and clears that flag.
 */
package com.dratenia.hljquestionanswer.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 自定义的ScrollView
 * <p/>
 */
public class CustScrollView extends ScrollView {

    private OnScrollListener onScrollListener;
    private OnScrollStatusListener onScrollStatusListener;

    /**
     * Set from clampedY when vertical scrolling is clamped at an edge; the next onTouchEvent reads
     * it and resets it.
     */
    private boolean isOverScroll = false;
    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * creates the view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && onScrollStatusListener != null) {
                onScrollStatusListener.onScrollStop();
            }
        }
    };

    public CustScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (null != onScrollListener) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (null != onScrollStatusListener) {
            onScrollStatusListener.onScrolling();
            // Dropping the pending message before sending a new one means stop fires only 200 ms
            // after the last change; for example, changes at 0, 100 and 150 ms give onScrollStop
            // at 350 ms.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(1, 200);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        this.isOverScroll = clampedY;
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes a pending stop message so the listener is not called after the view leaves the
        // window.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isOverScroll) {
            // When not at an edge, the parent is told not to intercept, so this view keeps the
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(ev);
        } else {
            // At an edge, the parent is allowed to intercept and false is returned so the event is
            // not consumed; the flag is cleared so this happens once per clamp.
            getParent().requestDisallowInterceptTouchEvent(false);
            isOverScroll = false;
            return false;
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnScrollStatusListener {
        void onScrollStop();

        void onScrolling();
    }
}
