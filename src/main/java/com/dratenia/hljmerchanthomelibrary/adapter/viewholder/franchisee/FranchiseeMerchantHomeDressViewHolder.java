/*
 * Dress-list holder for franchisee pages that adds nothing of its own: its constructor only passes
 * the parent to MerchantHomeDressRecyclerViewHolder.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.franchisee;

import android.view.ViewGroup;

import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeDressRecyclerViewHolder;

public class FranchiseeMerchantHomeDressViewHolder extends MerchantHomeDressRecyclerViewHolder {
    public FranchiseeMerchantHomeDressViewHolder(ViewGroup parent) {
        super(parent);
    }
}
