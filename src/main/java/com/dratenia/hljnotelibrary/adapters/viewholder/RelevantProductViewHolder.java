package com.dratenia.hljnotelibrary.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.SmallProductViewHolder;
import com.dratenia.hljnotelibrary.R;

import java.util.List;

/**
 * The row of a note's page that lists the products the note names, one product cell each (a tap
 * on a cell opens the product).
 */
public class RelevantProductViewHolder extends BaseViewHolder<List<ShopProduct>> {

    private LinearLayout productsLayout;

    public RelevantProductViewHolder(View itemView) {
        super(itemView);
        productsLayout = itemView.findViewById(R.id.products_layout);
    }

    @Override
    protected void setViewData(
            Context context, List<ShopProduct> products, int position, int viewType) {
        productsLayout.removeAllViews();
        for (int i = 0; i < products.size(); i++) {
            SmallProductViewHolder holder = new SmallProductViewHolder(productsLayout);
            holder.setView(context, products.get(i), i, 0);
            productsLayout.addView(holder.itemView);
        }
    }
}
