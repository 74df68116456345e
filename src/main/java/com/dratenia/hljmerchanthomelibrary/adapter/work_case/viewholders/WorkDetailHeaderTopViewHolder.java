/*
 * A header top holder that inflates item_work_detail_header_top___mh and leaves the binding to
 * BaseWorkDetailHeaderTopViewHolder, supplying the item layout the base class asks for.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders.base.BaseWorkDetailHeaderTopViewHolder;

public class WorkDetailHeaderTopViewHolder extends BaseWorkDetailHeaderTopViewHolder {

    public WorkDetailHeaderTopViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_detail_header_top___mh, parent, false));
    }

    private WorkDetailHeaderTopViewHolder(final View itemView) {
        super(itemView);
    }

    /**
     * Returns the same parameter cell layout for every dataType.
     */
    @Override
    protected int getItemLayoutRes(long dataType) {
        return R.layout.item_work_detail_header_top_parameter___mh;
    }
}
