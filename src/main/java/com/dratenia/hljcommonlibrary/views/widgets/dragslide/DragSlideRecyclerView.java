/*
 * Resolves touch conflicts when this list sits inside a drag-slide parent. A down event asks the
 * parent not to intercept, so the list scrolls first. Once the finger has moved down more than 2
 * pixels from the down point and the list cannot scroll further up, interception is allowed again,
 * so the parent can pull the page. The down Y is kept for the whole gesture and reset to 0 on up
 * or cancel.
 */
package com.dratenia.hljcommonlibrary.views.widgets.dragslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理 drageslidelayout recyclerview 执行的冲突问题
 */

public class DragSlideRecyclerView extends RecyclerView {
    private float mLastTouchY;


    public DragSlideRecyclerView(Context context) {
        this(context, null);
    }

    public DragSlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragSlideRecyclerView(@NonNull Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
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
                if (ev.getRawY() - mLastTouchY > 2 && isAtTop()) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // A direction of -1 tests upward scrolling, so false means the first item is fully in
        // view.
        return !canScrollVertically(-1);
    }
}
