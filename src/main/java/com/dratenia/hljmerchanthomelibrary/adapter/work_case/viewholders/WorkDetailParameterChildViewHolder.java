/*
 * Fills one parameter row with a WorkParameter's title and values text.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.WorkParameter;
import com.dratenia.hljmerchanthomelibrary.R2;

public class WorkDetailParameterChildViewHolder extends BaseViewHolder<WorkParameter> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_values)
    TextView tvValues;

    /**
     * Takes a row that is already inflated; WorkDetailParameterViewHolder creates one for each
     * child row and keeps it in that row's tag for reuse.
     */
    public WorkDetailParameterChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, WorkParameter model, int position, int viewType) {
        // Expects a non-null model, since there is no null check here.
        tvTitle.setText(model.getTitle());
        tvValues.setText(model.getValues());
    }
}
