/*
 * Shows a merchant's recommended works through MerchantRecommendCaseViewHolder. With no cases it
 * shows nothing, except in edit-shop mode, where two rows are still shown and bound with a null
 * work. The edit mode is fixed at construction, and the merchant is copied into each holder when
 * it is created.
 */
package com.dratenia.hljmerchanthomelibrary.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Work;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantRecommendCaseViewHolder;

import java.util.List;

public class MerchantRecommendCaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<Work>                 cases;
    private boolean                    isEditShop;
    private BaseServerMerchant merchant;

    public MerchantRecommendCaseRecyclerAdapter(boolean isEditShop) {
        this.isEditShop = isEditShop;
    }

    public void setCases(List<Work> cases) {
        // The refresh is skipped when the same list object is passed again, so changes made inside
        // that list do not show through another setCases call with it.
        if (this.cases != cases) {
            this.cases = cases;
            notifyDataSetChanged();
        }
    }

    public void setMerchant(BaseServerMerchant merchant) {
        // Only holders created after this call receive the new merchant.
        this.merchant = merchant;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.isCollectionEmpty(cases) ?
                (isEditShop ?
                        2 :
                        0) :
                CommonUtil.getCollectionSize(cases);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MerchantRecommendCaseViewHolder holder = new MerchantRecommendCaseViewHolder(parent, isEditShop);
        holder.setMerchant(merchant);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A null work marks a placeholder row, which happens only in edit mode with an empty list.
        holder.setView(CommonUtil.isCollectionEmpty(cases) ?
                null :
                cases.get(position), position);
    }
}
