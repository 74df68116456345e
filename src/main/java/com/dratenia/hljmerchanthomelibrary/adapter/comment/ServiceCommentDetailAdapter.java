/*
 * Lays out one service comment's detail screen as a grouped list. The list holds an optional
 * status tip, then a work, merchant or work-merchant header, then the comment body, one row per
 * media item, a single praised-users row, and the replies under a header row. setComment builds
 * every group from the comment. The add/remove methods then change the comment's own lists and
 * resize only the group they affect. getItemViewType maps each group id to a view type,
 * onCreateViewHolder turns that type into a holder, and onBindChildViewHolder feeds the holder the
 * matching part of the comment.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.base_models.BaseMedia;
import com.dratenia.hljcommonlibrary.base_models.BaseServerMerchant;
import com.dratenia.hljcommonlibrary.models.Author;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.models.mc.McPersonalMerchant;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailImageViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailInfoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailMerchantViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailPraisedUserListViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailTipsViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailWorkViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentWorkMerchantViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceRepliedCommentCountViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceRepliedCommentViewHolder;

public class ServiceCommentDetailAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * All groups are sized and bound from this comment. It stays null until setComment receives a
     * non-null comment, so the add/remove and header methods depend on setComment having run
     * first.
     */
    private ServiceComment comment;
    /**
     * Read only when a work-merchant holder (type -4) is created, so holders made before a later
     * setComment keep the earlier value.
     */
    private boolean isFromWorkDetail;
    /**
     * Handed to each replied-comment holder when it is created, so set it before those holders
     * exist; holders already created keep what they got.
     */
    private ServiceRepliedCommentViewHolder.OnRepliedCommentClickListener onRepliedCommentClickListener;

    /**
     * Clears all groups, then rebuilds them; a null comment leaves the list empty and keeps the
     * previous comment and flag. The second setGroup argument is the group id that getItemViewType
     * switches on; the first is the key that addGroupChild and getGroupOffset also use. Example: a
     * comment with 3 medias, no praises and 2 replies gives the body row, 3 media rows, no praised
     * row and 2 reply rows.
     */
    public void setComment(ServiceComment comment,boolean isMerchantOnly,boolean isFromWorkDetail) {
        resetGroup();
        if (comment == null) {
            return;
        }
        this.isFromWorkDetail = isFromWorkDetail;
        this.comment = comment;
        if (isShowStatus()) {
            setGroup(0, 0, 1);
        }
        // The plain work/merchant header is skipped on the work detail screen, and for a
        // merchant-only comment that has no work.
        if (!isFromWorkDetail && (comment.getWork() != null || !isMerchantOnly)) {
            notifyHeaderChanged();
        }
        // Runs regardless of isFromWorkDetail, so a comment with a personal merchant or a merchant
        // group gets the work-merchant row on either screen.
        setWorkUserChanged();
        setGroup(2, 2, 1);
        setGroup(3, 3, CommonUtil.getCollectionSize(comment.getMedias()));
        // Praised users share one row that shows the whole list, so this group's size is 0 or 1.
        setGroup(6, 4, CommonUtil.isCollectionEmpty(comment
                .getPraisedUsers()) ? 0 : 1);
        setGroup(7, 5, CommonUtil.getCollectionSize(comment
                .getRepliedComments()));
    }

    /**
     * The tip shows when there is status text, or when there is appeal text whose status is
     * non-zero; appeal text with status 0 alone shows nothing.
     */
    private boolean isShowStatus() {
        return (comment.getStatusInfo() != null && !TextUtils.isEmpty(comment.getStatusInfo()
                .getContent())) || (comment.getAppealStatusInfo() != null && !TextUtils.isEmpty
                (comment.getAppealStatusInfo().getContent()) && comment.getAppealStatusInfo()
                .getStatus() != 0);
    }

    /**
     * Adds the work or merchant header only when neither a personal merchant nor a merchant group
     * is set; those cases are handled by the -2 group in setWorkUserChanged, so setComment never
     * adds both header kinds.
     */
    public void notifyHeaderChanged() {
        McPersonalMerchant fourRole = comment.getFourRole();
        BaseServerMerchant baseServerMerchant = comment.getMerchantGroup();
        if (fourRole != null || baseServerMerchant != null) {
            return;
        }
        if (comment.getWork() != null || comment.getMerchant() != null) {
            setGroup(1, 1, 1);
        }
    }

    /**
     * Adds the work-merchant group (id -2, view type -4) only when the comment has a personal
     * merchant or a merchant group.
     */
    private void setWorkUserChanged() {
        McPersonalMerchant fourRole = comment.getFourRole();
        BaseServerMerchant baseServerMerchant = comment.getMerchantGroup();
        if (fourRole == null && baseServerMerchant == null) {
            return;
        }
        setGroup(4, -2, 1);
    }

    /**
     * Changes the comment's list in place; because the praised row always stays a single row, the
     * group is set to 1 whatever the list size.
     */
    public void addPraisedUser(Author author) {
        comment.getPraisedUsers()
                .add(author);
        setGroup(6, 4, 1);
    }

    /**
     * Checks emptiness again after removing, so the row disappears with the last praise; removing
     * an author who is not in the list still resets the group to its current state.
     */
    public void removePraisedUser(Author author) {
        comment.getPraisedUsers()
                .remove(author);
        setGroup(6, 4, CommonUtil.isCollectionEmpty(comment
                .getPraisedUsers()) ? 0 : 1);
    }

    /**
     * Appends one child to the replies group instead of rebuilding it, then notifies the item at
     * that group's offset so the row there is rebound from the updated comment.
     */
    public void addRepliedComment(RepliedComment comment) {
        this.comment.getRepliedComments()
                .add(comment);
        addGroupChild(7, 5, 1);
        notifyItemChanged(getGroupOffset(7));
    }

    /**
     * Resizes the whole replies group to the list's new size rather than removing one row.
     */
    public void removeRepliedComment(RepliedComment comment) {
        this.comment.getRepliedComments()
                .remove(comment);
        setGroup(7,
                5,
                this.comment.getRepliedComments()
                        .size());
    }

    public void setOnRepliedCommentClickListener(ServiceRepliedCommentViewHolder
            .OnRepliedCommentClickListener onRepliedCommentClickListener) {
        this.onRepliedCommentClickListener = onRepliedCommentClickListener;
    }

    /**
     * Only the replies group (id 5) has a header, of type 7, which onCreateViewHolder makes into a
     * ServiceRepliedCommentCountViewHolder.
     */
    @Override
    public int getGroupHeaderType(int group) {
        if (group == 5) {
            return 7;
        }
        return -1;
    }

    /**
     * True for group 5 whatever its size.
     */
    @Override
    public boolean hasGroupHeader(int group, int groupSize) {
        return group == 5;
    }

    /**
     * No group has a footer.
     */
    @Override
    public int getGroupFooterType(int group) {
        return -1;
    }

    @Override
    public boolean hasGroupFooter(int group, int groupSize) {
        return false;
    }

    /**
     * The types returned here must match the cases in onCreateViewHolder and
     * onBindChildViewHolder.
     */
    @Override
    public int getItemViewType(int group, int child, int childSize) {
        switch (group) {
            case 0:
                return 0;
            case 4:
                return 6;
            case 3:
                // Media rows choose their type per child: type 2 media gets the video holder (4),
                // any other type the image holder (5). Example: medias [image, video] give types 5
                // then 4.
                BaseMedia media = comment.getMedias()
                        .get(child);
                if (media.getType() == 2) {
                    return 4;
                }
                return 5;
            case 2:
                return 3;
            case 1:
                // A personal merchant or merchant group turns this header into the work-merchant
                // type -4; otherwise a work gives type 1, and only a merchant gives type 2.
                if (comment.getFourRole() != null || comment.getMerchantGroup() != null) {
                    return -4;
                }
                if (comment.getWork() != null) {
                    return 1;
                } else {
                    return 2;
                }
            case 5:
                return 8;
            case -2:
                return -4;
        }
        // Any other group id falls through to -1, which onCreateViewHolder answers with an
        // EmptyPlaceViewHolder.
        return -1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3: {
                ServiceCommentDetailInfoViewHolder holder = new ServiceCommentDetailInfoViewHolder
                        (parent);
                return holder;
            }
            case 1: {
                return new ServiceCommentDetailWorkViewHolder(parent);
            }
            case 2: {
                return new ServiceCommentDetailMerchantViewHolder(parent);
            }
            case 0: {
                return new ServiceCommentDetailTipsViewHolder(parent);
            }
            case 4: {
                ServiceCommentDetailVideoViewHolder viewHolder = new
                        ServiceCommentDetailVideoViewHolder(parent);
                // Opens the media pager route with the whole comment as a parcelable and the
                // position this holder reports.
                viewHolder.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object collection) {
                        ARouter.getInstance()
                                .build("/merchant_lib/comment_medias_page_view_activity")
                                .withParcelable("comment", comment)
                                .withInt("position", position)
                                .navigation(parent.getContext());
                    }
                });
                return viewHolder;
            }
            case 5: {
                ServiceCommentDetailImageViewHolder viewHolder = new
                        ServiceCommentDetailImageViewHolder(
                        parent);
                // Same route and extras as the video holder, so images and videos open the same
                // pager.
                viewHolder.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object collection) {
                        ARouter.getInstance()
                                .build("/merchant_lib/comment_medias_page_view_activity")
                                .withParcelable("comment", comment)
                                .withInt("position", position)
                                .navigation(parent.getContext());
                    }
                });
                return viewHolder;
            }
            case 6: {
                return new ServiceCommentDetailPraisedUserListViewHolder(parent);
            }
            case 8: {
                ServiceRepliedCommentViewHolder viewHolder = new ServiceRepliedCommentViewHolder
                        (parent);
                viewHolder.setOnRepliedCommentClickListener(onRepliedCommentClickListener);
                return viewHolder;
            }
            case 7: {
                ServiceRepliedCommentCountViewHolder viewHolder = new
                        ServiceRepliedCommentCountViewHolder(
                        parent);
                return viewHolder;
            }
            case -4: {
                ServiceCommentWorkMerchantViewHolder viewHolder = new
                        ServiceCommentWorkMerchantViewHolder(
                        parent);
                viewHolder.setFromWorkDetail(isFromWorkDetail);
                return viewHolder;
            }
        }
        return new EmptyPlaceViewHolder(parent);
    }

    /**
     * Only the replies header is bound, and it receives the whole comment.
     */
    @Override
    public void onBindGroupHeaderViewHolder(BaseViewHolder holder, int group, int childSize) {
        if (group != 5) {
            return;
        }
        holder.setView(comment);
    }

    @Override
    public void onBindGroupFooterViewHolder(BaseViewHolder holder, int group, int childSize) {

    }

    /**
     * Recomputes the view type so each holder gets the data its type expects: the whole comment,
     * the merchant, one media's video or image with its index, or one reply with its index.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int group, int child, int childSize) {
        int type = getItemViewType(group, child, childSize);
        switch (type) {
            case 3:
                holder.setView(comment);
                break;
            case 2:
                holder.setView(comment.getMerchant());
                break;
            case 1:
                holder.setView(comment);
                break;
            case 0:
                holder.setView(comment);
                break;
            case 4:
                holder.setView(comment.getMedias()
                        .get(child)
                        .getVideo(), child);
                break;
            case 5:
                holder.setView(comment.getMedias()
                        .get(child)
                        .getImage(), child);
                break;
            case 6:
                holder.setView(comment);
                break;
            case 8:
                holder.setView(comment.getRepliedComments()
                        .get(child), child);
                break;
            // The work-merchant holder gets the whole comment plus the child index.
            case -4:
                holder.setView(comment, child);
                break;
        }
    }
}
