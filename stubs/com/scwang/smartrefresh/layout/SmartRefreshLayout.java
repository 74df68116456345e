package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Stand-in for the unserved SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; 2.x is served under another
 * package): a layout holding a header, the content and a footer. Pulling the content down at its top past the
 * header's height refreshes, pulling it up at its end past the footer's height loads more; the listener is told,
 * and finishRefresh / finishLoadMore close them again. The header and footer are told of the pull and the states.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    protected static final MarginLayoutParams sDefaultMarginLP = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.MATCH_PARENT);
    private static final float DRAG_RATE = 0.5f;

    protected RefreshContentWrapper mRefreshContent;
    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mManualLoadMore = false;
    protected boolean mEnablePreviewInEditMode = true;
    protected boolean mEnableHeaderTranslationContent = true;
    protected boolean mEnableFooterFollowWhenNoMoreData = true;
    protected boolean mFooterNoMoreData = false;
    protected boolean mFooterNoMoreDataEffective = false;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected int mHeaderInsetStart = 0;
    protected int mFooterInsetStart = 0;
    protected int mSpinner = 0;

    private boolean enableOverScrollDrag;
    /**
     * This defaults to false here, while SmartRefreshLayout 1.x defaults to bouncing flings past
     * the ends.
     */
    private boolean enableOverScrollBounce;
    private boolean enableNestedScroll = true;
    private int reboundDuration = 300;
    private final int touchSlop;
    private final int defaultSpinnerHeight;
    private float touchY;
    private boolean dragging;
    private RefreshState state = RefreshState.None;
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener;
    private ValueAnimator spinnerAnimator;
    private final RefreshKernel kernel = () -> SmartRefreshLayout.this;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultSpinnerHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        mHeaderHeight = defaultSpinnerHeight;
        mFooterHeight = defaultSpinnerHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < super.getChildCount(); i++) {
            View view = super.getChildAt(i);
            if (view instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) view;
            } else if (view instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) view;
                mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
            } else if (mRefreshContent == null || (SmartUtil.isContentView(view)
                    && !SmartUtil.isContentView(mRefreshContent.getView()))) {
                mRefreshContent = new RefreshContentWrapper(view);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // When no header is set, this stub adds a plain centered text view as the header, and it
        // never adds a default footer. SmartRefreshLayout 1.x instead adds its own default header
        // and footer, or those from a set creator.
        super.onAttachedToWindow();
        if (mRefreshHeader == null) {
            TextView hint = new TextView(getContext());
            hint.setText("下拉刷新");
            hint.setGravity(android.view.Gravity.CENTER);
            setRefreshHeader(new RefreshHeaderWrapper(hint));
        }
        if (mRefreshContent != null) {
            mRefreshContent.setUpComponent(kernel);
        }
    }

    // ---- what the callers set ----

    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) {
            super.removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        super.addView(header.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) {
            super.removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        super.addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.onRefreshLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || !mManualLoadMore;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Lets the content be pulled past its ends even where refreshing or loading more is off. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        this.enableOverScrollDrag = enabled;
        return this;
    }

    /** Whether a fling past an end bounces; kept for the callers, this stand-in does not bounce flings. */
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        this.enableOverScrollBounce = enabled;
        return this;
    }

    /**
     * This value is only stored and nothing here reads it. SmartRefreshLayout scrolls together
     * with nested-scrolling content when it is on, but here the pull works only through this
     * layout's own touch handling.
     */
    @Override
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        this.enableNestedScroll = enabled;
        return this;
    }

    /** Duration in milliseconds of the content going back into place. */
    public SmartRefreshLayout setReboundDuration(int duration) {
        this.reboundDuration = duration;
        return this;
    }

    // ---- finishing ----

    public SmartRefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(this, true);
            postDelayed(this::closeSpinner, Math.max(delay, 0));
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        if (state == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            int delay = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(this, true);
            postDelayed(this::closeSpinner, Math.max(delay, 0) + Math.max(delayed, 0));
        }
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(0);
        setNoMoreData(true);
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    private void setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        mFooterNoMoreDataEffective = mRefreshFooter instanceof RefreshFooter
                && ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        requestLayout();
    }

    protected boolean isEnableRefreshOrLoadMore(boolean enable) {
        return enable;
    }

    /** Whether the content moves with the pull; a header that stays behind it always lets it move. */
    protected boolean isEnableTranslationContent(boolean enable, RefreshInternal internal) {
        return enable || internal == null || internal.getSpinnerStyle() == SpinnerStyle.FixedBehind;
    }

    // ---- measuring and laying out ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < super.getChildCount(); i++) {
            View child = super.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams mlp = child.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) child.getLayoutParams() : sDefaultMarginLP;
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + mlp.leftMargin + mlp.rightMargin, mlp.width);
            if (mRefreshContent != null && child == mRefreshContent.getView()) {
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom() + mlp.topMargin + mlp.bottomMargin, mlp.height);
                child.measure(childWidthSpec, childHeightSpec);
                contentHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            } else {
                int childHeightSpec = mlp.height > 0
                        ? MeasureSpec.makeMeasureSpec(mlp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, childHeightSpec);
                int measured = child.getMeasuredHeight() > 0 ? child.getMeasuredHeight() : defaultSpinnerHeight;
                if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                    mHeaderHeight = measured;
                } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                    mFooterHeight = measured;
                }
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < super.getChildCount(); i++) {
            View child = super.getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams mlp = child.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) child.getLayoutParams() : sDefaultMarginLP;
            int left = getPaddingLeft() + mlp.leftMargin;
            int top;
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                top = mlp.topMargin + mHeaderInsetStart;
                if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                    top -= mHeaderHeight;
                }
            } else if (mRefreshFooter != null && child == mRefreshFooter.getView()) {
                top = mlp.topMargin + getMeasuredHeight() - mFooterInsetStart;
                if (mRefreshFooter.getSpinnerStyle() != SpinnerStyle.Translate) {
                    top -= mFooterHeight;
                }
            } else {
                top = getPaddingTop() + mlp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- pulling ----

    private boolean canPullDown() {
        return (mEnableRefresh || enableOverScrollDrag) && mRefreshContent != null
                && mRefreshContent.canRefresh();
    }

    /**
     * Here, loading more starts only from a pull past the footer's height. SmartRefreshLayout by
     * default also starts it on its own once the content is scrolled to its end, which this stub
     * never does.
     */
    private boolean canPullUp() {
        return ((mEnableLoadMore && !mFooterNoMoreData) || enableOverScrollDrag) && mRefreshContent != null
                && mRefreshContent.canLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != RefreshState.None || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    private void startDragIfPulled(float y) {
        float dy = y - touchY;
        if (!dragging && ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp()))) {
            touchY += dy > 0 ? touchSlop : -touchSlop;
            dragging = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = ev.getY();
                return state == RefreshState.None && isEnabled();
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None && !isPulling()) {
                    return false;
                }
                startDragIfPulled(ev.getY());
                if (dragging) {
                    drag(Math.round((ev.getY() - touchY) * DRAG_RATE));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                return false;
        }
        return false;
    }

    private boolean isPulling() {
        return state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh
                || state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad;
    }

    private void drag(int spinner) {
        if (spinner > 0) {
            boolean refresh = mEnableRefresh;
            setState(!refresh ? RefreshState.None : spinner >= mHeaderHeight
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (spinner < 0) {
            boolean load = mEnableLoadMore && !mFooterNoMoreData;
            setState(!load ? RefreshState.None : -spinner >= mFooterHeight
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
        moveSpinner(spinner, true);
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.Refreshing);
            animateSpinner(mHeaderHeight);
            if (onRefreshLoadMoreListener != null) {
                onRefreshLoadMoreListener.onRefresh(this);
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            animateSpinner(-mFooterHeight);
            if (onRefreshLoadMoreListener != null) {
                onRefreshLoadMoreListener.onLoadMore(this);
            }
        } else {
            closeSpinner();
        }
    }

    private void closeSpinner() {
        animateSpinner(0);
        setState(RefreshState.None);
    }

    private void animateSpinner(int to) {
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
        }
        spinnerAnimator = ValueAnimator.ofInt(mSpinner, to);
        spinnerAnimator.setDuration(reboundDuration);
        spinnerAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        spinnerAnimator.start();
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mRefreshContent != null) {
            boolean moveContent = spinner >= 0
                    ? isEnableTranslationContent(mEnableHeaderTranslationContent, mRefreshHeader)
                    : isEnableTranslationContent(true, mRefreshFooter);
            mRefreshContent.getView().setTranslationY(moveContent ? spinner : 0);
        }
        if (mRefreshHeader != null) {
            int offset = Math.max(spinner, 0);
            if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                mRefreshHeader.getView().setTranslationY(offset);
            }
            // maxDragHeight is passed as twice the height, while SmartRefreshLayout's default
            // maximum drag is 2.5 times it. Here the spinner follows the finger at half its
            // distance with no limit, whereas SmartRefreshLayout damps the pull beyond the height.
            mRefreshHeader.onMoving(isDragging, offset / (float) mHeaderHeight, offset, mHeaderHeight,
                    mHeaderHeight * 2);
        }
        if (mRefreshFooter != null) {
            int offset = Math.max(-spinner, 0);
            if (mRefreshFooter.getSpinnerStyle() == SpinnerStyle.Translate) {
                mRefreshFooter.getView().setTranslationY(-offset);
            }
            mRefreshFooter.onMoving(isDragging, offset / (float) mFooterHeight, offset, mFooterHeight,
                    mFooterHeight * 2);
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, newState);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, newState);
        }
    }

    public RefreshState getState() {
        return state;
    }
}
