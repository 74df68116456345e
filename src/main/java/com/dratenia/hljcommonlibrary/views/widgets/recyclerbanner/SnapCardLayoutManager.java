/*
 * Lays out adapter items as a horizontal row of cards whose position, scale and alpha all derive
 * from one scroll offset, mTotalOffset, counted in units of card width plus spacing. Every drag,
 * animation step and initial layout goes through fill, which bounds the offset, recycles and
 * re-adds the cards around the current index and places each one with adjustLeft, adjustScale and
 * adjustAlpha. scrollToPosition drives an ObjectAnimator whose values reach setAnimateValue and
 * become per-frame deltas for fill. onLayoutChildren must run first, since it sets mUnit and the
 * recycler that later fills use.
 */
package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

public class SnapCardLayoutManager extends RecyclerView.LayoutManager{

    private int mLeftOffset;        // layoutItem时候，左侧的偏移量
    private int mTotalOffset;       // 所有卡片滑动过的偏移量
    private int mItemSpace;         // 卡片间隔
    private int mInitStackCount;    // 初始化状态下堆叠几张卡片(包括第一张)
    private int mUnit;              // 每张卡片的宽度 ＋ 卡片的间隔,在onLayoutChildren中被初始化
    private RecyclerView.Recycler mRecycler;
    private int mInitOffset;        // 第一张卡片初始化位置的偏移量
    private int mAnimateValue;      // 动画过程中返回的偏移量，需要和mLastAnimateValue比较得到本次需要滚动的偏移量
    private int mLastAnimateValue;
    /**
     * True once the initial offset has been applied; cleared by adapter changes and by every
     * requestLayout.
     */
    private boolean mIsInit;
    // 惯性滚动速度限制
    private int mMinVelocityX;

    private ObjectAnimator animator;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returns the distance fill consumed, which is 0 when the step would pass either end, so
        // the RecyclerView treats the scroll as refused.
        return fill(recycler, dx);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 没有数据
        if (getItemCount() == 0){
            detachAndScrapAttachedViews(recycler);
            return;
        }
        mRecycler = recycler;
        detachAndScrapAttachedViews(recycler);
        // Only position 0 is measured, so every card is treated as having its width.
        View view = recycler.getViewForPosition(0);
        measureChildWithMargins(view,0,0);

        // 初始化mMinVelocityX
        Context context = view.getContext();
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        mMinVelocityX = viewConfiguration.getScaledMinimumFlingVelocity();

        // For example, a 300 px card with 20 px spacing gives mUnit 320.
        mUnit = view.getMeasuredWidth() + mItemSpace;
        mInitOffset = mInitStackCount * mUnit;
        // 摆放view
        fill(recycler,0);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // 没有数据
        if (getItemCount() == 0){
            return;
        }
        // Applies mInitOffset once, undamped, after the first completed layout; because
        // requestLayout and adapter changes clear mIsInit, it is applied again after them.
        if (!mIsInit) {
            fill(mRecycler,mInitOffset,false);
            mIsInit = true;
        }
    }
    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Returns the layout to the first card for the new data.
        mIsInit = false;
        mTotalOffset = 0;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        mIsInit = false;
    }

    private int fill(RecyclerView.Recycler recycler, int dx){
        return fill(recycler,dx,true);
    }
    private int fill(RecyclerView.Recycler recycler,int dx,boolean needAdjust) {
        // 数据非空
        if (getItemCount() == 0 || mUnit <= 0) return 0;
        // User drags are damped to 80%, so a 100 px drag moves 80 px; animation and initial fills
        // pass false and move the full amount.
        if (needAdjust) dx = (int)(dx * 0.8f);
        // 实际要滚动的距离
        int travel = dx;
        // 如果滑动到最顶部
        if (mTotalOffset + dx < 0) {
            return 0;
        }else if ((mTotalOffset + dx + 0.f) / mUnit > getItemCount() - 1) {
            return 0;
        }else mTotalOffset += dx;
        // 回收越界子View
        int childCount = getChildCount();
        // Walks backwards because removing a child shifts the indexes of the children after it.
        for (int i = childCount - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (recycleHorizontally(view, travel)) {
                removeAndRecycleView(view, recycler);
            }
        }

        // 先detach掉所有的childView
        detachAndScrapAttachedViews(recycler);

        // 重新显示需要出现在屏幕的子View
        int currPosition = getCurrPosition();
        // Lays out from two cards before the current one through the cards that fit in the width
        // after it plus two, clamped to valid positions.
        int start = currPosition - 2;
        start = start < 0 ? 0 : start;
        int end = currPosition + (getWidth() - adjustLeft(currPosition) - mUnit) / mUnit + 2;
        end = end < getItemCount() ? end : getItemCount() - 1;

        for(int i = start; i<=end;i++){
            View scrap = recycler.getViewForPosition(i);
            float scale = adjustScale(i);
            float alpha = adjustAlpha(i);
            addView(scrap);
            measureChildWithMargins(scrap,0,0);
            int left = adjustLeft(i);
            // Every card's top sits at 0 at its measured size; only the left edge varies.
            layoutDecoratedWithMargins(scrap,left,0,left + scrap.getMeasuredWidth(),scrap.getMeasuredHeight());
            scrap.setAlpha(alpha);
            scrap.setScaleY(scale);
            scrap.setScaleX(scale);
        }
        return dx;
    }

    // 子View是否在横向上越界，即将被回收
    private boolean recycleHorizontally(View view, int dx) {
        // Tests the child's edges, shifted by dx, against the layout's width.
        return view != null && (view.getLeft() - dx < 0 || view.getRight() - dx > getWidth());
    }

    // 矫正View应该所处的x位置,item的偏移量
    private int adjustLeft(int position){
        int currPosition = getCurrPosition();
        int itemScrolledLeft;
        // These give how far the current card has scrolled: offset 250 with mUnit 200 means
        // current index 1, 50 px into it, decimal 0.25.
        int offsetInCurItem = mTotalOffset % mUnit;
        float decimal = mTotalOffset * 1.f / mUnit - currPosition;
        // Cards at or before the current one move left with the offset; with mLeftOffset 20 and
        // decimal 0.25 the current card sits at 20 * 1.75 = 35.
        if (position <= currPosition) { // 对于当前位置左边的Item
            // minus: item1  current: item2  add: item3
            // |—————|—————|—————|
            // |—————|—————|—————|
            // ｜___________|_____|
            itemScrolledLeft = (position == currPosition) ? (int)(mLeftOffset * (2.f - decimal)) : mLeftOffset * 2 - mUnit + offsetInCurItem;
        }else if (position == currPosition + 1) { // 当前位置右边第一个Item
            // current: item1  add: item2  plus: item3
            // |—————|—————|—————|
            // |—————|—————|—————|
            // ｜_____|___________|
            itemScrolledLeft = mLeftOffset * 2 + mUnit - offsetInCurItem;
            // The next card starts one unit to the right and closes in as the offset grows, e.g.
            // 40 + 200 - 50 = 190 in the example above; negative results become 0.
            itemScrolledLeft = itemScrolledLeft > 0 ? itemScrolledLeft : 0;
        }else{ // 其他
            // Later cards start after the next card and its scaled width, then step one unit per
            // card, minus 0.14 of (mUnit - mLeftOffset) per step, the same 0.14 by which their
            // 0.86 scale falls short of 1.
            itemScrolledLeft = (int)((int)(mLeftOffset * 2 + mUnit - offsetInCurItem + adjustScale(currPosition + 1) * (mUnit - mLeftOffset)
                    + mLeftOffset) + (position - currPosition - 2) * mUnit
                    - (position - currPosition - 2) * 0.13999999f
                    * (mUnit - mLeftOffset));
            itemScrolledLeft = itemScrolledLeft > 0 ? itemScrolledLeft : 0;
        }
        return itemScrolledLeft;
    }
    // 矫正View应该所处的缩放位置
    private float adjustScale(int position){
        float scale;
        int currPosition = getCurrPosition();
        float decimal = mTotalOffset * 1.f / mUnit;
        // The current card shrinks from 1 by 0.12 per unit scrolled past it: at 0.25 units it is
        // 0.97.
        if (position >= currPosition){
            if(position == currPosition) {
                decimal -= position;
                scale = 1 - 0.24f * decimal / 2;
            }else{
                // The next card grows from 0.86 at 0.28 per unit and reaches 1.0 once half a unit
                // has scrolled: at 0.25 it is 0.93. Cards beyond it stay at 0.86.
                if (position == currPosition + 1){
                    decimal -= currPosition;
                    float plus = decimal > 0.5f ? 0.13999999f : 0.27999997f * decimal;
                    scale = 0.86f + plus;
                }else scale = 0.86f;
            }
        }else{
            // Cards more than two places behind get scale 0; nearer ones shrink by distance, e.g.
            // index 0 at 1.25 units gets 1 - 0.12 * 1.25 = 0.85.
            if (position < currPosition - 2){
                scale = 0.f;
            }else{
                decimal -= position;
                scale = 1 - 0.24f * decimal / 2;
            }
        }
        return scale;
    }
    // 矫正View应该所处的透明位置
    private float adjustAlpha(int position){
        float alpha;
        int currPosition = getCurrPosition();
        float decimal = mTotalOffset * 1.f / mUnit;
        // The current card is opaque; others fade by half their distance in units, e.g. index 0 at
        // 1.25 units gets 0.375, and values at or below 0.001 become 0.
        if (position == currPosition) alpha = 1;
        else alpha = 1 - (decimal - position) / 2;
        return alpha <= 0.001f ? 0 : alpha;

    }

    /**
     * For example, mUnit 200, offset 250 and position 3 animate 350 px; positions at or past
     * getItemCount are ignored.
     */
    @Override
    public void scrollToPosition(int position){
        // Animates over 300 ms instead of jumping, measured from the current scroll offset.
        if (position < getItemCount() && mUnit > 0)
            brewAndStartAnimator(300,position * mUnit - mTotalOffset);
    }

    private int getCurrPosition(){
        // Integer division, so the index changes only when a full unit is crossed: 250 / 200 = 1.
        return mTotalOffset / mUnit;
    }

    private void brewAndStartAnimator(int duration,int distance){
        // Cancelling the old animator fires its listener, which resets mLastAnimateValue to 0 so
        // the new run's deltas start from zero.
        if (animator != null && animator.isRunning()) animator.cancel();
        animator = ObjectAnimator.ofInt(this,"animateValue",0,distance);
        animator.setDuration(duration);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLastAnimateValue = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mLastAnimateValue = 0;
            }
        });
    }

    // 由属性动画通过反射调用
    @Keep
    public void setAnimateValue(int value){
        mAnimateValue = value;
        // Turns the animator's running total into a delta: values 120 then 350 move 120 then 230
        // px, undamped.
        int travel = mAnimateValue - mLastAnimateValue;

        // Uses the recycler saved by onLayoutChildren.
        fill(mRecycler,travel,false);

        mLastAnimateValue = mAnimateValue;
    }

}
