/*
 * Reuses MerchantHomeWorkViewHolder with the given style, then marks the holder as franchisee and
 * sets its bottom spacer to 8dp.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder.franchisee;

import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.category.MerchantHomeWorkViewHolder;

public class FranchiseeMerchantHomeWorkViewHolder extends MerchantHomeWorkViewHolder {

    public FranchiseeMerchantHomeWorkViewHolder(ViewGroup parent, int style) {
        super(parent, style);
        setFranchisee(true);
        // bottomLayout is read after super(parent, style), which must already have bound it. A
        // view without layout params keeps its own height.
        if (bottomLayout.getLayoutParams() != null) {
            bottomLayout.getLayoutParams().height = CommonUtil.dp2px(parent.getContext(), 8);
        }
    }
}
