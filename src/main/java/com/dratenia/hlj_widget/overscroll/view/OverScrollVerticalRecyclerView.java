/*
 * Recycler view that acts as its own over-scroll callback: through the annotation,
 * CoordinatorLayout gives it OverScrollVerticalBehavior by default. Each callback method forwards
 * to a replaceable delegate and falls back to false, 0 or nothing when that delegate is null.
 * onOffsetChanged also records the latest offset and then passes it to the delegate and to every
 * registered listener. A separate flag can block scrolling regardless of the delegate.
 */
package com.dratenia.hlj_widget.overscroll.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_widget.overscroll.IOffsetChangeListener;
import com.dratenia.hlj_widget.overscroll.IOverScroll;
import com.dratenia.hlj_widget.overscroll.IOverScrollCallback;
import com.dratenia.hlj_widget.overscroll.OverScrollVerticalBehavior;
import com.dratenia.hlj_widget.overscroll.SimpleOverScrollCallback;

import java.util.ArrayList;
import java.util.List;

@CoordinatorLayout.DefaultBehavior(OverScrollVerticalBehavior.class)
public class OverScrollVerticalRecyclerView extends RecyclerView implements
        IOverScrollCallback {
    /**
     * Kept separately so callers can restore the default after setOverScrollCallback replaces or
     * clears the active one.
     */
    private IOverScrollCallback mDefaultOverCallback = new SimpleOverScrollCallback();
    private IOverScrollCallback mOverScrollCallback = mDefaultOverCallback;
    private List<IOffsetChangeListener> mOffsetChangeListeners;
    /**
     * Boxed so that no offset yet differs from an offset of 0, although getOverScrollOffset
     * reports 0 for both.
     */
    private Integer mOverScrollOffset;

    private boolean canScroll = true;

    public OverScrollVerticalRecyclerView(Context context) {
        super(context);
    }

    public OverScrollVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScroll(IOverScroll overScroll, View view, int direction) {
        // Needs both the flag and a non-null delegate; if either is missing, scrolling is blocked
        // in every direction.
        if (canScroll && mOverScrollCallback != null) {
            return mOverScrollCallback.canScroll(overScroll, view, direction);
        } else {
            return false;
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }



    @Override
    public int getMaxFlingOffset(
            IOverScroll overScroll, View view, int orientation
    ) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.getMaxFlingOffset(overScroll, view, orientation);
        }
        return 0;
    }

    @Override
    public float getDampingFactor(
            IOverScroll overScroll, View view, int orientation
    ) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.getDampingFactor(overScroll, view, orientation);
        }
        return 0;
    }

    @Override
    public int getMinFlingVelocity(
            IOverScroll overScroll, View view, int orientation
    ) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.getMinFlingVelocity(overScroll, view, orientation);
        }
        return 0;
    }

    @Override
    public void onOffsetChanged(
            IOverScroll overScroll, View view, int offset
    ) {
        // Recorded before notifying, so the delegate and listeners can already read it through
        // getOverScrollOffset.
        mOverScrollOffset = offset;
        if (mOverScrollCallback != null) {
            mOverScrollCallback.onOffsetChanged(overScroll, view, offset);
        }
        if (mOffsetChangeListeners != null) {
            // Listeners run in insertion order and receive only the view and offset, not the
            // IOverScroll.
            for (int i = 0; i < mOffsetChangeListeners.size(); i++) {
                mOffsetChangeListeners.get(i).onOffsetChanged(view, offset);
            }
        }
    }

    @Override
    public boolean onSpringBack(IOverScroll overScroll, View view) {
        if (mOverScrollCallback != null) {
            return mOverScrollCallback.onSpringBack(overScroll, view);
        }
        return false;
    }

    @Override
    public void onStopSpringingBack(IOverScroll overScroll, View view) {
        if (mOverScrollCallback != null) {
            mOverScrollCallback.onStopSpringingBack(overScroll, view);
        }
    }

    /**
     * Accepts null, after which every callback method uses its fallback instead of the default
     * callback.
     */
    public void setOverScrollCallback(IOverScrollCallback mOverScrollCallback) {
        this.mOverScrollCallback = mOverScrollCallback;
    }

    public IOverScrollCallback getOverScrollCallback() {
        return mOverScrollCallback;
    }

    public IOverScrollCallback getDefaultOverCallback() {
        return mDefaultOverCallback;
    }

    /**
     * Creates the list on first call; null listeners and ones already present by equals are
     * ignored.
     */
    public void addOffsetChangeListener(IOffsetChangeListener listener) {
        if (mOffsetChangeListeners == null) {
            mOffsetChangeListeners = new ArrayList<>();
        }
        if (listener != null && !mOffsetChangeListeners.contains(listener)) {
            mOffsetChangeListeners.add(listener);
        }
    }

    /**
     * Reports 0 until the first onOffsetChanged has run.
     */
    public int getOverScrollOffset() {
        return mOverScrollOffset == null ? 0 : mOverScrollOffset;
    }
}
