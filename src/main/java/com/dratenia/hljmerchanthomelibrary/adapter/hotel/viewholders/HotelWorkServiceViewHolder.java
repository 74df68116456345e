/*
 * Shows a meal's title and its common service items in two text views. The ViewGroup constructor
 * inflates the item layout without attaching it, and the View constructor binds the views.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelWork;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelWorkServiceViewHolder extends BaseViewHolder<HotelWork> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_service)
    TextView tvService;

    public HotelWorkServiceViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_work_service_item___mh, parent, false));
    }

    public HotelWorkServiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, HotelWork menuInfo, int position, int viewType) {
        // A null item returns early, so the views keep whatever text was bound before.
        if (menuInfo == null) {
            return;
        }
        tvTitle.setText(menuInfo.getTitle());
        // The service line is set even when empty, unlike the card holder, which hides it in that
        // case.
        tvService.setText(menuInfo.getCommonItems());
    }
}
