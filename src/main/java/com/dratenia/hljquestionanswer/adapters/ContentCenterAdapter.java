/*
 * Lays out one ContentCenterInfo as five fixed groups: a header item, a note item, an optional
 * hot-discussion item, one item per poster, and a trailing footer view. setData fills the groups,
 * and each group's index doubles as its view type, so onCreateViewHolder builds the matching
 * holder and onBindChildViewHolder hands it its part of the data. Groups 2 and 3 can carry a bold
 * title row built in code.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljquestionanswer.adapters.viewholder.ContentCenterHeaderViewHolder;
import com.dratenia.hljquestionanswer.adapters.viewholder.ContentCenterHotViewHolder;
import com.dratenia.hljquestionanswer.adapters.viewholder.ContentCenterNoteViewHolder;
import com.dratenia.hljquestionanswer.adapters.viewholder.ContentCenterSelectViewHolder;
import com.dratenia.hljquestionanswer.models.ContentCenterInfo;

public class ContentCenterAdapter extends GroupRecyclerAdapter<BaseViewHolder> {
    private ContentCenterInfo mData;
    /**
     * Shared view wrapped by every type-4 holder; setFooterView must run before the footer group
     * is created.
     */
    private View mFooterView;

    public void setFooterView(View mFooterView) {
        this.mFooterView = mFooterView;
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int viewType) {
        // Group 2 always reports a header; group 3 reports one only when posters exist, and
        // because of the && mData is read only for group 3.
        return (groupPosition == 3 && !CommonUtil.isCollectionEmpty(mData.getPosters()))
                || groupPosition == 2;
    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        // Every header uses type 5, which onCreateViewHolder turns into the generated title view.
        return 5;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int viewType) {
        return false;
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        return 0;
    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition, int viewType) {
        // Group index maps straight to view type, e.g. group 3 gives type 3 (poster holder); group
        // 4 and any later group fall to type 4, the footer.
        switch (groupPosition) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 4;
        }
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder,
            int groupPosition,
            int childPosition,
            int viewType) {
        // The type-0 header gets the whole info, the type-2 holder the hot-discussion data and
        // each type-3 holder the poster at childPosition; holders of other types are left as
        // created.
        if (holder instanceof ContentCenterHeaderViewHolder) {
            ((ContentCenterHeaderViewHolder) holder).setView(mData);
        } else if (holder instanceof ContentCenterHotViewHolder) {
            ((ContentCenterHotViewHolder) holder).setView(mData.getHotDiscuss());
        } else if (holder instanceof ContentCenterSelectViewHolder) {
            ((ContentCenterSelectViewHolder) holder).setView(mData.getPosters()
                    .get(childPosition));
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder holder,
            int groupPosition,
            int groupHeaderType) {
        View view = holder.itemView;
        // Group 3 gets the poster section title; any other header group, which here means group 2,
        // gets the hot-discussion title.
        if (view instanceof TextView) {
            ((TextView) view).setText(groupPosition == 3 ? "创星者精选" : "热门讨论");
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder holder,
            int groupPosition,
            int groupFooterType) {

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 to 3 inflate dedicated holders, 5 wraps a new title view, and anything else
        // wraps mFooterView.
        switch (viewType) {
            case 0:
                return new ContentCenterHeaderViewHolder(parent);
            case 1:
                return new ContentCenterNoteViewHolder(parent);
            case 2:
                return new ContentCenterHotViewHolder(parent);
            case 3:
                return new ContentCenterSelectViewHolder(parent);
            case 5:
                return new ExtraBaseViewHolder(generateTextView(parent.getContext()));
            default:
                return new ExtraBaseViewHolder(mFooterView);
        }
    }

    private View generateTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // A full-width header 60dp tall.
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtil.dp2px(context, 60)));
        textView.setPadding(CommonUtil.dp2px(context, 16), 0, 0, 0);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return textView;
    }

    public void setData(ContentCenterInfo mData) {
        this.mData = mData;
        // The last argument is 1 for groups 0, 1 and 4, 1 or 0 for group 2 depending on hot
        // discussion, and the poster count for group 3, which matches the childPosition index used
        // when binding posters; three posters give children 0 to 2.
        setGroup(0, 0, 1);
        setGroup(1, 1, 1);
        if (!CommonUtil.isCollectionEmpty(mData.getHotDiscuss())) {
            setGroup(2, 2, 1);
        } else {
            setGroup(2, 2, 0);
        }
        setGroup(3, 3, CommonUtil.getCollectionSize(mData.getPosters()));
        setGroup(4, 4, 1);
    }
}
