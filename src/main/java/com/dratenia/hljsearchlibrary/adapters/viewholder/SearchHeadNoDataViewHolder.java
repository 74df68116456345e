/*
 * Supplies a fixed header row for a search list that has no results: it inflates one layout and
 * binds no data into it.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljsearchlibrary.R;

public class SearchHeadNoDataViewHolder extends BaseViewHolder<Object> {

    public SearchHeadNoDataViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_head_nodata_item_layout, parent, false));
    }

    private SearchHeadNoDataViewHolder(View view) {
        super(view);
    }


    /**
     * Left empty because the row shows no model fields, so whatever model is passed is ignored.
     */
    @Override
    protected void setViewData(Context mContext, Object model, int position, int viewType) {

    }
}
