/*
 * Shows one privilege string in tvTitle.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R2;

/**
 * 酒店商家列表 权益关联列表 个体
 */
public class HotelMerchantPrivilegeItemViewHolder extends BaseViewHolder<String> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    protected HotelMerchantPrivilegeItemViewHolder() {
        super(null);
    }

    @Override
    protected void setViewData(Context mContext, String model, int position, int viewType) {
        // A null string returns early, so a reused view keeps the text it showed before.
        if (model == null) {
            return;
        }
        tvTitle.setText(model);
    }
}
