/*
 * Feeds a horizontal row of Work cases into MerchantHomeDressCaseItemViewHolder cells, each sized
 * by the property id last set on the adapter.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;

import java.util.List;

/**
 * 婚品case单行Adapter
 */

public class MerchantHomeDressCaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<Work> works;
    private long propertyId;
    private boolean isEdit;

    public MerchantHomeDressCaseItemAdapter(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Refreshes only when a different list reference arrives; changes made inside the same list
     * object do not trigger a redraw.
     */
    public void setCases(List<Work> works){
        if (this.works != works) {
            this.works = works;
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify; onCreateViewHolder reads the value, so it affects only cells created
     * afterwards.
     */
    public void setPropertyId(long propertyId){
        this.propertyId = propertyId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MerchantHomeDressCaseItemViewHolder(parent,propertyId);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof MerchantHomeDressCaseItemViewHolder){
            Work work=CommonUtil.isCollectionEmpty(works)?null:works.get(position);
            ((MerchantHomeDressCaseItemViewHolder) holder).setView(work,position);
        }
    }

    @Override
    public int getItemCount() {
        int workCount = CommonUtil.getCollectionSize(works);
        // A null or empty list yields 0 items, or 10 in edit mode; each of those 10 positions is
        // bound with a null Work.
        if(workCount<=0){
            if(isEdit){
                workCount = 10;
            }
        }
        return workCount;
    }
}
