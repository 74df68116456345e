/*
 * Adds a gap of space pixels above the first item of each group in a RecyclerView backed by a
 * GroupRecyclerAdapter, skipping groups listed in noSpaceIndexs. onDraw can fill those gaps with a
 * color. With any other adapter it uses the default offsets.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    protected int space;
    @ColorInt
    private int color;
    /**
     * These are the group indexes whose leading item gets no gap; null or empty means every group
     * boundary gets one.
     */
    private List<Integer> noSpaceIndexs;

    public GroupItemDecoration(int space, List<Integer> noSpaceIndexs) {
        this.space = space;
        this.noSpaceIndexs = noSpaceIndexs;
    }

    public void setNoSpaceIndexs(List<Integer> noSpaceIndexs) {
        this.noSpaceIndexs = noSpaceIndexs;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        if (parent.getAdapter() == null || !(parent.getAdapter() instanceof GroupRecyclerAdapter)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int parentPosition = parent.getChildAdapterPosition(view);
        GroupRecyclerAdapter adapter = (GroupRecyclerAdapter) parent.getAdapter();
        // A group starts where an item's group index differs from the previous item's. Position 0
        // and an unplaced view (-1) never get a gap. For example, group indexes [0,0,1,1] give a
        // gap only above position 2.
        if (parentPosition > 0 && adapter != null && adapter.getGroupIndex(parentPosition) != adapter.getGroupIndex(
                parentPosition - 1)) {
            if (!CommonUtil.isCollectionEmpty(noSpaceIndexs)) {
                for (Integer index : noSpaceIndexs) {
                    if (index == adapter.getGroupIndex(parentPosition)) {
                        return;
                    }
                }
            }
            outRect.set(0, space, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        final int left;
        final int right;
        // With clipToPadding the fill stays inside the padded area; otherwise it spans the full
        // width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(
                    left,
                    parent.getPaddingTop(),
                    right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        // A color of 0 draws nothing.
        if (color != 0) {
            Paint p = new Paint();
            p.setColor(color);
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final Rect rect = new Rect();
                parent.getDecoratedBoundsWithMargins(child, rect);
                // The band starts at the decorated top, shifted by any translation. Its height is
                // the decorated height minus the child's own height, which is all offsets and
                // margins around the child.
                final int top = rect.top + Math.round(child.getTranslationY());
                final int bottom = top + rect.height() - child.getHeight();
                c.drawRect(new Rect(left, top, right, bottom), p);
            }
        }
        c.restore();
    }
}
