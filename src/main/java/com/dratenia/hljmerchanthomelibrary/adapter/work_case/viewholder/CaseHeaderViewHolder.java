/*
 * Shows an optional banner at the top of a case detail list. The banner appears only when the
 * holder was built with isTop true and propertyId 6 or 2, each with its own drawable. Every other
 * combination hides it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;
import com.dratenia.hljmerchanthomelibrary.model.CaseInfo;

public class CaseHeaderViewHolder extends BaseViewHolder<CaseInfo> {

    @BindView(R2.id.iv_top_wedding)
    ImageView ivTopWedding;

    private boolean isTopWedding;
    private long propertyId;

    /**
     * isTop and propertyId are stored after the delegated constructor runs and stay fixed for the
     * holder's lifetime; setViewData decides from them rather than from anything in the CaseInfo.
     */
    public CaseHeaderViewHolder(ViewGroup parent, boolean isTop, long propertyId) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_wedding_item_case_details_header, parent, false));
        this.isTopWedding = isTop;
        this.propertyId = propertyId;
    }

    private CaseHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, CaseInfo data, int position, int viewType) {
        // A null item returns early, leaving the banner with the visibility from the previous
        // bind.
        if (data == null) {
            return;
        }
        if (isTopWedding) {
            ivTopWedding.setVisibility(View.VISIBLE);
            if (propertyId == 6) {
                ivTopWedding.setImageResource(R.drawable.image_top_wedding_photo_case_detail___cm);
            } else if (propertyId == 2) {
                ivTopWedding.setImageResource(R.drawable.image_top_wedding_case_detail___cm);
            } else {
                ivTopWedding.setVisibility(View.GONE);
            }
        } else {
            ivTopWedding.setVisibility(View.GONE);
        }
    }
}
