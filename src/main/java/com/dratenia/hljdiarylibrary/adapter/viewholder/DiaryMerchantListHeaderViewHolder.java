/*
 * A header cell for a merchant list that inflates its layout and binds the hint text view but
 * takes no data. Because setViewData ignores its model, the view stays as the layout defines it.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljdiarylibrary.R;
import com.dratenia.hljdiarylibrary.R2;

public class DiaryMerchantListHeaderViewHolder extends BaseViewHolder<Object> {

    @BindView(R2.id.tv_merchant_hint)
    TextView tvMerchantHint;

    public DiaryMerchantListHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_detail_merchant_list_header_item, parent, false));
    }

    public DiaryMerchantListHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Any model, including null, is ignored here, so the header looks the same at every position.
     */
    @Override
    protected void setViewData(Context mContext, Object model, int position, int viewType) {

    }
}
