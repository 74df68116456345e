/*
 * Shows and hides a scroll-to-top button on a RecyclerView by how far the list has scrolled, and
 * scrolls the list to its first item when the button is tapped. A scroll listener compares the
 * last visible position with filterPos and starts the slide-out or slide-in animation. The shared
 * isHide flag records the wanted state. While an animation is running a new one is not started;
 * instead, the end callback of the running one starts the opposite animation if isHide changed
 * meanwhile.
 */
package com.dratenia.hljcommonviewlibrary.widgets;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljcommonviewlibrary.R;
import com.dratenia.hljhttplibrary.utils.pagination.PaginationTool;

public class ScrollTopHelper {
    private ScrollTopListener scrollTopListener;
    private View btnScrollTop;
    /**
     * Starts false, so the button is treated as shown until the first scroll puts the last visible
     * item before filterPos.
     */
    private boolean isHide;
    /**
     * Adapter position the list must reach before the button appears. The button shows once the
     * last visible position is at or past it.
     */
    private int filterPos;
    private Context context;
    /**
     * Created on the constructing thread's looper, so the helper must be built on a thread with a
     * Looper, normally the main thread.
     */
    private Handler mHandler;

    public ScrollTopHelper(Context context, View btnScrollTop, int filterPos) {
        this.context = context;
        this.btnScrollTop = btnScrollTop;
        this.filterPos = filterPos;
        mHandler = new Handler();
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(
                    RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = PaginationTool.getLastVisibleItemPosition(recyclerView);
                // For example, with filterPos 10, a last visible position of 9 hides the button
                // and 10 shows it. Repeated scroll events cause no new animation, because isHide
                // only changes on a crossing.
                if (lastPosition < filterPos) { // 最后可见项在指定位置之前，隐藏按钮
                    if (!isHide) {
                        hideFiltrateAnimation();
                    }
                } else if (isHide) { // 已滑过指定位置，显示按钮
                    // A button that starts out GONE would never appear through the animation
                    // alone, so it is made visible first.
                    if (btnScrollTop != null && btnScrollTop.getVisibility() == View.GONE) {
                        btnScrollTop.setVisibility(View.VISIBLE);
                    }
                    showFiltrateAnimation();
                }
            }
        });

        if (btnScrollTop != null) {
            btnScrollTop.setOnClickListener(v -> {
                // Taps are ignored once hiding has been requested, because the slid-out button may
                // still receive clicks where it was laid out.
                if (isHide) {
                    return;
                }
                HljViewTracker.fireViewClickEvent(v);
                scrollTop(recyclerView);
            });
        }
    }


    /**
     * isHide is set before the check so that a still-running hide animation, when it ends, sees
     * the new state and calls back into this method.
     */
    protected void showFiltrateAnimation() {
        isHide = false;
        if (!isAnimEnded()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom2);
        // fillBefore applies the first frame of the slide-in before it starts, so the button does
        // not flash in its final place.
        animation.setFillBefore(true);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the check until after this end callback returns. By then the
                // animation has ended, so the nested call passes isAnimEnded. For example, hide
                // starts, the user scrolls back, show returns early, and when hide ends this
                // runnable sees isHide true... inside the show listener, so the roles mirror in
                // the hide listener below.
                mHandler.post(() -> {
                    if (isHide) {
                        hideFiltrateAnimation();
                    }
                });
            }
        });
        if (btnScrollTop != null) {
            btnScrollTop.startAnimation(animation);
        }
    }

    /**
     * True when there is no button, no animation set on it, or its animation has finished; only
     * then may a new animation start.
     */
    protected boolean isAnimEnded() {
        return btnScrollTop == null || btnScrollTop.getAnimation() == null || btnScrollTop.getAnimation()
                .hasEnded();
    }

    protected void hideFiltrateAnimation() {
        isHide = true;
        if (!isAnimEnded()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom2);
        // fillAfter keeps the button at the end of the slide-out after it finishes, so it stays
        // off screen.
        animation.setFillAfter(true);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // If show was requested while sliding out, the slide-in starts once this animation
                // has ended.
                mHandler.post(() -> {
                    if (!isHide) {
                        showFiltrateAnimation();
                    }
                });
            }
        });
        if (btnScrollTop != null) {
            btnScrollTop.startAnimation(animation);
        }
    }

    public void scrollTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Any fling is stopped first, so it does not carry the list away from the top after
            // the jump.
            recyclerView.stopScroll();
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch. Offset 0
            // puts item 0 flush with the top edge.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
                manager.scrollToPositionWithOffset(0, 0);
            }
            // The listener is notified even when the layout manager is neither type and no scroll
            // happened.
            if (scrollTopListener != null) {
                scrollTopListener.scrollToTop();
            }
        }
    }

    public void setScrollTopListener(ScrollTopListener scrollTopListener) {
        this.scrollTopListener = scrollTopListener;
    }

    public interface ScrollTopListener {
        void scrollToTop();
    }
}
