package com.dratenia.hljcommonviewlibrary.adapters.viewholders.tracker;

import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseTrackerViewHolder;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;

/**
 * Product holders share one tag; the tracked view is left to subclasses.
 */
public abstract class TrackerProductViewHolder extends BaseTrackerViewHolder<ShopProduct> {

    public TrackerProductViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public String tagName() {
        return "shop_product_item";
    }
}
