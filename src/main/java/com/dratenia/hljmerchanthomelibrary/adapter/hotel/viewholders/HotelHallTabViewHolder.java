/*
 * Fills a hall tab with the hall name and, when there is one, its maximum table count. The caller
 * supplies an already inflated view, since this holder has no constructor that inflates a layout
 * itself.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.merchant.HotelHall;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelHallTabViewHolder extends BaseViewHolder<HotelHall> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_table_num)
    TextView tvTableNum;

    public HotelHallTabViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context context, HotelHall model, int position, int viewType) {
        // A null hall leaves the tab showing its previous text.
        if (model == null) {
            return;
        }
        tvTitle.setText(model.getName());
        int maxTableNum = model.getMaxTableNum();
        // A count of 0 or less makes the table text INVISIBLE, which keeps its space, so tabs with
        // and without a count stay the same size; a count such as 10 is formatted into the table
        // text.
        if (maxTableNum > 0) {
            tvTableNum.setText(String.format("最多%s桌", maxTableNum));
            tvTableNum.setVisibility(View.VISIBLE);
        } else {
            tvTableNum.setVisibility(View.INVISIBLE);
        }
    }
}
