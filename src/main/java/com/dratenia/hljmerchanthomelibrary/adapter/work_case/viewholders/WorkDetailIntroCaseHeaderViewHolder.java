/*
 * Binds a plain string as the title of an intro case section header, inflated from
 * work_detail_intro_case_header___mh.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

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

public class WorkDetailIntroCaseHeaderViewHolder extends BaseViewHolder<String> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public WorkDetailIntroCaseHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_intro_case_header___mh, parent, false));
    }

    /**
     * ButterKnife.bind fills tvTitle from the inflated view. A null string passed to setText shows
     * empty text.
     */
    public WorkDetailIntroCaseHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context context, String item, int position, int viewType) {
        tvTitle.setText(item);
    }
}
