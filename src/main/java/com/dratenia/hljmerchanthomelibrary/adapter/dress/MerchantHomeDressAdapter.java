/*
 * Shows a preview of up to four dress products using a single item type. setDressStyle supplies
 * the list. onCreateViewHolder takes its context from the parent and creates a
 * DressItemViewHolder, and onBindViewHolder binds each product by position.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.DressItemViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;

import java.util.List;

public class MerchantHomeDressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<DressProduct> merchantDressesList;

    public void setDressStyle(List<DressProduct> dressProductList) {
        // A null list is ignored and the products already shown stay.
        if (dressProductList != null) {
            this.merchantDressesList = dressProductList;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on every creation, so onBindViewHolder has one as
        // soon as any holder exists.
        mContext = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                viewHolder = new DressItemViewHolder(parent, 0);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DressItemViewHolder) {
            ((DressItemViewHolder) holder).setView(mContext, merchantDressesList.get(position), position, 0);
        }
    }

    // shows at most four items
    @Override
    public int getItemCount() {
        // Example: seven products give a count of 4, so only indexes 0 to 3 are bound; three
        // products give 3.
        return CommonUtil.getCollectionSize(merchantDressesList) <= 4 ?
                CommonUtil.getCollectionSize(merchantDressesList) : 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses type 1, the only case onCreateViewHolder handles.
        return 1;
    }
}
