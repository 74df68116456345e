/*
 * Shows a SpannableStringBuilder in a single title view, so the styling spans it carries stay in
 * the displayed text.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

/**
 * Binds a span-styled title.
 */
public class WorkDetailHeaderTopPromiseViewHolder extends BaseViewHolder<SpannableStringBuilder> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * tv_title is looked up directly with findViewById instead of ButterKnife.bind. Being
     * protected, this constructor can only be called from this package or from a subclass.
     */
    protected WorkDetailHeaderTopPromiseViewHolder(View itemView) {
       super(itemView);
       tvTitle = itemView.findViewById(R.id.tv_title);
    }

    @Override
    protected void setViewData(Context context, SpannableStringBuilder item, int position, int viewType) {
        tvTitle.setText(item);
    }
}
