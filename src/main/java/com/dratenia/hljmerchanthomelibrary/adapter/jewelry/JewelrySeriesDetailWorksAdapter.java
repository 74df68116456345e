/*
 * Lays out a series' works in a staggered grid, with an optional footer and a single empty-state
 * row. setWorks decides the empty state from the list it is given, and addWorks appends pages and
 * leaves the empty state once data arrives. Positions map directly to list indices because there
 * is no header. The footer and empty rows get StaggeredGridLayoutManager params when created, and
 * are marked full span when bound so they stretch across every column.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ListEmptyViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.JewelryWorkGridViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelryWork;

import java.util.List;

public class JewelrySeriesDetailWorksAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<JewelryWork> works;
    private boolean showEmptyView;
    private View footerView;

    public void setWorks(List<JewelryWork> works) {
        // The empty flag is set here and cleared once works are added.
        showEmptyView = CommonUtil.isCollectionEmpty(works);
        this.works = works;
        notifyDataSetChanged();
    }

    public void addWorks(List<JewelryWork> list) {
        if (!CommonUtil.isCollectionEmpty(list)) {
            boolean wasEmpty = showEmptyView;
            // Computed before addAll, so it points just past the last work and ahead of the
            // footer. For example, 6 works plus a footer gives 7 - 1 = 6.
            int positionStart = getItemCount() - getFooterViewCount();
            works.addAll(list);
            showEmptyView = false;
            // Leaving the empty state turns a single empty row into a whole list, which a range
            // insert cannot describe, so the full data set is refreshed.
            if (wasEmpty) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(positionStart, list.size());
            }
        }
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    @Override
    public int getItemCount() {
        if (isShowEmptyView()) {
            return 1;
        }
        // With no header row, a work's adapter position equals its list index.
        return CommonUtil.getCollectionSize(works) + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowEmptyView()) {
            return 3;
        } else {
            if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
                return 2;
            }
            return 1;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new JewelryWorkGridViewHolder(parent);
            case 2:
                ExtraBaseViewHolder holder = new ExtraBaseViewHolder(footerView);
                // The footer is given staggered-grid layout params with full width and
                // wrap-content height, so that full span can be set on them at bind time.
                holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT));
                return holder;
            case 3:
                ListEmptyViewHolder emptyViewHolder = new ListEmptyViewHolder(parent);
                // The empty row fills the parent, and 130dp converted to pixels is passed to
                // setGravityTop.
                emptyViewHolder.setGravityTop(CommonUtil.dp2px(parent.getContext(), 130));
                emptyViewHolder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT));
                return emptyViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int dataType = getItemViewType(position);
        switch (dataType) {
            case 1:
                // Type 1 rows are bound straight from works by position, which is safe because
                // there is no header offset.
                holder.setView(works.get(position), position);
                break;
            case 2:
            case 3:
                // The full-span flag is only set when the current params are staggered-grid
                // params, so other layout managers are left alone.
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
                break;
        }
    }
}
