/*
 * Edit text that decides, for each touch event, whether its parent may intercept it. A vertical
 * drag then scrolls the text instead of an enclosing scroller while the text still has room to
 * move. Down events record a pointer and its y position, and moves are compared against them.
 */
package com.dratenia.hljcomponentlibrary.widgets.form;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 阻止滑动事件时，竖直方向不传递给父级的EditText
 */
public class DisInterceptEditText extends AppCompatEditText{

    private int mLastTouchY;
    private int mScrollPointerId = -1;

    public DisInterceptEditText(Context context) {
        super(context);
    }

    public DisInterceptEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisInterceptEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        int index = -1;
        boolean disallowIntercept = false;
        int action = ev.getActionMasked();
        final int actionIndex = ev.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = ev.getPointerId(0);
                // Adding 0.5 before the cast rounds a nonnegative coordinate to the nearest pixel.
                mLastTouchY = (int)(ev.getY() + 0.5f);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mScrollPointerId = ev.getPointerId(actionIndex);
                mLastTouchY = (int) (ev.getY(actionIndex) + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE:
                index = ev.findPointerIndex(mScrollPointerId);
                if (index >= 0) {
                    final int y = (int) (ev.getY(index) + 0.5f);
                    // dy is measured from the last down point, not the previous move: a down at
                    // y=300 and a move to y=280 give dy=20, a finger moving up, so the parent is
                    // blocked only if the text can still scroll down.
                    int dy = mLastTouchY - y;
                    if(dy > 0) {
                        disallowIntercept =  canScrollVertically(1);
                    }else {
                        disallowIntercept =  getScrollY() > 0;;
                    }
                }

                break;
        }
        Log.d("EditText","dispatchTouchEvent: disallowIntercept="+disallowIntercept);
        // Every other case, including down, up and a pointer that is no longer found, sends false,
        // so the parent can intercept again.
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        return super.dispatchTouchEvent(ev);
    }
}
