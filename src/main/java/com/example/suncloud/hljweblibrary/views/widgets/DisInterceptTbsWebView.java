package com.example.suncloud.hljweblibrary.views.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A web view inside a scrolling parent that keeps its touches: while a finger is down the parent may not intercept
 * them (panoramas are dragged inside it).
 */
public class DisInterceptTbsWebView extends TbsWebView {

    public DisInterceptTbsWebView(Context context) {
        super(context);
    }

    public DisInterceptTbsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisInterceptTbsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(
                    action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
