package com.dratenia.hljmerchanthomelibrary.adapter.work_case.viewholders;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R2;

/**
 * Binds a span-styled title. There is no ButterKnife.bind call, so tvTitle stays unbound unless it
 * is wired elsewhere.
 */
public class WorkDetailHeaderTopPromiseViewHolder extends BaseViewHolder<SpannableStringBuilder> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Passes a null item view to the base class.
     */
    protected WorkDetailHeaderTopPromiseViewHolder() {
       super(null);
    }

    @Override
    protected void setViewData(Context context, SpannableStringBuilder item, int position, int viewType) {
        tvTitle.setText(item);
    }
}
