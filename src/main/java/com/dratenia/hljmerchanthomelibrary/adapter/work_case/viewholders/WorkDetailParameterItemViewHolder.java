/*
 * Shows one parameter entry as a list row with its title and values text. Unlike the child holder,
 * which reuses rows inside a group, it inflates its own layout.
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

public class WorkDetailParameterItemViewHolder extends BaseViewHolder<WorkParameter> {
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_values)
    TextView tvValues;

    /**
     * Inflates the item layout using the parent for layout params but does not attach it; the list
     * adds it later.
     */
    public WorkDetailParameterItemViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.work_detail_parameter_item2___mh, parent, false));
    }

    public WorkDetailParameterItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, WorkParameter model, int position, int viewType) {
        // The model must not be null here, because no check guards these reads.
        tvTitle.setText(model.getTitle());
        tvValues.setText(model.getValues());
    }
}
