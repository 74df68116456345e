/*
 * Wraps a data list in a RecyclerView adapter that can have a header at position 0 and a footer at
 * the last position. Type 1002 is the header, 1001 the footer and 1000 a data row. Positions shift
 * down by one before the list is read when a header exists. Subclasses supply the row holder
 * through getItemViewHolder; a row click goes first to the view tracker and then to the listener.
 * The header, footer and stagger settings are read when holders are created, so they should be set
 * before the list is shown.
 */
package com.dratenia.hljcommonlibrary.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;

import java.util.List;

public abstract class BaseCommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected View headerView;
    private View footerView;
    public List<T> data;

    private OnItemClickListener<T> onItemClickListener;

    private boolean isStagger;

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Read only in onCreateViewHolder, so it affects holders created after it is set.
     */
    public void setStagger(boolean isStagger) {
        this.isStagger = isStagger;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Appends to the same list object given to setData and notifies only the new range. The insert
     * position is the count without the footer, that is header plus old data size. Example:
     * header, footer and 5 items give a count of 7, so size is 6 and the new rows start right
     * after the last data row at adapter position 5.
     */
    public void addData(List<T> data) {
        if (CommonUtil.isCollectionEmpty(data)) {
            return;
        }
        int size = getItemCount();
        if (footerView != null) {
            size -= 1;
        }
        this.data.addAll(data);
        notifyItemRangeInserted(size, data.size());
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1001:
                // In a staggered grid, setFullSpan lets the footer span every column instead of
                // one cell.
                ExtraBaseViewHolder footerHolder = new ExtraBaseViewHolder(footerView);
                if (isStagger) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager
                            .LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setFullSpan(true);
                    footerHolder.itemView.setLayoutParams(layoutParams);
                }
                return footerHolder;

            case 1002:
                ExtraBaseViewHolder headerHolder = new ExtraBaseViewHolder(headerView);
                if (isStagger) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager
                            .LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setFullSpan(true);
                    headerHolder.itemView.setLayoutParams(layoutParams);
                }
                return headerHolder;

            default:
                BaseViewHolder<T> viewHolder = getItemViewHolder(parent);
                // The click reports the position and item the holder stored when it was last
                // bound, not a fresh adapter position.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HljViewTracker.fireViewClickEvent(v);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(viewHolder.getItemPosition(),
                                    viewHolder.getItem());
                        }
                    }
                });
                return viewHolder;

        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull BaseViewHolder<T> viewHolder, int position) {
        // Only data rows are bound; header and footer views are shown as they were given.
        if (getItemViewType(position) == 1000) {
            viewHolder.setView(viewHolder.itemView.getContext(),
                    getItem(position),
                    getPosition(position),
                    getItemViewType(position));
        }
    }

    /**
     * Example: with a header, adapter position 3 reads data index 2.
     */
    private T getItem(int position) {
        if (headerView != null) {//防止存在头布局的情况
            position -= 1;
        }
        return data.get(position);
    }

    private int getPosition(int position) {
        if (headerView != null) {//防止存在头布局的情况
            position -= 1;
        }
        return position;
    }

    protected abstract BaseViewHolder<T> getItemViewHolder(ViewGroup parent);

    @Override
    public int getItemCount() {
        // Count is the data size plus one for each of header and footer that is set.
        int size = footerView == null ? 0 : 1;
        if (headerView != null) {
            size += 1;
        }
        return CommonUtil.getCollectionSize(data) + size;
    }

    // 1002 头布局，1001 尾布局，1000 普通条目
    @Override
    public int getItemViewType(int position) {
        // The header check comes first. With no data and both extras set, the count is 2: position
        // 0 is the header and position 1 the footer.
        if (headerView != null && position == 0) {
            return 1002;
        } else if (position == getItemCount() - 1 && footerView != null) {
            return 1001;
        }
        return 1000;
    }
}
