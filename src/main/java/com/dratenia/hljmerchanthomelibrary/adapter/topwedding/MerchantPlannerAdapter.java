/*
 * Shows a list of TopPlanner entries in a RecyclerView, one MerchantHomePlannerViewHolder per
 * entry. setData swaps the list and triggers a full refresh. setPropertyId only stores its value,
 * which onBindViewHolder pushes into each holder right before the entry is bound, along with
 * whether the list holds a single entry. A new propertyId therefore reaches a row only when that
 * row is next bound.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.MerchantHomePlannerViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlanner;

import java.util.List;

public class MerchantPlannerAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    private List<TopPlanner> topPlanners;
    private int propertyId;

    public void setData(List<TopPlanner> topPlanners) {
        // The check compares references, so handing back the same list object after editing it in
        // place skips the refresh.
        if (this.topPlanners != topPlanners) {
            this.topPlanners = topPlanners;
            notifyDataSetChanged();
        }
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(topPlanners);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new MerchantHomePlannerViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                MerchantHomePlannerViewHolder plannerViewHolder = (MerchantHomePlannerViewHolder) holder;
                // One entry gives true and two or more give false, letting the holder lay out a
                // lone planner differently.
                plannerViewHolder.isOne(CommonUtil.getCollectionSize(topPlanners) == 1);
                plannerViewHolder.setPropertyId(propertyId);
                plannerViewHolder.setView(topPlanners.get(position), position);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
