/*
 * Draws the key strings evenly spaced down the view's height and maps a touch's y position to the
 * key under it. That key's index is passed to the SectionIndexer as a section number, so the key
 * list must follow the indexer's section order. The list position the indexer returns goes to the
 * listener.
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
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * The index letters down a list's side; touching one gives the listener the list position of
 * that section (through the SectionIndexer).
 */
public class NewSideBar extends View {

    public interface OnNewSideBarListener {
        void onSelection(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> keys = new ArrayList<>();
    private OnNewSideBarListener listener;
    private SectionIndexer sectionIndexer;

    public NewSideBar(Context context) {
        this(context, null);
    }

    public NewSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                11,
                getResources().getDisplayMetrics()));
    }

    public void setKeyList(List<String> keyList) {
        keys.clear();
        if (keyList != null) {
            keys.addAll(keyList);
        }
        invalidate();
    }

    public void setOnNewSideBarListener(OnNewSideBarListener listener) {
        this.listener = listener;
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (keys.isEmpty()) {
            return;
        }
        // Each key gets an equal slice of the height; the baseline is shifted by half of descent
        // plus ascent so the text sits centred vertically in its slice.
        float itemHeight = (float) getHeight() / keys.size();
        for (int i = 0; i < keys.size(); i++) {
            canvas.drawText(keys.get(i), getWidth() / 2f, itemHeight * i + itemHeight / 2 -
                    (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (keys.isEmpty()) {
            return false;
        }
        // E.g. height 260 with 26 keys: y = 105 gives 105 / 260 × 26 = 10.5, so key 10; drags past
        // either end are clamped to the first or last key.
        int index = (int) (event.getY() / getHeight() * keys.size());
        index = Math.max(0, Math.min(keys.size() - 1, index));
        if (listener != null && sectionIndexer != null) {
            int position = sectionIndexer.getPositionForSection(index);
            // A negative position is not passed on to the listener.
            if (position >= 0) {
                listener.onSelection(position);
            }
        }
        // Returning true keeps the move events of the gesture coming, so dragging along the bar
        // keeps updating the selection.
        return true;
    }
}
