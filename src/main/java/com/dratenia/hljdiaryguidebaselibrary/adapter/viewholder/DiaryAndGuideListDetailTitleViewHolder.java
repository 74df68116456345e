/*
 * Shows one text paragraph of a diary or guide detail as a title. The holder inflates its own row,
 * finds the title view once, and on each bind writes the item's content string into it.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljdiaryguidebaselibrary.R;

/**
 * A title paragraph of a diary or guide detail.
 */
public class DiaryAndGuideListDetailTitleViewHolder extends BaseViewHolder<ContentItem> {

    private TextView tvTitle;

    public DiaryAndGuideListDetailTitleViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    /**
     * Inflates without attaching to the parent, so the list that owns the holder adds the row
     * itself.
     */
    public DiaryAndGuideListDetailTitleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_and_guide_detail_title_item___diary_guide, parent, false));
    }

    /**
     * The size is in scaled pixels, so it follows the user's font scale; for example, 18 gives
     * 18sp. It lasts across later binds, since setViewData changes only the text.
     */
    public void setTitlePreSize(int sp) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    protected void setViewData(
            Context mContext, ContentItem item, int position, int viewType) {
        // A null item clears the text instead of leaving a recycled row's previous title.
        tvTitle.setText(item == null ? null : item.getContentStr());
    }
}
