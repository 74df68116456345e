/*
 * Attaches a PagerSnapHelper and a scroll listener to a RecyclerView. Each time scrolling comes to
 * rest, the snapped page is worked out, a looping adapter is moved back to its middle copy, and
 * the listener hears onPageSelected only when the real index changed. setFirstItemPos must come
 * before attachToRecyclerView, which scrolls there straight away. Scroll events are forwarded as
 * they arrive.
 */
package com.dratenia.hljcommonlibrary.views.widgets.recyclerbanner;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a RecyclerView page like a ViewPager: one page at a time, starting at firstItemPos (in
 * the middle of a looping adapter), and tells the listener the real page selected.
 */
public class RecyclerBannerScaleHelper {

    private RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int firstItemPos;
    /**
     * Last real index reported; starting at -1 makes the first selection always reported.
     */
    private int lastSelected = -1;
    private OnPageChangeListener onPageChangeListener;

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A SnapHelper's attachToRecyclerView throws IllegalStateException when a fling listener
        // is already set, so any earlier one is cleared first.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrolled(rv, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifySelected();
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onScrollStateChanged(rv, newState);
                }
            }
        });
        scrollToPosition(firstItemPos);
    }

    private void scrollToPosition(int position) {
        // Offset 0 puts the page's start at the list's start; layout managers that are not
        // LinearLayoutManager are left alone.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(
                    position,
                    0);
        }
    }

    private void notifySelected() {
        int real = getRealCurrentItem();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // count stays 0 for any adapter that is not a looping RecyclerBannerAdapter, which turns
        // off the jump below.
        int count = adapter instanceof RecyclerBannerAdapter && ((RecyclerBannerAdapter) adapter)
                .isCanLoop() ? ((RecyclerBannerAdapter) adapter).getRealItemCount() : 0;
        // A page come to rest in the first or last of a looping adapter's three copies is swapped
        // for the same page in the middle copy, so turning never runs off the end.
        if (count > 0 && getCurrentItem() / count != 1) {
            // Example: with 5 real pages, adapter position 12 is copy 12 / 5 = 2 and real page 2,
            // so the list jumps to 5 + 2 = 7.
            scrollToPosition(count + real);
        }
        // Repeated idle events for the same page, including the one after the jump above, report
        // nothing.
        if (real != lastSelected) {
            lastSelected = real;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(real);
            }
        }
    }

    /**
     * The adapter position of the page shown.
     */
    public int getCurrentItem() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return 0;
        }
        View snap = snapHelper.findSnapView(recyclerView.getLayoutManager());
        // With no snapped view, for example an empty or not yet laid out list, the result is 0.
        return snap == null ? 0 : recyclerView.getLayoutManager()
                .getPosition(snap);
    }

    /**
     * The data index of the page shown.
     */
    public int getRealCurrentItem() {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        // A RecyclerBannerAdapter's real count is used whether or not it loops; any other adapter
        // uses its item count.
        int count = adapter instanceof RecyclerBannerAdapter ? ((RecyclerBannerAdapter) adapter)
                .getRealItemCount() : adapter == null ? 0 : adapter.getItemCount();
        return count == 0 ? 0 : getCurrentItem() % count;
    }

    public void setCurrentItem(int item, boolean smooth) {
        if (recyclerView == null) {
            return;
        }
        if (smooth) {
            // A smooth scroll reports its selection once scrolling goes idle, whereas a jump
            // reports it at once through notifySelected.
            recyclerView.smoothScrollToPosition(item);
        } else {
            scrollToPosition(item);
            notifySelected();
        }
    }

    public int getFirstItemPos() {
        return firstItemPos;
    }

    public void setFirstItemPos(int firstItemPos) {
        // Read only by attachToRecyclerView, so a later change takes effect only on the next
        // attach.
        this.firstItemPos = firstItemPos;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
