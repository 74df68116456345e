/*
 * Fills a menu tab with the menu's name and its price, formatted by NumberFormatUtil into the
 * per-table price label; a null menu leaves the tab unchanged.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelMenu;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelMenuTabViewHolder extends BaseViewHolder<HotelMenu> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_price)
    TextView tvPrice;

    /**
     * Views are bound here, so setViewData can write to them from the first bind.
     */
    public HotelMenuTabViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, HotelMenu model, int position, int viewType) {
        if (model == null) {
            return;
        }
        tvTitle.setText(model.getName());
        tvPrice.setText(String.format("¥%s/桌", NumberFormatUtil.formatDouble2String(model.getPrice())));
    }
}
