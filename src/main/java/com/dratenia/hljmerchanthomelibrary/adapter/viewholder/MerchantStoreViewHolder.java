/*
 * Binds one store of a merchant's store list, showing its logo, name and address. A tag appears
 * when the store's id matches the id set by the caller. A tap logs the click and passes the
 * current item and its position to the listener. recentlyId must be set before binding to take
 * effect.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.view_tracker.HljViewTracker;
import com.dratenia.hljmerchanthomelibrary.R;

/**
 * One store of a merchant's store list: logo, name and address, with a tag on the store the list
 * marks (recentlyId). A tap hands the store to the listener.
 */
public class MerchantStoreViewHolder extends BaseViewHolder<BaseServerMerchant> {

    private ImageView ivLogo;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvRecently;
    /**
     * Zero until setRecentlyId is called, and zero means no store gets the tag.
     */
    private long recentlyId;
    private OnStoreClickListener onStoreClickListener;

    public MerchantStoreViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.merchant_store_list_item___mh, parent, false));
    }

    public MerchantStoreViewHolder(View itemView) {
        super(itemView);
        ivLogo = itemView.findViewById(R.id.iv_logo);
        tvName = itemView.findViewById(R.id.tv_name);
        tvAddress = itemView.findViewById(R.id.tv_address);
        tvRecently = itemView.findViewById(R.id.tv_recently);
        // The click is logged every time, but the listener is called only when both the listener
        // and the bound item are present.
        itemView.setOnClickListener(v -> {
            HljViewTracker.fireViewClickEvent(v);
            if (onStoreClickListener != null && getItem() != null) {
                onStoreClickListener.onStoreClick(getItem(), getItemPosition());
            }
        });
    }

    public void setRecentlyId(long recentlyId) {
        // Only affects later binds; a row already on screen keeps its tag until it is bound again.
        this.recentlyId = recentlyId;
    }

    public void setOnStoreClickListener(OnStoreClickListener onStoreClickListener) {
        this.onStoreClickListener = onStoreClickListener;
    }

    @Override
    protected void setViewData(
            Context mContext, BaseServerMerchant merchant, int position, int viewType) {
        if (merchant == null) {
            // With a null store the row keeps whatever it showed before.
            return;
        }
        tvName.setText(merchant.getName());
        tvAddress.setText(merchant.getAddress());
        // The tag shows only when recentlyId is positive and equal to this store's id. For
        // example, with recentlyId 0, even a store with id 0 gets no tag.
        tvRecently.setVisibility(recentlyId > 0 && merchant.getId() == recentlyId ? View.VISIBLE :
                View.GONE);
        Glide.with(mContext)
                .load(merchant.getLogoPath())
                .into(ivLogo);
    }

    public interface OnStoreClickListener {
        void onStoreClick(BaseServerMerchant merchant, int position);
    }
}
