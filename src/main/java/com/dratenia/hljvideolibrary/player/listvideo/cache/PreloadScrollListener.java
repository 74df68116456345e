/*
 * Requires a LinearLayoutManager, because the layout manager is cast to one. The first visible
 * position is captured when dragging begins. It is then compared during scrolling to set a
 * reverse-direction flag, and passed to PreloadManager along with that flag on each state change.
 */
package com.dratenia.hljvideolibrary.player.listvideo.cache;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动监听
 * 在滚动停止时恢复PreloadManager预加载，滚动时暂停预加载
 */
public class PreloadScrollListener extends RecyclerView.OnScrollListener {

    private PreloadManager mPreloadManager;
    private int mCurItem;
    private boolean mIsReverseScroll;

    PreloadScrollListener(PreloadManager preloadManager) {
        mPreloadManager = preloadManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int curItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition();
        if (curItem == mCurItem) {
            return;
        }
        // Example: a drag that starts at position 5 sets the flag when it reaches 3 and clears it
        // when it reaches 7. An unchanged position keeps the previous flag.
        mIsReverseScroll = curItem < mCurItem;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mCurItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int curItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstVisibleItemPosition();
            // Idle resumes from the position where scrolling stopped. Dragging and settling both
            // pause, using the position captured at drag start.
            mPreloadManager.resumePreload(curItem, mIsReverseScroll);
        } else {
            mPreloadManager.pausePreload(mCurItem, mIsReverseScroll);
        }
    }
}
