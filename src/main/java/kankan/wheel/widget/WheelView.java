/*
 * Shows the rows from currentItem - visibleItems / 2 to currentItem + visibleItems / 2 and
 * rebuilds them from the adapter after every change or setting; the current row is opaque and the
 * others are half transparent. Vertical drags become whole-item steps that go through
 * setCurrentItem. That method wraps or clamps the index and calls each changing listener only when
 * the index really moves.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * A wheel of the adapter's item views: the current item in the middle and visibleItems / 2
 * items around it. Dragging turns it item by item; listeners hear each change.
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter viewAdapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private float lastY;
    /**
     * Holds the drag distance not yet turned into a whole item step; it is kept between move
     * events and cleared on release.
     */
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        invalidateWheel(true);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidateWheel(false);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * animated: whether the wheel turns to it; here it always moves at once.
     */
    public void setCurrentItem(int index, boolean animated) {
        setCurrentItem(index);
    }

    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps in both directions: with 12 items, -1 gives 11 and 12 gives 0.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        if (index == currentItem) {
            invalidateWheel(false);
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Listeners run after currentItem is set, so getCurrentItem inside them returns the new
        // index, and they run before the rows are rebuilt.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidateWheel(false);
    }

    /**
     * Rebuilds the shown item views from the adapter.
     */
    public void invalidateWheel(boolean clearCaches) {
        removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // A shorter new adapter can leave the index past its end; it is pulled back here without
        // any listener call.
        if (currentItem >= count) {
            currentItem = count - 1;
        }
        // Even counts round down: 4 visible items give half 2, so five rows are built.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = cyclic ? ((i % count) + count) % count : i;
            // Rows outside a non-cyclic list, and items the adapter returns as null, become empty
            // placeholder views with weight 1, so the number of rows stays the same.
            View item = index >= 0 && index < count ? viewAdapter.getItem(index, null, this) :
                    null;
            if (item == null) {
                item = new View(getContext());
                item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            item.setAlpha(index == currentItem ? 1f : 0.5f);
            addView(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every touch here keeps the item views from consuming drags.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Row height is the wheel's height divided among its rows, and at least 1, so the step
        // division below never divides by zero.
        int itemHeight = Math.max(1, getChildCount() == 0 ? 1 : getHeight() / getChildCount());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps an enclosing scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // Steps are truncated toward zero: with 100 px rows, a 250 px drag gives 2 steps
                // and keeps 50 px; dragging down lowers the index.
                int steps = (int) (dragged / itemHeight);
                if (steps != 0) {
                    dragged -= steps * itemHeight;
                    setCurrentItem(currentItem - steps);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
