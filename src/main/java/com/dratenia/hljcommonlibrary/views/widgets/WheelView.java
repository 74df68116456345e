/*
 * Draws seven rows around currentItem and shifts them by dragOffset while the finger moves. Each
 * move turns whole item heights of travel into steps through moveBy, which wraps around the ends
 * on a cyclic wheel and stops at them otherwise. On release the leftover offset either snaps one
 * more item or snaps back, and the listener is told the current index. Row height comes from the
 * text size times lineSpacingMultiplier.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of text items: the selected one sits in the middle, two more show above and below.
 * Dragging turns the wheel item by item; on release the middle item is selected and the
 * listener hears it.
 */
public class WheelView extends View {

    public interface WheelAdapter<T> {
        int getItemsCount();

        T getItem(int index);

        int indexOf(T o);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Rows shown on each side of the middle; the measured height fits 2 × 2 + 1 = 5 rows.
     */
    private static final int HALF_VISIBLE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Kept in 0..count − 1 by every setter while there are items, and 0 when there are none.
     */
    private int currentItem;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 2f;
    private float lastY;
    /**
     * Finger travel not yet turned into whole steps; after each move its magnitude is under one
     * item height.
     */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(17);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= getCount()) {
            currentItem = Math.max(0, getCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        if (getCount() == 0) {
            this.currentItem = 0;
        } else {
            this.currentItem = Math.max(0, Math.min(getCount() - 1, currentItem));
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * sp.
     */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                size,
                getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = Math.max(1f, multiplier);
        requestLayout();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * For example, 34px text at the default multiplier of 2 gives 68px rows.
     */
    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows, e.g. 340px for 68px rows.
        int height = Math.round(itemHeight() * (HALF_VISIBLE * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // One extra row on each side, so a row sliding in during a drag is drawn before it reaches
        // the visible band.
        for (int i = -HALF_VISIBLE - 1; i <= HALF_VISIBLE + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // Wraps into range, e.g. index −1 with 10 items becomes 9.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + dragOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Only the row within half a row height of the centre gets the dark colour.
            paint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor(
                    "#AAAAAA"));
            Object item = adapter.getItem(index);
            // Subtracting half of descent plus ascent (ascent is negative) puts the text's
            // vertical centre on y.
            canvas.drawText(item == null ? "" : item.toString(),
                    getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2,
                    paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // With 68px rows, a 150px downward drag gives 2 steps, so the wheel moves back 2
                // items and 14px stay as offset; the cast truncates toward zero, so upward drags
                // give negative steps in the same way.
                int steps = (int) (dragOffset / itemHeight());
                if (steps != 0) {
                    moveBy(-steps);
                    dragOffset -= steps * itemHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftover offset past half a row snaps one more item, otherwise the wheel snaps
                // back; e.g. 40px of a 68px row moves one item.
                if (Math.abs(dragOffset) > itemHeight() / 2) {
                    moveBy(dragOffset > 0 ? -1 : 1);
                }
                dragOffset = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    // Called on every release, even when the item did not change.
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(int steps) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int next = currentItem + steps;
        currentItem = cyclic ? ((next % count) + count) % count : Math.max(0, Math.min(count - 1,
                next));
    }
}
