/*
 * Shows a list of dress products as a two-column grid nested inside one parent list item. The
 * private constructor binds the inner recycler, gives it a two-span GridLayoutManager and a fresh
 * MerchantHomeDressAdapter. Each bind passes the product list to that adapter.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.dress.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.adapter.dress.MerchantHomeDressAdapter;
import com.dratenia.hljmerchanthomelibrary.model.dress.DressProduct;

import java.util.List;

public class MerchantHomeDressViewHolder extends BaseViewHolder<List<DressProduct>> {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleItem;

    protected MerchantHomeDressViewHolder() {
        // Passes a null item view and binds nothing, so recycleItem stays null on such an
        // instance.
        super(null);
    }

    public MerchantHomeDressViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merchant_home_dress_products___mh, parent, false));
    }

    private MerchantHomeDressViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Two spans, so products fill the grid two per row.
        recycleItem.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        recycleItem.setAdapter(new MerchantHomeDressAdapter());
    }

    @Override
    protected void setViewData(Context mContext, List<DressProduct> model, int position, int viewType) {
        // Only a MerchantHomeDressAdapter receives the list; with no adapter or any other adapter,
        // binding leaves the grid unchanged.
        if (recycleItem.getAdapter() != null && recycleItem.getAdapter() instanceof MerchantHomeDressAdapter) {
            MerchantHomeDressAdapter merchantHomeDressAdapter = (MerchantHomeDressAdapter) recycleItem.getAdapter();
            merchantHomeDressAdapter.setDressStyle(model);
        }

    }
}
