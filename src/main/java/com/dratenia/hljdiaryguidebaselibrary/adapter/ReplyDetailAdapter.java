/*
 * Shows one main comment as an optional header, then its replies, then a footer row that appears
 * only while there is at most one header-or-reply row. setData replaces both the header source and
 * the reply list without notifying the RecyclerView, while addDiaryReplyList appends a page and
 * sends range notifications. View types are 11 for the header, 12 for a reply and 13 for the
 * footer. Every reply holder also receives the main comment when it is created.
 */
package com.dratenia.hljdiaryguidebaselibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.community.DiaryGuideReply;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljdiaryguidebaselibrary.adapter.viewholder.ReplyDetailViewHolder;
import com.dratenia.hljdiaryguidebaselibrary.model.http.HljDiaryReplyHttpData;
import com.dratenia.hljdiaryguidebaselibrary.service.ReplyDetailViewHolderService;

import java.util.ArrayList;
import java.util.List;

public class ReplyDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context mContext;
    private HljDiaryReplyHttpData data;
    private List<DiaryGuideReply> replyList;
    private View footerView;
    private ReplyDetailViewHolderService service;
    /**
     * Passed on to every ReplyDetailViewHolder this adapter creates.
     */
    private long userId;

    public ReplyDetailAdapter(
            Context mContext,
            ReplyDetailViewHolderService service,
            long userId) {
        this.mContext = mContext;
        this.service = service;
        this.replyList = new ArrayList<>();
        this.userId = userId;
    }

    public void setData(HljDiaryReplyHttpData model) {
        this.data = model;
        replyList.clear();
        // A null model clears both the replies and the header, since getHeaderCount then finds no
        // comment.
        if (model != null && model.getData() != null) {
            replyList.addAll(model.getData());
        }
    }

    public void addDiaryReplyList(List<DiaryGuideReply> driaryReplyList) {
        if (!CommonUtil.isCollectionEmpty(driaryReplyList)) {
            // New replies go in before any footer row; a footer that the new replies drop is
            // removed from the list too.
            int footerCount = getFooterCount();
            int position = getItemCount() - footerCount;
            this.replyList.addAll(driaryReplyList);
            if (footerCount > getFooterCount()) {
                notifyItemRemoved(position);
            }
            notifyItemRangeInserted(position, driaryReplyList.size());
        }
    }

    public List<DiaryGuideReply> getReplyList() {
        return replyList;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public int getHeaderCount() {
        return data != null && data.getComment() != null ? 1 : 0;
    }

    public int getReplyListCount() {
        return CommonUtil.getCollectionSize(replyList);
    }

    public int getFooterCount() {
        // Example: a footer is set, a comment is present and there are no replies, so 1 + 0 is not
        // above 1 and the footer shows; once one reply arrives, 1 + 1 = 2 hides it.
        return footerView == null || getHeaderCount() + getReplyListCount() > 1 ? 0 : 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case 11:
            case 12:
                holder = new ReplyDetailViewHolder(parent, service, userId);
                ((ReplyDetailViewHolder) holder).setMainReply(data.getComment());
                break;
            case 13:
                holder = new ExtraBaseViewHolder(footerView);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 13) {
            return;
        }
        ReplyDetailViewHolder replyHolder = (ReplyDetailViewHolder) holder;
        switch (type) {
            case 11:
                // The header row hides the go-reply layout and is bound with the main comment,
                // passing 12 as the type.
                replyHolder.goReplyLayout.setVisibility(View.GONE);
                replyHolder.setView(mContext, data.getComment(), position, 12);
                break;
            case 12:
                // Replies start after the header: with a header, position 1 maps to index 0, the
                // only reply that shows the reply hint.
                int index = position - getHeaderCount();
                DiaryGuideReply reply = replyList.get(index);
                replyHolder.setReplyHintVisible(index == 0);
                replyHolder.setView(mContext, reply, position, 12);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && getHeaderCount() > 0) {
            return 11;
        } else if (position == getItemCount() - 1 && getFooterCount() > 0) {
            return 13;
        } else {
            return 12;
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getReplyListCount() + getFooterCount();
    }

}
