/*
 * Shows a gift order's status label in a single TextView row. The public constructor inflates the
 * row layout against parent without attaching it, and the private constructor binds tvStatus
 * through ButterKnife. setViewData writes the order's status text on each bind.
 */
package com.dratenia.hljtrendylibrary.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljtrendylibrary.R;
import com.dratenia.hljtrendylibrary.R2;
import com.dratenia.hljtrendylibrary.models.TrendyGiftOrder;

public class TrendyGiftOrderDetailStatusViewHolder extends BaseViewHolder<TrendyGiftOrder> {
    @BindView(R2.id.tv_status)
    TextView tvStatus;

    public TrendyGiftOrderDetailStatusViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trendy_gift_order_detail_status___trendy, parent, false));
    }

    private TrendyGiftOrderDetailStatusViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext, TrendyGiftOrder data, int position, int viewType) {
        // Null data leaves whatever text the recycled holder already showed.
        // TrendyGiftOrder.getStatusStr returns null for an unknown code, and setText then shows
        // empty text.
        if (data == null) {
            return;
        }
        tvStatus.setText(data.getStatusStr());
    }
}
