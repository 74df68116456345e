/*
 * Unlike the library, which animates the header with a smooth scroll, this stub moves it by
 * scrollTo on release and on onRefreshComplete. Only pulls from the top are handled here, since
 * isReadyForPullEnd is never called.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the unserved pull-to-refresh library (com.handmark.pulltorefresh.library): a vertical layout with a
 * header above the refreshable view. Pulling down while {@link #isReadyForPullStart()} drags the header in;
 * releasing it past its height starts refreshing and calls the {@link OnRefreshListener} until
 * {@link #onRefreshComplete()}. Children inflated inside it go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only these values exist here, while the library's Mode also has PULL_FROM_END, BOTH and
     * MANUAL_REFRESH_ONLY, and its Orientation also has HORIZONTAL.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public enum Orientation {
        VERTICAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    private final T refreshableView;
    private final LinearLayout headerLayout;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final int headerHeight;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean pullToRefreshEnabled = true;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    private OnRefreshListener<T> onRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = Math.round(56 * getResources().getDisplayMetrics().density);
        headerLayout = new LinearLayout(context);
        headerLayout.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(GONE);
        int progressSize = headerHeight / 2;
        headerLayout.addView(headerProgress, new LayoutParams(progressSize, progressSize));
        headerText = new TextView(context);
        headerLayout.addView(headerText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(headerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setPadding(0, -headerHeight, 0, 0);
        showHeaderState();
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children written inside this layout in XML belong to the refreshable view.
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public boolean isPullToRefreshEnabled() {
        return pullToRefreshEnabled && mode != Mode.DISABLED;
    }

    /**
     * Here this is a flag kept apart from mode, so getMode keeps returning the last mode set,
     * whereas the library's setPullToRefreshEnabled sets the mode to DISABLED or to its default
     * instead.
     */
    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            scrollTo(0, 0);
            showHeaderState();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && event.getY() - initialY > touchSlop && isReadyForPullStart()) {
                    initialY += touchSlop;
                    beingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && event.getY() - initialY > touchSlop && isReadyForPullStart()) {
                    initialY += touchSlop;
                    beingDragged = true;
                }
                if (beingDragged) {
                    scrollTo(0, -Math.round(Math.max(0, event.getY() - initialY) / FRICTION));
                    showHeaderState();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (-getScrollY() >= headerHeight && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefreshing();
                    } else {
                        scrollTo(0, 0);
                        showHeaderState();
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    private void startRefreshing() {
        refreshing = true;
        scrollTo(0, -headerHeight);
        showHeaderState();
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void showHeaderState() {
        headerProgress.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) {
            headerText.setText("正在刷新...");
        } else if (-getScrollY() >= headerHeight) {
            headerText.setText("松开刷新");
        } else {
            headerText.setText("下拉刷新");
        }
    }
}
