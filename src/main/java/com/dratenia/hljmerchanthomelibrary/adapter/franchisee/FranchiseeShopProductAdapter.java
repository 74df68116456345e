/*
 * Shows a franchisee merchant's shop products in a RecyclerView, optionally followed by one footer
 * row. Product rows take positions 0 to n-1 and bind straight from productList by adapter
 * position, and the footer, when set, is always the last position. setProductList replaces the
 * whole list and redraws every row, while addProductList appends and reports only the inserted
 * range. setFooterView sends no change event, so the item count changes silently when it is
 * called.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.franchisee;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljmerchanthomelibrary.adapter.viewholder.MerchantHomeShopProductViewHolder;
import com.dratenia.hljmerchanthomelibrary.model.MerchantShopProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 加盟商户首页，加盟商户店铺商品
 */

public class FranchiseeShopProductAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View-type ids. They are private to this adapter, so only their being distinct matters.
     */
    private final int TYPE_SHOP_PRODUCT = 11;
    private final int TYPE_FOOTER = 12;

    private Context mContext;
    private List<MerchantShopProduct> productList;
    private View footerView;

    /**
     * Passed to every product holder built in onCreateViewHolder.
     */
    private long agentMerchantId;

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public List<MerchantShopProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<MerchantShopProduct> productList) {
        // The list is cleared in place, so the object returned by getProductList stays the live
        // backing list.
        this.productList.clear();
        if (!CommonUtil.isCollectionEmpty(productList)) {
            this.productList.addAll(productList);
        }
        notifyDataSetChanged();
    }

    public void addProductList(List<MerchantShopProduct> productList) {
        // New products go at the end of the product list, which is just before the footer when
        // one is present.
        int insertPosition = getProductCount();
        if (!CommonUtil.isCollectionEmpty(productList)) {
            this.productList.addAll(productList);
            // With 4 products and a footer, adding 3 reports positions 4 to 6 as inserted, and the
            // footer moves from 4 to 7.
            notifyItemRangeInserted(insertPosition, CommonUtil.getCollectionSize(productList));
        }
    }

    public FranchiseeShopProductAdapter(Context mContext, long agentMerchantId) {
        this.mContext = mContext;
        productList = new ArrayList<>();
        this.agentMerchantId = agentMerchantId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_FOOTER:
                // This type is only returned while footerView is non-null, so the holder always
                // wraps a real view.
                viewHolder = new ExtraBaseViewHolder(footerView);
                break;
            case TYPE_SHOP_PRODUCT:
                viewHolder = new MerchantHomeShopProductViewHolder(parent, agentMerchantId);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_SHOP_PRODUCT) {
            // A product's adapter position equals its list index because the footer, if any, comes
            // after all products.
            holder.setView(mContext, productList.get(position), position, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 products and a footer the count is 6, and only position 5 is the footer. With no
        // footer, every position is a product.
        return position == getItemCount() - 1 && getFooterViewCount() > 0 ? TYPE_FOOTER :
                TYPE_SHOP_PRODUCT;
    }

    private int getProductCount() {
        return CommonUtil.getCollectionSize(productList);
    }

    private int getFooterViewCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getProductCount() + getFooterViewCount();
    }
}
