/*
 * Shows one search suggestion row: the suggestion title, coloured by SpanUtil.replaceSearchRegex
 * using the primary colour, plus view-tracking tags that carry the position and keyword.
 */
package com.dratenia.hljsearchlibrary.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.SpanUtil;
import com.dratenia.hljcommonlibrary.view_tracker.HljVTTagger;
import com.dratenia.hljsearchlibrary.R;
import com.dratenia.hljsearchlibrary.R2;
import com.dratenia.hljsearchlibrary.model.RouteTip;

public class SearchNormalTipViewHolder extends BaseViewHolder<RouteTip> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    /**
     * Inflates without attaching to parent, so the RecyclerView can attach the row itself.
     */
    public SearchNormalTipViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_normal_tip_layout___search, parent, false));
    }

    private SearchNormalTipViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(final Context mContext, RouteTip data, int position, int viewType) {
        // Any exception from tagging is printed and swallowed, so the title below is still reset
        // and set.
        try {
            HljVTTagger.buildTagger(itemView)
                    .tagName("tip_keyword_item")
                    .atPosition(position)
                    .dataType("Keyword")
                    .addDataExtra("keyword", data.getTitle())
                    .tag();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing first stops a reused row from keeping the previous title when data is null or
        // its title is empty.
        tvTitle.setText(null);
        if (data != null) {
            String title = data.getTitle();
            // An empty title leaves the row blank.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(SpanUtil.replaceSearchRegex(title,
                        ContextCompat.getColor(mContext, R.color.colorPrimary)));
            }
        }
    }


}
