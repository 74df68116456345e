/*
 * Lets a RecyclerView hand its touch events to a tap detector before its children see them, and
 * does nothing else with touches.
 */
package com.dratenia.hljdynamiclibrary.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PopGuideViewTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector mTapDetector;

    @Override
    public boolean onInterceptTouchEvent(
            @NonNull RecyclerView rv,
            @NonNull MotionEvent e) {
        // It intercepts only when a detector exists and reports the event as consumed; otherwise
        // it returns false and the RecyclerView dispatches the touch as usual.
        return mTapDetector != null && mTapDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(
            @NonNull RecyclerView rv,
            @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
