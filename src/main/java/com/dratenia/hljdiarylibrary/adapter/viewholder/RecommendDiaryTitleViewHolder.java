/*
 * Row that inflates a fixed title layout and shows no item data, so every bind leaves its views
 * exactly as inflated.
 */
package com.dratenia.hljdiarylibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljdiarylibrary.R;

public class RecommendDiaryTitleViewHolder extends BaseViewHolder {

    public RecommendDiaryTitleViewHolder(ViewGroup parentView) {
        // Inflating with attachToRoot false takes the layout params from the parent but leaves
        // attaching the row to the RecyclerView.
        this(LayoutInflater.from(parentView.getContext())
                .inflate(R.layout.recommend_diary_title_item, parentView, false));
    }

    public RecommendDiaryTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Left empty on purpose in effect: the item and position are ignored, so any item type may be
     * bound here.
     */
    @Override
    protected void setViewData(
            Context mContext, Object item, int position, int viewType) {

    }

}
