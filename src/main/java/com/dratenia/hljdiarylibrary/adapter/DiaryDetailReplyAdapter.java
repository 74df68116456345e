/*
 * Lists replies to a diary in a RecyclerView with an optional header slot before them and an
 * optional footer slot after them. Positions run header (if any), then replies, then footer (if
 * any), and onBindViewHolder subtracts getHeaderCount to reach the reply list.
 */
package com.dratenia.hljdiarylibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyListViewHolderService;
import com.dratenia.hljdiarylibrary.adapter.viewholder.DiaryListReplyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DiaryDetailReplyAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private ReplyListViewHolderService clickService;
    /**
     * Stays at -1 until setAuthorId is called; it is passed into each reply holder when that
     * holder is created, so later changes reach only new holders.
     */
    private long authorId = -1;
    private List<DiaryGuideReply> replyList;
    private View footerView;
    private View headerView;
    public DiaryDetailReplyAdapter(Context mContext) {
        this.mContext = mContext;
        replyList = new ArrayList<>();
    }

    public void setService(ReplyListViewHolderService clickService) {
        this.clickService = clickService;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setData(List<DiaryGuideReply> list) {
        replyList.clear();
        // The list must be non-null; the old replies are dropped and the whole list is redrawn.
        replyList.addAll(list);
        notifyDataSetChanged();
    }

    public void addDiaryReplyList(List<DiaryGuideReply> list) {
        if (!CommonUtil.isCollectionEmpty(list)) {
            // Insertion starts just before the footer: with no header, 3 replies and a footer the
            // count is 4, so 2 new replies are announced at positions 3 and 4 and the footer moves
            // to 5.
            int positionStart = getItemCount() - getFooterCount();
            replyList.addAll(list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public int getHeaderCount() {
        return headerView != null ? 1 : 0;
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }


    public List<DiaryGuideReply> getReplyList() {
        // Returns the adapter's own list, so changing it from outside alters the rows without any
        // notify call.
        return replyList;
    }

    // view types: 11 header, 12 reply, 13 footer
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 11:
                return new ExtraBaseViewHolder(headerView);
            case 12:
                return new DiaryListReplyViewHolder(parent, clickService, 4, authorId);
            case 13:
                return new ExtraBaseViewHolder(footerView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == 12) {
            holder.setView(replyList.get(position - getHeaderCount()), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && getHeaderCount() > 0) {
            return 11;
        }
        // The header test runs first, so with a header and a footer but no replies, position 0 is
        // the header and position 1 the footer.
        if (position == getItemCount() - 1 && getFooterCount() > 0) {
            return 13;
        }
        return 12;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + CommonUtil.getCollectionSize(replyList) + getFooterCount();
    }

}
