/*
 * Shows works in a staggered grid with an optional full-width footer and no header or empty state.
 * setWorks replaces the list and addWorks appends to it, notifying only the inserted range.
 * Selection mode, tag name and cpm source are copied into each grid holder when it is created, so
 * they must be set before holders are built. Positions equal list indices, and the footer always
 * takes the last position.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.jewelry;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.jewelry.viewholders.JewelryWorkGridViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.jewelry.JewelryWork;

import java.util.List;

public class JewelryWorksGridAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<JewelryWork> works;
    private View footerView;

    private boolean isSelect;
    private String tagName;
    private String cpmSource;

    public void setWorks(List<JewelryWork> works) {
        this.works = works;
        notifyDataSetChanged();
    }

    public void addWorks(List<JewelryWork> list) {
        if (!CommonUtil.isCollectionEmpty(list)) {
            // Read before addAll, so it is the first slot after the existing works and ahead of
            // the footer. addAll needs the list given to setWorks to be non-null.
            int positionStart = getItemCount() - getFooterViewCount();
            works.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }


    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCpmSource(String cpmSource) {
        this.cpmSource = cpmSource;
    }

    @Override
    public int getItemCount() {
        // A null works list counts as 0, so with a footer the adapter shows just the footer row.
        return CommonUtil.getCollectionSize(works) + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // isSelect, tagName and cpmSource are read only here, so changing them later
                // affects only holders created afterwards, not ones already recycled.
                JewelryWorkGridViewHolder workGridViewHolder = new JewelryWorkGridViewHolder(parent,
                        isSelect);
                workGridViewHolder.setTagName(tagName);
                workGridViewHolder.setCpmSource(cpmSource);
                return workGridViewHolder;

            case 2:
                ExtraBaseViewHolder holder = new ExtraBaseViewHolder(footerView);
                holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT));
                return holder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int dataType = getItemViewType(position);
        switch (dataType) {
            case 1:
                holder.setView(works.get(position), position);
                break;
            case 2:
                // Marks the footer full span so it stretches under all grid columns instead of
                // taking a single cell.
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
                break;
        }
    }
}
