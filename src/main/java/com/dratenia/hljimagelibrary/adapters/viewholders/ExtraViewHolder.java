package com.dratenia.hljimagelibrary.adapters.viewholders;

import android.content.Context;
import android.view.View;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;

/**
 * A list row that only shows a ready view (a header, a take-photo tile) and binds no data.
 */
public class ExtraViewHolder<T> extends BaseViewHolder<T> {

    public ExtraViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void setViewData(Context mContext, T item, int position, int viewType) {
    }
}
