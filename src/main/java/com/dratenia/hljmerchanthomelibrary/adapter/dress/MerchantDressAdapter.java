/*
 * Shows a list of dress products followed by an optional footer view. getItemCount adds one slot
 * for the footer, and getItemViewType marks that last slot as type 1 and every other slot as type
 * 2. onCreateViewHolder and onBindViewHolder switch on these types and bind products by list
 * index. setMerchantDress must be called before addMerchantDress, which appends to the same list.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder.DressItemViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;

import java.util.List;

public class MerchantDressAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    /**
     * Held by reference: addMerchantDress appends into the list the caller passed to
     * setMerchantDress, so the caller sees the added items too.
     */
    private List<DressProduct> merchantDressList;
    private View footerView;
    private DressItemViewHolder.OnBtnClickListener onBtnClickListener;

    public MerchantDressAdapter(Context context) {
        this.context = context;
    }


    public void setOnBtnClickListener(DressItemViewHolder.OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setMerchantDress(List<DressProduct> merchantDressList) {
        this.merchantDressList = merchantDressList;
        notifyDataSetChanged();
    }

    public void addMerchantDress(List<DressProduct> merchantDressList) {
        this.merchantDressList.addAll(merchantDressList);
        notifyDataSetChanged();
    }

    /**
     * Setting the footer does not notify the adapter; the count and view types change on the next
     * refresh.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public int getFooterViewCount() {
        return footerView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getFooterViewCount() + CommonUtil.getCollectionSize(merchantDressList);
    }

    // 1: footer view, 2: dress item
    @Override
    public int getItemViewType(int position) {
        // Example: five products and a footer give a count of 6; position 5 is the footer and
        // positions 0 to 4 are products.
        if (getFooterViewCount() > 0 && position == getItemCount() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                DressItemViewHolder dressItemViewHolder = new DressItemViewHolder(parent, 1);
                return dressItemViewHolder;

            case 1:
                ExtraBaseViewHolder footerViewHolder = new ExtraBaseViewHolder(footerView);
                // The footer gets staggered-grid layout params, full width and wrap-content
                // height, replacing any params the footer view carried.
                footerViewHolder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT));
                return footerViewHolder;

        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 2:
                // Because the footer is always last, a product's adapter position equals its list
                // index and needs no offset.
                holder.setView(context, merchantDressList.get(position), position,
                        getItemViewType(position));
                break;
            case 1:
                break;
        }
    }
}
