/*
 * Shows banner pages in a RecyclerView that snaps one page at a time, with an optional
 * auto-advance loop. setData loads the adapter and jumps to a position far from zero, then starts
 * a delayed Runnable that smooth-scrolls one page forward and reposts itself every mInterval
 * milliseconds. Touches, attaching or detaching, and window visibility stop or restart that loop.
 * Each time scrolling comes to rest, the adapter maps the centred position to a real data index
 * and reports it to the page-changed listener.
 */
package com.dratenia.hlj_widget.recycler.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hlj_widget.R;
import com.dratenia.hlj_widget.recycler.banner.adapter.BannerPagerAdapter;
import com.dratenia.hlj_widget.recycler.banner.interfaces.BannerPageChangedListener;
import com.dratenia.hlj_widget.recycler.banner.interfaces.BannerViewHolderCreator;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerPager<T> extends RecyclerView {

    /**
     * 0 means horizontal; any other value from android:orientation gives a vertical list.
     */
    private int mOrientation;
    /**
     * Delay between automatic page advances, in milliseconds; 4000 when bl_interval is absent.
     */
    private int mInterval;

    private BannerPageChangedListener mOnPageChangedListener;
    private BannerViewHolderCreator<T> mViewHolderCreator;

    private BannerPagerAdapter<T> mAdapter;
    private AutoLoopTask mLoopTask;

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(attrs);
        initViews();
    }

    @SuppressLint("CustomViewStyleable")
    private void initTypedArray(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        try {
            mOrientation = array.getInt(R.styleable.BannerLayout_android_orientation, 0);
            mInterval = array.getInt(R.styleable.BannerLayout_bl_interval, 4000);
        } finally {
            array.recycle();
        }
    }

    private void initViews() {
        setFocusable(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(initLayoutManager());
        setAdapter(mAdapter = initAdapter());
        // Page changes are reported from scroll-state changes, not from item binding.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                BannerPager.this.onItemScrollStateChanged(newState);
            }
        });
        // PagerSnapHelper makes each fling or drag settle with a single page aligned, which lets
        // getCurrentItem read the middle visible position.
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    private LayoutManager initLayoutManager() {
        if (mOrientation == 0) {
            return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        } else {
            return new LinearLayoutManager(getContext());
        }
    }

    private BannerPagerAdapter<T> initAdapter() {
        return new BannerPagerAdapter<T>() {
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
                // The adapter forwards to the creator set through setViewHolderCreator; without
                // one it returns null.
                if (mViewHolderCreator != null) {
                    return mViewHolderCreator.onCreateViewHolder(parent);
                }
                return null;
            }

            @Override
            public void onBindViewHolder(
                    @NonNull ViewHolder holder, @NonNull T t, int position
            ) {
                if (mViewHolderCreator != null) {
                    mViewHolderCreator.onBindViewHolder(holder, t, position);
                }
            }
        };
    }

    private void onItemScrollStateChanged(int newState) {
        switch (newState) {
            case SCROLL_STATE_DRAGGING:
            case SCROLL_STATE_SETTLING:
                break;
            // Only a settled scroll reports a page, so dragging and settling never fire the
            // listener mid-motion.
            case SCROLL_STATE_IDLE:
                int index = getCurrentItem();
                // Guards against getCurrentItem returning a negative value: -1 when the layout
                // manager is not linear, or when no item is visible.
                if (index < 0) {
                    return;
                }
                if (mOnPageChangedListener != null) {
                    // The listener receives the adapter's real position, not the large raw adapter
                    // position.
                    mOnPageChangedListener.onPageSelected(mAdapter.getRealPosition(index));
                }
                break;
            default:
                break;
        }

    }

    public void setOnPageChangedListener(
            BannerPageChangedListener onPageChangedListener
    ) {
        mOnPageChangedListener = onPageChangedListener;
    }

    public void setViewHolderCreator(BannerViewHolderCreator<T> viewHolderCreator) {
        mViewHolderCreator = viewHolderCreator;
    }

    /**
     * 设置数据
     *
     * @param list 图片数据
     */
    public void setData(List<T> list) {
        mAdapter.setData(list);
        if (mAdapter.getRealItemCount() > 1) {
            // Starts deep into the adapter's positions: 5 items give position 5000, so the user
            // can scroll backward as well as forward. Auto-play starts only when there is more
            // than one real item.
            setCurrentItem(list.size() * 1000);
            startPlaying();
        }
    }

    /* 获取当前所处的位置 非真实位置 */
    public int getCurrentItem() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            int last = linearLayoutManager.findLastVisibleItemPosition();
            // Takes the midpoint of the visible range. Visible 4999 to 5001 gives 5000; a single
            // snapped page gives first equal to last. With nothing visible, both are -1, so the
            // result is -1.
            return first + (last - first) / 2;
        }
        return -1;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        if (smoothScroll) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    /**
     * 开始轮播
     */
    public void startPlaying() {
        if (mAdapter == null || mAdapter.getRealItemCount() <= 1) {
            return;
        }
        // The task is created once and reused, so stopPlaying always removes the same instance
        // that was posted.
        if (mLoopTask == null) {
            mLoopTask = new AutoLoopTask(this);
        }
        // Clears any pending run before posting, so repeated calls from touch, attach and
        // visibility changes never stack several loops.
        stopPlaying();
        postDelayed(mLoopTask, mInterval);
    }

    /**
     * 停止轮播
     */
    public void stopPlaying() {
        removeCallbacks(mLoopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Pressing pauses auto-play, and lifting or cancelling the touch resumes it. The event
        // still goes to super, so normal dragging keeps working.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN://自动轮播停止
                stopPlaying();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL://自动轮播开始
            case MotionEvent.ACTION_OUTSIDE:
                startPlaying();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlaying();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlaying();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-play runs only while the window is visible and stops when it becomes hidden or
        // gone.
        if (visibility == VISIBLE) {
            startPlaying();
        } else {
            stopPlaying();
        }
    }

    /**
     * Static and holding only a WeakReference, so a queued task does not keep the pager strongly
     * reachable once it is gone.
     */
    static class AutoLoopTask implements Runnable {

        private WeakReference<BannerPager> pagerWeakReference;

        AutoLoopTask(BannerPager pager) {
            pagerWeakReference = new WeakReference<>(pager);
        }

        @Override
        public void run() {
            BannerPager pager = pagerWeakReference.get();
            // The loop ends without reposting when the pager is gone or the data has dropped to
            // one item or none.
            if (pager == null || pager.mAdapter.getRealItemCount() <= 1) {
                return;
            }
            // Advances exactly one page past the centred position with a smooth scroll, then
            // schedules the next step with the same task.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            pager.postDelayed(pager.mLoopTask, pager.mInterval);
        }
    }
}
