/*
 * Renders a group header whose model is a plain string. The public constructor inflates the header
 * layout, the private one binds the views, and each bind writes the string into tvContent.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class HotelMerchantGroupMenuHeaderViewHolder extends BaseViewHolder<String> {
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    private boolean isEdit;

    public HotelMerchantGroupMenuHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hotel_merchant_menu_group_header_layout___mh, parent, false));
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Being private, this constructor forces callers through the parent-based one, which always
     * inflates the header layout.
     */
    private HotelMerchantGroupMenuHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, String model, int position, int viewType) {
        // llContent is hidden on every bind, so a reused view never keeps it showing; only the
        // text row is visible.
        llContent.setVisibility(View.GONE);
        tvContent.setText(model);
    }
}
