/*
 * Shows a single text title as a header row in a search list by writing the bound string into
 * tvTitle. The title field is public, so callers can also change it directly.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;

public class SearchHeaderViewHolder extends BaseViewHolder<String> {
    @BindView(R2.id.tv_title)
    public TextView tvTitle;

    public SearchHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_more_result_layout___search, parent, false));
    }

    private SearchHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * A null model clears the text, because TextView treats null as empty.
     */
    @Override
    protected void setViewData(Context mContext, String model, int position, int viewType) {
        tvTitle.setText(model);
    }
}
