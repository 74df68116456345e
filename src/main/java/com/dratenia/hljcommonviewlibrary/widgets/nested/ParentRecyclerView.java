/*
 * Outer vertical list that shares scrolling with a nested ChildRecyclerView in its last row. Its
 * layout manager locks the parent while the child is away from its top. Drags at the parent's
 * bottom are forwarded to the child. A downward fling that reaches the bottom passes its unused
 * distance on to the child: fling records the velocity, onScrolled sums the travel, and the idle
 * state consumes both.
 */
package com.dratenia.hljcommonviewlibrary.widgets.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratenia.hljcommonlibrary.utils.FlingHelper;

public class ParentRecyclerView extends RecyclerView {

    /**
     * Downward fling velocity waiting to be handed to the child; zero means nothing to pass on,
     * and totalDy counts pixels scrolled since that fling began.
     */
    private int velocityY;
    private int totalDy;
    private float lastY;
    /**
     * While true, the layout manager lets the parent scroll whatever the child's position.
     */
    private boolean ignoreChild;
    private boolean isStartFling;
    private FlingHelper mFlingHelper;

    public ParentRecyclerView(Context context) {
        this(context, null);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mFlingHelper = new FlingHelper(getContext());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(
                    @NonNull RecyclerView recyclerView, int newState) {

                if (newState == SCROLL_STATE_IDLE) {
                    dispatchChildFling();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // The first scroll callback after a fling starts resets the counter, so totalDy
                // measures only that fling's travel.
                if (isStartFling) {
                    totalDy = 0;
                    isStartFling = false;
                }
                totalDy += dy;
            }
        });
        initLayoutManager();
    }

    private void dispatchChildFling() {
        // Example: a fling worth 1500px stops with the parent at its bottom after 1000px, so the
        // child is flung with the velocity that covers the remaining 500px. If the fling distance
        // is no more than totalDy, nothing is passed on.
        if (isScrollEnd() && velocityY != 0) {
            double flingDistance = mFlingHelper.getSplineFlingDistance(velocityY);
            if (flingDistance > totalDy) {
                int velocity = mFlingHelper.getVelocityByDistance(flingDistance - totalDy);
                childFling(velocity);
            }
        }
        // Cleared in every case so a later idle state cannot reuse a stale fling.
        totalDy = 0;
        velocityY = 0;

    }

    private void childFling(int velocity) {
        ChildRecyclerView childRecyclerView = findNestedScrollingChildRecyclerView();
        if (childRecyclerView != null) {
            childRecyclerView.fling(0, velocity);
        }
    }

    private void initLayoutManager() {
        LayoutManager layoutManager = new LinearLayoutManager(getContext()) {

            @Override
            public boolean canScrollVertically() {
                // The parent scrolls only when ignoreChild is set, when no child list is found, or
                // when the child is at its top.
                ChildRecyclerView childRecyclerView = findNestedScrollingChildRecyclerView();
                return ignoreChild || childRecyclerView == null || childRecyclerView.isScrollTop();
            }
        };

        setLayoutManager(layoutManager);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (getLayoutManager() != null) {
            throw new RuntimeException("LayoutManager has been set up,do not call this methodQAQ!!");
        }
        super.setLayoutManager(layout);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // A lastY of zero counts as no previous position, so the first event gives a dy of zero.
        if (lastY == 0) {
            lastY = e.getY();
        }
        if (action == MotionEvent.ACTION_DOWN) {
            velocityY = 0;
        }
        if (isScrollEnd() && action == MotionEvent.ACTION_MOVE) {
            ChildRecyclerView childRecyclerView =
                    findNestedScrollingChildRecyclerView();
            if (childRecyclerView != null) {
                // A finger moving up by 30px gives dy 30, which scrolls the child's content
                // forward by 30px.
                int dy = (int) (lastY - e.getY());
                if (dy != 0) {
                    childRecyclerView.scrollBy(0, dy);
                }
            }
        }
        lastY = e.getY();
        if (action == MotionEvent.ACTION_UP) {
            // Raised during the release so the layout manager reports the parent as scrollable and
            // RecyclerView can start a fling from this gesture; it is cleared right after.
            ignoreChild = true;
            boolean result = super.onTouchEvent(e);
            ignoreChild = false;
            return result;
        } else {
            return super.onTouchEvent(e);
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {

        boolean result = super.fling(velocityX, velocityY);
        // Only an accepted fling toward the list's end is kept; any other fling clears the
        // velocity, so dispatchChildFling passes nothing to the child.
        if (result && velocityY > 0) {
            isStartFling = true;
            this.velocityY = velocityY;
        } else {
            this.velocityY = 0;
        }
        return result;
    }

    public void setIgnoreChild(boolean ignoreChild) {
        this.ignoreChild = ignoreChild;
    }

    public boolean isScrollEnd() {
        return !canScrollVertically(1);
    }

    private ChildRecyclerView findNestedScrollingChildRecyclerView() {

        if (getChildCount() == 0) {
            return null;
        }
        int last = getChildCount() - 1;
        RecyclerView.ViewHolder holder = getChildViewHolder(getChildAt(last));

        if (holder instanceof BaseCategoryViewHolder) {
            ViewPager viewPager = ((BaseCategoryViewHolder) holder).viewPager;
            if (viewPager.getAdapter() != null && viewPager.getAdapter()
                    .getCount() > 0) {
                // The adapter's item for the current page is cast to Fragment, so an item that is
                // not a Fragment throws here.
                Fragment fragment = (Fragment) viewPager.getAdapter()
                        .instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment instanceof FindChildRecyclerViewHelper) {
                    return ((FindChildRecyclerViewHelper) fragment).getCurrentRecyclerView();
                }
            }
        } else if (holder instanceof FindChildRecyclerViewHelper) {
            return ((FindChildRecyclerViewHelper) holder).getCurrentRecyclerView();
        }

        return null;
    }
}
