/*
 * Lists TopWeddingStarCase entries with one TopWeddingMerchantDetailStarCaseViewHolder each, and
 * adds one trailing footer row whenever footerView is non-null. setCases stores the given list and
 * refreshes the whole view.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders.TopWeddingMerchantDetailStarCaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.topwedding.TopWeddingStarCase;

import java.util.List;

public class TopWeddingMerchantDetailStarCaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    private View footerView;
    private List<TopWeddingStarCase> cases;

    public TopWeddingMerchantDetailStarCaseAdapter() {

    }

    public void setCases(List<TopWeddingStarCase> cases) {
        // There is no identity check here, so every call triggers notifyDataSetChanged, even for
        // the same list.
        this.cases = cases;
        notifyDataSetChanged();
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return CommonUtil.getCollectionSize(cases) + getFooterViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 cases and a footer, getItemCount is 5 and position 4 gets type 1; without a
        // footer every position is type 0.
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new TopWeddingMerchantDetailStarCaseViewHolder(parent);
                break;
            case 1:
                holder = new ExtraBaseViewHolder(footerView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // Only type 0 is bound; the footer row shows footerView as it is.
                holder.setView(cases.get(position), position);
                break;
        }
    }

}
