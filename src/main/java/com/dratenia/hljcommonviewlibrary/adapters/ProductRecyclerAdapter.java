/*
 * Lays out products in a RecyclerView as an optional header, the product list, an optional
 * recommendation block (a title row, then recommended products) and an optional footer.
 * getItemCount and getItemViewType walk these sections in the same order. onBindViewHolder turns
 * an adapter position back into a list index by subtracting the rows before it. Header, footer and
 * title rows wrap held views and are made full span in a staggered grid. Both product sections use
 * CommonProductViewHolder with the collect listener.
 */
package com.dratenia.hljcommonviewlibrary.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.product.ShopProduct;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.viewholders.CommonProductViewHolder;

import java.util.ArrayList;

public class ProductRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 3;
    /**
     * INVALID_TYPE marks a position past every section and is shown as an empty placeholder.
     */
    private static final int INVALID_TYPE = -1;
    private static final int TYPE_RECOMMEND_TITLE = 4;
    private static final int TYPE_RECOMMEND_ITEM = 5;

    private Context context;
    private ArrayList<ShopProduct> products;

    private ArrayList<ShopProduct> recommendProducts;

    private View headerView;
    private View footerView;
    private View recommendTitleView;

    protected CommonProductViewHolder.OnCollectListener mOnCollectListener;

    public ProductRecyclerAdapter(Context context, ArrayList<ShopProduct> products) {
        this.context = context;
        this.products = products;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 products, 2 recommendations and a footer give 1 + 3 + (1 + 2) + 1 =
        // 8 rows. The title row is counted only when recommendations exist.
        int count = headerView != null ? 1 : 0;
        if (!CommonUtil.isCollectionEmpty(products)) {
            count += products.size();
        }
        if (!CommonUtil.isCollectionEmpty(recommendProducts)) {
            count += 1;
            count += recommendProducts.size();
        }
        return count + getFooterCount();
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            // Each section subtracts its own rows, so position becomes relative to the next
            // section. With the example above, position 5 becomes 4, then 1 after the products,
            // then 0 past the title, which is a recommended item.
            position--;
        }
        if (products != null && products.size() > 0) {
            if (products.size() > position) {
                return TYPE_ITEM;
            }
            position -= products.size();

        }
        if (recommendProducts != null && recommendProducts.size() >0) {
            if (position == 0) {
                return TYPE_RECOMMEND_TITLE;
            }
            position--;
            if (recommendProducts.size() > position) {
                return TYPE_RECOMMEND_ITEM;
            }
            position -= recommendProducts.size();
        }
        if (footerView != null && position == 0) {
            return TYPE_FOOTER;
        }
        return INVALID_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                ExtraBaseViewHolder header = new ExtraBaseViewHolder(headerView);
                // Staggered-grid params let onBindViewHolder mark this row full span.
                header.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return header;
            }
            case TYPE_FOOTER: {
                ExtraBaseViewHolder footer = new ExtraBaseViewHolder(footerView);
                footer.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return footer;
            }
            case TYPE_RECOMMEND_TITLE: {
                ExtraBaseViewHolder recommendTitle = new ExtraBaseViewHolder(recommendTitleView);
                recommendTitle.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return recommendTitle;
            }
            case TYPE_ITEM:
            case TYPE_RECOMMEND_ITEM: {
                CommonProductViewHolder holder = new CommonProductViewHolder(parent);
                // The listener is read when the holder is created, so it must be set before rows
                // are built.
                holder.setOnCollectListener(mOnCollectListener);
                return holder;
            }
            case INVALID_TYPE: {
                return new EmptyPlaceViewHolder(parent);
            }
            default:
                return new EmptyPlaceViewHolder(parent);

        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        int index;
        switch (type) {
            case TYPE_ITEM:
                index = position - (headerView == null ? 0 : 1);
                holder.setView(context, products.get(index), position, type);
                break;
            case TYPE_RECOMMEND_ITEM:
                // Skips the header, all products and the title row. Position 5 in the example
                // gives 5 - 1 - 3 - 1 = 0, the first recommendation.
                index = position - (headerView != null ? 1 : 0);
                index -= CommonUtil.getCollectionSize(products);
                index -= 1;
                holder.setView(context, recommendProducts.get(index), position, type);
                break;
            case TYPE_FOOTER:
            case TYPE_RECOMMEND_TITLE:
            case TYPE_HEADER: {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Full span stretches these rows across all columns of a staggered grid; the
                // instanceof check leaves other layout params untouched.
                if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }

                break;
            }
        }
    }
}
