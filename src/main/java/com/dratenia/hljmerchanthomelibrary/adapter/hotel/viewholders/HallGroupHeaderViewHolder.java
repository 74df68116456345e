/*
 * Section header row that shows a single string as its title, inflated from its own layout and
 * bound with ButterKnife.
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

public class HallGroupHeaderViewHolder extends BaseViewHolder<String>{
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public HallGroupHeaderViewHolder(ViewGroup parent) {
        // Inflates against the parent to get layout params but does not attach, since the list
        // attaches the row itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hall_group_adapter_header___mh,
                        parent,
                        false));
    }

    public HallGroupHeaderViewHolder(View itemView) {
        super(itemView);
        // Fills tvTitle from the layout. This must happen before setViewData is called.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context context, String item, int position, int type) {
        tvTitle.setText(item);
    }
}
