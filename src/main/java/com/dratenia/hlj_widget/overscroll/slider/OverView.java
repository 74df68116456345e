/*
 * Serves as a scrolling child that gets OverScrollHorizontalBehavior by default in a
 * CoordinatorLayout, and implements IOverScrollCallback. Every callback method forwards to
 * mOverScrollCallback, which starts as a SimpleOverScrollCallback and can be swapped with
 * setOverScrollCallback. onOffsetChanged also records the offset and then notifies registered
 * offset listeners in insertion order. A local canScroll switch can veto scrolling before the
 * delegate is consulted.
 */
package com.dratenia.hlj_widget.overscroll.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dratenia.hlj_widget.overscroll.IOffsetChangeListener;
import com.dratenia.hlj_widget.overscroll.IOverScroll;
import com.dratenia.hlj_widget.overscroll.IOverScrollCallback;
import com.dratenia.hlj_widget.overscroll.OverScrollHorizontalBehavior;
import com.dratenia.hlj_widget.overscroll.SimpleOverScrollCallback;
import com.dratenia.hlj_widget.recycler.slider.Slider;

import java.util.ArrayList;
import java.util.List;

@CoordinatorLayout.DefaultBehavior(OverScrollHorizontalBehavior.class)
public class OverView extends Slider implements IOverScrollCallback {
    /**
     * Kept separately so that getDefaultOverCallback can restore it after another callback was
     * installed.
     */
    private IOverScrollCallback mDefaultOverCallback = new SimpleOverScrollCallback();
    /**
     * May be set to null; each query then returns false or 0, and offset changes reach only the
     * listeners.
     */
    private IOverScrollCallback mOverScrollCallback = mDefaultOverCallback;
    /**
     * Null until the first offset arrives, which getOverScrollOffset maps to 0.
     */
    private Integer mOverScrollOffset;
    /**
     * Created on the first addOffsetChangeListener call; there is no removal method.
     */
    private List<IOffsetChangeListener> mOffsetChangeListeners;
    private boolean canScroll = true;

    public OverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OverView(Context context) {
        this(context,null);
    }

    public OverView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }



    @Override
    public boolean canScroll(IOverScroll overScroll, @Nullable View callerView, int direction) {
        // The local flag wins: when it is false, the delegate is never asked, for any direction.
        if (!canScroll){
            return false;
        }
        if (mOverScrollCallback != null) return mOverScrollCallback.canScroll(overScroll, callerView, direction);
        return false;
    }

    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }

    @Override
    public int getMaxFlingOffset(IOverScroll overScroll, @Nullable View callerView, int direction) {
        if (mOverScrollCallback != null) return mOverScrollCallback.getMaxFlingOffset(overScroll, callerView, direction);
        return 0;
    }

    @Override
    public float getDampingFactor(IOverScroll overScroll, @Nullable View callerView, int direction) {
        if (mOverScrollCallback != null) return mOverScrollCallback.getDampingFactor(overScroll, callerView, direction);
        return 0;
    }

    @Override
    public int getMinFlingVelocity(IOverScroll overScroll, @Nullable View callerView, int direction) {
        if (mOverScrollCallback != null) return mOverScrollCallback.getMinFlingVelocity(overScroll, callerView, direction);
        return 0;
    }

    @Override
    public void onOffsetChanged(IOverScroll overScroll, @Nullable View callerView, int offset) {
        // Storing the offset first means getOverScrollOffset already reports the new value while
        // the delegate and the listeners run.
        mOverScrollOffset = offset;
        if (mOverScrollCallback != null) mOverScrollCallback.onOffsetChanged(overScroll, callerView, offset);
        if (mOffsetChangeListeners == null) return;
        // Listeners run after the delegate, in the order they were added.
        for (int i = 0; i < mOffsetChangeListeners.size(); i++) {
            mOffsetChangeListeners.get(i).onOffsetChanged(callerView, offset);
        }
    }

    @Override
    public boolean onSpringBack(IOverScroll overScroll, @Nullable View callerView) {
        if (mOverScrollCallback != null) return mOverScrollCallback.onSpringBack(overScroll, callerView);
        return false;
    }

    @Override
    public void onStopSpringingBack(IOverScroll overScroll, @Nullable View callerView) {
        if (mOverScrollCallback != null) mOverScrollCallback.onStopSpringingBack(overScroll, callerView);
    }

    public void setOverScrollCallback(IOverScrollCallback overScrollCallback) {
        mOverScrollCallback = overScrollCallback;
    }

    public IOverScrollCallback getOverScrollCallback() {
        return mOverScrollCallback;
    }

    public IOverScrollCallback getDefaultOverCallback() {
        return mDefaultOverCallback;
    }

    public void addOffsetChangeListener(IOffsetChangeListener listener) {
        // Null listeners and ones already in the list are ignored, so each listener is called once
        // per offset change.
        if (mOffsetChangeListeners == null) mOffsetChangeListeners = new ArrayList<>();
        if (listener != null && !mOffsetChangeListeners.contains(listener)) mOffsetChangeListeners.add(listener);
    }

    public int getOverScrollOffset() {
        // Returns 0 until the first onOffsetChanged call stores an offset.
        return mOverScrollOffset == null ? 0 : mOverScrollOffset;
    }
}
