/*
 * Shows the header row of a parameter group, which displays only the WorkParameter's title; any
 * values the parameter carries are not shown.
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
import com.dratenia.hljcommonlibrary.models.WorkParameter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class WorkDetailParameterHeaderViewHolder extends BaseViewHolder<WorkParameter> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Inflates the header layout using the parent for layout params without attaching it, leaving
     * attachment to the list.
     */
    public WorkDetailParameterHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_parameter_header___mh, parent, false));
    }

    /**
     * Binds the annotated title field against the given row.
     */
    public WorkDetailParameterHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(
            Context context, WorkParameter model, int position, int viewType) {
        // Expects a non-null model, since the title is read without a check.
        tvTitle.setText(model.getTitle());
    }
}
