/*
 * Shows community feeds in a RecyclerView, drawing each feed as a question card or as a card for
 * entity type "Baike", with an optional footer view after them. Callers replace the list with
 * setCommunityFeeds or append a page with addFeedList. getItemViewType gives each position type 1,
 * 2 or 3, and onCreateViewHolder and onBindViewHolder then build and fill the matching holder. The
 * item click listener, notify listener and list type are copied into each question holder only
 * when it is created, so they should be set before the list first lays out.
 */
package com.dratenia.hljquestionanswer.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.community.BaiKe;
import com.dratenia.hljcommonlibrary.models.community.CommunityFeed;
import com.dratenia.hljcommonlibrary.models.questionanswer.Question;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljquestionanswer.adapters.viewholder.QaBaiKeViewHolder;
import com.dratenia.hljquestionanswer.adapters.viewholder.QuestionDetailRelevantViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QaHomeHotListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<CommunityFeed> communityFeeds;
    private View footerView;
    private OnItemClickListener onItemClickListener;
    private QuestionDetailRelevantViewHolder.OnNotifyListener onNotifyListener;
    /**
     * Passed as is to every question holder at creation time, so changing it later leaves holders
     * that already exist untouched.
     */
    private int listType;

    public QaHomeHotListAdapter(Context context) {
        this.context = context;
        this.communityFeeds = new ArrayList<>();
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setOnNotifyListener(QuestionDetailRelevantViewHolder.OnNotifyListener onNotifyListener) {
        this.onNotifyListener = onNotifyListener;
    }

    public void setCommunityFeeds(List<CommunityFeed> communityFeeds) {

        // Copies into the adapter's own list instead of keeping the caller's list, so later
        // changes to the argument never reach the adapter; null or empty input leaves the list
        // empty.
        this.communityFeeds.clear();
        if (!CommonUtil.isCollectionEmpty(communityFeeds)) {
            this.communityFeeds.addAll(communityFeeds);
        }
        notifyDataSetChanged();
    }

    public void addFeedList(List<CommunityFeed> communityFeeds) {
        if (!CommonUtil.isCollectionEmpty(communityFeeds)) {
            // New rows are inserted where the footer sits now: with 5 feeds and a footer,
            // getItemCount is 6 and start is 5, so the added feeds take positions 5 onward and the
            // footer moves to the end.
            int start = getItemCount() - getFooterCount();
            this.communityFeeds.addAll(communityFeeds);
            notifyItemRangeInserted(start, CommonUtil.getCollectionSize(communityFeeds));
        }
    }

    private int getFooterCount() {
        return footerView != null ? 1 : 0;
    }

    /**
     * No notify is issued here, yet getItemCount and getItemViewType see the new footer at once,
     * so set it before the first layout or refresh afterwards.
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3 builds the Baike card and type 2 wraps the footer view as it is; type 1, and any
        // other value, falls through to the question card below.
        switch (viewType) {
            case 3: {
                return new QaBaiKeViewHolder(parent);
            }
            case 2:
                return new ExtraBaseViewHolder(footerView);

        }
        QuestionDetailRelevantViewHolder viewHolder = new QuestionDetailRelevantViewHolder(parent);
        viewHolder.setOnItemClickListener(onItemClickListener);
        viewHolder.setOnNotifyListener(onNotifyListener);
        viewHolder.setListType(listType);
        // Every question card built here gets the same tag name, data type and fromType 4.
        viewHolder.setTagName("question_item");
        viewHolder.setDataType("Question");
        viewHolder.setFromType(4);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                // Guards against binding a question row while the feed list is empty.
                if (CommonUtil.isCollectionEmpty(communityFeeds)) {
                    return;
                }
                ((QuestionDetailRelevantViewHolder) holder).setView(context,
                        (Question) communityFeeds.get(position)
                                .getEntity(),
                        position,
                        type);
                break;
            case 2:
                break;
            // The BaiKe cast relies on getItemStyle having matched entity type "Baike" for this
            // same feed.
            case 3:
                ((QaBaiKeViewHolder) holder).setView(context,
                        (BaiKe) communityFeeds.get(position)
                                .getEntity(),
                        position,
                        type);
                break;
        }
    }

    @Override
    public int getItemCount() {

        // One row per feed plus one for the footer when it is set, e.g. 10 feeds and a footer give
        // 11.
        return CommonUtil.getCollectionSize(communityFeeds) + (footerView == null ? 0 : 1);

    }

    @Override
    public int getItemViewType(int position) {
        // The last position is treated as the footer only when a footer view is set.
        if (footerView != null && position == getItemCount() - 1) {
            return 2;
        }
        // There is no header, so a non-footer position indexes communityFeeds directly.
        return getItemStyle(communityFeeds.get(position));
    }

    private int getItemStyle(CommunityFeed communityFeed) {
        // TextUtils.equals handles null, so a feed with a null entity type, or any type other than
        // exactly "Baike", becomes a question card (type 1).
        if (TextUtils.equals(communityFeed.getEntityType(), "Baike")) {
            return 3;
        } else {
            return 1;
        }
    }
}
