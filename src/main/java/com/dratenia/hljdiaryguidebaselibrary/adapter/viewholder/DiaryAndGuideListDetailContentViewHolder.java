/*
 * Shows one content item's text, passing it through DiaryMarkUtil with the mark list given at
 * construction. LinkMovementMethod is set once in the constructor so that clickable spans in the
 * result receive taps. If the parser returns null, the raw string is shown instead.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.Mark;
import com.dratenia.hljcommonlibrary.models.community.diary.ContentItem;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.R;
import com.dratenia.hljdiaryguidebaselibrary.util.DiaryMarkUtil;

import java.util.List;

/**
 * A text paragraph of a diary or guide detail; bracketed mark names in it become links to the
 * marks of the given list.
 */
public class DiaryAndGuideListDetailContentViewHolder extends BaseViewHolder<ContentItem> {

    private TextView tvContent;
    /**
     * Null for holders built without a list. It is passed to the parser unchanged.
     */
    private List<Mark> markList;

    public DiaryAndGuideListDetailContentViewHolder(View itemView) {
        super(itemView);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public DiaryAndGuideListDetailContentViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.diary_and_guide_detail_content_item___diary_guide, parent, false));
    }

    public DiaryAndGuideListDetailContentViewHolder(ViewGroup parent, List<Mark> markList) {
        this(parent);
        this.markList = markList;
    }

    @Override
    protected void setViewData(
            Context mContext, ContentItem item, int position, int viewType) {
        String content = item == null ? null : item.getContentStr();
        // Both of the first two size arguments get the same 20dp value converted to pixels. The 0
        // and the 14dp values are passed to the parser as they stand.
        int size = CommonUtil.dp2px(mContext, 20);
        CharSequence text = DiaryMarkUtil.parseDiaryMarkByText(mContext,
                content,
                size,
                size,
                0,
                CommonUtil.dp2px(mContext, 14),
                markList);
        // Falls back to the plain string when parsing yields nothing. A null item therefore ends
        // up as setText(null), which shows an empty text view.
        tvContent.setText(text != null ? text : content);
    }
}
