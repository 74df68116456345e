/*
 * Displays TopPlanner entries with one TopWeddingPlannerViewHolder each. The list comes in through
 * setData, which refreshes everything. propertyId is only stored, then copied into every holder
 * during onBindViewHolder together with a flag telling whether the list has exactly one entry, so
 * a changed propertyId shows up only on rows bound afterwards.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingPlannerViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopPlanner;

import java.util.List;

public class MerchantWeddingPlannerAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    private List<TopPlanner> topPlanners;
    private int propertyId;

    public void setData(List<TopPlanner> topPlanners) {
        // Reference comparison: passing the same list instance again, even after changing its
        // contents, does not call notifyDataSetChanged.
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
                holder = new TopWeddingPlannerViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                TopWeddingPlannerViewHolder plannerViewHolder = (TopWeddingPlannerViewHolder) holder;
                // For a list of size 1 the flag is true; for size 2 or more it is false.
                plannerViewHolder.isOne(CommonUtil.getCollectionSize(topPlanners) == 1);
                plannerViewHolder.setPropertyId(propertyId);
                plannerViewHolder.setView(topPlanners.get(position), position);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses view type 0, the only type onCreateViewHolder builds a holder for.
        return 0;
    }
}
