/*
 * Shows a plain string as the title of a keyword section header. The holder inflates its own
 * layout from the parent, and each bind only sets the text.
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

public class SearchKeywordHeaderViewHolder extends BaseViewHolder<String> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public SearchKeywordHeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_keyword_header_layout___search, parent, false));
    }

    /**
     * Private; holders are created only through the parent-taking constructor.
     */
    private SearchKeywordHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, String item, int position, int listId) {
        // A null item clears the title rather than keeping the old text.
        tvTitle.setText(item);
    }
}
