/*
 * Shows up to four parameter items of a work or package, each in a
 * WorkDetailHeaderTopParameterItemViewHolder built from the layout given to the constructor. The
 * capped count and the click listener are passed to each holder when it is created.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.WorkDetailHeaderTopParameterItemViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.WorkParameterItem;

import java.util.List;

/**
 * 作品/套餐详情页 参数项适配器
 */
public class WorkDetailHeaderTopParameterItemsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    @LayoutRes
    private int resId;
    /**
     * Replacing this list redraws all rows, and a null list gives a count of 0 as long as the size
     * helper treats null as empty.
     */
    private List<WorkParameterItem> parameterItems;
    private WorkDetailHeaderTopParameterItemViewHolder.OnParameterItemClickListener onParameterItemClickListener;

    public WorkDetailHeaderTopParameterItemsAdapter(@LayoutRes int resId) {
        this.resId = resId;
    }

    public void setParameterItems(List<WorkParameterItem> parameterItems) {
        this.parameterItems = parameterItems;
        notifyDataSetChanged();
    }

    public void setOnParameterItemsClickListener(WorkDetailHeaderTopParameterItemViewHolder.OnParameterItemClickListener onParameterItemClickListener) {
        this.onParameterItemClickListener = onParameterItemClickListener;
    }

    @Override
    public int getItemCount() {
        int itemCount = CommonUtil.getCollectionSize(parameterItems);
        // The count is capped at 4, so with 6 items only the first 4 are shown.
        return itemCount > 4 ? 4 : itemCount;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder receives the capped item count at the time it is created, not the count at
        // bind time.
        WorkDetailHeaderTopParameterItemViewHolder viewHolder = new WorkDetailHeaderTopParameterItemViewHolder(parent,
                resId,
                getItemCount());
        // The listener is read at creation, so it has to be set before the rows are built.
        viewHolder.setOnParameterItemClickListener(onParameterItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The row's position is passed along with its item.
        holder.setView(parameterItems.get(position), position);
    }
}
