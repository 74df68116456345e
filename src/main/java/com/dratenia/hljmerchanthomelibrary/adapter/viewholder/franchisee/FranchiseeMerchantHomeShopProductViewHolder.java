package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.franchisee;

import android.view.ViewGroup;

import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopProductRecyclerViewHolder;

/**
 * Shop-product holder for franchisee pages that only forwards the parent and merchant id to
 * MerchantHomeShopProductRecyclerViewHolder.
 */
public class FranchiseeMerchantHomeShopProductViewHolder extends MerchantHomeShopProductRecyclerViewHolder {
    public FranchiseeMerchantHomeShopProductViewHolder(ViewGroup parent, long merchantId) {
        super(parent, merchantId);
    }
}
