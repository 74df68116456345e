/*
 * Lays out a horizontal run of cards in which passed cards pile up on the left, shrinking and
 * fading, while the next card slides over them and grows to full size; drags move the list at 0.8
 * of finger speed, and up to three cards stay behind the current one. mTotalOffset is the only
 * scroll state: fill clamps it, rebuilds the visible children and places each one through
 * adjustLeft, adjustScale and adjustAlpha. onLayoutChildren must run first, as it saves the
 * recycler and sets mUnit. The first completed layout shifts by mInitOffset, and scrollToPosition
 * animates the animateValue property, whose setter passes per-frame deltas to fill and reports the
 * settled card to a page listener.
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

public class ManualCardLayoutManager extends RecyclerView.LayoutManager {


    /**
     * Share of a drag applied to the offset; it also gives a shrink rate of about 0.2 per unit and
     * a resting size of 0.8 for waiting cards.
     */
    private static float PARALLEX = 0.8f;
    private static final float SCALE_RATIO = 1-PARALLEX;
    private static final float SECONDARY_SCALE = PARALLEX;

    /**
     * Passed cards laid out behind the current one; older positions are skipped and adjustScale
     * gives them scale 0.
     */
    private static int MAX_STACK_COUNT = 3;
    private int mInitStackCount;
    private int mItemSpace;

    /**
     * Pixel offset kept between 0 and (itemCount - 1) * mUnit; quotient by mUnit is the current
     * card, remainder its fold progress.
     */
    private int mTotalOffset;
    private int mLeftOffset;
    /**
     * Card step: item 0's width plus mItemSpace; while it is not positive, fill and
     * scrollToPosition do nothing.
     */
    private int mUnit;
    /**
     * Saved so animator frames and onLayoutCompleted can fill outside a layout callback.
     */
    private RecyclerView.Recycler mRecycler;

    private boolean mIsInit;
    private int mInitOffset;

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
        // The return value tells RecyclerView how much of dx was used, so a clamped result stops
        // the scroll at either end.
        return fill(recycler, dx);
    }

    /**
     * Scraps children, measures item 0 to fix mUnit for every card, then redraws the current
     * offset with dx 0; with no items it only clears children.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        mRecycler = recycler;
        detachAndScrapAttachedViews(recycler);

        View itemView = recycler.getViewForPosition(0);
        measureChildWithMargins(itemView, 0, 0);
        int width = itemView.getMeasuredWidth();
        ViewConfiguration configuration = ViewConfiguration.get(itemView.getContext());
        mMinVelocityX = configuration.getScaledMinimumFlingVelocity();

        mUnit = width + mItemSpace;
        mInitOffset = mInitStackCount * mUnit;
        fill(recycler,0);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if(getItemCount() == 0){
            return;
        }
        // Moves by mInitOffset once, without parallax, until requestLayout or an adapter change
        // clears the flag.
        if (!mIsInit){
            fill(mRecycler,mInitOffset, false);
            mIsInit = true;
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        mIsInit = false;
        // A new adapter starts at the first card.
        mTotalOffset = 0;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Each layout request makes the next completed layout apply mInitOffset again.
        mIsInit = false;
    }

    private int fill(RecyclerView.Recycler recycler ,int dx){
        return fill(recycler,dx,true);
    }

    /**
     * Moves the offset and re-adds the visible cards; animation and init callers pass isDrag false
     * so dx applies in full.
     */
    private int fill(RecyclerView.Recycler recycler,int dx,boolean isDrag){
        if (getItemCount() == 0 || mUnit <= 0) {
            return 0;
        }
        int requested = dx;
        if(isDrag) {
            // dx 100 becomes 80.
            dx = (int)(dx * PARALLEX);
        }
        // Moves before the first card or past the last card's start are clamped, so the list
        // stops at either end.
        int maxOffset = (getItemCount() - 1) * mUnit;
        int clamped = Math.max(-mTotalOffset, Math.min(dx, maxOffset - mTotalOffset));
        // Unclamped moves report the whole request as used; a clamped drag reports the clamped
        // amount divided by 0.8, e.g. 40 px reports 50, leaving the rest unconsumed.
        int consumed = clamped == dx ? requested : (isDrag ? (int) (clamped / PARALLEX) : clamped);
        dx = clamped;
        mTotalOffset += dx;
        int count = getChildCount();
        // Backwards so removals don't shift children still to be checked.
        for (int index = count - 1; index >= 0; index--) {
            View child = getChildAt(index);
            if (recycleHorizontally(child, dx)) {
                removeAndRecycleView(child, recycler);
            }
        }
        // Remaining children are scrapped and re-added, so each call restyles every visible card.
        detachAndScrapAttachedViews(recycler);
        int currPosition = getCurrPosition();
        // Width 1080, mUnit 300 and the current card's left at 0 give (1080 - 300) / 300 + 2 = 4,
        // so curr to curr + 4, capped at the last item.
        int lastItemPosition = (getWidth() - (adjustLeft(currPosition) + mUnit)) / mUnit + 2 + currPosition;
        int firstItemPosition = currPosition - MAX_STACK_COUNT >= 0 ? currPosition - MAX_STACK_COUNT : 0;
        lastItemPosition = lastItemPosition >= getItemCount() ? getItemCount() - 1 : lastItemPosition;
        for (int index = firstItemPosition; index <= lastItemPosition; ++index) {
            View view = recycler.getViewForPosition(index);
            float scale = adjustScale(index);
            float alpha = adjustAlpha(index);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Scaling pivots on the centre by default; shifting by half the lost width aligns the
            // visible left edge, e.g. 30 px for scale 0.8 at width 300.
            int left = (int)(adjustLeft(index) - (1 - scale) * view.getMeasuredWidth() / 2);
            layoutDecoratedWithMargins(view, left, 0, left + view.getMeasuredWidth(), 0 + view.getMeasuredHeight());
            view.setAlpha(alpha);
            view.setScaleY(scale);
            view.setScaleX(scale);
        }
        return consumed;
    }

    private boolean recycleHorizontally(View child, int dx) {
        // A child goes if moving it by dx would push it past either edge of the parent.
        return child != null && ((child.getLeft() - dx < 0) || (child.getRight() - dx > getWidth()));
    }

    /**
     * Stacked cards sit mLeftOffset apart, drifting left with the fraction; the next card slides
     * in from one unit right of the stack, clamped at 0, and later ones follow at reduced steps.
     */
    private int adjustLeft(int position) {
        int currPosition = getCurrPosition();

        int rawOffset = mTotalOffset % mUnit;

        float fraction = mTotalOffset * 1.0f / mUnit - currPosition;
        if (currPosition >= position) {
            if (position == currPosition) {
                return (int) (mLeftOffset * (MAX_STACK_COUNT - fraction));
            } else {
                return (int) (mLeftOffset * (MAX_STACK_COUNT - fraction - (currPosition - position)));
            }
        } else {
            if (position == currPosition + 1) {
                // mLeftOffset 20, mUnit 300, offset 450 (current 1, remainder 150): 3 * 20 + 300 -
                // 150 = 210.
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
     * At fraction 0.25: current 1 - 0.2 * 0.25 = 0.95, next 0.8 + 0.2 * 0.5 = 0.9, one behind 1 -
     * 0.2 * 1.25 = 0.75; the next card is full size past fraction 0.5.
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
     * Only current and passed cards fade, by a third per unit behind the offset; offset 450 at
     * unit 300 gives card 1 about 0.83 and card 0 0.5.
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
     * Always animates over 300 ms, measured from the current scroll offset.
     */
    @Override
    public void scrollToPosition(int position) {
        // Ignored past the end or before the first layout; position 3 at unit 300 from offset 450
        // animates 450 px.
        if (position >= getItemCount() || mUnit <= 0) {
            return;
        }
        int dis = position * mUnit - mTotalOffset;
        brewAndStartAnimator(300, dis);
    }

    public int getCurrPosition() {
        if (mUnit == 0) {
            return 0;
        }
        // Whole units scrolled, e.g. 450 / 300 = 1; 0 before the first layout.
        return mTotalOffset / mUnit;
    }

    /**
     * Value already applied, so setAnimateValue hands fill per-frame deltas.
     */
    private int mLastAnimateValue;

    private int mAnimateValue;
    private ObjectAnimator animator;
    /**
     * Last reported page; starts at 0, so card 0 is never reported first.
     */
    private int curPosition;
    /**
     * A running animation is cancelled first, its callback zeroing mLastAnimateValue, so the new
     * run counts from 0 to dis.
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
     * Keep preserves this setter for the animator's by-name lookup; frames fill without parallax.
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
