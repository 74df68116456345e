/*
 * Lets a CoordinatorLayout child be dragged vertically so that its top stays between mMinOffset
 * and mMaxOffset, which is the parent height minus the peek height. Touches go from
 * onInterceptTouchEvent and onTouchEvent into a ViewDragHelper, whose callback clamps the top,
 * reports the drag state and, on release, either snaps to one end or, when linked, flings freely
 * inside the range. Motion after release runs in SettleRunnable or FlingRunnable, which are
 * reposted every animation frame until the helper or the Scroller stops, and then record the final
 * state. A BottomLinkedCallback decides whether a move may be intercepted and receives state
 * changes and, when linked, every vertical delta. onLayoutChild must run first, because it creates
 * the drag helper and the view reference that the other methods dereference.
 */
package com.dratenia.hljcommonlibrary.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.dratenia.hljcommonlibrary.R;
import com.dratenia.hljcommonlibrary.utils.FlingHelper;

import java.lang.ref.WeakReference;

@SuppressWarnings("unchecked")
public class BottomLinkedBehavior extends CoordinatorLayout.Behavior {

    // 最小可滑的距离
    private int mMinOffset;
    // 最大可滑的距离
    private int mMaxOffset;
    /**
     * Optional listener; every use checks it for null, and interception by slop needs it to report
     * that the child content is at its top.
     */
    private BottomLinkedCallback mCallback;
    // 状态: 1 拖动中, 2 停在mMinOffset, 3 停在mMaxOffset, 4 滑动中, 0 停在mFirstOffset处
    private int mState = 3;
    /**
     * Holds only the runnable started by fling(), so that the next fling can remove it; runnables
     * posted from onViewReleased are not stored.
     */
    private FlingRunnable mFlingRunnable;
    private ViewDragHelper mViewDragHelper;
    /**
     * mScroller and mFlingHelper are created only by the attribute constructor; the Scroller
     * drives linked flings and is aborted on every ACTION_DOWN.
     */
    private Scroller mScroller;
    private FlingHelper mFlingHelper;
    private boolean isLinked;
    /**
     * True for a gesture whose down landed outside the child or while the child was hidden, and
     * reset on up or cancel.
     */
    private boolean mIgnoreEvents;
    /**
     * Set by any down inside the child, which makes tryCaptureView refuse, so a drag then starts
     * only through captureChildView in onTouchEvent.
     */
    private boolean mTouchingScrollingChild;
    /**
     * Replaced on every layout and null before the first one.
     */
    private WeakReference<View> mViewRef;
    private int mPeekHeight;
    private int mFirstOffset; // 默认第一次进来展示的第一个头部view的高度
    /**
     * Height from the last layout, 0 before it.
     */
    private int mParentHeight;
    private int mInitialY;
    /**
     * -1 means no pointer went down inside the child.
     */
    private int mActivePointerId;

    public BottomLinkedBehavior() {}

    public BottomLinkedBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reuses the BottomSheetBehavior peekHeight attribute, defaulting to 0; with a peek of 0,
        // mMaxOffset becomes the parent height, so the resting top sits at the parent's bottom
        // edge.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehavior_Layout);
        // 默认的peekHeight
        this.setPeekHeight(a.getDimensionPixelSize(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, 0));
        a.recycle();
        mScroller = new Scroller(context);
        mFlingHelper = new FlingHelper(context);
    }

    public Scroller getScroller() {
        return mScroller;
    }

    /**
     * Needs a prior layout. When linked, it flings the Scroller from the current top, bounded to
     * [mMinOffset, mMaxOffset], and steps it with a FlingRunnable. Otherwise it predicts where the
     * fling ends and snaps to one end: with a top of 150, mMinOffset 100 and a predicted distance
     * of 120, the end is 270, which is at most 300, so the child settles at state 2.
     */
    public void fling(float speedY) {
        if (this.mViewRef.get() == null) return;
        if (isLinked) {
            // Cancels a fling still running so that two runnables never move the view at once.
            if (mFlingRunnable != null) {
                this.mViewRef.get()
                        .removeCallbacks(mFlingRunnable);
                mFlingRunnable = null;
            }
            this.mScroller.fling(0, this.mViewRef.get()
                    .getTop(), 0, Math.round(speedY), 0, 0, mMinOffset, mMaxOffset);
            if (this.mScroller.computeScrollOffset()) {
                mFlingRunnable = new FlingRunnable(this.mViewRef.get(), true);
                ViewCompat.postOnAnimation(this.mViewRef.get(), mFlingRunnable);
            } else {
                this.onFlingFinished(this.mViewRef.get());
            }
        } else {
            double splineFlingDistance = mFlingHelper.getSplineFlingDistance(Math.round(speedY));
            int finalOffset = (int) (this.mViewRef.get()
                    .getTop() + Math.round(splineFlingDistance));
            // Anything within 200 px below mMinOffset counts as reaching the minimum; everything
            // else settles at the maximum.
            if (finalOffset <= mMinOffset + 200) {
                // 最终滑动的距离在mMinOffset附近
                this.startSettlingAnimation(this.mViewRef.get(), 2);
            } else {
                this.startSettlingAnimation(this.mViewRef.get(), 3);
            }
        }
    }

    public boolean isLinked() {
        return isLinked;
    }

    public void setLinked(boolean linked) {
        isLinked = linked;
    }

    public int getMaxOffset() {
        return mMaxOffset;
    }

    public void setFirstOffset(int firstOffset) {
        this.mFirstOffset = firstOffset;
    }

    @Override
    public boolean onMeasureChild(
            CoordinatorLayout parent,
            View child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed) {
        int childHeightSize;
        final int parentHeightMode = View.MeasureSpec.getMode(parentHeightMeasureSpec);
        // The child is mMinOffset shorter than the parent, so at top = mMinOffset its bottom meets
        // the parent's bottom; a parent of 2000 with a minimum of 300 gives a height of 1700,
        // keeping the parent's mode.
        childHeightSize = View.MeasureSpec.getSize(parentHeightMeasureSpec) - mMinOffset;
        final int parentHeightSize = View.MeasureSpec.makeMeasureSpec(childHeightSize, parentHeightMode);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        child.measure(
                ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                        widthUsed + lp.leftMargin + lp.rightMargin,
                        lp.width),
                ViewGroup.getChildMeasureSpec(parentHeightSize,
                        heightUsed + lp.topMargin + lp.bottomMargin,
                        lp.height));
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        // Read before parent.onLayoutChild moves the child back, so that states 1 and 4 can be
        // returned to the position they had mid-drag or mid-settle.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        mParentHeight = parent.getHeight();
        // The floor keeps the range from inverting: a parent of 1000, a peek of 900 and a minimum
        // of 300 give 100, which is raised to 300, leaving no travel.
        mMaxOffset = Math.max(mParentHeight - mPeekHeight, mMinOffset);
        // Resting states 2, 3 and 0 are reapplied after every layout, because
        // parent.onLayoutChild puts the child back at its layout top.
        if (mState == 2) {
            ViewCompat.offsetTopAndBottom(child, mMinOffset);
        } else if (mState == 3) {
            ViewCompat.offsetTopAndBottom(child, mMaxOffset);
        } else if (mState == 0) {
            ViewCompat.offsetTopAndBottom(child, mParentHeight - mFirstOffset);
        } else if (mState == 1 || mState == 4) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        if (mViewDragHelper == null) {
            // Created once; its callback reads the behavior's fields directly.
            mViewDragHelper = ViewDragHelper.create(parent, mDragCallback);
        }
        mViewRef = new WeakReference<>(child);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        if (!child.isShown()) {
            this.mIgnoreEvents = true;
            return false;
        }
        int currentX;
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                currentX = (int) event.getX();
                // A new touch stops a linked fling where it is.
                mScroller.abortAnimation();
                this.mInitialY = (int) event.getY();
                if (parent.isPointInChildBounds(child, currentX, this.mInitialY)) {
                    this.mActivePointerId = event.getPointerId(event.getActionIndex());
                    this.mTouchingScrollingChild = true;
                } else {
                    this.mActivePointerId = -1;
                }
                // mActivePointerId is -1 exactly when the down is outside the child, so this is
                // true only for downs outside it.
                this.mIgnoreEvents =
                        this.mActivePointerId == -1 && !parent.isPointInChildBounds(child, currentX, this.mInitialY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.mTouchingScrollingChild = false;
                this.mActivePointerId = -1;
                if (this.mIgnoreEvents) {
                    this.mIgnoreEvents = false;
                    return false;
                }
                break;
        }
        // The helper intercepts only if tryCaptureView accepts, which a down inside the child
        // prevents.
        if (!this.mIgnoreEvents && this.mViewDragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        // Fallback interception: a move past the touch slop while not dragging, with the callback
        // reporting the content at its top. In state 2 an upward finger move (y below mInitialY)
        // is not taken, so the content can scroll.
        return actionMasked == MotionEvent.ACTION_MOVE && !this.mIgnoreEvents && mState != 1 && Math.abs(
                mInitialY - event.getY()) > this.mViewDragHelper.getTouchSlop() && mCallback != null && mCallback
                .isChildScrollTop() && (mState != 2 || !(mInitialY > event.getY()));
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        int actionMasked = event.getActionMasked();
        // While a drag is active, a new down is claimed without being passed to the helper.
        if (mState == 1 && actionMasked == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (this.mViewDragHelper != null) {
            this.mViewDragHelper.processTouchEvent(event);
        }
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.mActivePointerId = -1;
        }
        if (actionMasked == MotionEvent.ACTION_MOVE && !this.mIgnoreEvents && Math.abs(
                mInitialY - event.getY()) > this.mViewDragHelper.getTouchSlop()) {
            // captureChildView skips tryCaptureView, so this starts the drag even though
            // mTouchingScrollingChild is set.
            this.mViewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        return !this.mIgnoreEvents;
    }

    /**
     * Before the first layout only states 2 and 3 are stored, to be applied by onLayoutChild;
     * afterwards the child animates there. If a layout is pending, the animation is posted so it
     * uses the offsets from that layout.
     */
    public final void setState(final int state) {
        if (state == this.mState) {
            return;
        }
        if (this.mViewRef == null) {
            if (state == 3 || state == 2) {
                this.mState = state;
            }
        } else {
            final View child = this.mViewRef.get();
            if (child == null) {
                return;
            }
            ViewParent parent = child.getParent();
            if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
                child.post(new Runnable() {
                    public void run() {
                        BottomLinkedBehavior.this.startSettlingAnimation(child, state);
                    }
                });
            } else {
                this.startSettlingAnimation(child, state);
            }
        }
    }

    public final int getState() {
        return this.mState;
    }

    /**
     * Notifies only on a real change and assumes a layout has set mViewRef.
     */
    private void setStateInternal(int state) {
        if (this.mState == state) {
            return;
        }
        this.mState = state;
        View bottomSheet = this.mViewRef.get();
        if (bottomSheet != null && mCallback != null) {
            mCallback.onStateChanged(bottomSheet, state);
        }
    }

    /**
     * States 1 and 4 target the current top, so smoothSlideViewTo has nothing to move and the
     * state is set at once; otherwise state 4 holds until SettleRunnable finishes.
     */
    private void startSettlingAnimation(View child, int state) {
        int top;
        if (state == 3) {
            top = mMaxOffset;
        } else if (state == 2) {
            top = mMinOffset;
        } else if (state == 0) {
            top = mParentHeight - mFirstOffset;
        } else {
            top = child.getTop();
        }
        if (this.mViewDragHelper.smoothSlideViewTo(child, child.getLeft(), top)) {
            this.setStateInternal(4);
            ViewCompat.postOnAnimation(child, new SettleRunnable(child, state));
        } else {
            this.setStateInternal(state);
        }
    }

    /**
     * A fling that stops strictly between the ends yields state 4, which keeps the view where it
     * stopped, and onLayoutChild later restores that top from savedTop.
     */
    private void onFlingFinished(View child) {
        int desState;
        if (child.getTop() <= mMinOffset) {
            desState = 2;
        } else if (child.getTop() >= mMaxOffset) {
            desState = 3;
        } else {
            desState = 4;
        }
        this.startSettlingAnimation(child, desState);
    }

    public void setBottomSheetCallback(BottomLinkedCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Negative values become 0. mMaxOffset is recomputed here without the mMinOffset floor, and
     * before layout (parent height 0) it is negative until onLayoutChild recomputes it; only state
     * 3 rests at the peek, so only then is a relayout needed.
     */
    public final void setPeekHeight(int peekHeight) {
        this.mPeekHeight = Math.max(0, peekHeight);
        mMaxOffset = mParentHeight - this.mPeekHeight;
        if (this.mState == 3 && mViewRef != null) {
            View view = this.mViewRef.get();
            if (view != null) {
                view.requestLayout();
            }
        }
    }

    /**
     * Applied on the next measure and layout, with no request made here.
     */
    public void setMinOffset(int minOffset) {
        this.mMinOffset = minOffset;
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Refuses while dragging, after a down inside the child, or in state 2 when the first
            // pointer's child can still scroll toward its top; otherwise it accepts only the
            // tracked child.
            if (BottomLinkedBehavior.this.mState == 1) {
                return false;
            } else if (BottomLinkedBehavior.this.mTouchingScrollingChild) {
                return false;
            } else if (BottomLinkedBehavior.this.mState == 2 &&
               BottomLinkedBehavior.this.mActivePointerId == pointerId &&
               child.canScrollVertically(-1)) {
                return false;
            } else {
                return BottomLinkedBehavior.this.mViewRef != null &&
                        BottomLinkedBehavior.this.mViewRef.get() == child;
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // FlingRunnable also calls this with the Scroller's step, so linked listeners see the
            // deltas of both drags and flings.
            if (mCallback != null && isLinked) {
                mCallback.onPositionChanged(dy);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Only the start of a drag is mapped; settling and idle states are set by the
            // runnables.
            if (state == ViewDragHelper.STATE_DRAGGING) {
                BottomLinkedBehavior.this.setStateInternal(1);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int top;
            int currentSettleState;
            // Top projected 0.1 s ahead: a top of 900 and yvel of -3000 give 600.
            float endProjection = releasedChild.getTop() + yvel * 0.1f;
            if (isLinked) {
                // 跟随滑动带fling
                mViewDragHelper.flingCapturedView(0, mMinOffset, 0, mMaxOffset);
                if (mViewDragHelper.continueSettling(true)) {
                    ViewCompat.postOnAnimation(releasedChild, new FlingRunnable(releasedChild, false));
                } else {
                    onFlingFinished(releasedChild);
                }
                return;
            }
            if (yvel < 0) {
                // 上滑
                if (endProjection >= mMaxOffset - 200) {
                    top = mMaxOffset;
                    currentSettleState = 3;
                } else {
                    top = mMinOffset;
                    currentSettleState = 2;
                }
            } else if (yvel == 0) {
                int currentTop = releasedChild.getTop();
                // No velocity: the nearer end wins, and a tie goes to the maximum.
                if (Math.abs(currentTop - mMinOffset) >= Math.abs(currentTop - mMaxOffset)) {
                    top = mMaxOffset;
                    currentSettleState = 3;
                } else {
                    top = mMinOffset;
                    currentSettleState = 2;
                }
            } else {
                // Downward release reaches the minimum only if the projection lies within 200 px
                // of it.
                if (endProjection <= mMinOffset + 200) {
                    top = mMinOffset;
                    currentSettleState = 2;
                } else {
                    top = mMaxOffset;
                    currentSettleState = 3;
                }
            }
            // 进行一个自己的滑动
            if (mViewDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top)) {
                BottomLinkedBehavior.this.setStateInternal(4);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, currentSettleState));
            } else {
                BottomLinkedBehavior.this.setStateInternal(currentSettleState);
            }
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return MathUtils.clamp(top, mMinOffset, mMaxOffset);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Horizontal motion is locked to the current left.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A positive range lets the helper treat vertical slop as a drag.
            return mParentHeight;
        }
    };

    /**
     * mHandleSelf chooses between stepping mScroller by hand, moving the view by the difference
     * and reporting it, or letting the drag helper continue settling; either path reposts itself
     * each frame and ends in onFlingFinished.
     */
    private class FlingRunnable implements Runnable {

        private final View mLayout;
        private final boolean mHandleSelf;

        FlingRunnable(View layout, boolean handleSelf) {
            this.mLayout = layout;
            this.mHandleSelf = handleSelf;
        }
        public void run() {
            if (this.mLayout != null && mViewDragHelper != null) {
                boolean continueFling;
                if (this.mHandleSelf && mScroller != null) {
                    continueFling = mScroller.computeScrollOffset();
                    if (continueFling) {
                        int newTop = mScroller.getCurrY();
                        int offset = newTop - this.mLayout.getTop();
                        if (offset != 0) {
                            ViewCompat.offsetTopAndBottom(this.mLayout, offset);
                        }
                        if (offset != 0) {
                            mDragCallback.onViewPositionChanged(this.mLayout, 0, newTop, 0, offset);
                        }
                        // Stopping at the final Y makes the next computeScrollOffset return false,
                        // so the following frame ends the fling.
                        if (newTop == mScroller.getFinalY()) {
                            // 当前位置移动到最终Y，滑动完成
                            mScroller.abortAnimation();
                        }
                        BottomLinkedBehavior.this.setStateInternal(4);
                        ViewCompat.postOnAnimation(this.mLayout, this);
                    } else {
                        // 滑动结束以后赋予状态
                        BottomLinkedBehavior.this.onFlingFinished(this.mLayout);
                    }
                } else {
                    continueFling = mViewDragHelper.continueSettling(true);
                    if (continueFling) {
                        BottomLinkedBehavior.this.setStateInternal(4);
                        ViewCompat.postOnAnimation(this.mLayout, this);
                    } else {
                        BottomLinkedBehavior.this.onFlingFinished(this.mLayout);
                    }
                }
            }
        }
    }

    /**
     * Reposts itself while the helper keeps settling, then records the state it was created for.
     */
    private class SettleRunnable implements Runnable {
        private final View mView;
        private final int mTargetState;

        SettleRunnable(View view, int targetState) {
            this.mView = view;
            this.mTargetState = targetState;
        }

        public void run() {
            if (mViewDragHelper != null && mViewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(mView, this);
            } else {
                BottomLinkedBehavior.this.setStateInternal(mTargetState);
            }
        }
    }

    /**
     * Throws IllegalArgumentException unless the view's CoordinatorLayout params carry this
     * behavior.
     */
    public static BottomLinkedBehavior from(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        } else {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            if (!(behavior instanceof BottomLinkedBehavior)) {
                throw new IllegalArgumentException("The view is not associated with BottomLinkedBehavior");
            } else {
                return (BottomLinkedBehavior) behavior;
            }
        }
    }


    /**
     * isChildScrollTop gates interception by slop, and onPositionChanged receives vertical deltas
     * only while linked.
     */
    public interface BottomLinkedCallback {

        void onStateChanged(@NonNull View bottomSheet, int newState);

        boolean isChildScrollTop();

        void onPositionChanged(int dy);

    }


}
