/*
 * Lays out RecyclerView children as a horizontal card stack driven by one accumulated scroll
 * offset, mTotalOffset, counted in units of one card width plus spacing (mUnit). The whole part of
 * mTotalOffset / mUnit picks the focused card. The fractional part drives the left edge, scale and
 * alpha that adjustLeft, adjustScale and adjustAlpha give each card whenever fill rebuilds the
 * children. Finger drags reach fill through scrollHorizontallyBy. Snapping after release, flings,
 * scrollToPosition and a three-second auto-advance all go through brewAndStartAnimator, whose
 * ObjectAnimator calls setAnimateValue to feed incremental deltas into fill. attachToRecyclerView
 * must be called to install touch and fling handling, and onLayoutChildren must run before any
 * movement, because mUnit stays 0 until then and each movement path returns early on it.
 */
package com.dratenia.hljcardlibrary.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;

public class InviteToHelpCardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Read only in onLayoutChildren, so setInitStackCount must be called before the first layout
     * to take effect.
     */
    private int mInitStackCount;// 卡片堆叠的数量
    private int mInitOffset;// 卡片初始偏移量(相对于第 0 个)
    private int mItemSpace;
    private int mLeftOffset;// 滑动过程最底部的卡片距左边距的偏移量
    /**
     * fill keeps this between 0 and (itemCount - 1) * mUnit; moves that would leave that range are
     * rejected whole.
     */
    private int mTotalOffset;// 滑动的累计偏移量
    private int mUnit;// 单位位移量，累积超过该值则切换一个卡片
    private int mMinVelocityX;// 最小横向滑动阈值(低于该值放手会回弹)
    private int mPointerId;
    private int mAnimateValue;
    /**
     * Last absolute animator value already applied, letting setAnimateValue turn the animator's
     * running value into per-frame deltas; reset to 0 when an animation ends or is cancelled.
     */
    private int mLastAnimateValue;
    /**
     * Cleared by requestLayout and onAdapterChanged so the next onLayoutCompleted applies the
     * initial offset again.
     */
    private boolean mIsInit;// 是否初始化操作
    /**
     * Captured during layout so fill can also run outside layout passes, from onLayoutCompleted
     * and setAnimateValue.
     */
    private RecyclerView.Recycler mRecycler;
    private VelocityTracker mVelocityTracker = VelocityTracker.obtain();
    private ObjectAnimator animator;
    private Handler mHandler;
    private AutoCycleRunnable mAutoCycleRunnable;

    public InviteToHelpCardLayoutManager(Context context) {
        // Card spacing of 10dp and a 16dp horizontal step between stacked cards, both converted to
        // pixels once here.
        mItemSpace = CommonUtil.dp2px(context, 10);
        mLeftOffset = CommonUtil.dp2px(context, 16);
        mHandler = new Handler();
        mAutoCycleRunnable = new AutoCycleRunnable();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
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
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return fill(recycler, dx);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With an empty adapter, everything is scrapped and measuring is skipped, since there is
        // no position 0 to fetch.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        mRecycler = recycler;
        detachAndScrapAttachedViews(recycler);// 先全部移除
        // Only the first item is measured, so every card is treated as that width. Example: a
        // 300px card plus 30px spacing gives mUnit 330, and an initial stack count of 2 gives
        // mInitOffset 660.
        View itemView = recycler.getViewForPosition(0);
        measureChildWithMargins(itemView, 0, 0);
        ViewConfiguration configuration = ViewConfiguration.get(itemView.getContext());
        mMinVelocityX = configuration.getScaledMinimumFlingVelocity();
        mUnit = itemView.getMeasuredWidth() + mItemSpace;
        mInitOffset = mInitStackCount * mUnit;
        // dx 0 passes every check in fill and simply lays out the cards at the current offset.
        fill(recycler, 0);// 首次初始化，填充满屏幕的子 View
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (getItemCount() == 0) {
            return;
        }
        // Applied once after layout with isFling false, so the initial offset is not damped by
        // 0.8. fill still rejects it if it would pass the last card.
        if (!mIsInit) {// 首次初始化，执行一次初始偏移
            fill(mRecycler, mInitOffset, false);
            mIsInit = true;
        }
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter returns the stack to its first card and re-arms the initial offset.
        mIsInit = false;
        mTotalOffset = 0;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        mIsInit = false;
    }

    /**
     * 根据滑动的偏移量填充界面的 View
     */
    private int fill(RecyclerView.Recycler recycler, int dx) {
        return fill(recycler, dx, true);
    }

    private int fill(RecyclerView.Recycler recycler, int dx, boolean isFling) {
        // 边界条件判断
        if (getItemCount() == 0 || mUnit <= 0) return 0;
        // Drag damping: a requested dx of 100 moves 80, and 80 is what gets returned as consumed.
        if (isFling) dx = (int) (dx * 0.8f);

        // Example with 5 items and mUnit 330: offsets from 0 to 1320 are allowed. A move past
        // either end returns 0 and leaves the layout untouched rather than stopping at the edge.
        if (mTotalOffset + dx < 0 || (mTotalOffset + dx + 0f) / mUnit > getItemCount() - 1) {
            return 0;
        }

        // 初步检查，把超出屏幕的 View 回收掉
        detachAndScrapAttachedViews(recycler);
        mTotalOffset += dx;
        final int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            if (recycleHorizontally(child, dx)) {
                removeAndRecycleView(child, recycler);
            }
        }

        // 开始探测界面应该显示哪些 View
        final int currPosition = getCurrPosition();
        // 可用宽度
        final int NEED_FILL_SPACE = getWidth();
        // filledSpace is the focused card's right edge. Example: width 1080, focused left 32 and
        // mUnit 330 give filledSpace 362, so (1080 - 362) / 330 = 2, plus 2 gives 4 cards to the
        // right.
        int filledSpace = adjustLeft(currPosition) + mUnit;
        int addLeftCount = 2;
        int addRightCount = (NEED_FILL_SPACE - filledSpace) / mUnit + addLeftCount;

        // 当前卡片左侧最多摆放两个
        int startPos = currPosition - addLeftCount;
        if (startPos < 0) {
            startPos = 0;
        }

        int endPos = currPosition + addRightCount;
        if (endPos >= getItemCount()) {
            endPos = getItemCount() - 1;
        }

        // Views are added in position order, so later positions draw above earlier ones where they
        // overlap. Scale pivots on the view's centre by default, so l is moved left by half the
        // width lost to scaling, putting the visible left edge at adjustLeft(i). Example: width
        // 300 at scale 0.86 shifts by 21px.
        for (int i = startPos; i <= endPos; i++) {
            View child = recycler.getViewForPosition(i);
            final float scale = adjustScale(i);
            final float alpha = adjustAlpha(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int l = (int) (adjustLeft(i) - child.getMeasuredWidth() * (1 - scale) / 2);
            layoutDecoratedWithMargins(child,//
                    l,//
                    0,//
                    l + child.getMeasuredWidth(),//
                    0 + child.getMeasuredHeight());
            child.setAlpha(alpha);
            child.setScaleY(scale);
            child.setScaleX(scale);
        }
        return dx;
    }

    /**
     * 回收越界 View
     */
    private boolean recycleHorizontally(View child, int dx) {
        return child != null && (child.getLeft() - dx < 0 ||
                child.getRight() - dx > getWidth());
    }

    /**
     * 调整 View 的左边位置。
     *
     * @param index 序号(小于当前序号位于当前序号左边)
     */
    private int adjustLeft(int index) {
        final int currPosition = getCurrPosition();
        final int totalOffset = mTotalOffset;
        final float currAnchor = 0f;
        // anchor is the fraction already scrolled into the focused unit, from 0 up to just under
        // 1.
        final float anchor = mTotalOffset * 1f / mUnit - currPosition;
        int left;
        if (index <= currPosition) {// 当前及前面的卡片位置

            if (index == currPosition) {// 当前
                // The focused card moves from 2 steps to 1 step of mLeftOffset as anchor goes from
                // 0 to 1, and each earlier card sits one step further left. Example with
                // mLeftOffset 48 and anchor 0.5: focused left is 72 and the previous card is at
                // 24.
                left = (int) (mLeftOffset * (2 + currAnchor - anchor));
            }
            else {// 前面的卡片
                left = (int) (mLeftOffset * (2 + currAnchor - anchor - (currPosition - index)));
            }
        }
        else {// 底部卡片 / 最底部卡片 / 即将移除的卡片

            if (index == currPosition + 1) {// 底部卡片

                // The next card starts one unit right of the focused slot and slides left with the
                // fraction, reaching 2 * mLeftOffset, the focused slot at anchor 0, as the offset
                // reaches the next whole unit.
                left = 2 * mLeftOffset + mUnit - totalOffset % mUnit;
            }
            else {// 最底部卡片以下的卡片 常规位移

                float mBaseScale = adjustScale(currPosition + 1);// 缩放比例
                // 基础偏移距离
                int baseOffset = (int) (2 * mLeftOffset + mUnit - totalOffset % mUnit + mBaseScale * (mUnit - mLeftOffset) + mLeftOffset);
                float baseRatio = 1 - 0.86f;// 基础位移比例
                int funcInput = index - currPosition - 2;
                int delta = funcInput * mUnit;
                left = (int) (baseOffset + delta - funcInput * baseRatio * (mUnit - mLeftOffset));
            }

            // The clamp applies only to cards right of the focused one; cards before it may get
            // negative lefts.
            if (left <= 0) {// 不小于 0
                left = 0;
            }

        }
        return left;
    }

    /**
     * 根据主 View 的序号调整各个 View 的缩放比例
     */
    private float adjustScale(int index) {
        final int currPosition = getCurrPosition();
        final float anchor = mTotalOffset * 1f / mUnit;
        float scale;
        float mBaseScale = 0.86f;// 基础缩放比例
        float mRangeScale = 1 - mBaseScale;// 缩放区间
        if (index < currPosition) {// 消失的卡片
            // Cards more than two positions behind the focused one get scale 0. Nearer ones shrink
            // by 0.12 for each unit of distance from the absolute anchor.
            if (index < currPosition - 2) return 0f;
            float percent = anchor - currPosition + currPosition - index;
            scale = 1 - percent * 0.24f / 2;
        }
        else if (index == currPosition) {// 关注
            float percent = anchor - currPosition;
            // The focused card shrinks from 1 toward 0.88 as the fraction grows.
            scale = 1 - percent * 0.24f / 2;
        }
        else if (index == currPosition + 1) {// 底部 -> 关注的动画
            // The next card grows from 0.86 to 1 during the first half of the unit, then holds.
            // Example: a fraction of 0.25 gives 0.86 + 0.25 * 2 * 0.14 = 0.93.
            float percent = anchor - currPosition;
            if (percent > 0.5f) percent = 0.5f;
            scale = mBaseScale + percent * 2 * mRangeScale;
        }
        else {// 底部
            scale = mBaseScale;
        }
        return scale;
    }

    private float adjustAlpha(int index) {
        final int currPosition = getCurrPosition();
        float currAnchor = 1f;
        float prevAnchor = mTotalOffset * 1f / mUnit;
        // Cards at or before the focused one lose half their opacity per unit of distance. The
        // focused card at fraction 0.5 gets 0.75, and a card two units behind reaches 0. Cards to
        // the right stay fully opaque.
        float alpha = index <= currPosition ? (1 - (prevAnchor - index) / 2) : currAnchor;
        return alpha <= 0.001f ? 0f : alpha;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position >= getItemCount() || mUnit <= 0) return;
        // The distance is counted in whole units from the floored current position, so any
        // fractional remainder of the offset is carried through the 300ms animation.
        int step = position - getCurrPosition();
        brewAndStartAnimator(300, step * mUnit);
    }

    /**
     * 获取当前关注卡片。
     */
    private int getCurrPosition() {
        // Integer division floors, which is correct here because fill keeps the offset
        // non-negative.
        return mTotalOffset / mUnit;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attachToRecyclerView(final RecyclerView view) {
        if (view == null) return;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event stops the auto-advance, and release or cancel restarts it with
                // a fresh 3-second delay.
                stopAutoCycle();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Cancelling a running snap on touch-down lets the finger take over; the
                    // cancel listener resets mLastAnimateValue.
                    if (animator != null && animator.isRunning()) {
                        animator.cancel();
                    }
                    mPointerId = event.getPointerId(0);
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    startAutoCycle();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startAutoCycle();
                    mVelocityTracker.computeCurrentVelocity(1000, 14000);
                    final float vX = mVelocityTracker.getXVelocity(mPointerId);
                    int extraOffset = mUnit > 0 ? mTotalOffset % mUnit : 0;
                    // On a slow release the stack snaps to a unit boundary. Example with mUnit
                    // 330: a remainder of 200 is at least 165, so it moves 130 more over 118ms. A
                    // remainder of 100 springs back 100 over 90ms.
                    if (Math.abs(vX) < mMinVelocityX) {// 低于阈值
                        if (extraOffset != 0) {
                            int delta = 0;
                            if (extraOffset >= mUnit / 2) {// 卡片过半则滑到下一张
                                delta = mUnit - extraOffset;
                            }
                            else {// 未过半则回弹
                                delta = -extraOffset;
                            }
                            final int duration = (int) (300 * Math.abs((0f + delta) / mUnit));
                            brewAndStartAnimator(duration, delta);
                        }
                    }
                }
                // Returning false leaves the event for RecyclerView's own drag scrolling.
                return false;
            }
        });
        view.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                if (mUnit <= 0) return false;
                // A fling always settles on a boundary: forward to the next card, or back to the
                // current one when the larger-magnitude velocity component is 0 or negative.
                // Returning true consumes the fling, and stopScroll halts any scroll already under
                // way.
                final int off = mTotalOffset % mUnit;
                int delta = mUnit - off;
                int vMax = absMax(velocityX, velocityY);
                if (vMax <= 0) delta = -off;
                int duration = computeSettleDuration(Math.abs(delta), Math.abs(vMax));
                brewAndStartAnimator(duration, delta);
                view.stopScroll();// 停止滑动
                return true;
            }
        });
    }

    /**
     * Duration grows with distance and falls with speed. Example: delta 165, mUnit 330, velocity
     * 2000 and minimum velocity 150 give (0.25 + 0.0375) * 300 = 86ms.
     */
    private int computeSettleDuration(int delta, float vX) {
        float ratio = 0.5f;
        float distanceDu = delta * ratio / mUnit;
        float velocityDu = vX > 0 ? mMinVelocityX * ratio / vX : 0;
        return (int) ((distanceDu + velocityDu) * 300);
    }

    /**
     * 滑动动画
     */
    private void brewAndStartAnimator(int duration, int delta) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // ObjectAnimator finds setAnimateValue by reflection from the property name and drives it
        // from 0 to delta; @Keep on the setter keeps that name available.
        animator = ObjectAnimator.ofInt(InviteToHelpCardLayoutManager.this,
                "animateValue",
                0,
                delta);
        animator.setDuration(duration);
        animator.start();
        // Resetting on end or cancel means the next animation, which starts from 0 again, computes
        // its first delta against 0.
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

    @Keep
    public void setAnimateValue(int animateValue) {
        mAnimateValue = animateValue;
        // Only the change since the last frame is applied. Animated values 0, 40 and 95 feed fill
        // deltas of 40 and 55. If fill rejects a step at a bound, mLastAnimateValue still
        // advances, so that step is not retried.
        int delta = animateValue - mLastAnimateValue;
        fill(mRecycler, delta, false);
        mLastAnimateValue = animateValue;
    }

    private int absMax(int a, int b) {
        // Returns whichever argument has the larger magnitude, keeping its sign; ties go to b.
        if (Math.abs(a) > Math.abs(b)) return a;
        else return b;
    }

    /**
     * 设置初始堆叠的卡片数量
     */
    public void setInitStackCount(int initStackCount) {
        mInitStackCount = initStackCount;
    }

    public void startAutoCycle() {
        // Removing the pending post first keeps repeated calls from stacking several timers.
        mHandler.removeCallbacks(mAutoCycleRunnable);
        mHandler.postDelayed(mAutoCycleRunnable, 3000);
    }

    public void stopAutoCycle() {
        mHandler.removeCallbacks(mAutoCycleRunnable);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        startAutoCycle();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        stopAutoCycle();
    }

    public class AutoCycleRunnable implements Runnable {

        @Override
        public void run() {
            if (getItemCount() == 0 || mUnit <= 0) return;
            // Advances one card, and reposts only while a next card exists, so cycling halts at
            // the last card until a touch or a re-attach restarts it.
            int pos = getCurrPosition() + 1;
            if (pos >= 0 && pos < getItemCount()) {
                scrollToPosition(pos);
                mHandler.postDelayed(AutoCycleRunnable.this, 3000);
            }
        }
    }
}
