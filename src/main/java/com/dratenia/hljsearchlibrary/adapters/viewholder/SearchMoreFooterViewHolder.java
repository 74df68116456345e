/*
 * Shows a footer row whose title is the bound string, and tags the row for view tracking under one
 * fixed name.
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
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;

public class SearchMoreFooterViewHolder extends BaseViewHolder<String> {


    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public SearchMoreFooterViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_recommend_result_footer_layout___search,
                        parent,
                        false));
    }

    private SearchMoreFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Tagging runs once per inflated view in the constructor, so rebinding with a new title
        // keeps the same tag.
        HljVTTagger.buildTagger(itemView)
                .tagName("find_more_button")
                .tag();
    }

    @Override
    protected void setViewData(Context mContext, String tip, int position, int viewType) {
        // The whole bound string is used as the title, with no formatting applied.
        tvTitle.setText(tip);
    }
}
