/*
 * Builds a grouped comment-detail list with one fully shown main comment, then a title row and
 * each related comment, then an optional footer view. The setters register groups through
 * setGroup. The type callbacks map each group key (the second setGroup argument) to view types,
 * and onCreateViewHolder and the bind callbacks turn those types into holders filled from
 * serviceComment or serviceComments. The main comment and each related comment both render as a
 * header, one content child and a user-comment footer. They differ only in expand state, share
 * visibility and numbering.
 */
package com.dratenia.hljmerchanthomelibrary.adapter.hotel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dratenia.hljcommonlibrary.adapters.BaseViewHolder;
import com.dratenia.hljcommonlibrary.adapters.EmptyPlaceViewHolder;
import com.dratenia.hljcommonlibrary.adapters.ExtraBaseViewHolder;
import com.dratenia.hljcommonlibrary.models.comment.ServiceComment;
import com.dratenia.hljcommonlibrary.utils.CommonUtil;
import com.dratenia.hljcommonviewlibrary.adapters.GroupRecyclerAdapter;
import com.dratenia.hljmerchanthomelibrary.R;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelCommentDetailContentViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelCommentDetailHeaderViewHolder;
import com.dratenia.hljmerchanthomelibrary.adapter.hotel.viewholders.HotelCommentDetailUserCommentViewHolder;

import java.util.List;

public class HotelCommentDetailAdapter extends GroupRecyclerAdapter<BaseViewHolder> {

    /**
     * Main comment, read by every key-1 bind callback, so it must be set before those rows bind.
     */
    private ServiceComment serviceComment;
    /**
     * Related comments. The group registered with first argument i + 3 shows element i, which is
     * why the bind callbacks subtract 3.
     */
    private List<ServiceComment> serviceComments;
    /**
     * Handed to a user-comment holder only when that holder is created, so it should be set before
     * such holders exist; later calls don't reach existing holders.
     */
    private HotelCommentDetailUserCommentViewHolder.OnCommentClickListener onCommentClick;
    /**
     * Used directly as the itemView of the type 5 row.
     */
    private View footerView;


    public void setServiceComment(ServiceComment serviceComment) {
        this.serviceComment = serviceComment;
        if (serviceComment != null) {
            // Registers a single group with key 1; nothing is added when the comment is null.
            setGroup(1, 1, 1);
        }
    }

    public void setOnCommentClick(HotelCommentDetailUserCommentViewHolder.OnCommentClickListener onCommentClick) {
        this.onCommentClick = onCommentClick;
    }

    public void setServiceComments(List<ServiceComment> serviceComments) {
        this.serviceComments = serviceComments;
        if (!CommonUtil.isCollectionEmpty(serviceComments)) {
            // Key 2 is the related-comments title row, registered only when there is at least one
            // related comment.
            setGroup(2, 2, 1);
            for (int i = 0; i < serviceComments.size(); i++) {
                // Adds one group per related comment, each with key 3 and one child. For example,
                // two comments give groups at 3 and 4, and group 4 later binds
                // serviceComments.get(1) numbered 2.
                setGroup(i + 3, 3, 1);
            }
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        if (footerView != null) {
            // 让footer占据最大位置
            setGroup(Integer.MAX_VALUE / 4, 4, 1);
        }
    }

    @Override
    public void onBindChildViewHolder(
            BaseViewHolder baseViewHolder, int viewType, int groupId, int groupPosition) {
        // Switches on the group key, where 1 is the main comment and 3 a related one; rows of keys
        // 2 and 4 need no binding.
        switch (viewType) {
            case 1:
                HotelCommentDetailContentViewHolder mainContentViewHolder =
                        (HotelCommentDetailContentViewHolder) baseViewHolder;
                // The main comment shows expanded and unnumbered, while related comments are
                // collapsed and numbered from 1.
                mainContentViewHolder.setExpand(true);
                mainContentViewHolder.setView(serviceComment);
                break;
            case 3:
                int position = groupPosition - 3;
                ServiceComment comment = serviceComments.get(position);
                HotelCommentDetailContentViewHolder commonCmsContentVh =
                        (HotelCommentDetailContentViewHolder) baseViewHolder;
                commonCmsContentVh.setExpand(false);
                // Adds top padding only when the comment has media.
                commonCmsContentVh.setTopPadding(!CommonUtil.isCollectionEmpty(comment.getMedias()));
                commonCmsContentVh.setView(comment, position + 1);
                break;
        }
    }

    @Override
    public void onBindGroupHeaderViewHolder(
            BaseViewHolder baseViewHolder, int viewType, int groupPosition) {
        switch (viewType) {
            case 1:
                HotelCommentDetailHeaderViewHolder headerViewHolder =
                        (HotelCommentDetailHeaderViewHolder) baseViewHolder;
                headerViewHolder.setView(serviceComment);
                break;
            case 3:
                HotelCommentDetailHeaderViewHolder commonHeaderViewHolder =
                        (HotelCommentDetailHeaderViewHolder) baseViewHolder;
                int position = groupPosition - 3;
                commonHeaderViewHolder.setView(serviceComments.get(position), position + 1);
                break;
        }
    }

    @Override
    public void onBindGroupFooterViewHolder(
            BaseViewHolder baseViewHolder, int viewType, int position) {
        switch (viewType) {
            case 1:
                HotelCommentDetailUserCommentViewHolder commentVh =
                        (HotelCommentDetailUserCommentViewHolder) baseViewHolder;
                // Share is hidden for the main comment and shown for related comments.
                commentVh.hideShare(true);
                commentVh.setView(serviceComment);
                break;
            case 3:
                HotelCommentDetailUserCommentViewHolder commonComment =
                        (HotelCommentDetailUserCommentViewHolder) baseViewHolder;
                commonComment.hideShare(false);
                int mPosition = position - 3;
                commonComment.setView(serviceComments.get(mPosition), mPosition + 1);
                break;
        }
    }

    @Override
    public int getItemViewType(int groupId, int childPosition, int groupPosition) {
        // Child types are 2 for the shared content holder, 4 for the inflated title row and 5 for
        // footerView. An unknown key yields 0, which onCreateViewHolder turns into an
        // EmptyPlaceViewHolder.
        switch (groupId) {
            case 1:
            case 3:
                return 2;
            case 2:
                return 4;
            case 4:
                return 5;
        }
        return 0;
    }

    @Override
    public int getGroupHeaderType(int groupId) {
        // Only keys 1 and 3 get a header (type 1) and a footer (type 3), matching hasGroupHeader
        // and hasGroupFooter.
        switch (groupId) {
            case 1:
            case 3:
                return 1;
        }

        return 0;
    }

    @Override
    public boolean hasGroupHeader(int viewType, int position) {
        switch (viewType) {
            case 1:
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public int getGroupFooterType(int groupId) {
        switch (groupId) {
            case 1:
            case 3:
                return 3;
        }
        return 0;
    }

    @Override
    public boolean hasGroupFooter(int viewType, int position) {
        switch (viewType) {
            case 1:
            case 3:
                return true;
        }
        return false;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new HotelCommentDetailHeaderViewHolder(parent);
            case 2:
                return new HotelCommentDetailContentViewHolder(parent);
            case 3:
                HotelCommentDetailUserCommentViewHolder hotelCommentDetailUserCommentViewHolder =
                        new HotelCommentDetailUserCommentViewHolder(parent);
                // The listener is attached once here, so recycled holders keep whatever listener
                // was current when they were created.
                hotelCommentDetailUserCommentViewHolder.setOnCommentClickListener(onCommentClick);
                return hotelCommentDetailUserCommentViewHolder;
            case 4:
                return new ExtraBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.comment_detail_relate_title_layout___mh, parent, false));
            case 5:
                // Wraps the caller's footerView instance itself rather than inflating a new view.
                return new ExtraBaseViewHolder(footerView);
        }
        return new EmptyPlaceViewHolder(parent);
    }
}
