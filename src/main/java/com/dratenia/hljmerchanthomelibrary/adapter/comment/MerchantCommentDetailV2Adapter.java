/*
 * Lays out one comment's detail page as two groups built from a single ServiceComment. Group 1 has
 * the comment header, one child per media item (video or image) and a footer. Group 2 has a
 * reply-count header and one child per reply, or a single empty-state child when there are none.
 * setComment must run before any binding, because every bind and type lookup reads the stored
 * comment. The listener setters must run before holders are created, because holders get the
 * listeners only at creation.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.OnItemClickListener;
import com.dratenia.hljcommonlibrary.models.comment.RepliedComment;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailImageViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.ServiceCommentDetailVideoViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2.MerchantCommentDetailFooterV2ViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2.MerchantCommentDetailHeaderV2ViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2.MerchantCommentReplyCountV2ViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.comment.viewholder.v2.MerchantCommentReplyV2ViewHolder;

public class MerchantCommentDetailV2Adapter extends GroupRecyclerAdapter<BaseViewHolder> {


    /**
     * Kept as the single source for every group; removeRepliedComment changes its reply list in
     * place.
     */
    private ServiceComment comment;

    private MerchantCommentReplyV2ViewHolder.OnRepliedCommentListener onReplyListener;
    private MerchantCommentDetailFooterV2ViewHolder.OnHeadComplainClickListener onHeadComplainClickListener;

    public void setComment(ServiceComment comment) {
        // A null comment is ignored and the previous content stays shown.
        if (comment == null) {
            return;
        }
        this.comment = comment;
        // Existing groups are cleared so rebuilding never stacks duplicate groups.
        resetGroup();
        setGroup(
                1,
                1,
                CommonUtil.getCollectionSize(comment.getMedias())
        );
        // Math.max keeps at least one child: 0 replies gives 1 child, which getItemViewType turns
        // into the empty layout (8). 3 replies gives 3 reply rows (7).
        setGroup(
                2,
                2,
                Math.max(1, CommonUtil.getCollectionSize(comment.getRepliedComments()))
        );
    }


    /**
     * Requires setComment first. Removing the last reply leaves one child, which then shows as the
     * empty-state row.
     */
    public void removeRepliedComment(RepliedComment repliedComment) {
        comment.getRepliedComments()
                .remove(repliedComment);
        setGroup(
                2,
                2,
                Math.max(1, CommonUtil.getCollectionSize(comment.getRepliedComments()))
        );
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 16dp of padding is applied to the left, top and right of media items only, with no
        // bottom padding.
        int padding = CommonUtil.dp2px(parent.getContext(), 16);
        switch (viewType) {
            case 2: {
                return new MerchantCommentDetailHeaderV2ViewHolder(parent);
            }
            case 3: {
                ServiceCommentDetailVideoViewHolder viewHolder = new ServiceCommentDetailVideoViewHolder(
                        parent);
                // The clicked position is passed on together with the whole comment, so the media
                // page opens at that item.
                viewHolder.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        ARouter.getInstance()
                                .build("/merchant_lib/comment_medias_page_view_activity")
                                .withParcelable("comment", comment)
                                .withInt("position", position)
                                .navigation(parent.getContext());
                    }
                });
                // Padding is set on the root view, which spaces media items apart down the list.
                viewHolder.itemView.setPadding(padding, padding, padding, 0);
                return viewHolder;
            }
            case 4: {
                ServiceCommentDetailImageViewHolder viewHolder = new ServiceCommentDetailImageViewHolder(
                        parent);
                viewHolder.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object item) {
                        ARouter.getInstance()
                                .build("/merchant_lib/comment_medias_page_view_activity")
                                .withParcelable("comment", comment)
                                .withInt("position", position)
                                .navigation(parent.getContext());
                    }
                });
                viewHolder.itemView.setPadding(padding, padding, padding, 0);
                return viewHolder;
            }
            case 5: {
                MerchantCommentDetailFooterV2ViewHolder viewHolder = new MerchantCommentDetailFooterV2ViewHolder(
                        parent);
                // The footer belongs to group 1 and gets the complain listener that was current at
                // creation.
                viewHolder.setHeadComplainListener(onHeadComplainClickListener);
                return viewHolder;
            }
            case 6: {
                return new MerchantCommentReplyCountV2ViewHolder(parent);
            }
            case 7: {
                MerchantCommentReplyV2ViewHolder viewHolder = new MerchantCommentReplyV2ViewHolder(
                        parent);
                viewHolder.setOnRepliedCommentListener(onReplyListener);
                return viewHolder;
            }
            case 8: {
                // The empty-replies row is static, so it is inflated and wrapped without any
                // binding.
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.merchant_comment_reply_empty_v2___mh,
                                parent,
                                false
                        );
                return new ExtraBaseViewHolder(itemView);
            }
            default:
                // Type 0, returned for groups other than 1 and 2, falls back to a placeholder.
                return new EmptyPlaceViewHolder(parent);
        }
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder holder, int groupPosition, int childPosition, int offset) {
        // Dispatch goes by holder class, and childPosition indexes medias or replies directly. The
        // empty-state holder matches no branch, so an empty reply list is never indexed.
        if (holder instanceof ServiceCommentDetailVideoViewHolder) {
            ((ServiceCommentDetailVideoViewHolder) holder).setView(comment.getMedias()
                    .get(childPosition)
                    .getVideo(), childPosition);
        } else if (holder instanceof ServiceCommentDetailImageViewHolder) {
            ((ServiceCommentDetailImageViewHolder) holder).setView(
                    comment.getMedias()
                            .get(childPosition)
                            .getImage(),
                    childPosition
            );
        } else if (holder instanceof MerchantCommentReplyV2ViewHolder) {
            ((MerchantCommentReplyV2ViewHolder) holder).setView(
                    comment.getRepliedComments()
                            .get(childPosition),
                    childPosition
            );
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder holder, int groupPosition, int groupType) {
        if (holder instanceof MerchantCommentDetailHeaderV2ViewHolder) {
            ((MerchantCommentDetailHeaderV2ViewHolder) holder).setView(comment);
        } else if (holder instanceof MerchantCommentReplyCountV2ViewHolder) {
            ((MerchantCommentReplyCountV2ViewHolder) holder).setView(String.format(
                    "%s条回复",
                    CommonUtil.getCollectionSize(comment.getRepliedComments())
            ));
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder holder, int groupPosition, int groupType) {
        // Only group 1 has a footer, so only this holder type ever reaches here.
        if (holder instanceof MerchantCommentDetailFooterV2ViewHolder) {
            ((MerchantCommentDetailFooterV2ViewHolder) holder).setView(comment);
        }
    }

    @Override
    public int getItemViewType(int groupPosition, int childPosition, int groupType) {
        switch (groupPosition) {
            case 1: {
                // media type 2 is shown as a video
                return comment.getMedias()
                        .get(childPosition)
                        .getType() == 2 ? 3 : 4;
            }
            case 2: {
                // The check must agree with the Math.max(1, ...) child count, so that the lone
                // child of an empty reply list is the empty row.
                return CommonUtil.isCollectionEmpty(comment.getRepliedComments()) ? 8 : 7;
            }
            default:
                return 0;
        }
    }

    @Override
    public boolean hasGroupHeader(int groupPosition, int groupType) {
        // This goes by groupType while getGroupHeaderType goes by groupPosition. The two agree
        // because setGroup passes the same number for both.
        return groupType == 1 || groupType == 2;
    }

    @Override
    public boolean hasGroupFooter(int groupPosition, int groupType) {
        return groupType == 1;
    }

    /**
     * Group 1 gets the comment header (2) and group 2 gets the reply count (6).
     */
    @Override
    public int getGroupHeaderType(int groupPosition) {
        switch (groupPosition) {
            case 1:
                return 2;
            case 2:
                return 6;
            default:
                return 0;
        }
    }

    @Override
    public int getGroupFooterType(int groupPosition) {
        switch (groupPosition) {
            case 1:
                return 5;
            default:
                return 0;
        }
    }


    /**
     * Only holders created after this call receive the listener.
     */
    public void setOnRepliedCommentListener(MerchantCommentReplyV2ViewHolder.OnRepliedCommentListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    public void setHeadComplainListener(MerchantCommentDetailFooterV2ViewHolder.OnHeadComplainClickListener onHeadComplainClickListener) {
        this.onHeadComplainClickListener = onHeadComplainClickListener;
    }

}
