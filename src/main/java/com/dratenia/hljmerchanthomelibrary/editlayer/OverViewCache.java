/*
 * Caches one over-draw view per id, plus the group start and height of each grouped position, for
 * OverDrawItemDecoration. The first draw of any position of an id builds and binds the view and
 * records the group's starts. The offset methods then use these records to reach items that are
 * off screen. Views and group starts stay until invalidate().
 */
package com.dratenia.hljmerchanthomelibrary.editlayer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

public class OverViewCache {

    private final LongSparseArray<View> mOverViews = new LongSparseArray<>();
    /**
     * Stores the group start + 1 for each position, because SparseIntArray returns 0 for missing
     * keys; a group starting at 0 stores 1, and 0 means not grouped.
     */
    private final SparseIntArray topPositions = new SparseIntArray();
    private final SparseIntArray spaceHeights = new SparseIntArray();
    OverDrawRecyclerAdapter mAdapter;

    public OverViewCache(OverDrawRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    public View getOverDrawView(long overDrawId) {
        return mOverViews.get(overDrawId);
    }

    public View getOverDrawView(RecyclerView parent, int position) {
        final long key = mAdapter.getOverDrawId(position);
        if (key == 0) {
            return null;
        }
        View overDrawView = mOverViews.get(key);
        if (overDrawView == null) {
            int top = position;
            // Walks up to the run's first position, then forward while summing heights; with ids
            // 0,7,7,7 queried at position 2, start 2 is stored for positions 1 to 3.
            while (top - 1 >= 0 && mAdapter.getOverDrawId(top - 1) == key) {
                top--;
            }
            int spaceHeight = 0;
            for (int i = top; i < mAdapter.getItemCount(); i++) {
                if (mAdapter.getOverDrawId(i) == key) {
                    topPositions.put(i, top + 1);
                    spaceHeight += getSpaceHeight(i);
                } else {
                    break;
                }

            }
            final RecyclerView.ViewHolder holder = mAdapter.onCreateOverDrawViewHolder(parent);
            // Bound once, with the queried position and the group's total height; later height
            // changes reach it only after invalidate().
            mAdapter.onBindOverDrawViewHolder(holder, position, spaceHeight);
            overDrawView = holder.itemView;
            mOverViews.put(key, overDrawView);
        }
        return overDrawView;
    }

    public void addItemSpaceHeight(int position, int height) {
        int lastH = spaceHeights.get(position);
        // After this call the stored value always equals height.
        if (lastH > 0 || lastH != height) {
            spaceHeights.put(position, height);
        }
    }

    public int getSpaceHeight(int position) {
        int h = spaceHeights.get(position);
        // A stored 0 counts as unknown and falls back to the adapter's place height.
        if (h > 0) {
            return h;
        } else {
            int height = mAdapter.getItemPlaceHeight(position);
            spaceHeights.put(position, height);
            return height;
        }
    }

    public int getTopOffset(int position) {
        int top = topPositions.get(position);
        if (top <= 0) {
            return 0;
        }
        int height = 0;
        int pos = position;
        // Sums the heights from the group start up to the item before position, less the top inset
        // of position; returns 0 if the position is ungrouped or is the start itself.
        while (pos > top - 1) {
            height += getSpaceHeight(pos - 1);
            if (pos == top) {
                height -= mAdapter.getOverDrawTopOffset(position);
            }
            pos--;
        }
        return height;
    }

    public int getBottomOffset(int position) {
        int height = 0;
        int pos = position;
        // Adds the heights of the following items while they share the same group start; the
        // inset of position itself is left to getEndItemBottomOffset.
        while (topPositions.get(pos) > 0) {// it is in one group
            int top = topPositions.get(pos);
            if (top == topPositions.get(pos + 1)) {
                height += getSpaceHeight(pos + 1);
            } else {
                height -= pos > position ? mAdapter.getOverDrawBottomOffset(pos) : 0;
                break;
            }
            pos++;
        }
        return height;
    }

    public int getStartItemTopOffset(int position) {
        // True only for a group's first position, whose top inset is applied to the drawn view.
        if (topPositions.get(position) > 0 && position == topPositions.get(position) - 1) {
            return mAdapter.getOverDrawTopOffset(position);
        }
        return 0;
    }

    public int getEndItemBottomOffset(int position) {
        // True only for a group's last position, found where the next position stores a different
        // start.
        if (topPositions.get(position) > 0 && topPositions.get(position) != topPositions.get(position + 1)) {
            return mAdapter.getOverDrawBottomOffset(position);
        }
        return 0;
    }

    public void invalidate() {
        mOverViews.clear();
        spaceHeights.clear();
        topPositions.clear();
    }
}
