/*
 * Shows a single search-suggestion row that wraps the query string in the fixed template 查找“%s”,
 * so "abc" becomes 查找“abc”.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;

public class SearchFindKeywordViewHolder extends BaseViewHolder<String> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public SearchFindKeywordViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_find_keyword_layout___search, parent, false));
    }

    public SearchFindKeywordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context context, String data, int position, int viewType) {
        // For a null or empty query the text is left unchanged, so a recycled row keeps whatever
        // it showed before.
        if (!TextUtils.isEmpty(data)) {
            tvTitle.setText(String.format("查找“%s”", data));
        }
    }
}
