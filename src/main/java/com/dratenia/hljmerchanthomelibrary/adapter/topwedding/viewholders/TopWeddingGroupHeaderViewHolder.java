/*
 * Shows a plain text group header in a list. The parent-taking constructor inflates
 * item_top_wedding_group_header, ButterKnife fills tvTitle, and setViewData writes the bound
 * string into it.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.topwedding.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.R2;

public class TopWeddingGroupHeaderViewHolder extends BaseViewHolder<String> {

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    public TopWeddingGroupHeaderViewHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false resolves the layout's params against the parent
        // while leaving the view unattached, for the list to add itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_wedding_group_header, parent, false));
    }

    public TopWeddingGroupHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setViewData(Context mContext, String items, int position, int viewType) {
        // A null title returns early, leaving whatever text the view last showed.
        if (items == null) {
            return;
        }
        tvTitle.setText(items);
    }
}
