package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of cards sized so that maxVisibleItemCount of them fill the width, itemSpace apart.
 */
public class DynamicCardLayoutManager extends LinearLayoutManager {

    private int itemSpace;
    private int maxVisibleItemCount = 1;

    public DynamicCardLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    public void setMaxVisibleItemCount(int maxVisibleItemCount) {
        this.maxVisibleItemCount = Math.max(1, maxVisibleItemCount);
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return fit(super.generateDefaultLayoutParams());
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        fit(lp);
        return super.checkLayoutParams(lp);
    }

    private RecyclerView.LayoutParams fit(RecyclerView.LayoutParams lp) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0) {
            lp.width = (width - itemSpace * (maxVisibleItemCount - 1)) / maxVisibleItemCount;
            lp.rightMargin = itemSpace;
        }
        return lp;
    }
}
