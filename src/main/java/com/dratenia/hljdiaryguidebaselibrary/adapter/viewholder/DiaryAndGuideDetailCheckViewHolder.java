/*
 * Binds a list of ContentCheck entries by rebuilding a container of inflated rows on each bind.
 * Each row shows the entry's title and, when a money value is present, that value formatted into a
 * price string. Rows are added in list order. hideTopLine hides the divider for good on this
 * holder, since setViewData never makes it visible again.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentCheck;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonlibrary.utils.NumberFormatUtil;
import com.dratenia.hljdiaryguidebaselibrary.R;

import java.util.List;

/**
 * The spending list of a diary stage: one row per item with its title and money.
 */
public class DiaryAndGuideDetailCheckViewHolder extends BaseViewHolder<List<ContentCheck>> {

    private View topLine;
    private LinearLayout checkListLayout;

    public DiaryAndGuideDetailCheckViewHolder(View itemView) {
        super(itemView);
        topLine = itemView.findViewById(R.id.top_line);
        checkListLayout = itemView.findViewById(R.id.check_list_layout);
    }

    public DiaryAndGuideDetailCheckViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_and_guide_detail_check_item___diary_guide, parent, false));
    }

    public void hideTopLine() {
        topLine.setVisibility(View.GONE);
    }

    @Override
    protected void setViewData(
            Context mContext, List<ContentCheck> checks, int position, int viewType) {
        // Cleared first because holders are recycled. Without this, the new rows would be appended
        // after the previous list's rows. An empty or null list leaves the container empty.
        checkListLayout.removeAllViews();
        if (CommonUtil.isCollectionEmpty(checks)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (ContentCheck check : checks) {
            // Inflating with the container as parent but without attaching gives the row proper
            // layout params, and addView attaches it afterwards. A null money leaves the money
            // text empty. Any other value is formatted by formatDouble2String and placed into the
            // price string.
            View row = inflater.inflate(R.layout.diary_and_guide_check_row___diary_guide,
                    checkListLayout,
                    false);
            ((TextView) row.findViewById(R.id.tv_check_title)).setText(check.getTitle());
            ((TextView) row.findViewById(R.id.tv_check_money)).setText(check.getMoney() == null ?
                    null : mContext.getString(R.string.label_price___cm,
                    NumberFormatUtil.formatDouble2String(check.getMoney())));
            checkListLayout.addView(row);
        }
    }
}
