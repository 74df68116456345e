/*
 * Wraps a SmartRefreshLayout and its RecyclerView in a FrameLayout. Every constructor leads into
 * the three-argument one, which inflates the layout, looks up both views and configures the pull
 * behavior. Pull-to-refresh and load-more gestures are forwarded to a single RefreshListener.
 * Callers reach the list through getRecyclerView() to attach adapters and managers.
 */
package com.dratenia.widget_master.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.widget_master.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MyRefreshLayout extends FrameLayout {
    private final Context mContext;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * When true, every refresh switches load-more back on for the SmartRefreshLayout.
     */
    private boolean mIsCanLoadMore = true;
    /**
     * Null until setRefreshListener is called; until then, gesture events are dropped without
     * notifying anyone.
     */
    private RefreshListener mRefreshListener;

    public interface RefreshListener {
        void onLoadMore();

        void onSwipeRefresh();
    }

    public MyRefreshLayout(@NonNull Context context) {
        // Both shorter constructors delegate down to the three-argument one, so initView runs
        // exactly once per instance.
        this(context, null);
    }

    public MyRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Inflating with a null parent drops the root's XML layout params, so explicit
        // MATCH_PARENT params are supplied to addView.
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.widget_view_refresh_recyclerview, null);
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(root, params);
        // The lookups must follow addView, because findViewById searches only this view and its
        // children.
        mRefreshLayout = findViewById(R.id.widget_refreshLayout);
        mRecyclerView = findViewById(R.id.widget_recyclerView);
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setEnableOverScrollBounce(true);
        // Snap-back animation after over-scroll or release lasts 500 ms.
        mRefreshLayout.setReboundDuration(500);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mRefreshListener != null) mRefreshListener.onLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (mRefreshListener != null) mRefreshListener.onSwipeRefresh();
                // Runs after the listener, so load-more is switched back on whenever
                // mIsCanLoadMore is true, undoing any earlier setEnableLoadMore(false).
                if (mIsCanLoadMore) mRefreshLayout.setEnableLoadMore(true);
            }
        });
    }

    /**
     * The header and footer are handed straight to SmartRefreshLayout and can be replaced at any
     * time after construction.
     */
    public void setRefreshHeader(RefreshHeader header) {
        mRefreshLayout.setRefreshHeader(header);
    }

    public void setLoadFooter(RefreshFooter footer) {
        mRefreshLayout.setRefreshFooter(footer);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }
}
