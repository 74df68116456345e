/*
 * Builds the rows of an order detail screen from one TrendyGiftOrder. setOrder derives the list of
 * view types, each type gets its own holder, and every holder receives the whole order and its
 * position to decide what to show. viewTypes alone decides the count and types, so a new order
 * must go through setOrder, which rebuilds the list and calls notifyDataSetChanged.
 */
package com.dratenia.hljtrendylibrary.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljtrendylibrary.adapters.viewholders.TrendyGiftOrderDetailOrderInfoViewHolder;
import com.dratenia.hljtrendylibrary.adapters.viewholders.TrendyGiftOrderDetailShippingAddressViewHolder;
import com.dratenia.hljtrendylibrary.adapters.viewholders.TrendyGiftOrderDetailStatusViewHolder;
import com.dratenia.hljtrendylibrary.adapters.viewholders.TrendyGiftOrderDetailTipsViewHolder;
import com.dratenia.hljtrendylibrary.models.TrendyGiftOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a gift order: its status, the shipping address, the order's information and, when
 * the order has any, its tips.
 */
public class TrendyGiftOrderDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final static int VIEW_TYPE_STATUS = 1;
    private final static int VIEW_TYPE_SHIPPING_ADDRESS = 2;
    private final static int VIEW_TYPE_ORDER_INFO = 3;
    private final static int VIEW_TYPE_TIPS = 4;

    private TrendyGiftOrder order;
    /**
     * One entry per row, in display order. An order with tips gives [1, 2, 3, 4], one without
     * gives [1, 2, 3], and a null order gives [], so nothing shows.
     */
    private final List<Integer> viewTypes = new ArrayList<>();

    public void setOrder(TrendyGiftOrder order) {
        this.order = order;
        viewTypes.clear();
        if (order != null) {
            viewTypes.add(VIEW_TYPE_STATUS);
            viewTypes.add(VIEW_TYPE_SHIPPING_ADDRESS);
            viewTypes.add(VIEW_TYPE_ORDER_INFO);
            // The tips row is added only for a non-empty tips list, and it is always last.
            if (!CommonUtil.isCollectionEmpty(order.getOrderTips())) {
                viewTypes.add(VIEW_TYPE_TIPS);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_STATUS:
                return new TrendyGiftOrderDetailStatusViewHolder(parent);
            case VIEW_TYPE_SHIPPING_ADDRESS:
                return new TrendyGiftOrderDetailShippingAddressViewHolder(parent);
            case VIEW_TYPE_ORDER_INFO:
                return new TrendyGiftOrderDetailOrderInfoViewHolder(parent);
            // Any type other than 1 to 3 gets the tips holder; setOrder only produces 4 beyond
            // those.
            default:
                return new TrendyGiftOrderDetailTipsViewHolder(parent);
        }
    }

    /**
     * BaseViewHolder is used raw here, hence the suppression; each holder gets the whole order
     * rather than one part of it.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.setView(order, position);
    }

    @Override
    public int getItemViewType(int position) {
        // A position maps directly to an index in viewTypes.
        return viewTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return viewTypes.size();
    }
}
