package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A stack of cards at their own size: the front card at the start, and up to
 * maxVisibleItemCount - 1 cards behind it, each smaller and sticking out itemSpace further to the
 * end. The room past the front card counts as end padding, so the pager snaps and scrolls the
 * front card to the start; turning slides it out and the next card comes to the front.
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
    public int getPaddingRight() {
        return getChildCount() == 0 ? 0 : getWidth() - getDecoratedMeasuredWidth(getChildAt(0));
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        extraLayoutSpace[1] += getWidth() * maxVisibleItemCount;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        stack();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        stack();
        return scrolled;
    }

    /**
     * Card p places behind the front (0, fractions while turning; below 0 leaving) keeps its
     * right edge p * itemSpace past the front card's and shrinks 10% a place towards it; past the
     * visible count it fades out.
     */
    private void stack() {
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            float p = Math.max(0, getDecoratedLeft(card) / (float) card.getWidth());
            card.setPivotX(card.getWidth());
            card.setPivotY(card.getHeight() / 2f);
            card.setScaleX(1 - p / 10);
            card.setScaleY(1 - p / 10);
            card.setTranslationX(p * (itemSpace - card.getWidth()));
            card.setTranslationZ(-getDecoratedLeft(card) / (float) card.getWidth());
            card.setAlpha(Math.min(1, Math.max(0, maxVisibleItemCount - p)));
        }
    }
}
