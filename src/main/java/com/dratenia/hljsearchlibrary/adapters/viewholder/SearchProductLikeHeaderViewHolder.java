/*
 * Shows one line of text as a list header. The public constructor inflates the header layout into
 * the given parent without attaching it. The private constructor binds tvTitle, and setViewData
 * copies the bound String straight into that view.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;

public class SearchProductLikeHeaderViewHolder extends BaseViewHolder<String> {

    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    public SearchProductLikeHeaderViewHolder(
            ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_product_like_head_layout___search, parent, false));
    }


    private SearchProductLikeHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context mContext,
            String text,
            int position,
            int viewType
    ) {
        // The text is set exactly as given, with no null check, so a null item shows an empty
        // title and does not keep the previous one.
        tvTitle.setText(text);
    }
}
