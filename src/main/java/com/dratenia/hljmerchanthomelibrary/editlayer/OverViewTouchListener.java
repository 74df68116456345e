package com.dratenia.hljmerchanthomelibrary.editlayer;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementation of {@link RecyclerView.OnItemTouchListener} that detects
 * taps on an overDraw view drawn by {@link OverDrawItemDecoration} and performs a click
 * on the tapped clickable child, or on the overDraw view itself.
 */
public class OverViewTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Single taps are detected here, because the over-draw views are drawn on the canvas and are
     * not children that can take touches.
     */
    private final GestureDetector mTapDetector;
    private final OverDrawItemDecoration mDecor;
    private final RecyclerView mRecyclerView;

    /**
     * @param recyclerView The {@link RecyclerView} to which the listener will be applied.
     * @param decor        The {@link OverDrawItemDecoration} that wish listen for user interactions on.
     */
    public OverViewTouchListener(RecyclerView recyclerView, OverDrawItemDecoration decor) {
        mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
        mRecyclerView = recyclerView;
        mDecor = decor;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        // Returning true takes the event from the RecyclerView, so a tap on an over-draw run does
        // not reach the item beneath it.
        return mTapDetector.onTouchEvent(event);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent event) {
        // no-op
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // no-op
    }

    private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Tap coordinates are in RecyclerView space and are matched against the rects from the
            // last draw.
            final long overDrawId = mDecor.findOverDrawIdUnder((int) e.getX(), (int) e.getY());
            if (overDrawId > 0) {
                final View overDrawView = mDecor.getOverDrawView(overDrawId);
                Rect r = mDecor.getOverDrawRect(overDrawId);
                if (r == null) {
                    return false;
                }
                // The offsets map child bounds from the view's own layout into RecyclerView
                // coordinates.
                if (isChildClicked(overDrawView, r.left - overDrawView.getLeft(), r.top - overDrawView.getTop(), e)) {
                    return true;
                }
                // The view is not attached, so the click sound is played through the RecyclerView.
                mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK);
                overDrawView.performClick();
                return true;
            }
            return false;
        }

        private boolean isChildClicked(View view, int offsetX, int offsetY, MotionEvent e) {
            if (!(view instanceof ViewGroup)) {
                return false;
            }
            ViewGroup parent = (ViewGroup) view;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                if (parent.getChildAt(i) instanceof ViewGroup) {
                    // Nested children are laid out relative to their group, so its position is
                    // added to the offsets; siblings after it are still checked on a miss.
                    View group = parent.getChildAt(i);
                    if (isChildClicked(group, offsetX + group.getLeft(), offsetY + group.getTop(), e)) {
                        return true;
                    }
                    continue;
                }
                View child = parent.getChildAt(i);
                if (isViewTouched(child, offsetX, offsetY, e)) {
                    if (child.isClickable()) {
                        child.performClick();
                        return true;
                    }
                }
            }
            return false;
        }

        private boolean isViewTouched(View view, int offsetX, int offsetY, MotionEvent e) {
            Rect r = new Rect();

            r.left = view.getLeft() + offsetX;
            r.right = view.getRight() + offsetX;
            r.top = view.getTop() + offsetY;
            r.bottom = view.getBottom() + offsetY;
            if (r.contains((int) e.getX(), (int) e.getY())) {
                return true;
            }
            return false;
        }
        /**
         * Consuming the double tap makes the RecyclerView intercept it as well.
         */
        @Override
        public boolean onDoubleTap(MotionEvent event){
            return true;
        }
    }
}
