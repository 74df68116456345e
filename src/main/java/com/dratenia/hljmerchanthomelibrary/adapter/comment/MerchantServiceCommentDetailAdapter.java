/*
 * Lays out a service comment's detail as two groups: group 0 holds a single info row, and group 1
 * holds the replies under one header. The header switches between a reply count and an empty
 * state, depending on whether any replies exist. setComment must run first, because add, remove,
 * notify and every bind read the stored comment and its reply list. Listeners are handed to reply
 * holders when they are created.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment;

import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.MerchantServiceCommentDetailInfoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.MerchantServiceRepliedCommentCountViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.MerchantServiceRepliedCommentEmptyViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.MerchantServiceRepliedCommentViewHolder;

import java.util.List;

public class MerchantServiceCommentDetailAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    private ServiceComment comment;
    private MerchantServiceRepliedCommentViewHolder.OnAppealListener onAppealListener;
    private MerchantServiceRepliedCommentViewHolder.OnRepliedCommentClickListener onRepliedCommentClickListener;
    /**
     * Read through getLifecycle; when it is non-null, each reply holder is added to it as an
     * observer.
     */
    private Lifecycle lifecycle;

    /**
     * Passed to the info holder every time group 0 is bound.
     */
    private boolean isCar;

    public void setIsCar(boolean car) {
        isCar = car;
    }

    public void setComment(ServiceComment comment) {
        if (comment == null) {
            return;
        }
        this.comment = comment;
        resetGroup();
        // Group 0 always has exactly one child, the info row.
        setGroup(
                0, 0, 1
        );
        // With zero replies, group 1 holds only its header, which then uses the empty type (2).
        setGroup(
                1,
                1,
                CommonUtil.getCollectionSize(comment.getRepliedComments())
        );
    }


    public void addRepliedComment(RepliedComment repliedComment) {
        List<RepliedComment> repliedCommentList = comment.getRepliedComments();
        repliedCommentList.add(repliedComment);
        // The first reply rebuilds the group so the header switches from the empty type (2) to the
        // count type (1). A notifyItemChanged would not change the holder type.
        if (repliedCommentList.size() == 1) {
            setGroup(
                    1,
                    1,
                    1
            );
        } else {
            // The header is the first item of group 1, so this rebinds the count before the new
            // row is appended. For example, going from 2 to 3 replies refreshes the header and
            // adds one child.
            notifyItemChanged(getGroupOffset(1));
            addGroupChild(
                    1,
                    1,
                    1
            );
        }
    }

    public void removeRepliedComment(RepliedComment repliedComment) {
        comment.getRepliedComments()
                .remove(repliedComment);
        // The group is rebuilt rather than one row removed. When the count reaches 0, the header
        // turns back into the empty type.
        setGroup(
                1,
                1,
                comment.getRepliedComments()
                        .size()
        );
    }

    public void notifyRepliedCommentChanged(int position) {
        boolean hasHeader = hasGroupHeader(
                1,
                1
        );
        // Turns a reply index into an adapter position. For example, with group 1 starting at 1
        // and a header, reply 2 is at 1 + 1 + 2 = 4.
        notifyItemChanged(getGroupOffset(1) + (hasHeader ? 1 : 0) + position);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setOnAppealListener(MerchantServiceRepliedCommentViewHolder.OnAppealListener onAppealListener) {
        this.onAppealListener = onAppealListener;
    }

    public void setOnRepliedCommentItemClickListener(MerchantServiceRepliedCommentViewHolder.OnRepliedCommentClickListener onRepliedCommentClickListener) {
        this.onRepliedCommentClickListener = onRepliedCommentClickListener;
    }

    @Override
    public int getGroupHeaderType(int groupPosition) {
        switch (groupPosition) {
            case 1:
                return CommonUtil.isCollectionEmpty(
                        comment.getRepliedComments()) ? 2 : 1;
        }
        // Only group 1 has a header, so -1 is never used for a real header.
        return -1;
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        return -1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MerchantServiceCommentDetailInfoViewHolder(parent);
            case 1:
                return new MerchantServiceRepliedCommentCountViewHolder(parent);
            case 2:
                return new MerchantServiceRepliedCommentEmptyViewHolder(parent);
            case 3:
                MerchantServiceRepliedCommentViewHolder viewHolder = new MerchantServiceRepliedCommentViewHolder(
                        parent);
                // Every reply holder created while a lifecycle exists observes it.
                if (getLifecycle() != null) {
                    getLifecycle().addObserver(viewHolder);
                }
                viewHolder.setOnAppealListener(onAppealListener);
                viewHolder.setOnRepliedCommentClickListener(onRepliedCommentClickListener);
                return viewHolder;
        }
        // Only types 0 to 3 are produced by this adapter.
        return null;
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder, int groupPosition, int childPosition, int offset) {
        // The result depends only on groupPosition, so the third argument does not affect it.
        int viewType = getItemViewType(groupPosition, childPosition, offset);
        switch (viewType) {
            case 0:
                ((MerchantServiceCommentDetailInfoViewHolder) holder).setIsCar(isCar);
                holder.setView(comment);
                break;
            case 3:
                if (holder instanceof MerchantServiceRepliedCommentViewHolder) {
                    MerchantServiceRepliedCommentViewHolder viewHolder = (MerchantServiceRepliedCommentViewHolder) holder;
                    // Every reply except the first draws a top separator line.
                    viewHolder.setShowTopLine(childPosition > 0);
                    viewHolder.setView(
                            comment.getRepliedComments()
                                    .get(childPosition),
                            childPosition
                    );
                }
                break;
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder holder, int groupPosition, int groupType) {
        switch (groupPosition) {
            case 1:
                // The count and empty headers both take the whole comment, so one call covers
                // either header type.
                holder.setView(comment);
                break;
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder holder, int groupPosition, int groupType) {

    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition, int groupType) {
        switch (groupPosition) {
            case 0:
                return 0;
            case 1:
                return 3;
        }
        return -1;
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int groupType) {
        // Only the replies group has a header; the info group has none.
        return groupPosition == 1;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int groupType) {
        // No group has a footer, so the footer bind method is never given real work.
        return false;
    }
}
