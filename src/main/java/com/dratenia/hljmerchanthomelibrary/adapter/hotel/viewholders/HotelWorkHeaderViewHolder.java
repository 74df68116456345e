/*
 * Shows a single string in a title text view: the constructor inflates the header layout and binds
 * tvTitle, and setViewData writes the model string into it.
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
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelWorkHeaderViewHolder extends BaseViewHolder<String> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public HotelWorkHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_work_header___mh, parent, false));
    }

    public HotelWorkHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, String model, int position, int viewType) {
        // There is no null or empty check; the string goes to the text view exactly as given.
        tvTitle.setText(model);
    }
}
