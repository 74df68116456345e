/*
 * Shows a list of merchant cases in a RecyclerView, where each row is bound from the case at its
 * position. setData replaces the list and redraws everything, while addData appends to the same
 * list and announces only the new range. getItemViewType always returns 1, so every row uses
 * CaseDetailHeaderCaseViewHolder, and the type-2 branches are never reached.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.CaseDetailHeaderCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.CaseDetailHeaderCaseViewHolder2;
import com.dratenia.hljmerchanthomelibrary.model.work_case.BaseMerchantCase;

import java.util.List;

/**
 * 案例详情头部适配器
 */

public class CaseDetailHeaderCaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Holds the reference passed to setData, so addData appends into the caller's own list.
     */
    private List<BaseMerchantCase> data;

    public void setData(List<BaseMerchantCase> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<BaseMerchantCase> list) {
        if (!CommonUtil.isCollectionEmpty(list)) {
            // The old count is read before addAll so the inserted range starts at the old end;
            // with 3 cases and 2 added, this notifies positions 3 to 4.
            int itemCount = getItemCount();
            data.addAll(list);
            notifyItemRangeInserted(itemCount, list.size());
        }
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(data);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Any type other than 1 or 2 leaves the holder null.
        switch (viewType) {
            case 1:
                viewHolder = new CaseDetailHeaderCaseViewHolder(parent);
                break;
            case 2:
                viewHolder = new CaseDetailHeaderCaseViewHolder2(parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                if (holder instanceof CaseDetailHeaderCaseViewHolder) {
                    ((CaseDetailHeaderCaseViewHolder) holder).setView(getItem(position));
                }
                break;
            case 2:
                if (holder instanceof CaseDetailHeaderCaseViewHolder2) {
                    ((CaseDetailHeaderCaseViewHolder2) holder).setView(getItem(position));
                }
                break;
        }
    }

    /**
     * Returns null when no list has been set or the position is past the end, instead of throwing.
     */
    public BaseMerchantCase getItem(int position) {
        if (data != null && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
