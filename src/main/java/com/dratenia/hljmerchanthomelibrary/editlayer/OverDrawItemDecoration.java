/*
 * Draws one shared view over each run of adjacent visible children that map to the same over-draw
 * view in OverViewCache. On each pass it records child heights in the cache and unions a run's
 * decorated bounds into one Rect. It then stretches that Rect over group items scrolled off
 * screen, trims the start and end insets, and lays out and draws the view at the Rect. The Rects
 * are kept per id so OverViewTouchListener can hit-test taps.
 */
package com.dratenia.hljmerchanthomelibrary.editlayer;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one over-draw view across each run of adjacent items that share the same over-draw id.
 */
public class OverDrawItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Rects of the last pass by over-draw id; each is the same object that is later shifted by the
     * offsets, so it holds the area that was drawn.
     */
    private final LongSparseArray<Rect> mOverDrawRects = new LongSparseArray<>();
    private OverViewCache overViewCache;
    private OverDrawRecyclerAdapter adapter;

    public OverDrawItemDecoration(OverDrawRecyclerAdapter adapter) {
        this.adapter = adapter;
        this.overViewCache = new OverViewCache(adapter);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (adapter == null) {
            return;
        }
        // Stretched views can reach past the visible area, so drawing stays inside the padding
        // when the list clips to it.
        if (parent.getClipToPadding()) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(left, top, right, bottom);
        }
        final int childCount = parent.getChildCount();
        View lastOverdrawView = null;
        int lastOverDrawPosition = 0;
        int startPosition = 0;
        Rect r = new Rect();
        mOverDrawRects.clear();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(view);
            Rect bounds = new Rect();
            parent.getDecoratedBoundsWithMargins(view, bounds);
            // Recorded first, so a view created on the next line sums this child's measured
            // height.
            overViewCache.addItemSpaceHeight(position, bounds.height());
            View overDrawUnder = overViewCache.getOverDrawView(parent, position);
            // The cache returns one view object per id, so a change of identity starts a new run;
            // runs of id 0 get a null view and draw nothing.
            if (overDrawUnder != lastOverdrawView) {
                if (lastOverdrawView != null) {
                    c.save();
                    // This run ended on screen, so only its top is stretched; with a group at
                    // positions 3 to 6 and position 5 first visible, the top moves up by the
                    // heights of 3 and 4, less the adapter's top inset for 5.
                    int topOffset = overViewCache.getTopOffset(startPosition);
                    r.top -= topOffset;
                    r.top += overViewCache.getStartItemTopOffset(startPosition);
                    r.bottom -= overViewCache.getEndItemBottomOffset(lastOverDrawPosition);
                    lastOverdrawView.setLayoutParams(new ViewGroup.LayoutParams(r.width(), r.height()));
                    lastOverdrawView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // Laid out from y 0 while the canvas is translated to r.top, so the view's
                    // height matches the stretched Rect.
                    lastOverdrawView.layout(r.left, 0, r.right, r.height());
                    c.translate(0, r.top);
                    lastOverdrawView.draw(c);
                    c.restore();
                }
                lastOverdrawView = overDrawUnder;
                startPosition = position;
                r = new Rect();
                mOverDrawRects.put(adapter.getOverDrawId(position), r);
            }
            r.union(bounds);
            lastOverDrawPosition = position;
        }
        // Only the last run can continue below the screen, so only it also adds the heights of the
        // group items that follow.
        if (lastOverdrawView != null) {
            c.save();
            int topOffset = overViewCache.getTopOffset(startPosition);
            r.top -= topOffset;
            int bottomOffset = overViewCache.getBottomOffset(lastOverDrawPosition);
            r.bottom += bottomOffset;
            r.top += overViewCache.getStartItemTopOffset(startPosition);
            r.bottom -= overViewCache.getEndItemBottomOffset(lastOverDrawPosition);
            lastOverdrawView.setLayoutParams(new ViewGroup.LayoutParams(r.width(), r.height()));
            lastOverdrawView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            lastOverdrawView.layout(r.left, 0, r.right, r.height());
            c.translate(0, r.top);
            lastOverdrawView.draw(c);
            c.restore();
        }
    }

    public void invalidateViews() {
        if (overViewCache != null) {
            overViewCache.invalidate();
        }
    }

    /**
     * x and y are in RecyclerView coordinates; -1 means no Rect from the last pass contains the
     * point.
     */
    public long findOverDrawIdUnder(int x, int y) {
        for (int i = 0; i < mOverDrawRects.size(); i++) {
            if (mOverDrawRects.get(mOverDrawRects.keyAt(i)).contains(x, y)) {
                return mOverDrawRects.keyAt(i);
            }
        }
        return -1;
    }

    public Rect getOverDrawRect(long overDrawId) {
        return mOverDrawRects.get(overDrawId);
    }

    public View getOverDrawView(long overDrawId) {
        return overViewCache.getOverDrawView(overDrawId);
    }
}
