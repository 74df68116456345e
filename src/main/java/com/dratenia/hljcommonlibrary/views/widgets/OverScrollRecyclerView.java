/*
 * Wraps a RecyclerView in the overscroll container so that, when enabled, only the end edge can be
 * pulled. The end counts as reached when a LinearLayoutManager shows the adapter's last item.
 * Overscrolling is off until setOverAble(true); the axis then defaults to Horizontal unless
 * setDirection chose another.
 */
package com.dratenia.hljcommonlibrary.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollRecyclerView extends OverscrollContainer<RecyclerView> {

    /**
     * False by default, which makes getOverscrollDirection report None.
     */
    private boolean                 overAble;
    private OverscrollDirection     direction;
    /**
     * Lets an item larger than the viewport count as reached, since
     * findLastCompletelyVisibleItemPosition returns -1 when no item is wholly visible.
     */
    private boolean                 needFindLast = false;

    public OverScrollRecyclerView(Context context) {
        super(context);
    }

    public OverScrollRecyclerView(
            Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OverScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canOverscrollAtStart() {

        return false;
    }

    @Override
    protected boolean canOverscrollAtEnd() {
        // Other layout managers, and a missing or empty adapter, give false. For example, with 10
        // items and item 9 fully shown the result is true. With item 9 only partly shown it is
        // false, unless needFindLast is set and no item is wholly visible.
        boolean result = false;
        RecyclerView recyclerView = getOverscrollView();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (needFindLast && position == -1) {
                //如果设置了需要查找最后一个item并且没有完全可见的item,则改为查找最后一个可见的item
                position = linearLayoutManager.findLastVisibleItemPosition();
            }
            if (adapter != null && adapter.getItemCount() > 0) {
                if (position == adapter.getItemCount() - 1) {
                    return true;
                }
            }
        }
        return result;
    }

    public void setNeedFindLast(boolean needFindLast) {
        this.needFindLast = needFindLast;
    }

    @Override
    protected OverscrollDirection getOverscrollDirection() {
        // An unset direction falls back to Horizontal; setDirection(None) still disables the pull
        // even when overAble is true.
        OverscrollDirection direction;
        if (overAble) {
            direction = this.direction;
            if (direction == null) {
                direction = OverscrollDirection.Horizontal;
            }
        } else {
            direction = OverscrollDirection.None;
        }
        return direction;
    }

    @Override
    protected RecyclerView createOverscrollView() {
        // A plain RecyclerView with no layout manager, so callers must set one; only a
        // LinearLayoutManager enables the end edge.
        return new RecyclerView(getContext());
    }

    public void setOverAble(boolean overAble) {
        this.overAble = overAble;
    }

    public void setDirection(OverscrollDirection direction) {
        this.direction = direction;
    }


}
