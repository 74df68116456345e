package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;

import java.util.ArrayList;

/**
 * One page of a hotel work's menu: one row per dish name.
 */
public class WorkMenuPageViewHolder extends BaseViewHolder<ArrayList<String>> {

    @BindView(R.id.ll_info)
    LinearLayout llInfo;

    public WorkMenuPageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext, ArrayList<String> names, int position, int viewType) {
        // Rows are rebuilt on each bind, so a recycled page shows no dish of the page before.
        llInfo.removeAllViews();
        if (names == null) {
            return;
        }
        for (String name : names) {
            View.inflate(mContext, R.layout.item_hotel_menu_set_item___mh, llInfo);
            TextView tvTitle = llInfo.getChildAt(llInfo.getChildCount() - 1)
                    .findViewById(R.id.tv_title);
            tvTitle.setText(name);
        }
    }
}
