package com.dratenia.hljcommonlibrary.adapters;

import android.content.Context;
import android.view.View;

/**
 * Holder for header, footer and placeholder rows that bind no data.
 */
public class ExtraBaseViewHolder extends BaseViewHolder {

    public ExtraBaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void setViewData(Context mContext, Object item, int position, int viewType) {
    }
}
