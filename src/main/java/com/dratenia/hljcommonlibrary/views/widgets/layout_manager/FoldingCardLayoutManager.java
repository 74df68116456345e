/*
 * Lays out a horizontal run of cards in which passed cards pile up on the left, shrinking and
 * fading, while the next card slides over them and grows to full size. One pixel offset,
 * mTotalOffset, drives it all: drags, layout passes and animations each call fill, which clamps
 * the offset, rebuilds the visible children and places each card from adjustLeft, adjustScale and
 * adjustAlpha. onLayoutChildren has to run first, because it saves the recycler and sets mUnit,
 * the card step every calculation divides by. Programmatic scrolls animate the animateValue
 * property, whose setter feeds per-frame deltas into fill, and a page listener hears the settled
 * card.
 */
package com.dratenia.hljcommonlibrary.views.widgets.layout_manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带有折叠效果的卡片布局
 *
 * 从右往左折叠
 *
 */

@SuppressWarnings("unused")
public class FoldingCardLayoutManager extends RecyclerView.LayoutManager{


    /**
     * Share of a finger drag applied to the offset; it also sets the constants below, giving a
     * shrink rate of about 0.1 per unit and a resting size of 0.9 for waiting cards.
     */
    private static float PARALLEX = 0.9f;
    private static final float SCALE_RATIO = 1-PARALLEX;
    private static final float SECONDARY_SCALE = PARALLEX;

    /**
     * Number of passed cards laid out behind the current one; older positions are not added, and
     * adjustScale gives them scale 0.
     */
    private static int MAX_STACK_COUNT = 2;
    private int mInitStackCount;
    private int mItemSpace;

    /**
     * Scroll position in pixels, kept between 0 and (itemCount - 1) * mUnit by fill; the quotient
     * by mUnit is the current card and the remainder is how far it has folded.
     */
    private int mTotalOffset;
    private int mLeftOffset;
    /**
     * Step between card starts: item 0's measured width plus mItemSpace, set in onLayoutChildren;
     * while it is not positive, fill and the scroll methods do nothing.
     */
    private int mUnit;
    /**
     * Recycler kept from the last layout pass so animator frames and onLayoutCompleted can call
     * fill outside a layout callback.
     */
    private RecyclerView.Recycler mRecycler;

    /**
     * False until onLayoutCompleted applies the starting position; requestLayout and
     * onAdapterChanged clear it again.
     */
    private boolean mIsInit;
    private int mInitOffset;
    private int initPosition;

    private int mMinVelocityX;

    private OnPageChangeListener onPageChangeListener;


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int scrollHorizontallyBy(int dx,
                                    RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        // Drags take the parallax path; the returned amount tells RecyclerView how much of dx was
        // used, so a clamped result at either end lets it stop the scroll.
        return fill(recycler, dx);
    }

    /**
     * Rebuilds from scratch: scraps children, measures item 0 to fix mUnit, then fills with dx 0
     * so the current offset is simply redrawn. With no items it only clears the children.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        mRecycler = recycler;
        detachAndScrapAttachedViews(recycler);

        // Only item 0 is measured, so every card steps by this width whatever its own size.
        View itemView = recycler.getViewForPosition(0);
        measureChildWithMargins(itemView, 0, 0);
        int width = itemView.getMeasuredWidth();
        ViewConfiguration configuration = ViewConfiguration.get(itemView.getContext());
        mMinVelocityX = configuration.getScaledMinimumFlingVelocity();

        mUnit = width + mItemSpace;
        mInitOffset = mInitStackCount * mUnit;
        fill(recycler,0);
    }

    /**
     * Applies the starting position once per init cycle: an instant jump to initPosition when it
     * is above 0, otherwise a move by mInitOffset without parallax.
     */
    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if(getItemCount() == 0){
            return;
        }
        if (!mIsInit){
            if (initPosition > 0){
                scrollToPositionByDuration(initPosition,0);
            }else{
                fill(mRecycler,mInitOffset, false);
            }
            mIsInit = true;
        }
    }

    /**
     * A new adapter starts at the first card and gets its starting position reapplied after the
     * next completed layout.
     */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        mIsInit = false;
        mTotalOffset = 0;
    }

    /**
     * Each layout request re-arms the starting-position step in onLayoutCompleted.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        mIsInit = false;
    }

    private int fill(RecyclerView.Recycler recycler ,int dx){
        return fill(recycler,dx,true);
    }

    /**
     * Moves the offset by dx and re-adds the visible cards, returning the part of the request
     * treated as used; animation and init callers pass isDrag false so dx applies one to one.
     */
    private int fill(RecyclerView.Recycler recycler,int dx,boolean isDrag){
        if (getItemCount() == 0 || mUnit <= 0) {
            return 0;
        }
        int requested = dx;
        if(isDrag) {
            // Content trails the finger: dx 100 becomes 90.
            dx = (int)(dx * PARALLEX);
        }
        // Moves before the first card or past the last card's start are clamped; 5 items at
        // unit 300 allow offsets 0 to 1200.
        int maxOffset = (getItemCount() - 1) * mUnit;
        int clamped = Math.max(-mTotalOffset, Math.min(dx, maxOffset - mTotalOffset));
        // Unclamped moves report the whole request as used even though only 90% moved; a clamped
        // drag reports the clamped amount scaled back, e.g. 45 px clamped reports 50, leaving the
        // rest unconsumed.
        int consumed = clamped == dx ? requested : (isDrag ? (int) (clamped / PARALLEX) : clamped);
        dx = clamped;
        mTotalOffset += dx;
        int count = getChildCount();
        // Walks backwards because removing a child shifts the indices after it.
        for (int index = count - 1; index >= 0; index--) {
            View child = getChildAt(index);
            if (recycleHorizontally(child, dx)) {
                removeAndRecycleView(child, recycler);
            }
        }
        // Every remaining child is scrapped and added again below, so each visible card gets fresh
        // position, scale and alpha on every call.
        detachAndScrapAttachedViews(recycler);
        int currPosition = getCurrPosition();
        // Cards that fit right of the current one, plus two: width 1080, mUnit 300 and the current
        // card's left at 0 give (1080 - 300) / 300 + 2 = 4, so positions curr to curr + 4, then
        // capped at the last item.
        int lastItemPosition = (getWidth() - (adjustLeft(currPosition) + mUnit)) / mUnit + 2 + currPosition;
        // Keeps at most MAX_STACK_COUNT passed cards, never going below position 0.
        int firstItemPosition = currPosition - MAX_STACK_COUNT >= 0 ? currPosition - MAX_STACK_COUNT : 0;
        lastItemPosition = lastItemPosition >= getItemCount() ? getItemCount() - 1 : lastItemPosition;
        for (int index = firstItemPosition; index <= lastItemPosition; ++index) {
            View view = recycler.getViewForPosition(index);
            float scale = adjustScale(index);
            float alpha = adjustAlpha(index);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Scaling pivots on the view centre by default, so shifting left by half the lost
            // width puts the visible left edge at adjustLeft; scale 0.9 at width 300 shifts 15 px.
            int left = (int)(adjustLeft(index) - (1 - scale) * view.getMeasuredWidth() / 2);
            // Cards are top-aligned at y 0; only x varies.
            layoutDecoratedWithMargins(view, left, 0, left + view.getMeasuredWidth(), 0 + view.getMeasuredHeight());
            view.setAlpha(alpha);
            view.setScaleY(scale);
            view.setScaleX(scale);
        }
        return consumed;
    }


    private boolean recycleHorizontally(View child, int dx) {
        // Drops a child whose left would go below 0, or whose right would pass the parent width,
        // once moved by dx.
        return child != null && ((child.getLeft() - dx < 0) || (child.getRight() - dx > getWidth()));
    }

    /**
     * Current and passed cards sit mLeftOffset apart and creep left as the fraction grows; the
     * next card starts one unit right of the stack and slides left with the remainder, clamped at
     * 0; later cards follow at mUnit steps less (1 - SECONDARY_SCALE) * (mUnit - mLeftOffset)
     * each.
     */
    private int adjustLeft(int position) {
        int currPosition = getCurrPosition();

        int rawOffset = mTotalOffset % mUnit;

        // In [0, 1) because fill keeps the offset non-negative.
        float fraction = mTotalOffset * 1.0f / mUnit - currPosition;
        if (currPosition >= position) {
            if (position == currPosition) {
                return (int) (mLeftOffset * (MAX_STACK_COUNT - fraction));
            } else {
                return (int) (mLeftOffset * (MAX_STACK_COUNT - fraction - (currPosition - position)));
            }
        } else {
            if (position == currPosition + 1) {
                // With mLeftOffset 20, mUnit 300 and offset 450 (current 1, remainder 150): 2 * 20
                // + 300 - 150 = 190.
                int left = MAX_STACK_COUNT * mLeftOffset + mUnit - rawOffset;
                return left <= 0 ? 0 : left;
            } else {
                float scale = adjustScale(currPosition+1);
                int left = (int) (mLeftOffset + MAX_STACK_COUNT * mLeftOffset + 1.0f * mUnit - rawOffset + scale * (mUnit - mLeftOffset));
                left += ((position - currPosition - 2)) * mUnit - ((position - currPosition - 2)) * (1 - SECONDARY_SCALE)*(mUnit - mLeftOffset);
                return left <= 0 ? 0 : left;
            }
        }

    }

    /**
     * The current card shrinks by SCALE_RATIO per unit of fraction, the next grows from
     * SECONDARY_SCALE to full size once the fraction passes 0.5, and stacked cards shrink with
     * depth. At fraction 0.25: current 0.975, next 0.95, one behind 0.875.
     */
    private float adjustScale(int position) {
        float scale;
        int currPosition = getCurrPosition();
        float fl = mTotalOffset * 1.0f / mUnit - currPosition;
        if (position >= currPosition) {
            if (position == currPosition) {
                scale = 1.0f - (SCALE_RATIO) * fl;
            } else if (position == ++currPosition) {
                float clip = SECONDARY_SCALE;
                scale = clip + (fl > 0.5f ? (1 - clip) : (1 - clip) * 2 * fl);
            } else {
                scale = SECONDARY_SCALE;
            }
        } else {
            if (position < currPosition - MAX_STACK_COUNT) {
                scale = 0.0f;
            } else {
                scale = 1 - (SCALE_RATIO) * (fl + currPosition - position);
            }
        }
        return scale;
    }



    /**
     * Only the current and passed cards fade, losing 1 / MAX_STACK_COUNT per unit behind the
     * offset, and values at or below 0.001 snap to 0. Offset 450 at unit 300 gives card 1 0.75 and
     * card 0 0.25.
     */
    private float adjustAlpha(int position) {
        float alpha = 1.0f;
        int currPosition = getCurrPosition();
        float fl = mTotalOffset * 1.0f / mUnit;
        if (position <= currPosition) {
            alpha = 1.0f - (fl - position) / MAX_STACK_COUNT;
        }
        return alpha <= 0.001f ? 0.0f : alpha;
    }


    /**
     * Measured from the current scroll offset; duration 0 applies the move without an animator.
     */
    public void scrollToPositionByDuration(int position, int duration) {
        // Targets past the end and calls before the first layout are ignored; position 3 at unit
        // 300 from offset 450 moves 450 px.
        if (position >= getItemCount() || mUnit <= 0) {
            return;
        }
        int dis = position * mUnit - mTotalOffset;
        if(duration == 0){
            setAnimateValue(dis);
            // setAnimateValue leaves mLastAnimateValue at dis; resetting it lets the next
            // animation's deltas start from 0.
            mLastAnimateValue = 0;
        }else {
            brewAndStartAnimator(duration, dis);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= getItemCount() || mUnit <= 0) {
            return;
        }
        // Same distance as scrollToPositionByDuration, always animated over 300 ms.
        int dis = position * mUnit - mTotalOffset;
        brewAndStartAnimator(300, dis);
    }

    /**
     * Whole units scrolled, e.g. offset 450 at unit 300 gives 1; 0 before the first layout.
     */
    public int getCurrPosition() {
        if (mUnit == 0) {
            return 0;
        }
        return mTotalOffset / mUnit;
    }

    /**
     * Animated value already applied; setAnimateValue moves by the difference so fill receives
     * per-frame deltas, not running totals.
     */
    private int mLastAnimateValue;

    private int mAnimateValue;
    private ObjectAnimator animator;
    /**
     * Last position reported to the page listener; it starts at 0, so settling on card 0 first
     * reports nothing.
     */
    private int curPosition;
    /**
     * Cancels a running scroll, whose cancel callback resets mLastAnimateValue, then animates
     * animateValue from 0 to dis; ObjectAnimator reaches setAnimateValue by the property name.
     */
    private void brewAndStartAnimator(int duration, int dis) {
        Log.d("ManualCardLayoutManager", "brewAndStartAnimator==>" + dis);
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofInt(this, "animateValue", 0, dis);
        animator.setDuration(duration);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLastAnimateValue = 0;
                int currPos = getCurrPosition();
                if(onPageChangeListener!=null && currPos != curPosition) {
                    Log.d("ManualCardLayoutManager","currPos==>"+currPos);
                    curPosition = currPos;
                    onPageChangeListener.onPageChange(currPos);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mLastAnimateValue = 0;
            }
        });
    }


    /**
     * Keep stops code shrinking from removing or renaming this setter, which the animator finds by
     * name; frames go through fill without parallax.
     */
    @Keep
    public void setAnimateValue(int animateValue) {
        mAnimateValue = animateValue;
        int dis = animateValue - mLastAnimateValue;
        fill(mRecycler, dis,false);
        mLastAnimateValue = animateValue;
    }

    public interface OnPageChangeListener{
        void onPageChange(int position);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
