/*
 * Shows a list of shop products as small product cards in a RecyclerView, with room for one
 * optional footer row after the last product. View type 0 marks the footer and type 1 a product;
 * getItemViewType picks the type from the position, onCreateViewHolder builds the matching holder
 * and onBindViewHolder fills only product rows.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.SmallProductViewHolder;

import java.util.ArrayList;

public class DiaryAndGuideProductRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private ArrayList<ShopProduct> products;
    /**
     * Footer row; while it is null no footer row is counted or shown.
     */
    private View footerView;

    public DiaryAndGuideProductRecyclerAdapter(Context context, ArrayList<ShopProduct> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                holder = new ExtraBaseViewHolder(footerView);
                break;
            case 1:
            default:
                holder = new SmallProductViewHolder(parent);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                break;
            case 1:
                // The footer can only sit after the products, so a product row's position is also
                // its index in the product list.
                holder.setView(context, products.get(position), position, type);
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 products and a footer the count is 4, so position 3 is the footer (type 0) and
        // positions 0 to 2 are products.
        if (footerView != null && position == getItemCount() - 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return products.size() + (footerView == null ? 0 : 1);
    }
}
